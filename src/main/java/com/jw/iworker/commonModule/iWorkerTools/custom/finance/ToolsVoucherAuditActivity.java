/*
 * Shows a paged list of vouchers for one year and period, filtered to those waiting for audit or
 * already audited depending on an intent extra, and lets the user pick several and run audit or
 * anti-audit on them one at a time. The selection lives in selectAuditSet, which the row binder,
 * the select-all and cancel buttons, the result popup's adapter and the request chain all read or
 * change. Each notifyDataSetChanged also shows or hides the bottom action bar by whether that set
 * is empty. Pressing the audit button opens a full-screen popup and starts queryAuditResult at
 * position 0, which posts one voucher's post_id and moves on to the next position from either
 * callback. A run counter drops callbacks from an earlier chain, continueQuery halts the chain,
 * and closing the popup clears the selection and reloads the list from page 1.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel;
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.VoucherResultAdapter;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List activity whose rows are ToolsListBaseBean items; it handles bottom-bar and popup clicks
 * itself and gives the list rows their own listeners.
 */
public class ToolsVoucherAuditActivity extends BaseListActivity<ToolsListBaseBean> implements View.OnClickListener{

    /**
     * Intent extra keys read in initView: audit mode as a boolean, then the accounting year and
     * period as ints used in the list filter.
     */
    public static final String VOUCHER_AUDIT_STATUS = "voucher_audit_status";
    public static final String VOUCHER_CURRENT_PERIOD_YEAR = "voucher_current_period_year";
    public static final String VOUCHER_CURRENT_PERIOD = "voucher_current_period";

    /**
     * Selected vouchers; membership is tested with List.contains, so it depends on the beans'
     * equals, and the result popup adapter is given this same list.
     */
    private List<ToolsListBaseBean> selectAuditSet = new ArrayList<>();
    /**
     * True means audit mode and false means anti-audit mode; it picks the status filter, the
     * request URL, the labels and how errors are shown.
     */
    private boolean auditStatus = true;
    private String objectKey;
    private VoucherResultAdapter resultAdapter;

    private TextView cancelText;
    private TextView auditText;
    private FrameLayout bottomContainer;

    private PopupWindow popupWindow;
    /**
     * Next page to request; it starts at 1, goes up only when a non-empty page arrives, and is
     * reset to 1 on pull-down refresh, so after two loaded pages the next load asks for page 3.
     */
    private int page = 1;
    private int periodYear;
    private int period;
    /**
     * Mode label reused as the title, the audit button text and the prefix of every per-voucher
     * result message.
     */
    private String resultTip;
    /**
     * Set true when a chain starts and false when the popup is dismissed or the activity is
     * destroyed; queryAuditResult checks it before each request.
     */
    private boolean continueQuery;
    //当前查询轮次，旧轮次的回调不再继续
    private int queryRun;
    //标志查询审批操作是否参数完毕
    private boolean finishQuery;
    @Override
    protected void initView() {
        super.initView();
        // Extras are read only when present, so a missing extra leaves the field defaults: audit
        // mode on, and year and period at 0.
        Intent intent = getIntent();
        if (intent.hasExtra(VOUCHER_AUDIT_STATUS)){
            auditStatus = intent.getBooleanExtra(VOUCHER_AUDIT_STATUS, true);
        }
        if (intent.hasExtra(VOUCHER_CURRENT_PERIOD_YEAR)){
            periodYear = intent.getIntExtra(VOUCHER_CURRENT_PERIOD_YEAR, -1);
        }
        if (intent.hasExtra(VOUCHER_CURRENT_PERIOD)){
            period = intent.getIntExtra(VOUCHER_CURRENT_PERIOD, -1);
        }

        // The bottom bar is inflated here, so auditText exists by the time its text is set below.
        findViewById(R.id.refresh_layout_container).setBackgroundResource(R.color.customer_tabLayout_color);

        bottomContainer = (FrameLayout) findViewById(R.id.bottom_layout_container);
        bottomContainer.addView(getBottomLayout());
        if (auditStatus){
            resultTip = getString(R.string.base_voucher_audit);
        }else{
            resultTip = getString(R.string.base_voucher_anti_audit);
        }
        setText(resultTip);
        auditText.setText(resultTip);
    }

    @Override
    protected void initData() {
        // Assigned before super.initData() because getRequestParams reads objectKey for every list
        // request.
        objectKey = ErpCommonEnum.BillType.BASE_VOUCHER.getObject_key();
        super.initData();
    }

