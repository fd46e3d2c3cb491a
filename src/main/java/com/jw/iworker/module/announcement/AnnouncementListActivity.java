/*
 * Shows a pull-to-refresh list of announcements kept in a local database. Each network page is
 * written to the database, and the visible list is then rebuilt from the database's top rows by
 * "lastreply". onResume reloads from the database and then asks the server for newer items. The
 * first successful response wipes the stored announcements, which isFrist tracks. sinceTime and
 * maxTime, read from the first and last loaded rows, bound refresh and load-more requests. A
 * separate request decides whether a create button appears in the title bar, and tapping a row
 * opens the flow details screen.
 */
package com.jw.iworker.module.announcement;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.MyAnnouncementHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyAnnouncement;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iworker公告列表界面
 */
public class AnnouncementListActivity extends BaseListActivity<MyAnnouncement> {

    /**
     * lastreply of the first loaded row, sent as since_time when refreshing; it stays 0 until the
     * first network response has arrived.
     */
    private long sinceTime;
    /**
     * lastreply of the last loaded row, sent as max_time when loading older items.
     */
    private long maxTime;
    /**
     * True until the first successful list response. While true, loadFromLocal keeps sinceTime at
     * 0 so the first request is unbounded, and that response clears the cached table before
     * storing new rows.
     */
    private boolean isFrist = true;

