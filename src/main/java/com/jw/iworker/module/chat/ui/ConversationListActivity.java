/*
 * Shows the user's chat conversations from the local Realm store, refreshes them from the server,
 * and in forward mode lets the user pick a conversation or users to forward a message to. On
 * resume it registers socket listeners, shows the stored groups, then requests groups from the
 * server. Server results are written to the database and the list is re-read from it, so the
 * adapter always shows stored data. In forward mode, tapping a row or returning from the user
 * picker opens a reused confirm popup. Its send button posts the forward request, then the
 * activity finishes. mDataSouceSortByDate holds the date-sorted groups whose last date is the
 * cursor for loading older pages.
 */
package com.jw.iworker.module.chat.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.commons.RecyclerItemClickListener;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.chat.listener.OnChatMessageItemAction;
import com.jw.iworker.module.chat.ui.adapter.ConversationListAdapter;
import com.jw.iworker.module.chat.ui.adapter.ForwardPeoplePopWinAdapter;
import com.jw.iworker.module.globeNetwork.SocketChatChangeListener;
import com.jw.iworker.module.globeNetwork.SocketRedChangeListener;
import com.jw.iworker.module.imchat.ImChatActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.swipe.SwipeLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ConversationListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        SocketChatChangeListener,
        SocketRedChangeListener {

    /**
     * True only when the intent carries IS_FOR_FORWARD_MESSAGE as true. It turns row taps and
     * user-picker results into forwarding, and it keeps private chats in the local list.
     */
    private boolean forForward;
    private String sendUniqueValue;
    /**
     * Post id sent as post_id when forwarding. It stays 0 when the extra is absent, and
     * submintForwardMessageOnline then refuses to send.
     */
    private long messageId;
    public static final String IS_FOR_FORWARD_MESSAGE = "is_for_forward_messgae";
    public static final String SEND_UNIQUE_VALUE = "send_unique_value";
    public static final String MESSAGE_POST_ID = "message_post_id";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ConversationListAdapter mConversationListAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The newest groups by date, up to the count passed to loadChatGroupFromLocal. It is null
     * until a local load succeeds, and loadChatGroupFromServer reads its size, so a local load
     * must run first, as onResume does.
     */
    private List<MyMessageGroup> mDataSouceSortByDate;
    /**
     * Set in onDestroy and checked by the forward success callback so it does not finish an
     * activity that is already gone.
     */
    private boolean isDestoryed;
    private ListStatusLayout mListStatusLayout;

    /**
     * Built on the first forward confirmation and reused afterwards. onePersonLayout and
     * forwardPeopleRecyclerv are views inside its content and are cached with it.
     */
    private PopupWindow popupWindow;
    //转发的消息时单人时显示的layout
    private LinearLayout onePersonLayout;

    /**
     * 4-column grid of selected users' avatars in the popup, looked up once from the popup
     * content.
     */
    private RecyclerView forwardPeopleRecyclerv;
    /**
     * Request code for the user picker. onActivityResult handles it for both creating a chat and
     * forwarding.
     */
    public static final int CREATE_CHAT_REQUEST_CODE = 1;
    private ForwardPeoplePopWinAdapter adapter;


    @Override
    protected void initView() {
        // Forward mode gets the group-selection title, and normal mode gets the my-groups title;
        // initData also sets a forward title when the extra is present.
        if (forForward) {
            setText(getString(R.string.is_group_title));
        } else {
            setText(getString(R.string.is_my_group_title));
        }
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createChatConversition();
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        // 24dp is converted to pixels with the display metrics, so the refresh spinner sits at the
        // same physical offset on any screen density.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        mRecyclerView = (RecyclerView) findViewById(R.id.chat_group_recycler_view);
        setNodataStatusPic();
    }

    /**
     * Sets up the empty page, whose link opens the user picker like the title button. Reload
     * switches the layout status, shows the spinner and requests the first page again.
     */
    private void setNodataStatusPic() {
        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        View emptyView = ListStatusLayoutUtils.getNodataViewForCreateLinkStyle(this, 0, getString(R.string.sorry_no_data), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createChatConversition();
            }
        });
        mListStatusLayout.setEmptyPage(emptyView);
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                mListStatusLayout.setStatus(4);
                mSwipeRefreshLayout.setRefreshing(true);
                loadChatGroupFromServer(false);
            }
        });
    }

    private void createChatConversition() {
        // Opens the user picker for a result; the chosen users come back in onActivityResult under
        // CREATE_CHAT_REQUEST_CODE.
        Intent intent = new Intent(ConversationListActivity.this, SelectDGOUserActivity.class);
        /**
         * 外部联系人登录的账号只能选择可见的联系人
         * */
        if (PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
            // The user ids an external account may see come from preferences, defaulting to an
            // empty string, and are passed with a flag telling the picker to restrict its list.
            String user_id = (String) PreferencesUtils.getPreferenceValue("out_company_linkman_user", "");
            intent.putExtra("user_id_can_view", user_id);
            intent.putExtra("user_id_can_view_boolean", true);
            intent.putExtra("select_holder_layout", 2);
        }
        startActivityForResult(intent, CREATE_CHAT_REQUEST_CODE);
    }

    @Override
    protected void initEvent() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mConversationListAdapter = new ConversationListAdapter();
        mRecyclerView.setAdapter(mConversationListAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads older groups when scrolling stops with the last row visible. For example,
                // with 20 rows and last visible position 19, 19 + 1 == 20 triggers the request.
                int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItemPosition + 1 == mConversationListAdapter.getItemCount())) {
                    // Skipped while a refresh is running, so two list requests do not overlap.
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        loadChatGroupFromServer(true);
                    }
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
                getApplicationContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, MotionEvent e) {
                        // Each row is a SwipeLayout. A tap on a closed row forwards to that
                        // conversation in forward mode, or opens the chat otherwise.
                        if (((SwipeLayout) view).getOpenStatus() == SwipeLayout.Status.Close) {
                            if (forForward) {
                                MyMessageGroup dataAtPosition = mConversationListAdapter.getDataAtPosition(position);
                                prepareForSubmitForWard(dataAtPosition, null, null);
                            } else {
                                navigationToModule(position);
                            }
                        } else {
                            // On an open row, a tap counts only left of action_layout's left edge
                            // minus its width, which leaves room for the swipe action buttons. For
                            // example, left 600 and width 200 accepts taps at x ≤ 400.
                            if (e.getX() <= (findViewById(R.id.action_layout).getLeft() - findViewById(R.id.action_layout).getWidth())) {
                                if (forForward) {
                                    MyMessageGroup dataAtPosition = mConversationListAdapter.getDataAtPosition(position);
                                    prepareForSubmitForWard(dataAtPosition, null, null);
                                } else {
                                    navigationToModule(position);
                                }
                            }
                        }
                    }
                }));
        mConversationListAdapter.setOnMessageItemAction(new OnChatMessageItemAction() {
            @Override
            public void delete(final MyMessageGroup messageGroup) {
                Map<String, Object> params = new HashMap<>();
                params.put("link_id", messageGroup.getLink_id());
                params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
                NetworkLayerApi.removeChatMessage(ConversationListActivity.this, true, params, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        DbHandler.delete(MyMessageGroup.class, "link_id", (String) params.get("link_id"));
                        PrivateHelper.clearMessageGroupNumber((String) params.get("link_id"));
                        mConversationListAdapter.notifyDataSetChanged();
                        // One group is gone, so the count passed is one less; it only sizes
                        // mDataSouceSortByDate.
                        loadChatGroupFromLocal(mConversationListAdapter.getItemCount() - 1);
                    }
                });
            }

            @Override
            public void top(MyMessageGroup messageGroup) {
                // The flag is set after beginTransaction because changing a managed Realm object
                // outside a transaction throws. copyToRealmOrUpdate also stores the object when it
                // is unmanaged.
                Realm realm = DbHandler.getRealm();
                realm.beginTransaction();
                messageGroup.setIs_top(true);
                realm.copyToRealmOrUpdate(messageGroup);
                realm.commitTransaction();
                // Reloading re-sorts the list, since is_top is one of the order columns.
                loadChatGroupFromLocal(mConversationListAdapter.getItemCount());

            }

            @Override
            public void cancleTop(MyMessageGroup messageGroup) {
                // Mirror of top: clears is_top inside a transaction, then reloads so the group
                // falls back to its date position.
                Realm realm = DbHandler.getRealm();
                realm.beginTransaction();
                messageGroup.setIs_top(false);
                realm.copyToRealmOrUpdate(messageGroup);
                realm.commitTransaction();
                loadChatGroupFromLocal(mConversationListAdapter.getItemCount());

            }
        });
    }

    @Override
    protected void initData() {
        // Each extra is read only when present, so forForward stays false, sendUniqueValue null
        // and messageId 0 by default.
        Intent intent = getIntent();
        if (intent.hasExtra(IS_FOR_FORWARD_MESSAGE)) {
            forForward = intent.getBooleanExtra(IS_FOR_FORWARD_MESSAGE, false);
            setText(getString(R.string.forward_message_to_chat_select));
        }
        if (intent.hasExtra(SEND_UNIQUE_VALUE)) {
            sendUniqueValue = intent.getStringExtra(SEND_UNIQUE_VALUE);
        }
        if (intent.hasExtra(MESSAGE_POST_ID)) {
            messageId = intent.getLongExtra(MESSAGE_POST_ID, 0L);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Socket chat and unread-badge callbacks are registered only while visible; onPause
        // removes them.
        IworkerApplication.getInstance().mServiceManager.registerChatListener(this);
        IworkerApplication.getInstance().mServiceManager.registerHomeRedListener(this);
        // Shows stored groups at once before the network answers. 999 matches the count requested
        // from the server in prepareParams.
        loadChatGroupFromLocal(999);
        loadChatGroupFromServer(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IworkerApplication.getInstance().mServiceManager.unRegisterChatListener(this);
        IworkerApplication.getInstance().mServiceManager.unRegisterHomeRedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestoryed = true;
    }

    /**
     * Flattens the avatar map's values into a list. A null or empty map gives an empty, non-null
     * list, so the popup always receives a list.
     */
    private void prepareForSubmitForWard(MyMessageGroup dataAtPosition, List<Long> userIds, Map<Long, String> imageUrl) {
        List<String> imgUrls = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(imageUrl)) {
            for (Long key : imageUrl.keySet()) {
                imgUrls.add(imageUrl.get(key));
            }
        }
        initForwardMessagePopWindow(dataAtPosition, userIds, imgUrls);
    }

    private void submintForwardMessageOnline(String linkId, List<Long> userIds) {
        // A zero id means no post was given, so only a toast is shown and nothing is sent.
        if (messageId == 0L) {
            ToastUtils.showShort("messageId为0");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("post_id", messageId);
        // A row tap sends to_link_id; picker results send user_ids. Either parameter is left out
        // when it is blank or empty.
        if (StringUtils.isNotBlank(linkId)) {
            params.put("to_link_id", linkId);
        }
        if (CollectionUtils.isNotEmpty(userIds)) {
            params.put("user_ids", StringUtils.getUserIds(userIds));
        }
        //传入一个 android 客户端产生的唯一性ID
        params.put("send_unique_value", "" + UUID.randomUUID());
        NetworkLayerApi.forWardMessage(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The success toast appears only when the response has a non-blank id. The
                // activity finishes either way unless it is already destroyed or finishing.
                if (response != null) {
                    if (response.containsKey("id")) {
                        if (StringUtils.isNotBlank(response.getString("id"))) {
                            ToastUtils.showShort(getString(R.string.forward_message_to_result_success));

                        }
                    }
                }
                if (ConversationListActivity.this != null && !ConversationListActivity.this.isDestoryed && !ConversationListActivity.this.isFinishing()) {
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the message is shown and the activity finishes, so a failed
                // forward is not retried from this screen.
                ToastUtils.showShort(error.getMessage());
                finish();

            }
        });
    }

    /**
     * Builds the confirm popup on first use; later calls reuse it and only rebind content. Both
     * paths dim the screen to 0.3 alpha and show the popup centred over the list.
     */
    private void initForwardMessagePopWindow(final MyMessageGroup dataAtPosition, final List<Long> userIds, final List<String> imgUrls) {
        if (popupWindow == null) {
            // dismiss is overridden to restore full alpha, so the screen is undimmed however the
            // popup closes, including outside touches.
            popupWindow = new PopupWindow() {
                @Override
                public void dismiss() {
                    super.dismiss();
                    PopWindowViewHelper.setLayoutAlpha(ConversationListActivity.this, 1.0f);
                }
            };
            LinearLayout rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.forward_message_show_confirm_tip, null);
            // These two calls cache forwardPeopleRecyclerv and onePersonLayout, which the
            // visibility switch below reads. Without them first, those fields would be null.
            initPopWindowRecycler(rootLayout, imgUrls);
            initForwardOnePersonLayout(rootLayout, dataAtPosition);
            TextView cancelTV = (TextView) rootLayout.findViewById(R.id.forward_message_cancel);
            TextView sendTV = (TextView) rootLayout.findViewById(R.id.forward_message_send);
            setPopupWindowButtonClickListener(cancelTV, dataAtPosition, userIds);
            setPopupWindowButtonClickListener(sendTV, dataAtPosition, userIds);
            // A single target shows the name-and-avatar row; otherwise the avatar grid is shown.
            if (dataAtPosition != null) {
                onePersonLayout.setVisibility(View.VISIBLE);
                forwardPeopleRecyclerv.setVisibility(View.GONE);
            } else if (imgUrls != null) {
                onePersonLayout.setVisibility(View.GONE);
                forwardPeopleRecyclerv.setVisibility(View.VISIBLE);
            }
            popupWindow.setContentView(rootLayout);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            // 300dp matches the grid width set in initPopWindowRecycler.
            popupWindow.setWidth(ViewUtils.dip2px(300));
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Only the send listener is rebound, because it captures the current group and user
            // ids. The cancel listener uses neither.
            setPopupWindowButtonClickListener(popupWindow.getContentView().findViewById(R.id.forward_message_send), dataAtPosition, userIds);
            if (dataAtPosition != null) {
                LinearLayout contentView = (LinearLayout) popupWindow.getContentView();
                initForwardOnePersonLayout(contentView, dataAtPosition);
                forwardPeopleRecyclerv.setVisibility(View.GONE);
            } else if (imgUrls != null) {
                LinearLayout contentView = (LinearLayout) popupWindow.getContentView();
                initPopWindowRecycler(contentView, imgUrls);
                onePersonLayout.setVisibility(View.GONE);
            }
        }
        PopWindowViewHelper.setLayoutAlpha(this, 0.3f);
        popupWindow.showAtLocation(mSwipeRefreshLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Chooses the listener by view id; a view with any other id gets none.
     */
    private void setPopupWindowButtonClickListener(View view, final MyMessageGroup dataAtPosition, final List<Long> userIds) {
        switch (view.getId()) {
            case R.id.forward_message_cancel:
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowViewHelper.setLayoutAlpha(ConversationListActivity.this, 1.0f);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
            case R.id.forward_message_send:
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String linkId = null;
                        // The link id is used only when a group is given without user ids, which
                        // is the row-tap case. A single user picked from the picker passes both,
                        // so user_ids is sent.
                        if (dataAtPosition != null && userIds == null) {
                            linkId = dataAtPosition.getLink_id();
                        }
                        submintForwardMessageOnline(linkId, userIds);

                    }
                });
                break;
        }
    }

    /**
     * Sizes the avatar grid by its row count at 4 per row: 1–4 users gives 63dp, 5–8 gives 126dp,
     * and more than 8 is capped at 200dp. For example, 6 users gives two rows, 126dp.
     */
    private void initPopWindowRecycler(LinearLayout rootLayout, List<String> imgUrls) {
        if (forwardPeopleRecyclerv == null) {
            if (rootLayout == null) {
                return;
            }
            forwardPeopleRecyclerv = (RecyclerView) rootLayout.findViewById(R.id.forward_message_select_people);
        }
        // A null list hides the grid and returns before any adapter work.
        if (imgUrls == null) {
            forwardPeopleRecyclerv.setVisibility(View.GONE);
            return;
        } else {
            forwardPeopleRecyclerv.setVisibility(View.VISIBLE);
        }

        int size = imgUrls.size();
        // An empty list keeps whatever layout params the grid already had.
        if (size > 8) {
            forwardPeopleRecyclerv.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils
                    .dip2px(300), ViewUtils.dip2px(200)));

        } else if (size > 4) {
            forwardPeopleRecyclerv.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils
                    .dip2px(300), ViewUtils.dip2px(126)));

        } else if (size > 0) {
            forwardPeopleRecyclerv.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils
                    .dip2px(300), ViewUtils.dip2px(63)));
        }
        // A new GridLayoutManager is installed on every call, and the single adapter is reused.
        forwardPeopleRecyclerv.setLayoutManager(new GridLayoutManager(this, 4));
        if (adapter == null) {
            adapter = new ForwardPeoplePopWinAdapter(this);
        }
        adapter.setImgUrls(imgUrls);
        // The adapter is attached the first time; later calls only notify it of the new url list.
        if (forwardPeopleRecyclerv.getAdapter() == null) {
            forwardPeopleRecyclerv.setAdapter(adapter);
        } else {
            forwardPeopleRecyclerv.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * onePersonLayout is cached, but its image and text are looked up in the rootLayout passed on
     * each call. A null group hides the row.
     */
    private void initForwardOnePersonLayout(LinearLayout rootLayout, MyMessageGroup messageGroup) {
        if (onePersonLayout == null) {
            if (rootLayout == null) {
                return;
            }
            onePersonLayout = (LinearLayout) rootLayout.findViewById(R.id.forward_message_one_person_layout);
        }
        if (messageGroup == null) {
            onePersonLayout.setVisibility(View.GONE);
            return;
        }
        onePersonLayout.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) rootLayout.findViewById(R.id.forward_message_one_person_img);
        TextView textView = (TextView) rootLayout.findViewById(R.id.forward_message_one_person_text);
        // Group chats show the default group logo by passing an empty url with that placeholder.
        // Private chats load the profile image.
        if (messageGroup.is_multi_prv()) {
            GlideUtils.loadCircle("", R.mipmap.icon_jw_group_default_logo, imageView);
        } else {
            GlideUtils.loadUserCircle(messageGroup.getProfile_image_url(), imageView);

        }
        textView.setText(messageGroup.getTitle());
    }

    private void navigationToModule(int adapterPosition) {
        // Nothing happens when no group is at the position. The title falls back to "群聊" when it
        // is null or empty.
        MyMessageGroup dataAtPosition = mConversationListAdapter.getDataAtPosition(adapterPosition);
        if (dataAtPosition != null) {
            Intent intent = new Intent(ConversationListActivity.this, ImChatActivity.class);
            intent.putExtra("link_id", dataAtPosition.getLink_id());
            intent.putExtra("link_name", (dataAtPosition.getTitle() == null || "".equals(dataAtPosition.getTitle())) ? "群聊" : dataAtPosition.getTitle());
            intent.putExtra("link_mult", dataAtPosition.is_multi_prv());
            startActivity(intent);
        }
    }

    /**
     * Reads all stored groups ordered by date, is_top and, outside forward mode, is_multi_prv,
     * then gives them to the adapter. currentCount only decides how many newest groups are kept in
     * mDataSouceSortByDate as the paging cursor.
     */
    private void loadChatGroupFromLocal(int currentCount) {
        List<MyMessageGroup> messageGroups;
        try {
            if (forForward) {
                String[] orderColumns = new String[]{"date", "is_top"};
                messageGroups = DbHandler.findAllOrderBy(MyMessageGroup.class, orderColumns);
            } else {
                String[] orderColumns = new String[]{"date", "is_top", "is_multi_prv"};
                messageGroups = DbHandler.findAllOrderBy(MyMessageGroup.class, orderColumns);
                // 非转发时只显示群聊
                for (Iterator<MyMessageGroup> iterator = messageGroups.iterator(); iterator.hasNext(); ) {
                    MyMessageGroup messageGroup = iterator.next();
                    if (!messageGroup.is_multi_prv()) {
                        iterator.remove();
                    }
                }
            }
            mConversationListAdapter.notifyDataChange(messageGroups);
            mDataSouceSortByDate = DbHandler.findTopElements(MyMessageGroup.class, "date", currentCount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadChatGroupFromServer(final boolean loadMore) {
        // The spinner is switched on here and off in both callbacks.
        mSwipeRefreshLayout.setRefreshing(true);
        try {
            // The cursor is 0 when nothing is stored or on refresh. Load-more uses the date of the
            // last element of mDataSouceSortByDate as max_time.
            NetworkLayerApi.requestChatGroupList(
                    prepareParams(mDataSouceSortByDate.size() == 0 ? 0 : (loadMore ? mDataSouceSortByDate.get(mDataSouceSortByDate.size() - 1).getDate() : 0), loadMore),
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            try {
                                for (int i = 0; i < response.size(); i++) {
                                    JSONObject value = response.getJSONObject(i);
                                    MyMessageGroup messageGroup = PrivateHelper.messageGroupWithDictionary(value);
                                    // Server groups are marked as not locally created, and their
                                    // unread counts are stored under their link_id before saving.
                                    messageGroup.setLocalCreated(false);
                                    PrivateHelper.setMessageGroupNumber(0L, messageGroup.getLink_id(), messageGroup.getDynamic_num());
                                    DbHandler.add(messageGroup);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The cursor list is widened by the number of groups received.
                            loadChatGroupFromLocal(mConversationListAdapter.getItemCount() + response.size());
                            // Shows the empty or normal page depending on the adapter's data after
                            // the reload.
                            mListStatusLayout.checkListDataSetStatus(mConversationListAdapter.getSourceData(), 1);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.showNetErrorToast();
                            mSwipeRefreshLayout.setRefreshing(false);
                            // Lets the status layout show an error page when there is no data to
                            // fall back on.
                            mListStatusLayout.checkListDataIsException(error, mConversationListAdapter.getSourceData());
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the user picker with data is handled. Ids come from
        // "extra.param.obj.key" and avatars from "user_profile_url_img".
        if (resultCode == RESULT_OK) {
            if (requestCode == CREATE_CHAT_REQUEST_CODE) {
                if (data != null) {
                    List<Long> user_ids = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                    Map<Long, String> imageUrl = (Map) data.getSerializableExtra("user_profile_url_img");
                    if (forForward) {
                        onForwardResultOperate(imageUrl);
                    } else {
                        createChatMessage(user_ids);
                    }
                }
            }
        }
    }

    /**
     * Forward targets are the avatar map's keys. More than one user opens the avatar grid. Exactly
     * one builds an unsaved group from the stored MyUser just for its name and avatar. Zero does
     * nothing.
     */
    private void onForwardResultOperate(Map<Long, String> imageUrl) {
        List<Long> userIds = new ArrayList<>();
        for (Long key : imageUrl.keySet()) {
            userIds.add(key);
        }
        int size = userIds.size();
        if (size > 1) {
            prepareForSubmitForWard(null, userIds, imageUrl);
        } else if (size == 1) {
            Realm defaultInstance = DbHandler.getRealm();
            long id = userIds.get(0);
            // copyFromRealm gives a detached copy, so reading it needs no open transaction.
            MyUser myUser = defaultInstance.copyFromRealm((MyUser) DbHandler.findById(MyUser.class, id));
            MyMessageGroup messageGroup = new MyMessageGroup();
            messageGroup.setIs_multi_prv(false);
            messageGroup.setProfile_image_url(myUser.getProfile_image_url());
            messageGroup.setTitle(myUser.getName());
            // userIds is passed with the display group, so the send button forwards by user_ids,
            // not by link id.
            prepareForSubmitForWard(messageGroup, userIds, null);
        }
    }


    /**
     * Sends the company id and selected user ids to create a chat. What happens next is left to
     * NetworkLayerApi.createChatMessage.
     */
    private void createChatMessage(List<Long> user_ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("user_ids", StringUtils.getUserIds(user_ids));
        NetworkLayerApi.createChatMessage(ConversationListActivity.this, params);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ConversationListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.chat_group_layout;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for the first page, with since_time 0.
        loadChatGroupFromServer(false);
    }


    @Override
    public void onChatRefresh(MyMessage message) {
        // Socket callbacks are moved to the UI thread before touching views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A message for a locally created conversation triggers a server fetch. Otherwise
                // a local reload with one extra slot is enough.
                if (PrivateHelper.checkCurrentConversationIsLocalCreated(message)) {
                    loadChatGroupFromServer(false);
                } else {
                    loadChatGroupFromLocal(mConversationListAdapter.getItemCount() + 1);
                }
            }
        });
    }

    @Override
    public void onRedRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads stored groups so unread badges update without a network request.
                loadChatGroupFromLocal(mConversationListAdapter.getItemCount());
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Both modes request up to 999 groups. The date is converted to a long and divided by 1000
     * with integer division, so 1500999 becomes 1500. Load-more sends it as max_time, and refresh
     * sends it as since_time.
     */
    private Map<String, Object> prepareParams(double lastDate, boolean isup) {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("count", 999);
        if (isup) {
            params.put("max_time", DateUtils.mDoubletoLong(lastDate) / 1000L);
        } else {
            params.put("since_time", DateUtils.mDoubletoLong(lastDate) / 1000L);
        }
        return params;
    }
}