    /**
     * 构建其他参数
     */
    private JSONArray getOtherParams(){
        // Builds three filter conditions, namely bill status, gl_year and gl_period, using the key
        // names "structrue" and "filed" as given.
        JSONArray otherParams = new JSONArray();
        //审核状态的条件
        JSONObject statusParam = new JSONObject();
        statusParam.put("structrue", "header");
        statusParam.put("filed", "bill_status_name");
        // Audit mode matches one status string exactly, while anti-audit mode uses an "in" match
        // against a status-list string resource.
        if (auditStatus){
            statusParam.put("where", "eq");
            statusParam.put("value", getString(R.string.base_voucher_wait_me_audit));
        }else{
            statusParam.put("where", "in");
            statusParam.put("value", getString(R.string.base_voucher_has_audit_auditing));
        }

        //年度的条件
        JSONObject yearParam = new JSONObject();
        yearParam.put("structrue", "header");
        yearParam.put("filed", "gl_year");
        yearParam.put("where", "eq");
        yearParam.put("value", periodYear);

        //期间的条件
        JSONObject periodParam = new JSONObject();
        periodParam.put("structrue", "header");
        periodParam.put("filed", "gl_period");
        periodParam.put("where", "eq");
        periodParam.put("value", period);

        otherParams.add(statusParam);
        otherParams.add(yearParam);
        otherParams.add(periodParam);
        return otherParams;
    }

