/*
 * Shows a home-page block with up to four work-bench summary tiles above a four-column grid of
 * application shortcuts that ends in a fixed trailing cell. On construction both parts are filled
 * from local state: the grid from the first stored MyNewApplication record, and the tiles hidden.
 * Later, loadSummaryFormServer and loadApplicationFormServer replace them from network responses.
 * The grid height is set explicitly to row count times one measured cell height. Clicks open
 * ApplicationMainActivity for the trailing cell, a hybrid app through a lazily created
 * HybridAppManager, or an intent built by NewApplicationHelper; the manager is destroyed on
 * detach.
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

public class HomeNewMessageLayout extends RelativeLayout {


    /**
     * Backing list for the adapter; after setApplicationInfo it always ends with one extra
     * placeholder model for the trailing cell.
     */
    private List<NewApplicationModel> mListData;
    private Context context;
    private PullRecycler homeApplicationPullRecycler;
    private LinearLayout homeWorkBenchLayout;
    private View workAttendItemGrayLine;
    private HybridAppManager hybridAppManager;

    public HomeNewMessageLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeNewMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeNewMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors funnel here; the findViewById calls must come after the inflate that
     * attaches the layout to this view.
     */
    private void init(Context con) {
        this.context = con;
        LayoutInflater.from(con).inflate(R.layout.home_layout_new_item, this, true);
        homeApplicationPullRecycler = findViewById(R.id.swipeRefreshLayout);
        // Four columns; the row arithmetic in setApplicationInfo assumes this same column count.
        homeApplicationPullRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // mAdapter is a field initializer, which runs before the constructor body calls init, so
        // it is already non-null here.
        homeApplicationPullRecycler.setAdapter(mAdapter);
        homeApplicationPullRecycler.setSwipeRefreshing(false);
        homeApplicationPullRecycler.enableLoadMore(false);
        homeApplicationPullRecycler.enablePullToRefresh(false);
        homeWorkBenchLayout=findViewById(R.id.home_work_bench_layout);
        workAttendItemGrayLine=findViewById(R.id.work_attend_item_gray_line);
        // Passing null makes each setter use its local fallback: the database copy for the grid,
        // and an empty, hidden work bench.
        setApplicationInfo(null);
        setWorkBeachInfo(null);
    }

    /**
     * Asynchronous; the parsed list replaces the current tiles when the response arrives, and only
     * a success listener is passed.
     */
    public void loadSummaryFormServer() {
        NetworkLayerApi.requestTopicSummary(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                List<TopicSummary> topicSummaries = TopicSummaryHelper.topicSummarysWithDict(response);
                setWorkBeachInfo(topicSummaries);
            }
        });
    }

    /**
     * Rebuilds the tile row from scratch; the tiles and the gray divider line are always shown or
     * hidden together.
     */
    private void setWorkBeachInfo(List<TopicSummary> topicSummaries) {
        homeWorkBenchLayout.removeAllViews();
        if(CollectionUtils.isEmpty(topicSummaries)){
            homeWorkBenchLayout.setVisibility(GONE);
            workAttendItemGrayLine.setVisibility(GONE);
            return;
        }
        // Only the first four entries are examined, so with six summaries where only the fifth and
        // sixth pass is_gone, no tile is added and the row is hidden.
        for (int i = 0; i < topicSummaries.size() && i < 4; i++) {
            TopicSummary topicSummary = topicSummaries.get(i);
            if (topicSummary.is_gone()) {
                if(i == 0){
                    homeWorkBenchLayout.removeAllViews();
                }
                HomeMessageWorkBeachItem meun = new HomeMessageWorkBeachItem(context);
                // Each tile copies the container's layout params and takes weight 1, so the added
                // tiles share the row width equally, e.g. three tiles take a third each.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(homeWorkBenchLayout.getLayoutParams());
                params.weight = 1;
                meun.setLayoutParams(params);
                meun.setTopicSummary(topicSummary);
                homeWorkBenchLayout.addView(meun);
            }
        }
        if(homeWorkBenchLayout.getChildCount()>0){
            workAttendItemGrayLine.setVisibility(VISIBLE);
            homeWorkBenchLayout.setVisibility(VISIBLE);
        }else{
            homeWorkBenchLayout.setVisibility(GONE);
            workAttendItemGrayLine.setVisibility(GONE);
        }
    }

    /**
     * Grid adapter that creates one HomeApplicationItem per cell and wraps it in
     * RightMenuViewHolder, which handles binding and clicks; the count includes the trailing
     * placeholder.
     */
    BaseListAdapter mAdapter = new BaseListAdapter() {
        @Override
        protected BaseViewHolder onCreateItemView(ViewGroup parent) {
            HomeApplicationItem cell = new HomeApplicationItem(getContext());
            cell.setHomeInit();
            return new RightMenuViewHolder(cell);
        }

        @Override
        protected int getDataCount() {
            if (CollectionUtils.isEmpty(mListData)) {
                return 0;
            }
            return mListData.size();
        }
    };

    /**
     * Only the first group's list is shown; an empty or null result leaves the current grid
     * unchanged.
     */
    public void loadApplicationFormServer() {
        NewApplicationHelper.getApplicationModelFromNet(false, new CallBack<List<MyNewApplication>>() {
            @Override
            public void callBack(List<MyNewApplication> result) {
                if (CollectionUtils.isNotEmpty(result)) {
                    setApplicationInfo(result.get(0).getList());
                }
            }
        });
    }

    /**
     * Fills a fresh ArrayList, so appending the placeholder does not modify the caller's list or
     * the database results.
     */
    private void setApplicationInfo(List<NewApplicationModel> items) {
        List<NewApplicationModel> itemList = new ArrayList<>();
        if (items == null) {
            List<MyNewApplication> myNewApplications = DbHandler.findAll(MyNewApplication.class);
            if (CollectionUtils.isNotEmpty(myNewApplications)) {
                // copyFromRealm returns unmanaged copies, so the models can be read independently
                // of the Realm instance.
                List<MyNewApplication> copyMyNewApplications = DbHandler.getRealm().copyFromRealm(myNewApplications);
                itemList.addAll(copyMyNewApplications.get(0).getList());
            }
        } else {
            itemList.addAll(items);
        }
        if (itemList.size() > Integer.MAX_VALUE) {
            mListData = itemList.subList(0, Integer.MAX_VALUE);
        } else {
            mListData = itemList;
        }
        // The placeholder only carries a name; onBindViewHolder and onItemClick recognise the
        // trailing cell by its position, not by this model.
        NewApplicationModel newApplicationModel = new NewApplicationModel();
        newApplicationModel.setName("设置");
        mListData.add(newApplicationModel);
        int measuredHeight;
        // A throwaway cell is measured unconstrained to get one row's height; if that throws, the
        // 70dp dimension is used instead.
        try {
            HomeApplicationItem cell = new HomeApplicationItem(getContext());
            cell.setHomeInit();
            cell.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = cell.getMeasuredHeight();
        } catch (Exception e) {
            measuredHeight = getResources().getDimensionPixelSize(R.dimen.activity_70dp);
        }
        int count = mListData.size();
        ViewGroup.LayoutParams layoutParams = homeApplicationPullRecycler.getLayoutParams();
        // Ceiling division of cells by four: 9 cells give 9/4 = 2 plus 1 for the remainder, so 3
        // rows and a height of 3 × measuredHeight.
        int newHeight = (count / 4 + ((count % 4) != 0 ? 1 : 0)) * measuredHeight;
        layoutParams.height = newHeight;
        homeApplicationPullRecycler.setLayoutParams(layoutParams);
        // The layout params are updated before the refresh, so the new items lay out in the
        // resized grid.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps a typed reference to its HomeApplicationItem so binding and clicks can call its
     * content and badge setters.
     */
    class RightMenuViewHolder extends BaseViewHolder {

        HomeApplicationItem itemView;

        public RightMenuViewHolder(HomeApplicationItem itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * 点击事件
         *
         * @param view     点击事件的view
         * @param position item按的位置 从0 开始
         */
        @Override
        protected void onItemClick(View view, int position) {
            // The last adapter position is always the placeholder, so it opens the full
            // application screen instead of an app.
            if (position == mAdapter.getItemCount() - 1) {
                AppAnalyticsUtil.eventAnalytics(context, context.getClass().getSimpleName() + "-" + context.getString(R.string.event_all_app));
                context.startActivity(new Intent(context, ApplicationMainActivity.class));
            } else if (position >= 0 && position <= mListData.size()) {
                NewApplicationModel appInfo = mListData.get(position);
                if(appInfo != null && appInfo.isIf_can_click_app()){
                    ToastUtils.showShort(appInfo.getClick_app_error_msg());
                    return;
                }
                AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + appInfo.getName());
                // Type 2 models open through the hybrid manager and skip the intent path and the
                // badge clearing below.
                if(appInfo.getType()==2){
                    startHybridApp(appInfo);
                    return;
                }
                // getApplicationIntent may return null; then no activity starts, but the cell's
                // badge is still cleared.
                Intent intent = NewApplicationHelper.getApplicationIntent(getContext(), appInfo);
                if (intent != null) {
                    getContext().startActivity(intent);
                }
                itemView.clearRedNum();
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            // The trailing cell always shows the fixed label and icon with no badge.
            if (position == mAdapter.getItemCount() - 1) {
                itemView.setAllApplication("设置", R.mipmap.application_all_btn);
                itemView.clearRedNum();
            } else {
                NewApplicationModel applicationModel = mListData.get(position);
                if (applicationModel != null) {
                    itemView.setApplicationModel(applicationModel);
                    itemView.setRedNum(applicationModel.getNum());
                }
            }
            // Every cell hides its top-right indicator, whatever its type.
            itemView.setRightTopVisibility(false);
        }
    }

    /**
     * Releasing here frees the hybrid manager when the view leaves the window; a later hybrid
     * click creates a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseHybridApp();
    }

    /**
     * The manager is created on first use and reused for later clicks until releaseHybridApp runs.
     */
    private void startHybridApp(NewApplicationModel appInfo){
        if(hybridAppManager == null){
            hybridAppManager = new HybridAppManager(context);
        }
        hybridAppManager.startApp(appInfo);
        HybridAppManager.clearAppRedNum(appInfo);
    }

    /**
     * With no manager, this only sets the field to null again.
     */
    public void releaseHybridApp(){
        if(hybridAppManager != null){
            hybridAppManager.destroy();
        }
        hybridAppManager = null;
    }
}
