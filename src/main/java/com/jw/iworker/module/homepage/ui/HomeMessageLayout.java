/*
 * Home-page header made of a four-column grid of application tiles and a row of workbench summary
 * items. At construction both are filled from local data: the grid from the first stored
 * MyNewApplication group and the workbench as empty, which hides it. loadApplicationFormServer and
 * loadSummaryFormServer replace them with server data. The grid shows at most seven apps plus a
 * trailing "全部" tile that opens the full application screen. Its height is set to whole rows of
 * one measured tile. Hybrid apps (type 2) launch through a lazily created HybridAppManager, which
 * is destroyed when the view detaches.
 */
package com.jw.iworker.module.homepage.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.TopicSummaryHelper;
import com.jw.iworker.db.model.New.TopicSummary;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.application.hybridApp.HybridAppManager;
import com.jw.iworker.module.application.model.MyNewApplication;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.application.parse.NewApplicationHelper;
import com.jw.iworker.module.application.ui.activity.ApplicationMainActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.ArrayList;
import java.util.List;

public class HomeMessageLayout extends RelativeLayout {
    private Context context;
    private PullRecycler homeApplicationPullRecycler;
    private LinearLayout homeWorkBenchLayout;
    private View workAttendItemGrayLine;
    /**
     * Tiles currently shown; the last element is always the "全部" entry added in
     * setApplicationInfo.
     */
    private List<NewApplicationModel> mListData;
    private HybridAppManager hybridAppManager;