    @Override
    protected void initView() {
        super.initView();
        mPullRecycler.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        // The empty page must be registered before any status check can display it.
        initListStatusLayout();
        mListStatusLayout.setStatus(4);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setLeftDefault();
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        // The spinner keeps running until a list response or error calls onRefreshCompleted.
        mPullRecycler.setSwipeRefreshing(true);
        // Only asks whether creating is allowed; the list itself is requested from onResume.
        canLaunchAnnouncement();
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.associated_task_list_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.app_name_real_announcement);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.AnnouncementListActivity;
    }

    @Override
    public void onRefresh(int action) {
        getListData(action);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int count = mListData.size();
        // Reloads at least ten rows, or as many as are already shown, so returning from a detail
        // screen keeps the list length. For example, 23 shown rows reload 23 and 4 shown rows
        // reload 10. The true flag then triggers a refresh request with action 1.
        loadFromLocal(1, count < 10 ? 10 : count, true);
    }

    /**
     * 获取公告列表
     */
    private void getListData(final int action) {
        Map<String, Object> params = prepareParams(action);
        NetworkLayerApi.getAnnouncementList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Only the first response replaces the cache. The table and list are cleared even
                // when the response is empty, so stale rows from an earlier session never mix with
                // fresh ones.
                if (isFrist) {
                    isFrist = false;
                    mListData.clear();
                    DbHandler.deleteDB(MyAnnouncement.class);
                }
                onRefreshCompleted();
                if (CollectionUtils.isNotEmpty(response)) {
                    int size = response.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = response.getJSONObject(i);
                        if (obj != null) {
                            MyAnnouncement selectAm = MyAnnouncementHelper.postWithDictionary(obj);
                            DbHandler.add(selectAm);
                        }
                    }
                    // Widens the local query by the number of rows received. For example, 10 shown
                    // and 10 received reloads the top 20 rows. The false flag stops this reload
                    // from issuing another request.
                    int count = mListData.size() + size;
                    loadFromLocal(action, count, false);
                }
                // Runs even for an empty response, so the empty page can appear when nothing is
                // stored.
                mListStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // Lets the status layout show an error state, judged against whatever rows are
                // already listed.
                mListStatusLayout.checkListDataIsException(error, mListData);
            }
        });
    }

    /**
     * 从本地数据库加载列表，需要时再请求网络
     */
    private void loadFromLocal(int action, int count, boolean isRquest) {
        // The list is always rebuilt from the database rather than appended to, so rows merged
        // from several responses appear in the database's "lastreply" order.
        mListData.clear();
        List<MyAnnouncement> cartMessages = DbHandler.findTopElements(MyAnnouncement.class, "lastreply", count);
        // Realm's copyFromRealm turns the query results into standalone objects before the adapter
        // holds them.
        List<MyAnnouncement> copyFromRealm = DbHandler.getRealm().copyFromRealm(cartMessages);
        mListData.addAll(copyFromRealm);
        notifyDataSetChanged();
        // Before the first response, sinceTime stays 0 so the opening request is not limited by
        // old cached rows.
        if (isFrist) {
            sinceTime = 0L;
        } else if (CollectionUtils.isNotEmpty(mListData)) {
            sinceTime = mListData.get(0).getLastreply();
            maxTime = mListData.get(mListData.size() - 1).getLastreply();
        }
        // True only from onResume. The network callback passes false, which keeps a response from
        // starting another request.
        if (isRquest) {
            getListData(action);
        }
    }

    private Map<String, Object> prepareParams(int action) {
        Map<String, Object> params = new HashMap<>();
        // Action 1 fetches items newer than sinceTime. Any other action fetches older items below
        // maxTime. Both ask for ten items.
        if (action == 1) {
            params.put("since_time", sinceTime);
        } else {
            params.put("max_time", maxTime);
        }
        params.put("count", 10);
        return params;
    }

    private void initListStatusLayout() {
        View emptyView = ListStatusLayoutUtils.getNodataViewForMainSubTitleStyle(this, R.mipmap.ic_no_data_beach_status_style, getString(R.string.sorry_no_data), "");
        mListStatusLayout.setEmptyPage(emptyView);
    }

    /**
     * 是否显示添加公告按钮
     */
    private void canLaunchAnnouncement() {
        Map<String, Object> params = new HashMap<>();
        NetworkLayerApi.canLaunchAnnouncement(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The button appears only when "data" is exactly 1. A missing key or any other
                // value leaves it hidden.
                if (response == null) return;
                int data = 0;
                if (response.containsKey("data")) {
                    data = response.getIntValue("data");
                }
                if (data == 1) {
                    addCreateAnnouncement();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed permission check only shows a toast; the list still loads.
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * 导航栏新建公告按钮
     */
    private void addCreateAnnouncement() {
        setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnnouncementListActivity.this, CreateAnnouncementActivity.class);
                intent.putExtra("state", 102);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds one announcement to the shared task-list row layout and opens its details on tap.
     */
    class ViewHolder extends BaseViewHolder {

        private CircleImageView userImg;

        private LogTextView userNameText;

        private PostTypeView typeInfo;

        private LogTextView sourceText;

        private LogTextView createTimeText;

        private TagDataLayout hasReadLayout;

        private LinearLayout customLayout;

        private TextView commentCountText;

        public ViewHolder(View itemView) {
            super(itemView);
            userImg = (CircleImageView) itemView.findViewById(R.id.mobile_fixed_left_iv);
            userNameText = (LogTextView) itemView.findViewById(R.id.mobile_fixed_center_top_tv);
            typeInfo = (PostTypeView) itemView.findViewById(R.id.mobile_fixed_right_top_pv);
            sourceText = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            createTimeText = (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
            hasReadLayout = (TagDataLayout) itemView.findViewById(R.id.reading_detail_layout);
            customLayout = (LinearLayout) itemView.findViewById(R.id.cart_mobile_custom_layout);
            commentCountText = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Guards against a position that is no longer valid after the list was rebuilt from
            // the database.
            if (position < 0 || position >= mListData.size()) return;
            MyAnnouncement myAnnouncement = mListData.get(position);
            Intent intent = new Intent();
            intent.putExtra("postid", myAnnouncement.getId());
            intent.putExtra("postname", "公告");
            intent.putExtra("apptype", myAnnouncement.getApptype());
            MyUser user = myAnnouncement.getUser();
            // Without a user, both the name and image extras are sent as null.
            intent.putExtra("name", user != null ? UserManager.getName(user) : null);
            intent.putExtra("user_url", user != null ? user.getProfile_image_url() : null);
            intent.setClass(AnnouncementListActivity.this, FlowDetailsActivity.class);
            startActivity(intent);
        }

        @Override
        protected void onBindViewHolder(int position) {
            MyAnnouncement myAnnouncement = mListData.get(position);
            if (myAnnouncement == null) return;

            String userNameStr = null;
            MyUser user = myAnnouncement.getUser();
            String imageUrl = null;
            if (user != null) {
                imageUrl = user.getProfile_image_url();
                userNameStr = user.getName();
            }
            GlideUtils.loadUserCircle(imageUrl, userImg);
            userNameText.setText(userNameStr);

            // apptype is used directly as an index into STATUS_TYPE, so it must fall within that
            // array's bounds.
            String typeStr = Constants.STATUS_TYPE[myAnnouncement.getApptype()];
            int[] imgIds = IconUtils.getImageRes(myAnnouncement);
            typeInfo.setTextWithImageRes(typeStr, imgIds);

            // Row views are reused, so old content must be removed first or text views would pile
            // up in the layout.
            customLayout.removeAllViews();
            setMainContent(myAnnouncement, customLayout);

            String fromType = myAnnouncement.getSource();
            sourceText.setText(getString(R.string.is_from) + fromType);
            String assignTime = DateUtils.getStatusFormatDate(myAnnouncement.getCreated_at());
            createTimeText.setText(assignTime + getString(R.string.is_initiate));

            // Read details are always hidden in this list.
            hasReadLayout.setVisibility(View.GONE);

            int comments = myAnnouncement.getComments();
            // The whole container around the count is hidden when there are no comments, not just
            // the number.
            if (comments > 0) {
                ((View) commentCountText.getParent()).setVisibility(View.VISIBLE);
                commentCountText.setText("" + comments);
            } else {
                ((View) commentCountText.getParent()).setVisibility(View.GONE);
            }
        }
    }


    private void setMainContent(final MyAnnouncement myAnnouncement, LinearLayout customLayout) {
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.associated_task_list_item_text_layout, customLayout, false);
        // The announcement text goes through FlowManager.getAtContent before being rendered as
        // HTML into a freshly inflated text view.
        textView.setText(Utils.fromHtml(FlowManager.getAtContent(myAnnouncement.getText())));
        customLayout.addView(textView);
    }
}
