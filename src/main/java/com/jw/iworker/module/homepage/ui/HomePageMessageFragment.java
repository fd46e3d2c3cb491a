/*
 * Shows the home message list, with a camera-scan button, a create popup and a search entry in the
 * header. Message entries are read from the Realm store, filtered by type and hidden flag,
 * extended with an optional report entry, and handed to the list adapter. Tapping an entry opens a
 * screen chosen by its type string. The list reloads on resume (for host tab index 0 or -1), on
 * pin changes, on forceRefresh and on red-dot socket callbacks, which are only registered between
 * onResume and onPause. Each reload also sums the unread counts and pushes the total to
 * HomePageActivity.
 */
package com.jw.iworker.module.homepage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyInformation;
import com.jw.iworker.db.model.New.MyMessageInfo;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.announcement.AnnouncementListActivity;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.businessFlow.TaskFlowBusinessFlowListActivity;
import com.jw.iworker.module.chat.ui.ConversationListActivity;
import com.jw.iworker.module.dynamicState.ui.StatusActivity;
import com.jw.iworker.module.flow.ui.FlowActivity;
import com.jw.iworker.module.globeNetwork.SocketRedChangeListener;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.homepage.HomeMessageType;
import com.jw.iworker.module.homepage.listener.OnMessageItemAction;
import com.jw.iworker.module.homepage.ui.adapter.MessageListItemAdapter;
import com.jw.iworker.module.invite.ui.InviteActivity;
import com.jw.iworker.module.newFilter.NewFilterActivity;
import com.jw.iworker.module.notification.MyNotificationActivity;
import com.jw.iworker.module.notification.WarningNotifyListActivity;
import com.jw.iworker.module.platform.ui.PlatformActivity;
import com.jw.iworker.module.task.ui.TaskListActivity;
import com.jw.iworker.module.workplan.ui.WorkPlanListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.yanzhenjie.permission.AndPermission;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Assumes the host activity is a HomePageActivity: onResume and the unread update cast
 * getActivity() to it.
 */
public class HomePageMessageFragment extends BaseFragment implements SocketRedChangeListener {
    private static final String TAG = HomePageMessageFragment.class.getSimpleName();
    private ListView mHomeMessageList;
    private MessageListItemAdapter<MyMessageInfo> messageListItemAdapter;
    /**
     * Holds the Realm query result from the latest load; the adapter gets detached copies of it,
     * not these objects.
     */
    private List<MyMessageInfo> mHomeMessageModels;
    private HomeMessageLayout mLinearLayout;
    private ImageView leftIv;
    private ImageView rightIv;
    private LogTextView mTitleView;
    private View homeSearch;
    private ScrollView homeScrollView;

    public static HomePageMessageFragment newInstance() {
        return new HomePageMessageFragment();
    }


    @Override
    protected int getFragmentTag() {
        return R.integer.HomePageMessageFragment;

    }

    @Override
    protected int getResourceId() {
        return R.layout.home_message_fragment;
    }

