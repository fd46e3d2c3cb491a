/*
 * Shows one period (month or year) of the returned-money report and acts as the view for
 * ReturnMoneyReportPresenter. A header with totals, the completion ratio and a wave progress chart
 * sits above a ListView. Org type 1 fills the list with org and user completion rows; any other
 * org type fills it with detail items loaded page by page. Both initData and setUserVisibleHint
 * may send the first request, but only once the fragment is initialised and visible. Presenter
 * results come back through showReportData or showUserReportData, and tapping a row drills down
 * into this same activity or into a detail screen.
 */
package com.jw.iworker.module.flow.returnMoney.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.module.base.BaseMvpFragment;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateDetailInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateOrgInfo;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateSituation;
import com.jw.iworker.module.flow.returnMoney.bean.DetailItem;
import com.jw.iworker.module.flow.returnMoney.contract.ReturnMoneyReportContract;
import com.jw.iworker.module.flow.returnMoney.model.ReturnMoneyReportModel;
import com.jw.iworker.module.flow.returnMoney.presenter.ReturnMoneyReportPresenter;
import com.jw.iworker.module.flow.returnMoney.view.adpter.DailyActAmountAdapter;
import com.jw.iworker.module.flow.returnMoney.view.adpter.TargetActRateAdapter;
import com.jw.iworker.module.flow.returnMoney.view.adpter.TargetExpectedActLineModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.NumberUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.WaveProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 回款汇报列表fragment
 */

