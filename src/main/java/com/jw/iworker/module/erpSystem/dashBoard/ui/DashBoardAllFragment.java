/*
 * Fills a container layout with ERP dashboard cards built from an ErpReportModel passed in the
 * fragment arguments, adding one statistics card and a gray spacer for each section that has data.
 * initData copies the model's common info into fields and runs RequestErpDashboardDataQueueTask.
 * The task's callbacks add each section's card as its key arrives, so cards appear in arrival
 * order. dateType, id and idType, set by initBaseInfo, feed the click intents that open detail,
 * ranking and bill screens. Once the task reports all data finished, later requests redraw from
 * the cached model, and onDestroyView cancels a task that has not finished.
 */
package com.jw.iworker.module.erpSystem.dashBoard.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.ErpBillListFromDashBoardActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpSystem.dashBoard.ErpDashBoardConstant;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpCategorySaleRatioInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpDashboardHomePopularGoodsInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpNeedAttentionObjectInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpNeedAttentionObjectListMsgInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpPopularGoodInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpReportModel;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSaleOverviewInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSalesCurveInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSalesRankingInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpStatisticsCommonInfo;
import com.jw.iworker.module.erpSystem.dashBoard.parse.NeedAttentionObjectDataProcess;
import com.jw.iworker.module.erpSystem.dashBoard.task.RequestErpDashboardDataQueueTask;
import com.jw.iworker.module.erpSystem.dashBoard.view.CategorySaleRatioStatisticsView;
import com.jw.iworker.module.erpSystem.dashBoard.view.NeedAttentionObjectListView;
import com.jw.iworker.module.erpSystem.dashBoard.view.PopularGoodsRankingStaisticsView;
import com.jw.iworker.module.erpSystem.dashBoard.view.SalesCompletionRankingStatisticsView;
import com.jw.iworker.module.erpSystem.dashBoard.view.SalesOverLineChartView;
import com.jw.iworker.module.erpSystem.dashBoard.view.SalesOverPieChartView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.LoadProgressView;
import com.jw.iworker.widget.dashboardViews.BaseRankingStatisticsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashBoardAllFragment extends BaseAllFragment {
    private LinearLayout mErpDashBoardView;
    /**
     * Becomes true only when the queue task reports every section finished; after that,
     * requestNetData redraws from erpReportModel without a new fetch.
     */
    private boolean isLoadNetData;
    /**
     * Taken from the "report_model_info" argument and handed to the queue task. The task callbacks
     * read each section back from this same object, not from the callback's data argument.
     */
    private ErpReportModel erpReportModel;

    /**
     * dateType, id, idType and name are copied from the model's common info by initBaseInfo and
     * reused as extras by the drill-down intents.
     */
    private int dateType;
    private int id;
    private int idType;
    private String name;
    private LoadProgressView mLoadStatusView;
    /**
     * Created on the first request and reused afterwards, which is why each run clears its cancel
     * flag and progress index first.
     */
    private RequestErpDashboardDataQueueTask dashboardDataQueueTask;
    private MaterialDialog materialDialog;


    @Override
    public void initView(View rootView) {
        mErpDashBoardView = rootView.findViewById(R.id.dash_board_container_ll);
        mLoadStatusView = rootView.findViewById(R.id.progress_load_status_tv);
    }


    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Keeps an existing model when initData runs again, so a model already filled by an
        // earlier load is reused; only the first call reads it from the arguments.
        if (erpReportModel == null)
            erpReportModel = (ErpReportModel) bundle.get("report_model_info");
        // Without a model, nothing is drawn and no request starts.
        if (erpReportModel != null) {
            initBaseInfo(erpReportModel);
            requestNetData();
        }

    }

    /**
     * Redraws every section from an already filled model in a fixed order: summary pie, trend
     * line, category ratio, popular goods, sales ranking, then attention list. Each add method
     * skips its own section when it has no data.
     */
    private void addStatisticsViewAndSetData(ErpReportModel data) {
        initBaseInfo(data);
        addSalesOverPieChart(data.getSummary());
        addSalesOverLineChart(data.getTrend());
        addCategorySaleRatioView(data.getProduct_type());
        addPopularGoodsView(data.getProduct());
        addSalesCompletionRanking(data.getRank());
        addNeedAttentionObjectView(data.getAttention());
    }

    /**
     * Copies the common info into the fields that later intents and chart labels use. It pushes
     * the name to the host's title only when a listener is set and the name is not blank.
     */
    private void initBaseInfo(ErpReportModel erpReportModel) {
        ErpStatisticsCommonInfo commonInfo = erpReportModel.getCommonInfo();
        name = commonInfo.getName();
        id = commonInfo.getId();
        idType = commonInfo.getId_type();
        dateType = commonInfo.getDate_type();
        if (mTitleUpdateCallback != null && StringUtils.isNotBlank(name)) {
            mTitleUpdateCallback.onUpdateTitle(name);
        }
    }

    private Map<String, Object> getNetRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("date_type", dateType);
        if (idType > 0) {
            params.put("id_type", idType);
        }
        if (id > 0) {
            params.put("id", id);
        }

        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        if (companyId > 0) {
            params.put("company_id", companyId);
        }
        return params;
    }

    private void requestNetData() {
        // Cached path: after a complete load, the progress view is hidden and the cards are
        // rebuilt from the model already in memory.
        if (isLoadNetData && erpReportModel != null) {
            mLoadStatusView.hide();
            addStatisticsViewAndSetData(erpReportModel);
            return;
        }
        // Cards from an earlier run are removed before a fresh fetch, so sections are not appended
        // twice.
        mErpDashBoardView.removeAllViews();
        mLoadStatusView.show();
        if (dashboardDataQueueTask == null) {
            dashboardDataQueueTask = new RequestErpDashboardDataQueueTask(erpReportModel);
        }
        // The same task object is reused across requests, so its cancel flag and progress index
        // are reset before every run.
        dashboardDataQueueTask.setCancel(false);
        dashboardDataQueueTask.resetExecuteProgressIndex();
        dashboardDataQueueTask.setCallback(new RequestErpDashboardDataQueueTask.RequestDashboardDataQueueTaskCallback() {
            @Override
            public void onGetCommonDataSuccess(ErpStatisticsCommonInfo data) {
                // Re-reads the base info from erpReportModel rather than from data, then sets the
                // title from data's name without the blank check initBaseInfo applies.
                initBaseInfo(erpReportModel);
                if (mTitleUpdateCallback != null) {
                    mTitleUpdateCallback.onUpdateTitle(data.getName());
                }
            }

            @Override
            public void onGetCommonDataFailure(Exception e) {
                mLoadStatusView.hide();
            }

            @Override
            public void onGetOtherStatisticsDataSuccess(String key, Object data) {
                // If the fragment's view is not initialized yet, no card is added for this
                // section; only the progress view is hidden.
                if (!isViewInitialized) {
                    mLoadStatusView.hide();
                    return;
                }
                // Each key maps to one card: the section is read from erpReportModel and appended,
                // so card order follows the order the results arrive. An unknown key adds nothing
                // but still reaches the completion check.
                if ("summary".equals(key)) {

                    addSalesOverPieChart(erpReportModel.getSummary());
                } else if ("trend".equals(key)) {

                    addSalesOverLineChart(erpReportModel.getTrend());
                } else if ("attention".equals(key)) {

                    addNeedAttentionObjectView(erpReportModel.getAttention());
                } else if ("rank".equals(key)) {

                    addSalesCompletionRanking(erpReportModel.getRank());
                } else if ("product_type".equals(key)) {

                    addCategorySaleRatioView(erpReportModel.getProduct_type());
                } else if ("product".equals(key)) {

                    addPopularGoodsView(erpReportModel.getProduct());
                }

                // The load is marked complete only when every section is done, which switches
                // later calls to the cached path.
                if (dashboardDataQueueTask.isAllDataFinish()) {
                    isLoadNetData = true;
                    mLoadStatusView.hide();
                }
            }

            @Override
            public void onGetOtherStatisticsDataFailure(String key, Exception e) {
                // A failed section hides the progress view and resets the task state. The loaded
                // flag stays false, so the next requestNetData fetches again.
                mLoadStatusView.hide();
                dashboardDataQueueTask.setCancel(false);
                dashboardDataQueueTask.resetExecuteProgressIndex();
            }
        });
        dashboardDataQueueTask.run();

    }

    private void failRetryRequest() {
        PromptManager.showTheCustomDialog(getActivity(), "请求部分统计数据失败，是否重新加载?", "提示", "确定", "取消", new PromptManager.TheCustomInterface() {
            @Override
            public void onSureClick() {
                requestNetData();
            }

            @Override
            public void onCloseClick() {

            }
        });
    }

    private void initDialog() {
        if (materialDialog == null) {
            materialDialog = PromptManager.showIndeterminateProgressDialog(getActivity(), getString(R.string.is_searching));
            materialDialog.setCancelable(true);
        }
        if (!materialDialog.isShowing()) {
            materialDialog.show();
        }

    }


    /**
     * A null summary adds no card. Otherwise the pie card gets the summary and its bottom-right
     * text set from dateType, followed by a spacer.
     */
    private void addSalesOverPieChart(ErpSaleOverviewInfo data) {
        if (data == null) {
            return;
        }
        SalesOverPieChartView salesOverView = new SalesOverPieChartView(getActivity());
        salesOverView.setData(data);
        salesOverView.setBottomRightTextName(dateType);
        mErpDashBoardView.addView(salesOverView);
        mErpDashBoardView.addView(addGrayView());
    }

    /**
     * Returns a new full-width spacer 30dp tall. A fresh instance is needed for each card because
     * a View can have only one parent.
     */
    private View addGrayView() {
        View grayView = new View(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(getActivity(), 30));
        grayView.setLayoutParams(layoutParams);
        grayView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        return grayView;
    }

    private void addSalesOverLineChart(List<ErpSalesCurveInfo> trend) {
        // Only a null trend is skipped; an empty non-null list still adds a line chart.
        if (trend == null) {
            return;
        }
        SalesOverLineChartView salesOverLineChartView = new SalesOverLineChartView(getActivity());
        salesOverLineChartView.setDateType(dateType);
        salesOverLineChartView.setData(trend);
        mErpDashBoardView.addView(salesOverLineChartView);
        mErpDashBoardView.addView(addGrayView());
    }

    /**
     * 商品类别销售占比统计
     */
    private void addCategorySaleRatioView(ErpCategorySaleRatioInfo erpCategorySaleRatioInfos) {
        // The card is skipped when both lists are null, or when both exist and are empty; any
        // other combination reaches the view.
        if (erpCategorySaleRatioInfos == null) {
            return;
        }
        if (erpCategorySaleRatioInfos.getData_XSE() == null && erpCategorySaleRatioInfos.getData_XL() == null) {
            return;
        }
        if (erpCategorySaleRatioInfos.getData_XSE() != null && erpCategorySaleRatioInfos.getData_XSE().size() == 0 && erpCategorySaleRatioInfos.getData_XL() != null && erpCategorySaleRatioInfos.getData_XL().size() == 0) {
            return;
        }
        final CategorySaleRatioStatisticsView view = new CategorySaleRatioStatisticsView(getActivity());
        // Only the look-all button is handled here; the item, pie-chart and title callbacks do
        // nothing.
        view.setData(erpCategorySaleRatioInfos, false, new CategorySaleRatioStatisticsView.OnCategorySaleRatioClickListener() {
            @Override
            public void onItemClick(ErpCategorySaleRatioInfo.ErpCategorySaleRatioItemInfo item) {
            }

            @Override
            public void onPieChartClick(int currentType) {

            }

            @Override
            public void onTitleUpdate(String title) {

            }

            @Override
            public void onLookAllDataBtnClick(int currentSelectIndex) {
                // Sends the whole ratio info, the tab index the user was on, and this fragment's
                // dateType, id (as store_id) and idType, so the detail screen gets the same scope
                // as this dashboard.
                Intent intent = new Intent(getActivity(), CategorySaleRatioDetailActivity.class);
                intent.putExtra("category_sale_ratio_data_list", erpCategorySaleRatioInfos);
                intent.putExtra("currentSelectIndex", currentSelectIndex);
                intent.putExtra("date_type", dateType);
                intent.putExtra("store_id", id);
                intent.putExtra("id_type", idType);
                startActivity(intent);
            }
        });
        mErpDashBoardView.addView(view);
        mErpDashBoardView.addView(addGrayView());
    }

    /**
     * 需要关注的对象信息
     *
     * @param attentionData 原始的数据
     */
    private void addNeedAttentionObjectView(List<ErpNeedAttentionObjectInfo> attentionData) {
        // A null or empty list adds no card.
        if (CollectionUtils.isEmpty(attentionData)) {
            return;
        }
        NeedAttentionObjectDataProcess dataProcess = new NeedAttentionObjectDataProcess();
        // The raw attention entries are turned into list items carrying message lists. This parsed
        // list is both shown and indexed on click, so tapped positions line up with it.
        final List<ErpNeedAttentionObjectListMsgInfo> attentionHasMsgListObjects = dataProcess.parseMsgList(attentionData);
        NeedAttentionObjectListView view = new NeedAttentionObjectListView(getActivity());
        view.setData(attentionHasMsgListObjects, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen item is passed whole as the "attention_boj_data" extra that
                // NeedAttentionObjDetailActivity reads.
                ErpNeedAttentionObjectListMsgInfo itemData = attentionHasMsgListObjects.get(position);
                Intent intent = new Intent(getActivity(), NeedAttentionObjDetailActivity.class);
                intent.putExtra("attention_boj_data", itemData);
                startActivity(intent);
            }
        });
        mErpDashBoardView.addView(view);
        mErpDashBoardView.addView(addGrayView());
    }

    /**
     * 销售完成排名
     */
    private void addSalesCompletionRanking(ErpSalesRankingInfo salesCompletionRankingInfos) {
        // Skipped when the info is null, or when both the getSale_WCL and getSale_XSE lists are
        // empty.
        if (salesCompletionRankingInfos == null) {
            return;
        }
        if (CollectionUtils.isEmpty(salesCompletionRankingInfos.getSale_WCL()) && CollectionUtils.isEmpty(salesCompletionRankingInfos.getSale_XSE())) {
            return;
        }
        SalesCompletionRankingStatisticsView salesCompletionRankingStatisticsView = new SalesCompletionRankingStatisticsView(getActivity());
        salesCompletionRankingStatisticsView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        salesCompletionRankingStatisticsView.setRankingClickListener(new SalesCompletionRankingStatisticsView.RankingClickListener() {
            @Override
            public void onRankingItemClick(ErpSalesRankingInfo.SalesRankingItemInfo itemData) {
                // This local idType shadows the field and holds the tapped item's type. Types 4
                // and up open that item's sale-bill list; lower types open another
                // DashBoardActivity for the item with the current dateType. Example: id_type 2
                // opens a dashboard, while id_type 5 opens bills.
                int idType = itemData.getId_type();
                if (idType >= 4) {
                    Intent intent = new Intent(getActivity(), ErpBillListFromDashBoardActivity.class);
                    intent.putExtra("id", itemData.getId());
                    intent.putExtra("id_type", itemData.getId_type());
                    intent.putExtra("date_type", dateType);
                    intent.putExtra("name", "售货单");
                    intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.SALE_BILL);
                    startActivity(intent);
                } else {
                    int id = itemData.getId();

                    Intent intent = new Intent(getActivity(), DashBoardActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("id_type", idType);
                    intent.putExtra("date_type", dateType);
                    startActivity(intent);
                }


            }

            @Override
            public void onAllRankingClick(int dataType) {
                // Unlike item clicks, the full list uses this fragment's own id and idType, with
                // dataType choosing which ranking to show.
                Intent intent = new Intent(getActivity(), SalesRankingListActivity.class);
                intent.putExtra("data_type", dataType);
                intent.putExtra("date_type", dateType);
                intent.putExtra("id", id);
                intent.putExtra("id_type", idType);
                startActivity(intent);
            }
        });

        salesCompletionRankingStatisticsView.setData(salesCompletionRankingInfos);

        mErpDashBoardView.addView(salesCompletionRankingStatisticsView);
        mErpDashBoardView.addView(addGrayView());
    }

    /**
     * Title listener supplied by the host. It may stay null, so each use is guarded by a null
     * check.
     */
    private OnUpdateTitleListener mTitleUpdateCallback;

    public void setUpdateTitleCallback(OnUpdateTitleListener mTitleUpdateCallback) {
        this.mTitleUpdateCallback = mTitleUpdateCallback;
    }

    public interface OnUpdateTitleListener {
        void onUpdateTitle(String title);
    }


    /**
     * 热卖商品
     */
    private void addPopularGoodsView(final ErpDashboardHomePopularGoodsInfo popularGoodsInfo) {
        // Returns early when the info is null, when both lists are null, when both are empty by
        // CollectionUtils.isEmpty, or when idType is not the store report type.
        if (popularGoodsInfo == null) {
            return;
        }

        if (popularGoodsInfo.getSale_XL() == null && popularGoodsInfo.getSale_XSE() == null) {
            return;
        }
        if (CollectionUtils.isEmpty(popularGoodsInfo.getSale_XL()) && CollectionUtils.isEmpty(popularGoodsInfo.getSale_XSE())) {
            return;
        }
        if (idType != ErpDashBoardConstant.REPORT_OBJ_TYPE_STORE) {
            return;
        }
        final List<BaseRankingStatisticsView.RankingViewInfo> infos = new ArrayList<>();
        addRankingViewInfo(infos, popularGoodsInfo);

        final PopularGoodsRankingStaisticsView view = new PopularGoodsRankingStaisticsView(getActivity());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The bottom button opens the full popular-goods list for the current panel's type, with
        // this fragment's dateType, idType and id as store_id. Item taps and panel switches do
        // nothing.
        view.setData(infos, new BaseRankingStatisticsView.OnRankingViewClickListener<ErpPopularGoodInfo>() {
            @Override
            public void onBottomBtnClick(BaseRankingStatisticsView.RankingViewInfo rankingViewInfo) {
                if (rankingViewInfo == null)
                    return;
                Intent intent = new Intent(getActivity(), PopularGoodsRankingListActivity.class);
                intent.putExtra("data_type", rankingViewInfo.type);
                intent.putExtra("date_type", dateType);
                intent.putExtra("id_type", idType);
                intent.putExtra("store_id", id);
                startActivity(intent);
            }

            @Override
            public void onItemClick(int whichRankingView, ErpPopularGoodInfo itemData) {

            }

            @Override
            public void onRankingViewChanged(BaseRankingStatisticsView.RankingViewInfo rankingViewInfo) {

            }
        });
        mErpDashBoardView.addView(view);
        mErpDashBoardView.addView(addGrayView());
    }

    private void addRankingViewInfo(List<BaseRankingStatisticsView.RankingViewInfo> infos, ErpDashboardHomePopularGoodsInfo popularGoodsInfo) {
        // Null lists are replaced by empty ones so the size checks below never see null.
        List<ErpPopularGoodInfo> saleXL = popularGoodsInfo.getSale_XL() != null ? popularGoodsInfo.getSale_XL() : new ArrayList<ErpPopularGoodInfo>();
        List<ErpPopularGoodInfo> saleXSE = popularGoodsInfo.getSale_XSE() != null ? popularGoodsInfo.getSale_XSE() : new ArrayList<ErpPopularGoodInfo>();
        BaseRankingStatisticsView.RankingViewInfo<ErpPopularGoodInfo> infoMax = new BaseRankingStatisticsView.RankingViewInfo<>();
        // Each panel shows at most the first three entries, and the link to the full list appears
        // only when there are at least three. Example: 5 entries give subList(0, 3), a view over
        // the first three, with the button; 2 entries are shown whole without it.
        infoMax.data = saleXL.size() >= 3 ? saleXL.subList(0, 3) : saleXL;
        infoMax.title = getString(R.string.erp_dashboard_popular_good_sale_num_ranking);
        infoMax.type = ErpDashBoardConstant.REPORT_POPULAR_QUERY_TYPE_SALES_NUM;
        infoMax.isShowBottomLinkBtn = saleXL.size() >= 3;
        infos.add(infoMax);

        // The second panel is built the same way from getSale_XSE. Panels are added in this order,
        // so the sale-num ranking comes first.
        BaseRankingStatisticsView.RankingViewInfo<ErpPopularGoodInfo> infoAmount = new BaseRankingStatisticsView.RankingViewInfo<>();
        infoAmount.data = saleXSE.size() >= 3 ? saleXSE.subList(0, 3) : saleXSE;
        infoAmount.title = getString(R.string.erp_dashboard_popular_good_sale_volume_ranking);
        infoAmount.type = ErpDashBoardConstant.REPORT_POPULAR_QUERY_TYPE_SALES_VOLUME;
        infoAmount.isShowBottomLinkBtn = saleXSE.size() >= 3;
        infos.add(infoAmount);
    }


    @Override
    protected int getFragmentTag() {
        return R.integer.DashBoardFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.dash_board_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A task that has not finished when the view is destroyed is cancelled; a finished one
        // needs no cancel.
        if (dashboardDataQueueTask != null && !dashboardDataQueueTask.isAllDataFinish()) {
            dashboardDataQueueTask.cancel();
        }
        if (materialDialog != null) {
            PromptManager.dismissDialog(materialDialog);
        }
    }
}
