/*
 * Shows a member dashboard built from a MemberReportModel passed in the fragment arguments under
 * "report_model_info". initData copies the id and type fields from the model, then either redraws
 * the sections from already-loaded data or runs a RequestMemberDashboardDataQueueTask. That task's
 * callback appends one section per tag ("trend", "attention", "rank", "proportion") as each result
 * arrives. Every section goes into a single LinearLayout followed by a grey spacer, so the section
 * order on a first load follows the order the task reports tags. On a redraw the order is fixed:
 * proportion, rank, trend, attention. Clicks open member lists, consumption lists or a nested
 * dashboard, using ids taken from the model.
 */
package com.jw.iworker.module.member.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.dashBoard.ErpDashBoardConstant;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.member.model.dashboard.MemberConsumptionCurveModel;
import com.jw.iworker.module.member.model.dashboard.MemberConsumptionRadioModel;
import com.jw.iworker.module.member.model.dashboard.MemberConsumptionRankModel;
import com.jw.iworker.module.member.model.dashboard.MemberDashBoardCommonModel;
import com.jw.iworker.module.member.model.dashboard.MemberNeedAttentionModel;
import com.jw.iworker.module.member.model.dashboard.MemberReportModel;
import com.jw.iworker.module.member.task.RequestMemberDashboardDataQueueTask;
import com.jw.iworker.module.member.ui.activity.MemberConsumptionListActivity;
import com.jw.iworker.module.member.ui.activity.MemberDashBoardActivity;
import com.jw.iworker.module.member.ui.activity.MemberListActivity;
import com.jw.iworker.module.member.ui.view.MemberConsumptionRankView;
import com.jw.iworker.module.member.ui.view.MemberLineChartView;
import com.jw.iworker.module.member.ui.view.PieAndListDataView;
import com.jw.iworker.module.member.ui.view.SingleRadioAndNumItemView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.LoadProgressView;
import com.jw.iworker.widget.dashboardViews.BaseRankingStatisticsView;
import com.jw.iworker.widget.dashboardViews.TitleListview;

import java.util.ArrayList;
import java.util.List;

public class MemberDashBoardFragment extends BaseAllFragment{

    /**
     * Container that receives every section and spacer; it is emptied before a fresh network load
     * so sections are not duplicated.
     */
    private LinearLayout mDashBoardView;
    /**
     * Read from the arguments only while null, so a model already filled by an earlier load
     * survives later initData calls; the queue task is built around this same instance.
     */
    private MemberReportModel memberReportModel;
    /**
     * Set by initBaseInfo from the common info; the trend chart receives it through setDateType.
     */
    private int dateType;
    private int idType;
    private long id;
    /**
     * Created lazily and reused by initDialog.
     */
    private MaterialDialog materialDialog;
    private String name;
    private LoadProgressView mLoadStatusView;
    private RequestMemberDashboardDataQueueTask dashboardDataQueueTask;
    /**
     * Becomes true once the task signals completion; after that, requestNetData rebuilds the views
     * from the cached model instead of fetching again.
     */
    private boolean isLoadNetData = false;
    /**
     * Optional; stays null unless setUpdateTitleCallback received a non-null listener.
     */
    private OnUpdateTitleListener mTitleListener;

    @Override
    protected int getResourceId() {
        return R.layout.dash_board_fragment;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.MemberBoardDashFragment;
    }