    @Override
    protected void initEvent(){
        super.initEvent();
        setLeftDefault();
        // Select all copies only the rows loaded so far; clearing first keeps an item from being
        // added twice.
        setRightText(getString(R.string.base_voucher_select_all), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectAuditSet != null){
                    selectAuditSet.clear();
                    selectAuditSet.addAll(mListData);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh(int actionType) {
        if (actionType == 1){//下拉刷新
            mListData.clear();
            notifyDataSetChanged();
            // Page goes back to 1 after the list is cleared, so the reload starts from the first
            // page.
            page = 1;
            getListData();
        }else if (actionType == 2){//上拉加载
            getListData();
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.voucher_list_item_layout, parent, false);
        return new AuditViewHolder(view);
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    private LinearLayout getBottomLayout(){
        // Inflated without a parent; the caller adds it to bottomContainer, and both buttons route
        // to this activity's onClick.
        LinearLayout bottomLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.select_audit_bottom_layout, null);
        cancelText = (TextView) bottomLayout.findViewById(R.id.select_audit_cancel_text);
        auditText = (TextView) bottomLayout.findViewById(R.id.select_audit_audit_text);
        cancelText.setOnClickListener(this);
        auditText.setOnClickListener(this);
        return bottomLayout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.query_dismiss_img:
                if (popupWindow != null){
                    popWindowDismiss();
                }
                break;
            case R.id.select_audit_audit_text:
                // With nothing selected the user only gets a toast and no popup or requests are
                // started.
                if (CollectionUtils.isEmpty(selectAuditSet)){
                    ToastUtils.showShort(getString(R.string.base_voucher_select_audit_please));
                }else{
                    showAuditOperate();
                }
                break;
            case R.id.select_audit_cancel_text:
                // Clearing the selection and notifying redraws every row as unselected and hides
                // the bottom bar through the notifyDataSetChanged override.
                if (selectAuditSet != null){
                    selectAuditSet.clear();
                    notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    private void showAuditOperate(){
        // The popup and its resultAdapter are created once and reused on later audit presses.
        if (popupWindow == null){
            initPopWindow();
        }
        // showAtLocation is overridden to dim the screen and reset finishQuery, so this call also
        // marks a fresh run as unfinished.
        if (!popupWindow.isShowing()){
            popupWindow.showAtLocation((View) findViewById(R.id.swipeRefreshLayout), Gravity.CENTER, 0, 0);
        }
        if (resultAdapter != null){
            resultAdapter.setAdapterItems(selectAuditSet);
            // Bumping queryRun before starting makes any callback still pending from an earlier
            // chain fail its run check and stop. For example, if a request from run 1 is still in
            // flight when a second press sets queryRun to 2, its late reply returns without
            // touching the adapter or recursing.
            queryRun++;
            continueQuery = true;
            queryAuditResult(0);
        }
    }

    /**
     * 递归查询审核
     * @param position
     */
    private void queryAuditResult( int position){
        resultAdapter.updateQueryStatus(position, getString(R.string.base_voucher_is_querying));

        if (!continueQuery){
            return;
        }
        // An empty or bounds-failing position ends the chain. With 3 selected, positions 0, 1 and
        // 2 are sent and position 3 stops it.
        if (CollectionUtils.isEmpty(selectAuditSet)){
            return;
        }
        final int size = selectAuditSet.size();
        if (position < 0 || position >= size) return;
        Map<String, Object> params = new HashMap<>();
        // A voucher whose post_id is blank or unparseable is still posted, with post_id 0.
        params.put("post_id", getSubmitID(selectAuditSet, position));

        String requestURL;
        if (auditStatus){//审核
            requestURL = URLConstants.getUrl(URLConstants.CUSTOMER_FLOW_SELECT_AUDIT);
        }else{//反审核
            requestURL = URLConstants.getUrl(URLConstants.WORKER_FLOW_DISAGREE_AUDIT);
        }

        // Captures the run number so the callbacks below can tell whether their chain is still the
        // current one.
        final int run = queryRun;
        NetworkLayerApi.requestPostByUrlElment(requestURL, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (run != queryRun) return;
                // A null response leaves the row's status unchanged, but the chain still moves on.
                if (jsonObject != null){
                    resultAdapter.updateQueryStatus(position, resultTip + getString(R.string.base_voucher_result_success));
                }
                // Reaching the last index marks the run as finished, so dismissing the popup
                // afterwards shows no stop toast.
                if (position == selectAuditSet.size() - 1){//最后一个了
                    finishQuery = true;
                }
                // The next request is issued only after this one answers, so vouchers are
                // processed strictly in order, one at a time.
                queryAuditResult(position + 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (run != queryRun) return;
                String msg = volleyError.getMessage();
                // In anti-audit mode a non-blank error message is shown as it is; otherwise the
                // row gets the mode label plus the generic failure text.
                if (!auditStatus && StringUtils.isNotBlank(msg)){
                    resultAdapter.updateQueryStatus(position, msg);
                }else{
                    resultAdapter.updateQueryStatus(position, resultTip + getString(R.string.base_voucher_result_fail));
                }
                if (position == selectAuditSet.size() - 1){//最后一个了
                    finishQuery = true;
                }
                queryAuditResult(position + 1);
            }
        });
    }

    /**
     * Reads post_id from the bean's custom fields and converts it to a Long. For example, "42"
     * gives 42, while "abc" or a blank value gives 0.
     */
    private Long getSubmitID(List<ToolsListBaseBean> selectAuditSet,int position) {
        ToolsListBaseBean bean = selectAuditSet.get(position);
        Map<String,String> customeFileds = bean.getToolsCustomeFileds();
        String postId = null;
        if (bean != null){
            postId = customeFileds.get("post_id");
        }
        Long post_id = 0l;
        if (StringUtils.isNotBlank(postId)) {
            try {
                post_id = Long.valueOf(postId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return post_id;
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag makes any callback that arrives after destruction stop before sending
        // another request.
        continueQuery = false;
        if (popupWindow != null){
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Dropping the reference means a new popup would be built if showAuditOperate ran
            // again.
            popupWindow = null;
        }
        super.onDestroy();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The bottom bar shows only while at least one voucher is selected.
        if (CollectionUtils.isEmpty(selectAuditSet)){
            bottomContainer.setVisibility(View.GONE);
        }else{
            bottomContainer.setVisibility(View.VISIBLE);
        }
    }

    protected void getListData( ) {
        Map<String ,Object > params = getRequestParams();
        ToolsListModel.getInstance().getListData(params, new HttpResponseListener<List<ToolsListBaseBean>>() {
            @Override
            public void onSuccess(List<ToolsListBaseBean> result) {
                onRefreshCompleted();
                // An empty result neither appends rows nor advances page, so loading again
                // requests the same page.
                if (CollectionUtils.isNotEmpty(result)) {
                    mListData.addAll(result);
                    page++;
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpResponseException e) {
                // On failure only the refresh indicator is stopped; the list and page stay as they
                // were.
                onRefreshCompleted();
            }
        });
    }

    protected Map<String ,Object > getRequestParams(){
        Map<String, Object> extra = new HashMap<>();
        // The company id comes from stored preferences, with 0 when none is stored.
        extra.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        extra.put("start_index",page);
        extra.put("page_size", 10);
        extra.put("object_key" , objectKey);
        // Sort order is sent as a JSON string, while other_params is passed as a JSONArray object.
        JSONObject order = new JSONObject();
        order.put("gl_year" , "1");
        order.put("gl_period" , "1");
        order.put("voucher_word_id" , "0");
        order.put("voucher_number" , "1");
        extra.put("order_by", order.toJSONString());
        extra.put("other_params" , getOtherParams());
        return extra;
    }

    @Override
    protected String getMiddleTitleText() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    /**
     * Row view for one voucher, showing its period and summary, its date and voucher word-number,
     * its amount, and a selection mark.
     */
    protected class AuditViewHolder extends BaseViewHolder {

        private TextView summaryTextv;
        private TextView dateTextv;
        private TextView moneyTextv;
        private ImageView selectAuditImg;
        private LinearLayout mainLayout;
        private TextView deleteTextv;
        private SwipeLayout swipeLayout;
        public AuditViewHolder(View itemView) {
            super(itemView);
            summaryTextv = (TextView) itemView.findViewById(R.id.voucher_list_item_summary_tv);
            dateTextv = (TextView) itemView.findViewById(R.id.voucher_list_item_date_tv);
            moneyTextv = (TextView) itemView.findViewById(R.id.voucher_list_item_money_tv);
            selectAuditImg = (ImageView) itemView.findViewById(R.id.select_audit_img);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.voucher_list_item_main);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.voucher_list_item_swipe);
            // Right swipe is turned off, and the selection image is always shown in this screen.
            swipeLayout.setRightSwipeEnabled(false);
            deleteTextv = (TextView) itemView.findViewById(R.id.voucher_list_item_delete_tv);
            selectAuditImg.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onItemClick(View v, int adapterPosition) {

        }

        @Override
        protected void onBindViewHolder(int position) {
            // Every row value comes from the bean's custom fields by key; missing keys are
            // concatenated into the text as they are.
            final ToolsListBaseBean itemBean = mListData.get(position);
            Map<String,String> customeFileds = itemBean.getToolsCustomeFileds();
            String glPeriod = customeFileds.get("gl_period");
            String billDate = customeFileds.get("bill_date");
            // bill_date is parsed as a number and formatted as yyyy-MM-dd; a blank value is passed
            // through unformatted.
            if (StringUtils.isNotBlank(billDate)){
                billDate = DateUtils.format(Double.valueOf(billDate),"yyyy-MM-dd");
            }
            String basicCredit =  customeFileds.get("basic_credit_total");
            String summary =  customeFileds.get("abstract");
            String voucherWord =  customeFileds.get("voucher_word_name");
            String voucherNumber =  customeFileds.get("voucher_number");
            summaryTextv.setText(getString(R.string.base_voucher_period_tip_one) + glPeriod +
                    getString(R.string.base_voucher_period_tip_two) + "  " + summary);
            dateTextv.setText(billDate + "    " + voucherWord + "-" + voucherNumber);
            moneyTextv.setText(ErpUtils.getThousands(basicCredit, 2));

            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row toggles it in or out of the selection, then notifying redraws
                    // its mark and updates the bottom bar.
                    if (selectAuditSet.contains(itemBean)){
                        selectAuditSet.remove(itemBean);
                    }else{
                        selectAuditSet.add(itemBean);
                    }
                    notifyDataSetChanged();
                }
            });

            // The mark is set on every bind because row views are recycled and may still show
            // another item's state.
            if (selectAuditSet.contains(itemBean)){
                selectAuditImg.setImageResource(R.mipmap.ic_member_moudle_selected);
            }else{
                selectAuditImg.setImageResource(R.mipmap.ic_member_moudle_unselected);
            }

        }
    }

    private void initPopWindow(){
        if (popupWindow == null){
            popupWindow = new PopupWindow(){
                @Override
                public void showAtLocation(View parent, int gravity, int x, int y) {
                    super.showAtLocation(parent, gravity, x, y);
                    // Opening dims the activity window to 0.3 alpha; popWindowDismiss restores it
                    // to 1.0.
                    PopWindowViewHelper.setLayoutAlpha(ToolsVoucherAuditActivity.this, 0.3f);
                    // Resetting here means any showing of the popup starts as an unfinished run
                    // until the last callback sets the flag.
                    finishQuery = false;
                }
            };
            View contentView = getContentView();
            popupWindow.setContentView(contentView);
            // Outside touches don't close the popup and it takes no focus, so the dismiss image is
            // the only close action here.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(dw);
        }
    }

    private void popWindowDismiss(){
        if (popupWindow != null) {
            // Dismissing uses the plain PopupWindow method; only showAtLocation is overridden.
            popupWindow.dismiss();
        }
        if (selectAuditSet != null) selectAuditSet.clear();
        // Reloads the list from page 1 so that vouchers whose status changed drop out of the
        // filtered list.
        onRefresh(1);
        // Stops the chain after the request already in flight, since its callback returns at the
        // continueQuery check.
        continueQuery = false;
        PopWindowViewHelper.setLayoutAlpha(ToolsVoucherAuditActivity.this, 1.0f);
        if (!finishQuery){//参数没有完毕表示手动结束查询
            ToastUtils.showShort(getString(R.string.base_voucher_has_stop_audit));
        }
    }
    private View getContentView(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.voucher_audit_result_layout, null);
        RecyclerView resultRecycler = (RecyclerView) contentView.findViewById(R.id.voucher_result_recycler);
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field so that showAuditOperate can load the selection into it
        // and queryAuditResult can update each row's status.
        resultAdapter = new VoucherResultAdapter(this);
        resultRecycler.setAdapter(resultAdapter);
        ImageView dismissImg = (ImageView) contentView.findViewById(R.id.query_dismiss_img);
        // The dismiss image is handled by this activity's onClick, which calls popWindowDismiss.
        dismissImg.setOnClickListener(this);
        
        return contentView;
    }
}