    @Override
    protected void initView() {
        mTitleView = (LogTextView) findViewById(R.id.title_tv);
        mHomeMessageList = (ListView) findViewById(R.id.home_message_list);
        mLinearLayout = (HomeMessageLayout) findViewById(R.id.linear_layout);
        leftIv = (ImageView) mView.findViewById(R.id.left_iv);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setBackgroundResource(R.mipmap.home_message_sacn_icon);
        rightIv = (ImageView) mView.findViewById(R.id.right_iv);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.new_select);
        homeSearch = findViewById(R.id.home_search_layout);
        homeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewFilterActivity.class));
            }
        });
    }

    @Override
    public void initEvent() {
        mTitleView.setText(getActivity().getResources().getString(R.string.iworker_tab_home));
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the camera runtime permission each time the button is tapped. The scan
                // screen opens only in the granted callback, and a denial does nothing.
                AndPermission.with(getActivity())
                        .runtime()
                        .permission("android.permission.CAMERA")
                        .onGranted(permissions -> {
                            Intent intent = new Intent(getActivity(), HomeMessageScanActivity.class);
                            startActivity(intent);
                        })
                        .onDenied(permissions -> {
                        })
                        .start();
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event name is the host activity's simple class name, a dash, and
                // the create-item string resource.
                AppAnalyticsUtil.eventAnalytics(getActivity(), getActivity().getClass().getSimpleName() + "-" + getActivity().getResources().getString(R.string.event_create_item));
                PopupWindowUtils.showHomePageGridView(0, (BaseActivity) getActivity(), mView);
            }
        });
        // Uses mHomeMessageList, mTitleView, leftIv and rightIv, so it relies on initView having
        // run first.
        messageListItemAdapter = new MessageListItemAdapter<>(getActivity());
        homeScrollView = (ScrollView) findViewById(R.id.home_scroll_view);
        // Pin and unpin both go through setHomeMessageModelIsTop, which writes to the store and
        // then reloads the whole list.
        messageListItemAdapter.setOnMessageItemAction(new OnMessageItemAction<MyMessageInfo>() {
            @Override
            public void top(MyMessageInfo model) {
                setHomeMessageModelIsTop(model, true);
            }

            @Override
            public void cancleTop(MyMessageInfo model) {
                setHomeMessageModelIsTop(model, false);
            }

            @Override
            public void delete(MyMessageInfo model) {
            }
        });
        mHomeMessageList.setAdapter(messageListItemAdapter);
        mHomeMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyMessageInfo model = (MyMessageInfo) messageListItemAdapter.getItem(position);
                if (model == null) {
                    return;
                }
                String type = model.getType();
                AppAnalyticsUtil.eventAnalytics(getActivity(), getActivity().getClass().getSimpleName() + "-" + type);
                // An entry with a null type is logged to analytics but opens nothing.
                if (type != null) {
                    // Only "pending" and "group_notice" pass their ext_url, because those two open
                    // a web view at that address. Every other type gets an empty url, which its
                    // branch in navigationToModule ignores.
                    if ("pending".equals(type) || "group_notice".equals(type)) {
                        navigationToModule(type, model.getExt_url());
                    } else {
                        navigationToModule(type, "");
                    }
                }
            }
        });
        // The scroll view takes focus before its children, and on every touch it requests focus
        // itself. Returning false leaves the touch event unconsumed, so normal scrolling and child
        // clicks still happen.
        homeScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        homeScrollView.setFocusable(true);
        homeScrollView.setFocusableInTouchMode(true);
        homeScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    /**
     * Null models are ignored. Pinning stores the current time in is_top_data and unpinning stores
     * 0. For example, pinning at 1700000000000 ms saves that value, and a later unpin resets it to
     * 0. Both fields are among the order-by fields that loadDatas passes. The writes sit inside a
     * Realm transaction because managed objects can only be changed within one, and
     * copyToRealmOrUpdate then upserts the model.
     */
    private void setHomeMessageModelIsTop(MyMessageInfo model, boolean isTop) {
        if (model != null) {
            Realm realm = DbHandler.getRealm();
            realm.beginTransaction();
            model.setIs_top(isTop);
            model.setIs_top_data(isTop?System.currentTimeMillis():0);
            realm.copyToRealmOrUpdate(model);
            realm.commitTransaction();
            loadDatas();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means onRedRefresh only fires while this
        // fragment is resumed.
        IworkerApplication.getInstance().mServiceManager.registerHomeRedListener(this);
        HomePageActivity activity = (HomePageActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            int currentType = activity.getCurrentFragmentIndex();
            // Loads only when the host reports index 0 or -1; on any other index, resuming
            // triggers no server request and no reload.
            if (currentType == 0 || currentType == -1) {
                IworkerApplication.getInstance().mServiceManager.loadHomeFromServer();
                loadDatas();
                mLinearLayout.loadSummaryFormServer();
                mLinearLayout.loadApplicationFormServer();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IworkerApplication.getInstance().mServiceManager.unRegisterHomeRedListener(this);
    }

    @Override
    public void initData() {
        // Seeds the default home entries only when the MyInformation table has no rows, so
        // repeated calls do not add duplicates.
        long count = DbHandler.RealmDataCount(MyInformation.class);
        if (count == 0)
            IworkerApplication.getInstance().mServiceManager.createDefaultHomeMessageModel();
    }

    /**
     * Public entry point for a reload; it seeds the same defaults as initData first if the
     * MyInformation table is empty.
     */
    public void forceRefresh() {
        long count = DbHandler.RealmDataCount(MyInformation.class);
        if (count == 0) {
            IworkerApplication.getInstance().mServiceManager.createDefaultHomeMessageModel();
        }
        loadDatas();
    }

    /**
     * Returns without work when the fragment is detached. Otherwise the query and the adapter
     * update run on the UI thread, so callers on any thread may call this. Any exception is
     * printed and swallowed, which leaves the previously shown list in place.
     */
    private void loadDatas() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The three field names are handed to DbHandler as the order-by fields.
                    // copyFromRealm turns the results into unmanaged copies, so the filter step
                    // can add entries to them and drop some without touching the store.
                    mHomeMessageModels = (List) DbHandler.findAllOrderBy(MyMessageInfo.class, new String[]{"date", "is_top", "is_top_data"});
                    List<MyMessageInfo> visibleModels = HomePageMessageFragment.this.setPartsVisibleOrGone(DbHandler.getRealm().copyFromRealm(mHomeMessageModels));
                    messageListItemAdapter.setList(visibleModels);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Adds up getNumber over every entry except type "platform". For example, private 3, task 2
     * and platform 5 give 5. A null list returns without updating the badge.
     */
    private void updateUnreadMessageFlag(List<MyMessageInfo> mHomeMessageModels) {
        if (mHomeMessageModels == null) {
            return;
        }
        int unreadCount = 0;
        for (int i = 0; i < mHomeMessageModels.size(); i++) {
            MyMessageInfo homeMessageModel = mHomeMessageModels.get(i);
            if ("platform".equals(homeMessageModel.getType())) {
                continue;
            }
            unreadCount += mHomeMessageModels.get(i).getNumber();
        }
        final int count = unreadCount;
        // Posts the badge update to the UI thread, passing the computed total together with the
        // flag for unread items in other companies.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((HomePageActivity) getActivity()).refreshUnReadMessageFlag(count, IworkerApplication.getOtherCompanyHasUnread());
            }
        });
    }

    /**
     * Keeps entries that are not gone and whose type is in HomeMessageType.MessageAllType. It
     * remembers the last non-gone "businessflow" entry and appends a synthetic "mobile_report"
     * entry when the first MyBaseAll row has is_bifront set. The unread total is computed before
     * the businessflow entry is removed, so that entry's number still counts toward the badge even
     * though it is not shown. A null input returns null.
     */
    private List<MyMessageInfo> setPartsVisibleOrGone(List<MyMessageInfo> list) {
        if (list == null) {
            return null;
        }
        MyMessageInfo businesFlow = null;
        List<MyMessageInfo> newList = new ArrayList<MyMessageInfo>();
        for (MyMessageInfo model : list) {
            if (!model.is_gone() && HomeMessageType.MessageAllType.contains(model.getType())) {
                newList.add(model);
            }
            if (!model.is_gone() && model.getType().equals("businessflow")) {
                businesFlow = model;
            }
        }
        List all = DbHandler.findAll(MyBaseAll.class);
        MyBaseAll baseAll = null;
        if (CollectionUtils.isNotEmpty(all) && all.get(0) != null) {
            baseAll = (MyBaseAll) all.get(0);
        }
        if (baseAll != null && baseAll.is_bifront()) {
            // The synthetic entry has only its type set; tapping it reaches the "mobile_report"
            // branch of navigationToModule.
            MyMessageInfo myreport = new MyMessageInfo();
            myreport.setType("mobile_report");
            newList.add(myreport);
        }
        updateUnreadMessageFlag(newList);
        if (businesFlow != null) {
            newList.remove(businesFlow);
        }
        return newList;
    }

    /**
     * Maps a type string to a target screen, and unknown types return without starting anything.
     * The MyBaseAll lookup is used only by the "mobile_report" branch. Exceptions from
     * startActivity, such as no matching activity, are caught and printed.
     */
    private void navigationToModule(String type, String url) {
        if (type == null) {
            return;
        }
        List all = DbHandler.findAll(MyBaseAll.class);
        MyBaseAll baseAll = null;
        if (CollectionUtils.isNotEmpty(all) && all.get(0) != null) {
            baseAll = (MyBaseAll) all.get(0);
        }
        Intent intent = new Intent();
        if ("private".equals(type)) {
            intent.setClass(getActivity(), ConversationListActivity.class);
        } else if ("notifications".equals(type)) {
            intent.setClass(getActivity(), MyNotificationActivity.class);
        } else if ("flow".equals(type)) {
            intent.setClass(getActivity(), FlowActivity.class);
            intent.putExtra("post_type_key", FlowActivity.Type.ALL);
        } else if ("invite".equals(type)) {
            intent.setClass(getActivity(), InviteActivity.class);
        } else if ("task".equals(type)) {
            intent.setClass(getActivity(), TaskListActivity.class);
            intent.putExtra("type_key", TaskListActivity.TaskType.TASK_ALL_TASK_FLAG);
        } else if ("post".equals(type)) {
            intent.setClass(getActivity(), StatusActivity.class);
        } else if ("workplan".equals(type)) {
            intent.setClass(getActivity(), WorkPlanListActivity.class);
            intent.putExtra("work_plan_type_key", WorkPlanListActivity.WorkPlanType.WORK_PLAN_TIMELINE);
        } else if ("platform".equals(type)) {
            intent.setClass(getActivity(), PlatformActivity.class);
        } else if ("taskflow".equals(type)) {
            intent.setClass(getActivity(), TaskFlowBusinessFlowListActivity.class);
        } else if ("mobile_report".equals(type)) {
            // The BI url comes from the first MyBaseAll row and stays empty when no such row
            // exists.
            String biUrl = "";
            if (baseAll != null) {
                biUrl = baseAll.getBi_url();
            }
            intent = IntentUtils.setWebViewIntent(getActivity(), WebViewActivity.class, biUrl, getResources().getString(R.string
                    .is_mobile_report), true);
        } else if ("pending".equals(type)) {
            // "pending" and "group_notice" differ only in the title string resource; both open the
            // ext_url they were given.
            intent = IntentUtils.setWebViewIntent(getActivity(), WebViewActivity.class, url, getResources().getString(R.string
                    .app_name_attendance_manage), true);
        } else if ("group_notice".equals(type)) {
            intent = IntentUtils.setWebViewIntent(getActivity(), WebViewActivity.class, url, getResources().getString(R.string
                    .app_name_announcement), true);
        } else if ("warn_notifications".equals(type)) {
            intent = intent.setClass(getActivity(), WarningNotifyListActivity.class);
        } else if ("notice".equals(type)) {
            intent = intent.setClass(getActivity(), AnnouncementListActivity.class);
        } else {
            return;
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 209 with RESULT_OK is handled. It reads a list of user ids from
            // the "extra.param.obj.key" extra and starts a chat with them.
            if (requestCode == 209) {
                List<Long> userList = (List) data.getSerializableExtra("extra.param.obj.key");
                createChatMessage(userList);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the service manager's red-dot listener while this fragment is registered. It only
     * reloads from the local store.
     */
    @Override
    public void onRedRefresh() {
        loadDatas();
    }

    private void createChatMessage(List<Long> userList) {
        Map<String, Object> params = new HashMap<>();
        // The company id is read from preferences and defaults to 0L when unset. The selected ids
        // are joined into one value by StringUtils.getUserIds.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("user_ids", StringUtils.getUserIds(userList));
        NetworkLayerApi.createChatMessage(getActivity(), params);
    }


    private void checkIncrementDataChange() {
        NetworkLayerApi.checkConfigVersion(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