    @Override
    protected void initView(View parentView) {
        mDashBoardView = (LinearLayout) parentView.findViewById(R.id.dash_board_container_ll);
        mLoadStatusView = (LoadProgressView) parentView.findViewById(R.id.progress_load_status_tv);
    }


    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Only the first call reads the arguments, so a reload keeps the populated model.
        if (null == memberReportModel){
            memberReportModel = (MemberReportModel) bundle.get("report_model_info");
        }
        // Without a model, nothing is requested and the dashboard stays empty.
        if (null != memberReportModel){
            initBaseInfo(memberReportModel);
            requestNetData();
        }
    }

    /**
     * Takes one of two paths: a cached redraw when a previous load finished, otherwise a full
     * reload through the queue task with the progress view shown.
     */
    private void requestNetData(){
        if (isLoadNetData && memberReportModel != null){
            addStatisticsViewAndSetData(memberReportModel);
            mLoadStatusView.hide();
        }else {
            mDashBoardView.removeAllViews();
            mLoadStatusView.show();
            // The task is reused across reloads; clearing the cancel flag and rewinding the
            // progress index makes it run the queue from the start again.
            if (null == dashboardDataQueueTask){
                dashboardDataQueueTask = new RequestMemberDashboardDataQueueTask(memberReportModel);
            }
            dashboardDataQueueTask.setCancel(false);
            dashboardDataQueueTask.resetExecuteProgressIndex();
            // Replaced on every reload, so only the latest callback receives results.
            dashboardDataQueueTask.setCallback(new RequestMemberDashboardDataQueueTask.RequestDashboardDataQueueTaskCallback() {
                @Override
                public void onGetCommonDataSuccess(MemberDashBoardCommonModel commonInfo) {
                    // Refreshes id, idType and dateType from the common info before the statistics
                    // sections arrive, and passes the name to the title listener.
                    initBaseInfo(memberReportModel);
                    if(mTitleListener != null){
                        mTitleListener.onUpdateTitle(commonInfo.getName());
                    }
                }

                @Override
                public void onGetCommonDataFailure(Exception e) {
                    mLoadStatusView.hide();
                }

                @Override
                public void onGetOtherStatisticsDataSuccess(String tag, Object model) {
                    // A null tag marks the end of the queue: the load is recorded as finished and
                    // no view is added.
                    if (tag == null){
                        isLoadNetData = true;
                        mLoadStatusView.hide();
                        return;
                    }
                    // Nothing is drawn if the base class reports the view isn't initialized, and
                    // completion is not recorded on this path.
                    if(!isViewInitialized){
                        mLoadStatusView.hide();
                        return;
                    }
                    // The model argument is not used; each branch reads its list from
                    // memberReportModel, so this relies on the task writing results into that
                    // shared instance. An unknown tag adds nothing but still reaches the
                    // completion check.
                    if (tag.equals("trend")){
                        addMemConsumptionCurveView(memberReportModel.getTrend());
                    }else if (tag.equals("attention")){
                        addNeedAttentionMemberView(memberReportModel.getAttention());
                    }else if (tag.equals("rank")){
                        addMemConsumptionRankView(memberReportModel.getRank());
                    }else if (tag.equals("proportion")){
                        addMemConsumptionRadioView(memberReportModel.getProportion());
                    }
                    // Progress stays visible until every queued request has finished, not just the
                    // current one.
                    if (dashboardDataQueueTask.isAllDataFinish()){
                        mLoadStatusView.hide();
                        isLoadNetData = true;
                    }
                }

                @Override
                public void onGetOtherStatisticsDataFailure(String tag, Exception e) {
                    // A failure hides progress and rewinds the task so the next requestNetData
                    // starts the queue over; isLoadNetData stays false, so that call fetches
                    // again.
                    mLoadStatusView.hide();
                    dashboardDataQueueTask.setCancel(false);
                    dashboardDataQueueTask.resetExecuteProgressIndex();
                }
            });
            dashboardDataQueueTask.run();
        }
    }

    /**
     * Shows an indeterminate "searching" dialog, created once and shown only if it is not already
     * on screen.
     */
    private void initDialog(){
        if (materialDialog == null){
            materialDialog = PromptManager.showIndeterminateProgressDialog(getActivity(),getString(R.string.is_searching));
            materialDialog.setCancelable(true);
        }
        if (!materialDialog.isShowing()){
            materialDialog.show();
        }
    }

    /**
     * Redraw path for cached data; each add method returns early on an empty list, so missing
     * sections simply do not appear.
     */
    private void addStatisticsViewAndSetData(MemberReportModel info) {
        addMemConsumptionRadioView(info.getProportion());
        addMemConsumptionRankView(info.getRank());
        addMemConsumptionCurveView(info.getTrend());
        addNeedAttentionMemberView(info.getAttention());
    }

    private void initBaseInfo(MemberReportModel info){
        MemberDashBoardCommonModel commonModel = info.getCommonInfo();
        // The id is narrowed to int before being stored in the long field, so values outside int
        // range wrap; for example, 4294967297 becomes 1.
        id = (int) commonModel.getId();
        idType = commonModel.getId_type();
        dateType = commonModel.getDate_type();
    }

    /**
     * A null or empty list adds neither the section nor its spacer.
     */
    private void addNeedAttentionMemberView(final List<MemberNeedAttentionModel> data){
        if (CollectionUtils.isEmpty(data)){
            return;
        }
        TitleListview titleListview = new TitleListview(getActivity());
        // The title text means "need attention".
        titleListview.setTitle("需要关注");
        BaseAdapter mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public Object getItem(int position) {
                return data.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MemberNeedAttentionModel attentionModel = data.get(position);
                View view = View.inflate(getActivity(), R.layout.widget_member_dashboard_item_attention,null);
                TextView nameTv = view.findViewById(R.id.widget_member_dashboard_item_attention_name);
                TextView tipTv = view.findViewById(R.id.widget_member_dashboard_item_attention_tip);

                // The item's msg goes in the name view and its data in the tip view.
                nameTv.setText(attentionModel.getMsg());
                tipTv.setText(attentionModel.getData());

                return view;
            }
        };
        titleListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens MemberListActivity filtered by the tapped item's id and id_type; the
                // listener's id parameter shadows the field of the same name.
                MemberNeedAttentionModel model = data.get(position);
                Intent intent = new Intent(getActivity(), MemberListActivity.class);
                intent.putExtra("member_list_id", model.getId());
                intent.putExtra("member_list_id_type",model.getId_type());
                startActivity(intent);
            }
        });
        titleListview.setAdapter(mAdapter);
        mDashBoardView.addView(titleListview);
        addBlankBlock();
    }

    private void addMemConsumptionCurveView(List<MemberConsumptionCurveModel> curveModels){
        if (CollectionUtils.isEmpty(curveModels)){
            return;
        }
        MemberLineChartView memberLineChartView = new MemberLineChartView(getActivity());
        memberLineChartView.setDateType(dateType);
        // The chart receives its own copy of the list rather than the model's list object.
        List<MemberConsumptionCurveModel> rankingViewInfo = new ArrayList<>();
        for (int i = 0; i < curveModels.size(); i++) {
            rankingViewInfo.add(curveModels.get(i));
        }
        memberLineChartView.setData(rankingViewInfo);
        mDashBoardView.addView(memberLineChartView);
        addBlankBlock();
    }

    private void addMemConsumptionRankView(List<MemberConsumptionRankModel.ConsumptionRankInfo> rankModels){
        if (null == rankModels){
            return;
        }
        if (CollectionUtils.isEmpty(rankModels)){
            return;
        }
        // Raw list copy of the rank entries, placed in the RankingViewInfo's data field.
        ArrayList rankingViewInfoList = new ArrayList<>();
        for (int i = 0; i < rankModels.size(); i++) {
            rankingViewInfoList.add(rankModels.get(i));
        }
        BaseRankingStatisticsView.RankingViewInfo rankingViewInfo = new BaseRankingStatisticsView.RankingViewInfo<>();
        rankingViewInfo.isShowBottomLinkBtn = true;
        // Sets maxShowNum to 5 with the bottom link button enabled; the title means "member
        // consumption ranking".
        rankingViewInfo.maxShowNum = 5;
        rankingViewInfo.title = "会员消费排行榜";
        rankingViewInfo.data = rankingViewInfoList;
        MemberConsumptionRankView demoView = new MemberConsumptionRankView(getActivity());
        demoView.setTitleBottomLineVisable(false);
        ArrayList<BaseRankingStatisticsView.RankingViewInfo> data = new ArrayList<>();
        data.add(rankingViewInfo);
        demoView.setData(data, new BaseRankingStatisticsView.OnRankingViewClickListener<MemberConsumptionRankModel.ConsumptionRankInfo>() {
            @Override
            public void onItemClick(int rankingViewTag, MemberConsumptionRankModel.ConsumptionRankInfo info) {
                // Logs an analytics event named by the hosting context's class name, a dash and
                // the entry's id_type.
                AppAnalyticsUtil.eventAnalytics(getContext(),getContext().getClass().getSimpleName()+"-"+info.getId_type());
                Intent intent = new Intent(getActivity(), MemberDashBoardActivity.class);
                // Opens a nested dashboard for the tapped entry, carrying over the current
                // report's date_type.
                intent.putExtra("id",info.getId());
                intent.putExtra("id_type",info.getId_type());
                intent.putExtra("date_type",memberReportModel.getCommonInfo().getDate_type());
                getActivity().startActivity(intent);
            }

            @Override
            public void onBottomBtnClick(BaseRankingStatisticsView.RankingViewInfo infos) {
                // The bottom button opens the full consumption list for the current report's id,
                // type, date type and name.
                Intent intent = new Intent(getActivity(), MemberConsumptionListActivity.class);
                intent.putExtra("id",memberReportModel.getCommonInfo().getId());
                intent.putExtra("id_type",memberReportModel.getCommonInfo().getId_type());
                intent.putExtra("date_type",memberReportModel.getCommonInfo().getDate_type());
                intent.putExtra("name",memberReportModel.getCommonInfo().getName());
                getActivity().startActivity(intent);
            }

            @Override
            public void onRankingViewChanged(BaseRankingStatisticsView.RankingViewInfo newInfo) {

            }
        });
        mDashBoardView.addView(demoView);
        addBlankBlock();
    }

    /**
     * Builds one legend row per entry for the pie view; a null or empty list adds nothing.
     */
    private void addMemConsumptionRadioView(List<MemberConsumptionRadioModel> radioModels){
        if (CollectionUtils.isEmpty(radioModels)){
            return;
        }
        ArrayList<SingleRadioAndNumItemView.SingleItemData> pieArray = new ArrayList<>();
        for (int i = 0 ; i < radioModels.size() ; i++){
            MemberConsumptionRadioModel rankInfo = radioModels.get(i);
            SingleRadioAndNumItemView.SingleItemData singleItemData = new SingleRadioAndNumItemView.SingleItemData();
            // Colours come from the shared palette by row index, so row i always takes palette
            // colour i.
            singleItemData.colorLeft = ErpDashBoardConstant.getErpGlobakColor(i);
            singleItemData.tabNameLeft = rankInfo.getName();
            // The percentage is formatted with 2 decimals and a "%" suffix; the amount below is
            // narrowed to float for the right-hand column.
            singleItemData.data1Center = ErpNumberHelper.getFloatPercentString(rankInfo.getPercent_data(),2,"%");
            singleItemData.data2Right = (float) rankInfo.getData();
            singleItemData.isShowArrow = false;
            pieArray.add(singleItemData);
        }
        PieAndListDataView pieDemoView = new PieAndListDataView(getActivity());
        // The title means "member consumption share"; the column headers mean "type" and "amount".
        pieDemoView.setTitle("会员消费占比");
        pieDemoView.setCenterText("类型");
        pieDemoView.setRightText("金额");
        pieDemoView.setPieData(pieArray);
        mDashBoardView.addView(pieDemoView);
        addBlankBlock();
    }

    /**
     * Appends a 20dp light-grey spacer; every non-empty section calls this after adding itself.
     */
    private void addBlankBlock(){
        View view = new View(getActivity());
        view.setBackgroundColor(Color.parseColor("#eeeeee"));
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(getActivity(),20.0F));
        mDashBoardView.addView(view,params);
    }

    /**
     * A null listener is ignored, so passing null cannot clear one that was set earlier.
     */
    public void setUpdateTitleCallback(OnUpdateTitleListener listener){
        if (listener != null){
            mTitleListener = listener;
        }
    }

    /**
     * Receives the name from the common info each time the task reports common data.
     */
    public interface OnUpdateTitleListener{
        void onUpdateTitle(String title);
    }
}