public class ReturnMoneyReportFragment extends BaseMvpFragment<ReturnMoneyReportPresenter>
        implements ReturnMoneyReportContract.ReportView, View.OnClickListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Argument keys are separate from the activity's Intent keys, and only newInstance and
     * initData read or write them.
     */
    private static final String REPORT_ORG_ID = "report_id";
    private static final String REPORT_TYPE = "report_type";
    private static final String ORG_TYPE = "org_type";
    private static final String _MONEY_FORMAT = "%1$.2f";

    private ListView mItemListView;
    private View mHeadView;
    private DailyActAmountAdapter mDetailItemAdapter;

    private TextView mTitleTv, mRatioTv, mSetTargetTv, mTargetTv, mExpectedTv,
            mActTv, mTargetTextTv, mExpectedTextTv, mActTextTv;
    private WaveProgressView mWaveProcessView;

    private TargetActRateAdapter mItemAdapter;

    private int mReportType;
    private long mOrgId;
    private int mOrgType;
    /**
     * isLoadData is set once a request has been sent, isInitView once initData has finished, and
     * isVisibleToUser holds the last visibility hint.
     */
    private boolean isLoadData, isInitView, isVisibleToUser;
    /**
     * Paging cursor holding the created_at of the last detail item received; it stays 0 until the
     * first page arrives.
     */
    private double maxTime;
    /**
     * Becomes true after any non-empty detail page and false after an empty one; scroll loading
     * needs it to be true.
     */
    private boolean hasMore;
    /**
     * Detail rows gathered across all pages, created on the first non-empty page.
     */
    private List<DetailItem> detailData;
    /**
     * True when the org type is not 1; click and scroll handling branch on it.
     */
    private boolean isDetail;

    /**
     * Stores the arguments in a Bundle so they are read back in initData rather than held in
     * fields.
     */
    public static ReturnMoneyReportFragment newInstance(long orgId, int type, int orgType) {
        ReturnMoneyReportFragment fragment = new ReturnMoneyReportFragment();
        Bundle args = new Bundle();
        args.putLong(REPORT_ORG_ID, orgId);
        args.putInt(REPORT_TYPE, type);
        args.putInt(ORG_TYPE, orgType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.ReportFragment;
    }

    @Override
    protected ReturnMoneyReportPresenter loadPresenter() {
        return new ReturnMoneyReportPresenter(this, ReturnMoneyReportModel.getInstance());
    }

    @Override
    public Intent getIntent() {
        return null;
    }

    @Override
    protected int getResourceId() {
        return R.layout.list_view_layout;
    }

    @Override
    protected void initView() {

        mItemListView = (ListView) getViewById(R.id.report_item_list_view);

        // The header is the list's position 0, so row clicks subtract one to reach the adapter's
        // index.
        mHeadView = getContext().getLayoutInflater().inflate(R.layout.target_report_layout, null);
        mItemListView.addHeaderView(mHeadView);

        mTitleTv = getViewById(R.id.title_text);
        mWaveProcessView = (WaveProgressView) getViewById(R.id.wave_ratio_chart);
        mRatioTv = getViewById(R.id.ratio_tv);
        mSetTargetTv = getViewById(R.id.set_target_tv);
        mSetTargetTv.setText(getString(R.string.return_money_set_target));
        // The set-target entry is hidden, so its click handler only fires if something shows it
        // again.
        mSetTargetTv.setVisibility(View.GONE);
        mTargetTv = getViewById(R.id.bottom_money1);
        mTargetTextTv = getViewById(R.id.bottom_text1);
        mExpectedTv = getViewById(R.id.bottom_money2);
        mExpectedTextTv = getViewById(R.id.bottom_text2);
        mActTv = getViewById(R.id.bottom_money3);
        mActTextTv = getViewById(R.id.bottom_text3);
    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();
        mOrgId = bundle.getLong(REPORT_ORG_ID, 0);
        mReportType = bundle.getInt(REPORT_TYPE, 0);
        mOrgType = bundle.getInt(ORG_TYPE, 1);

        //先默认显示0
        showTotalData(null);

        //先不请求数据，等getUserVisibleHint为ture时再请求接口
        if (mOrgType == 1) {
            // Org type 1 uses a rate adapter whose target label depends on the report type,
            // reading 本月目标 for month and 本年目标 for year.
            TargetExpectedActLineModel itemModel = new TargetExpectedActLineModel();
            itemModel.setTargetShow(true);
            itemModel.setTargetText(String.format("%s目标", mReportType == 0 ? "本月" : "本年"));
            itemModel.setActShow(true);
            itemModel.setActText("实际回款");
            itemModel.setExpectedShow(true);
            itemModel.setExpectedText("预计回款");
            mItemAdapter = new TargetActRateAdapter(getActivity(), itemModel);
            mItemListView.setAdapter(mItemAdapter);
        } else {
            // Other org types show dated amount details and turn on the paging and detail-click
            // paths.
            isDetail = true;
            mDetailItemAdapter = new DailyActAmountAdapter(getActivity(), "回款金额","客户" );
            mItemListView.setAdapter(mDetailItemAdapter);
        }

        // If the fragment is already visible, load now; otherwise setUserVisibleHint sends the
        // request when the page becomes visible.
        if (isVisibleToUser) {
            getListData();
        }

        // Set last, so a visibility hint that arrives before views and adapters exist never starts
        // a load.
        isInitView = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // isLoadData stops a second request each time the user swipes back to this page.
        if (isVisibleToUser && isInitView && !isLoadData) {
            getListData();
        }
    }

    /**
     * The detail request passes maxTime as its cursor, which is 0 on the first call.
     */
    private void getListData() {
        if (mOrgType == 1) {
            getPresenter().getReportData(mOrgId, mReportType);
        } else {
            getPresenter().getUserReportData(mOrgId, mReportType, maxTime);
        }
        // The flag is set when the request is sent, not when a response arrives, so a failed load
        // is not retried on a later visibility change.
        isLoadData = true;
    }

    @Override
    protected void initEvent() {
        mItemListView.setOnItemClickListener(this);
        mItemListView.setOnScrollListener(this);
        mSetTargetTv.setOnClickListener(this);
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showReportData(CompletedRateOrgInfo info) {

        // A null result leaves the header at the zeros set in initData and leaves the list
        // unchanged.
        if (info != null) {
            showTotalData(info.getTotal());
            if (info.getOrgs() != null) {
                List<CompletedRateSituation> data = info.getOrgs();
                // Org rows are tagged 1 and user rows are appended after them; onItemClick passes
                // the tag on as the org type, so an org row opens another list.
                for (CompletedRateSituation situation : data) {
                    situation.setTag(1);
                }
                if (info.getUsers() != null) {
                    data.addAll(info.getUsers());
                }
                mItemAdapter.setData(data);
            } else if (info.getUsers() != null && info.getUsers().size() != 0) {
                mItemAdapter.setData(info.getUsers());
            }
        }
    }

    @Override
    public void showUserReportData(CompletedRateDetailInfo info) {

        if (info != null) {
            showTotalData(info.getTotal());
            if (info.getDetail() != null && !info.getDetail().isEmpty()) {
                // The last item's created_at becomes the cursor for the next page, and any
                // non-empty page keeps paging on, so only an empty page ends it.
                maxTime = info.getDetail().get(info.getDetail().size() - 1).getCreated_at();
                hasMore = true;
                if (detailData == null) {
                    detailData = new ArrayList<>();
                }
                addAll(info.getDetail());
                mDetailItemAdapter.setData(detailData);
            } else {
                hasMore = false;
            }
        }

    }

    /**
     * Appends only the items whose id is not already present. For example, existing ids {5,6} and
     * incoming ids {6,7} append only 7, so a repeated page adds no duplicate rows.
     */
    private void addAll(List<DetailItem> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (DetailItem item : list) {
            boolean isSame = false;
            for (DetailItem item2 : detailData) {
                if (item2.getId() == item.getId()) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                detailData.add(item);
            }
        }
    }

    /**
     * A null argument shows every value as 0. When there is no plan but the actual amount is above
     * 0, the ratio is forced to 100; for example, plan 0 and act 3.5 shows 100%. Otherwise the
     * server rate is rounded to a whole number by "#0", so 87.6 shows as 88%.
     */
    private void showTotalData(CompletedRateSituation data) {

        float plan = 0, expect = 0, act = 0;
        float ratio = 0;
        if (data != null) {
            plan = data.getPlan();
            expect = data.getExpect();
            act = data.getAct();
            ratio = data.getRate();
            if (plan <= 0 && act > 0) {
                ratio = 100;
            }
        }

        String time = mReportType == 0 ? "月度" : "年度";
        mTitleTv.setText(time + "回款情况");
        mTargetTextTv.setText("回款目标");
        mExpectedTextTv.setText("预计回款");
        mActTextTv.setText("实际回款");
        mRatioTv.setText(new DecimalFormat("#0").format(ratio) + "%");
        mTargetTv.setText(NumberUtils.getDoubleBy2Float(plan) + "万");
        mExpectedTv.setText(NumberUtils.getDoubleBy2Float(expect) + "万");
        mActTv.setText(NumberUtils.getDoubleBy2Float(act) + "万");

        mWaveProcessView.setProgress(ratio);
    }

    @Override
    public void onClick(View v) {

        // Only the set-target view is handled here.
        switch (v.getId()) {
            case R.id.set_target_tv:
                Intent intent = new Intent(getActivity(), SetTargetActivity.class);
                intent.putExtra("target_type", 1);
                intent.putExtra("target_tag", "回款");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the header view, which has no adapter item behind it.
        if (position == 0) {
            return;
        }

        // Drill-down reopens the activity on the same tab with the row's name as the title, its id
        // as the org id, and its tag as the org type.
        if (!isDetail) {
            CompletedRateSituation situation = (CompletedRateSituation) mItemAdapter
                    .getItem(position - 1);
            Intent intent = new Intent(getActivity(), ReturnMoneyReportActivity.class);
            intent.putExtra(ReturnMoneyReportActivity.TAB_TYPE, mReportType);
            intent.putExtra(ReturnMoneyReportActivity.ORG_TYPE, situation.getTag());
            intent.putExtra(ReturnMoneyReportActivity.REPORT_TITLE, situation.getName());
            intent.putExtra(ReturnMoneyReportActivity.REPORT_ORG_ID, situation.getId());
            getActivity().startActivity(intent);
        } else {
            DetailItem item = (DetailItem) mDetailItemAdapter.getItem(position - 1);
            if (item == null) {
                return;
            }

            // The detail row's initial_data JSON is turned into a MyFlow for the detail screen; if
            // the parsed JSON is empty, nothing opens.
            JSONObject json = JSONObject.parseObject(item.getInitial_data());
            if (CollectionUtils.isNotEmpty(json)) {
                MyFlow myFlow = FlowHelper.singleInfoWithDictionary(json);
                ToolsHelper.startReturnMoneyDetail(getActivity(),myFlow);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!isDetail) {
            return;
        }
        // getCount includes the header, so this is true when the last data row is visible. Once
        // scrolling stops there, the next page is requested from maxTime, but only while hasMore
        // is set.
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && hasMore) {
            getPresenter().getUserReportData(mOrgId, mReportType, maxTime);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
