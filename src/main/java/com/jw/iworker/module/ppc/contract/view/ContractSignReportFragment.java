/*
 * Shows one month or year page of the contract signing report: a header with plan, actual amount
 * and completion rate, then a list. With org type 1 the list holds organisations and people, and a
 * tap opens a new report one level down. Any other org type lists one person's contracts, ten per
 * page, extends the list on scrolling to the end, and opens a contract's detail on tap. Arguments
 * are read in initData, the request waits until the page is visible, and the presenter calls back
 * into showReportData or showUserReportData.
 */
package com.jw.iworker.module.ppc.contract.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.module.base.BaseMvpFragment;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateDetailInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateOrgInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateSituation;
import com.jw.iworker.module.flow.returnMoney.bean.DetailItem;
import com.jw.iworker.module.flow.returnMoney.bean.RowsInfo;
import com.jw.iworker.module.flow.returnMoney.view.SetTargetActivity;
import com.jw.iworker.module.flow.returnMoney.view.adpter.DailyActAmountAdapter;
import com.jw.iworker.module.flow.returnMoney.view.adpter.TargetActRateAdapter;
import com.jw.iworker.module.flow.returnMoney.view.adpter.TargetExpectedActLineModel;
import com.jw.iworker.module.ppc.contract.contractSignContract.ContractSignReportContract;
import com.jw.iworker.module.ppc.contract.model.ContractSignReportModel;
import com.jw.iworker.module.ppc.contract.presenter.ContractSignReportPresenter;
import com.jw.iworker.util.NumberUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.WaveProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ContractSignReportFragment extends BaseMvpFragment<ContractSignReportPresenter>
        implements ContractSignReportContract.ReportView, AdapterView.OnItemClickListener,View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Only one of the two adapters is created per instance, chosen by mOrgType in initData.
     */
    private TargetActRateAdapter mItemAdapter;
    private DailyActAmountAdapter mDetailItemAdapter;
    private TextView mTitleTv, mRatioTv;
    private WaveProgressView mWaveProcessView;
    private TextView mTargetTextTv, mActTextTv, mTargetTv, mActTv;

    private ListView mItemListView;
    private View mHeadView;

    private long mOrgId;
    private int mReportType;    //月年标志
    private int mOrgType;       //组织下钻标志(部门或个人)

    private TextView mSetTargetTv;
    private String typeDesc;
    /**
     * page is the current page as last reported by the server and starts at 1. pages is the total
     * page count; it stays 0 until a response arrives, which blocks scroll loading until then.
     */
    private int page = 1, pages;
    /**
     * Rows collect here across pages; the list is created on the first detail response and only
     * appended to.
     */
    private List<DetailItem> detailData;

    /**
     * isLoadData turns true after the first request and is never reset, so lazy loading fires once
     * per instance. isDetail marks the per-person list mode.
     */
    private boolean isLoadData, isDetail;
    private boolean isInitView;
    private boolean isVisibleToUser;
    private static final String REPORT_ORG_ID = "report_id";
    private static final String REPORT_TYPE = "report_type";
    private static final String ORG_TYPE = "org_type";

    private static final String _MONEY_FORMAT = "%1$.2f";
    private RelativeLayout mExpectedTv;

    /**
     * Type 0 is the month page and 1 the year page; org_type 1 selects the organisation list and
     * any other value the per-person list.
     */
    public static ContractSignReportFragment newInstance(long org_id, int type, int org_type){
        ContractSignReportFragment fragment = new ContractSignReportFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(REPORT_ORG_ID, org_id);
        bundle.putInt(REPORT_TYPE, type);
        bundle.putInt(ORG_TYPE, org_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ContractSignReportPresenter loadPresenter() {
        return new ContractSignReportPresenter(this,
                ContractSignReportModel.getInstance());
    }

    @Override
    protected int getResourceId() {
        return R.layout.list_view_layout;
    }



    @Override
    protected void initView() {
        mItemListView = (ListView)getViewById(R.id.report_item_list_view);
        // The report header is added as a list header, so it takes list position 0 and shifts
        // every adapter row by one.
        mHeadView = getContext().getLayoutInflater().inflate(R.layout.target_report_layout, null);
        mItemListView.addHeaderView(mHeadView);

        mTitleTv = (TextView)getViewById(R.id.title_text);
        mWaveProcessView = (WaveProgressView)getViewById(R.id.wave_ratio_chart);
        mRatioTv = (TextView)getViewById(R.id.ratio_tv);
        mSetTargetTv = (TextView)getViewById(R.id.set_target_tv);
        mSetTargetTv.setText(getString(R.string.contract_sign_set_target));
        mSetTargetTv.setVisibility(View.GONE);

        mTargetTv = (TextView)getViewById(R.id.bottom_money1);
        mTargetTextTv = (TextView)getViewById(R.id.bottom_text1);
        mActTv = (TextView)getViewById(R.id.bottom_money3);
        mActTextTv = (TextView)getViewById(R.id.bottom_text3);

        mExpectedTv = (RelativeLayout) getViewById(R.id.part_2);
        // The expected-amount section is hidden, matching the list line model, which also turns
        // expected off.
        mExpectedTv.setVisibility(View.GONE);

    }

    @Override
    protected int getFragmentTag() {
        return R.integer.ContractSignReportFragment;
    }

    @Override
    public Intent getIntent() {
        return null;
    }

    @Override
    protected void initEvent() {
        mSetTargetTv.setOnClickListener(this);
        mItemListView.setOnScrollListener(this);
        mItemListView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        mOrgId = bundle.getLong(REPORT_ORG_ID, 0);
        mReportType = bundle.getInt(REPORT_TYPE, 0);
        mOrgType = bundle.getInt(ORG_TYPE, 1);

        typeDesc = mReportType == 0 ? "本月" : "本年";

        // Called with null first so the header shows zeros and its period labels before any data
        // arrives.
        showTotalData(null);

        if(mOrgType == 1){
            TargetExpectedActLineModel item = new TargetExpectedActLineModel();
            item.setTargetShow(true);
            item.setTargetText(String.format("%s目标", typeDesc));
            item.setActShow(true);
            item.setActText(String.format("%s实际", typeDesc));
            item.setExpectedShow(false);
            mItemAdapter = new TargetActRateAdapter(getActivity(), item);
            mItemListView.setAdapter(mItemAdapter);
        }else{
            //个人每日详情列表
            isDetail = true;
            mDetailItemAdapter = new DailyActAmountAdapter(getActivity(), "签约金额", "客户");
            mItemListView.setAdapter(mDetailItemAdapter);
        }
        // If the page was already visible before initData ran, data loads now; otherwise
        // setUserVisibleHint loads it once the page becomes visible.
        if(isVisibleToUser){
            getListData();
        }
        // Set last, so setUserVisibleHint never requests data before the arguments and adapters
        // are in place.
        isInitView = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Loads only when the page is visible, initData has run and nothing was requested yet, so
        // switching tabs back and forth does not reload.
        if(isVisibleToUser && isInitView && !isLoadData){
            getListData();
        }
    }

    private void getListData(){
        if(mOrgType == 1){
            getPresenter().getReportData(mOrgType, mOrgId, mReportType);
        }else{
            //个人每日详情列表
            getPresenter().getUserReportData(mOrgId, mReportType, page);
        }
        // Set right after sending rather than on response, so a failed request is not retried by
        // later visibility changes.
        isLoadData = true;
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void toast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showReportData(CompletedRateOrgInfo data) {
        if(data != null){
            //总计数据
            CompletedRateSituation total = data.getTotal();
            showTotalData(total);
            if(data.getOrgs() != null){
                List<CompletedRateSituation> orgList = data.getOrgs();
                // Organisation rows get tag 1, so a tap reopens the report in organisation mode
                // for that row; user rows keep their own tag.
                for(CompletedRateSituation item : orgList){
                    item.setTag(1);
                }
                // Users are appended after the organisations into the orgs list itself, so
                // organisations come first.
                if(data.getUsers() != null){
                    orgList.addAll(data.getUsers());
                }
                mItemAdapter.setData(orgList);
            }else if(data.getUsers() != null && data.getUsers().size()!=0){
                mItemAdapter.setData(data.getUsers());
            }
        }

    }

    @Override
    public void showUserReportData(CompletedRateDetailInfo data) {
        if(data != null){
            CompletedRateSituation total = data.getTotal();
            showTotalData(total);

            RowsInfo rowsInfo = data.getRowsInfo();
            if(rowsInfo != null){
                // The page position comes from the server response, so the scroll handler asks for
                // the page after the last one received.
                page = rowsInfo.getPage();
                pages = rowsInfo.getPages();
            }
            if(data.getDetail() != null){
                if(detailData == null){
                    detailData = new ArrayList<DetailItem>();
                }
                // Each response's rows are appended, so page 2 adds to page 1 instead of replacing
                // it.
                detailData.addAll(data.getDetail());
                mDetailItemAdapter.setData(detailData);
            }
        }
    }

    /**
     * Fills the header from the totals; null gives 0 for plan, actual amount and rate.
     */
    private void showTotalData(CompletedRateSituation total){
        float targetTotal = 0;
        float actTotal = 0;
        float rateTotal = 0;

        if(total != null){
            targetTotal = total.getPlan();
            actTotal = total.getAct();
            rateTotal = total.getRate();

            // With no plan but some actual amount the rate is forced to 100, e.g. plan 0 and act 5
            // show 100%. Plan 0 and act 0 keep the server's rate.
            if(targetTotal <= 0 && actTotal >0) rateTotal = 100;
        }

        mTitleTv.setText("" + (mReportType == 0 ? "月度" : "年度") + "签约情况");
        mTargetTextTv.setText(typeDesc + "目标");
        mActTextTv.setText(typeDesc + "金额");

        // The rate is shown without decimals, e.g. 87.6 shows as 88%, and it also sets the wave
        // chart's fill.
        mRatioTv.setText(new DecimalFormat("#0").format(rateTotal)+ "%");
        mTargetTv.setText(NumberUtils.getDoubleBy2Float(targetTotal) + "万");
        mActTv.setText(NumberUtils.getDoubleBy2Float(actTotal) + "万");
        mWaveProcessView.setProgress(rateTotal);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view, so it is ignored and adapter rows are read at position -
        // 1.
        if(position == 0) return;
        Intent intent = new Intent();
        if(!isDetail){

            CompletedRateSituation situation = (CompletedRateSituation) mItemAdapter.getItem(position - 1);

            intent.setClass(getActivity(), ContractSignReportActivity.class);
            intent.putExtra(ContractSignReportActivity.TAB_TYPE, mReportType);
            // The row's tag becomes the new screen's org type: organisation rows carry 1 and open
            // another organisation list, and other tags open the per-person list for that row's
            // id.
            intent.putExtra(ContractSignReportActivity.ORG_TYPE, situation.getTag());
            intent.putExtra(ContractSignReportActivity.REPORT_TITLE, situation.getName());
            intent.putExtra(ContractSignReportActivity.REPORT_ORG_ID, situation.getId());

            getActivity().startActivity(intent);
        }else{
            // In per-person mode the row id is passed with the contract bill type to open its
            // detail screen.
            DetailItem item = (DetailItem) mDetailItemAdapter.getItem(position - 1);
            ToolsHelper.jumpToolsErpDetail(getActivity(), item.getId(), ErpCommonEnum.BillType.BILL_CONTRACT.getObject_key());

        }
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.set_target_tv:
                intent.setClass(getActivity(), SetTargetActivity.class);
                intent.putExtra("target_type", 2);
                intent.putExtra("target_tag", "签约");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(isDetail){
            // More rows load only in per-person mode, when scrolling stops with the last row in
            // view; the header is counted in the total.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                int pageReq = page;
                // Nothing is requested once the last server page has arrived: page 3 of 3 stops,
                // while page 2 of 3 asks for page 3.
                if(pageReq < pages){
                    pageReq = pageReq + 1;
                    // page is left as is here and replaced by the page the server returns.
                    getPresenter().getUserReportData(mOrgId, mReportType, pageReq);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