    public HomeMessageLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeMessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * mAdapter is a field initializer, so it is already assigned when the constructor body calls
     * init and can be set on the recycler here.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.home_layout_item, this, true);
        homeApplicationPullRecycler = (PullRecycler) findViewById(R.id.swipeRefreshLayout);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        homeApplicationPullRecycler.setLayoutManager(gridLayoutManager);
        homeApplicationPullRecycler.setAdapter(mAdapter);
        homeApplicationPullRecycler.setSwipeRefreshing(false);
        homeApplicationPullRecycler.enableLoadMore(false);
        homeApplicationPullRecycler.enablePullToRefresh(false);
        homeWorkBenchLayout = (LinearLayout) findViewById(R.id.home_work_bench_layout);
        workAttendItemGrayLine = findViewById(R.id.work_attend_item_gray_line);
        // A null argument means "read from local storage" for applications and "no summaries" for
        // the workbench.
        setApplicationInfo(null);
        setWorkBeachInfo(null);
    }

    public void loadSummaryFormServer() {
        // Only a success listener is passed, so a failed request leaves the current workbench row
        // as it is.
        NetworkLayerApi.requestTopicSummary(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                List<TopicSummary> topicSummaries = TopicSummaryHelper.topicSummarysWithDict(jsonObject);
                setWorkBeachInfo(topicSummaries);
            }
        });
    }

    /**
     * Rebuilds the workbench row from the first four summaries at most. Only summaries whose
     * is_gone() is true become items, each with weight 1 so they share the width equally. If none
     * qualify, the row and its divider line are hidden.
     */
    private void setWorkBeachInfo(List<TopicSummary> topicSummaries) {
        homeWorkBenchLayout.removeAllViews();

        if (CollectionUtils.isEmpty(topicSummaries)) {
            homeWorkBenchLayout.setVisibility(View.GONE);
            workAttendItemGrayLine.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i<topicSummaries.size() && i < 4; i++) {
            TopicSummary to = topicSummaries.get(i);
            if (to.is_gone()) {
                if (i == 0) {
                    homeWorkBenchLayout.removeAllViews();
                }
                HomeMessageWorkBeachItem item = new HomeMessageWorkBeachItem(context);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(homeWorkBenchLayout.getLayoutParams());
                params.weight = 1;
                item.setLayoutParams(params);
                item.setTopicSummary(to);
                homeWorkBenchLayout.addView(item);
            }
        }
        if (homeWorkBenchLayout.getChildCount() > 0) {
            workAttendItemGrayLine.setVisibility(View.VISIBLE);
            homeWorkBenchLayout.setVisibility(View.VISIBLE);
        } else {
            homeWorkBenchLayout.setVisibility(View.GONE);
            workAttendItemGrayLine.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the first group returned. A null or empty result leaves the grid unchanged.
     */
    public void loadApplicationFormServer() {
        NewApplicationHelper.getApplicationModelFromNet(false, new CallBack<List<MyNewApplication>>() {
            @Override
            public void callBack(List<MyNewApplication> myNewApplications) {
                if (CollectionUtils.isNotEmpty(myNewApplications)) {
                    setApplicationInfo(myNewApplications.get(0).getList());
                }
            }
        });
    }

    /**
     * Builds the tile list and resizes the grid. A null dataList reads the stored groups and
     * detaches them from Realm with copyFromRealm before use.
     */
    private void setApplicationInfo(List<NewApplicationModel> dataList) {
        List<NewApplicationModel> mApplicationList = new ArrayList<>();
        if (dataList == null) {
            List<MyNewApplication> myNewApplications = DbHandler.findAll(MyNewApplication.class);

            if (CollectionUtils.isNotEmpty(myNewApplications)) {
                myNewApplications = DbHandler.getRealm().copyFromRealm(myNewApplications);
                mApplicationList.addAll(myNewApplications.get(0).getList());
            }
        } else {
            mApplicationList.addAll(dataList);
        }
        // At most seven apps are kept, so with the "全部" tile the grid never exceeds two rows of
        // four.
        if (mApplicationList.size() > 7) {
            mListData = mApplicationList.subList(0, 7);
        } else {
            mListData = mApplicationList;
        }
        NewApplicationModel newApplicationModel = new NewApplicationModel();
        newApplicationModel.setName("全部");
        mListData.add(newApplicationModel);
        // Measures a sample tile unconstrained to get its natural height. If that throws, the 70dp
        // dimension is used instead.
        int itemHeight = 0;
        try {
            HomeApplicationItem homeApplicationItem = new HomeApplicationItem(getContext());
            homeApplicationItem.setHomeInit();
            homeApplicationItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = homeApplicationItem.getMeasuredHeight();
        } catch (Exception e) {
            itemHeight = getResources().getDimensionPixelSize(R.dimen.activity_70dp);
        }
        int itemCount = mListData.size();
        // Rounds the item count up to whole rows of four. For example, 7 apps plus "全部" gives 8
        // items and 2 rows, while 4 items give 1 row.
        int rowCount = itemCount / 4 + (itemCount % 4 != 0 ? 1 : 0);
        ViewGroup.LayoutParams layoutParams = homeApplicationPullRecycler.getLayoutParams();
        // Fixes the recycler height to the full content, so the grid does not scroll inside the
        // page.
        layoutParams.height = rowCount * itemHeight;
        homeApplicationPullRecycler.setLayoutParams(layoutParams);
        mAdapter.notifyDataSetChanged();
    }

    BaseListAdapter mAdapter = new BaseListAdapter() {
        @Override
        protected BaseViewHolder onCreateItemView(ViewGroup parent) {
            HomeApplicationItem homeApplicationItem = new HomeApplicationItem(getContext());
            homeApplicationItem.setHomeInit();
            return new RightMenuViewHolder(homeApplicationItem);
        }

        @Override
        protected int getDataCount() {
            // Zero when the list is null or empty.
            return CollectionUtils.isEmpty(mListData)?0:mListData.size();
        }
    };

    class RightMenuViewHolder extends BaseViewHolder {
        HomeApplicationItem itemView;

        public RightMenuViewHolder(HomeApplicationItem itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        @Override
        protected void onItemClick(View v, int position) {
            // The last position is always the "全部" tile, which logs an analytics event and opens
            // ApplicationMainActivity.
            if (position == mAdapter.getItemCount() - 1) {
                AppAnalyticsUtil.eventAnalytics(context, context.getClass().getSimpleName() + "-" + context.getString(R.string.event_all_app));
                Intent intent = new Intent(context, ApplicationMainActivity.class);
                context.startActivity(intent);
                return;
            }
            if (position < 0 || position > mListData.size()) {
                return;
            }
            final NewApplicationModel newApplicationModel = mListData.get(position);
            // When this flag is set, the app is not opened; its error message is shown instead.
            if (newApplicationModel != null && newApplicationModel.isIf_can_click_app()) {
                ToastUtils.showShort(newApplicationModel.getClick_app_error_msg());
                return;
            }

            AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + newApplicationModel.getName());

            // Type 2 apps run through the hybrid manager, which clears their badge itself. Other
            // apps open through an intent, and only this tile's badge view is cleared.
            if (newApplicationModel.getType() == 2){
                startHybridApp(newApplicationModel);
            } else {
                Intent intent = NewApplicationHelper.getApplicationIntent(getContext(), newApplicationModel);
                if (intent != null) {
                    getContext().startActivity(intent);
                }

                itemView.clearRedNum();
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            // Every position except the last binds its model and badge count. The last shows the
            // fixed "全部" label and icon without a badge.
            if (position != mAdapter.getItemCount() - 1) {
                NewApplicationModel testModel = mListData.get(position);
                if (testModel != null) {
                    itemView.setApplicationModel(testModel);
                    itemView.setRedNum(testModel.getNum());
                }
            } else {
                itemView.setAllApplication("全部", R.mipmap.application_all_btn);
                itemView.clearRedNum();
            }
            // The top-right image is hidden on every tile of this grid.
            itemView.setRightTopVisibility(false);
        }
    }

    /**
     * Creates the manager on first use and reuses it until releaseHybridApp.
     */
    private void startHybridApp(NewApplicationModel model) {
        if (hybridAppManager == null) {
            hybridAppManager = new HybridAppManager(context);
        }
        hybridAppManager.startApp(model);
        HybridAppManager.clearAppRedNum(model);
    }

    /**
     * Destroys the manager and drops the reference, so the next hybrid launch creates a new one.
     */
    public void releaseHybridApp() {
        if ( hybridAppManager != null) {
            hybridAppManager.destroy();
        }
        hybridAppManager = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseHybridApp();
    }
}
