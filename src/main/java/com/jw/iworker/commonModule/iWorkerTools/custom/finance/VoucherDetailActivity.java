/*
 * Shows one accounting voucher loaded by id. initData reads the voucher id and object key from the
 * launching intent, and one network request returns a bill detail model. That model fills the
 * header texts, the title-bar operations, the entry rows and the attachments, and a second request
 * loads a view template that says which accounting subjects use foreign currency. Operation keys
 * from the server's "bill", "workflow" and "push" arrays become title-bar buttons, and each click
 * is dispatched by key to a ToolsBillFlowInvoke built from the same model. billStatus,
 * adapterItems and foreignOpens are shared between steps, so the steps must run in the order the
 * response handler calls them.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.VoucherAdapterHeaderBean;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.VoucherAttachBillBean;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.VoucherDetailAdapterItem;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsSpecifiedAuditActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.VoucherDetailAdapter;
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.VoucherListTopAdapter;
import com.jw.iworker.commons.GridViewAdapter;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.module.publicModule.statusAction.invoke.ToolsBillFlowInvoke;
import com.jw.iworker.module.publicModule.statusAction.invoke.ToolsBusinessFlowInvoke;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.HideTitleScrollView;
import com.jw.iworker.widget.RightTopPopupWindow;
import com.jw.iworker.widget.logWidget.LogRelativeLayout;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Result extra set in finish; it tells the caller whether a delete or agree operation was
     * started here.
     */
    public static final String VOUCHER_DETAIL_OPERATE = "voucher_detail_operate";
    /**
     * Intent extra keys read once in initData; the id must be positive for any request to be sent.
     */
    public static String VOUCHER_ID = "voucher_id";
    public static String VOUCHER_OBJECT_KEY = "voucher_object_key";

    /**
     * Scroll container holding the table; resetHeight switches it to match-parent when the rows do
     * not fit on one screen.
     */
    protected HideTitleScrollView scrollView;

    private TextView nameNumberText;  // 凭证字+号
    private TextView billDateText;    // 日期
    private TextView titleText;       // 标题
    private TextView periodText;      // 期间
    private TextView attachBillText;  // 附件单据
    protected TextView auditPeopleText; // 审核人
    private TextView buildPeopleText; // 制单人
    protected ImageView auditIcon;        // 已审核图标

    /**
     * Three title-bar slots: a first text button, a second text button and a "more" image that
     * opens the popup of remaining operations.
     */
    private TextView rightFirTextv, rightSecTextv;
    private ImageView rightImg;

    private RecyclerView voucherDetailRecy;
    private VoucherDetailAdapter adapter;

    private LogRelativeLayout titleLayout;
    private ContentRelativeLayout attachBillCRL; // 附件单据布局
    private ContentRelativeLayout attachFileCRL; // 附件文件布局

    /**
     * Sent as "object_key" and "data_id" in the detail request; voucherId stays 0 when the extra
     * is absent.
     */
    private String objectKey;
    private long voucherId;

    /**
     * Entry rows filled by VoucherDetailAdapterItem.parseAdapterItem; judgeForeignOpen reads their
     * account numbers.
     */
    private List<VoucherDetailAdapterItem> adapterItems;
    /**
     * Account numbers of subjects whose foreign-currency flag is "1", collected by
     * getOpenAccounting and handed to the adapter when foreign currency is switched on.
     */
    private List<String> foreignOpens;

    private RightTopPopupWindow popupWindow;
    /**
     * Ordered operations: index 0 goes to the first title slot, and with more than two entries the
     * rest go to the popup.
     */
    private List<VoucherListTopAdapter.OperateItem> operateItems;

    private int recyclerWidth;
    /**
     * Filled from the header JSON only when the matching keys are present.
     */
    private Long dataID,postID;
    /**
     * Bill status code from the header; addDeleteBtn reads it, and updateVoucherStatus replaces it
     * after a flow operation.
     */
    protected String billStatus;

    /**
     * Parsed in setAttachFile; showAttachFile forwards them as JSON strings.
     */
    private JSONArray attachFile,attachPicture;
    private List<VoucherAttachBillBean> attachBills;

    /**
     * View key read from the header; getTemplateByViewKey needs it to request the template.
     */
    private String detailViewKey;
    /**
     * Null until the first detail response arrives, so getOnClickByKey and deleteVoucher do
     * nothing before then.
     */
    protected ToolsBillFlowInvoke toolsBillFlowInvoke;

    /**
     * auxiliaryOpen comes from parsing the rows; the foreignOpen field is only ever set to true,
     * by judgeForeignOpen.
     */
    private boolean auxiliaryOpen,foreignOpen;
    private JSONArray subjectArray = null;

    /**
     * Set when a delete or agree is started, then reported to the caller through finish.
     */
    private boolean isOperate;

    @Override
    protected void onDestroy() {

        // The popup is dismissed before destruction so its window is not left attached to an
        // activity that is going away.
        if(popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        popupWindow = null;
        super.onDestroy();
    }

    @Override
    protected void initView() {

        voucherDetailRecy = (RecyclerView) findViewById(R.id.table_row_container);
        voucherDetailRecy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with a column width of a quarter of the screen after 20dp of margin,
        // the same value setTitleWidth passes again below.
        adapter = new VoucherDetailAdapter(this, getDisplayWidth());
        voucherDetailRecy.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        voucherDetailRecy.setAdapter(adapter);

        rightFirTextv = (TextView) findViewById(R.id.right_staging_tv);
        rightSecTextv = (TextView) findViewById(R.id.right_text_tv);
        rightImg = (ImageView) findViewById(R.id.right_iv);
        // All title slots start hidden; showOperateItems makes them visible once operations are
        // known.
        rightFirTextv.setVisibility(View.GONE);
        rightSecTextv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);

        nameNumberText = (TextView) findViewById(R.id.voucher_name_and_number);
        billDateText = (TextView) findViewById(R.id.voucher_build_date);
        titleText = (TextView) findViewById(R.id.voucher_title);
        periodText = (TextView) findViewById(R.id.voucher_period);
        attachBillText = (TextView) findViewById(R.id.voucher_attach_bill);
        buildPeopleText = (TextView) findViewById(R.id.voucher_build_people);
        auditPeopleText = (TextView) findViewById(R.id.voucher_audit_people);

        titleLayout = (LogRelativeLayout) findViewById(R.id.title);

        scrollView = (HideTitleScrollView) findViewById(R.id.voucher_detail_scroll_view);
        // The scroll view is given the recycler so the two can coordinate scrolling.
        scrollView.setRecyclerView(voucherDetailRecy);

        attachBillCRL = (ContentRelativeLayout) findViewById(R.id.voucher_detail_attach_bill);
        attachFileCRL = (ContentRelativeLayout) findViewById(R.id.voucher_detail_attach_file);

        auditIcon = (ImageView) findViewById(R.id.voucher_audit_icon);

        setTitleWidth();

    }

    /**
     * Computes the usable height as screen height minus status bar, then how many 30dp rows fit.
     * Example: with a 1920px screen, a 72px status bar and density 3, 30dp is 90px and 1848/90 is
     * about 20.5. Twenty rows keep the natural height, while 21 rows pin the recycler to 1848px
     * and make the scroll view match parent.
     */
    private void resetHeight(int rowCount){

        int height = getResources().getDisplayMetrics().heightPixels;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if(resId>0){
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        int recyclerHeight = height - statusBarHeight;

        float dimen = ViewUtils.dip2px(30);
        float showDataCount = recyclerHeight / dimen;


        // The audit-icon overlay is sized to the recycler's width at call time, so the stamp is
        // placed across the table.
        if(auditIcon!=null) {

            View iconParent = findViewById(R.id.audit_icon_parent);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(voucherDetailRecy.getWidth(),FrameLayout
                    .LayoutParams.WRAP_CONTENT);
            iconParent.setLayoutParams(layoutParams);
        }

        // rowCount is compared with a fractional capacity, so only counts above that value fix the
        // height.
        if(rowCount<=showDataCount){
            // 行数在一屏内能显示完，无需固定高度
            return ;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) voucherDetailRecy.getLayoutParams();
        layoutParams.height= recyclerHeight;
        voucherDetailRecy.setLayoutParams(layoutParams);

        scrollView.setMatchParent(true);

    }

    private void setTitleWidth(){

        int width = getDisplayWidth();

        adapter.setColumnWidth(width);

    }

    /**
     * Quarter of the screen width after a 20dp margin, using integer division. Example: 1080px at
     * density 3 gives (1080 - 60) / 4 = 255px per column.
     */
    private int getDisplayWidth(){

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        return (screenWidth- ViewUtils.dip2px(20))/4;

    }

    @Override
    protected void initEvent() {

        setText(getString(R.string.base_voucher_detail_title));
        setLeftDefault();

        // This deleteVoucher listener on the first slot is replaced as soon as setRightText gives
        // that slot an operation.
        rightFirTextv.setOnClickListener(this);

        attachFileCRL.setOnClickListener(this);
        attachBillCRL.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Only the first title slot and the two attachment rows reach this handler; the other
        // buttons get their own listeners.
        switch (view.getId()){
            case R.id.right_staging_tv:
                deleteVoucher();
                break;
            case R.id.voucher_detail_attach_bill:
                showAttachBill();
                break;
            case R.id.voucher_detail_attach_file:
                showAttachFile();
                break;
        }
    }

    /**
     * With no attached bills it shows a toast. With exactly one, it opens that bill's detail
     * screen directly, unless filterBills rejects its type. With several, it opens the list screen
     * and passes the whole list as a Serializable extra.
     */
    private void showAttachBill(){

        if(CollectionUtils.isEmpty(attachBills)){
            ToastUtils.showShort(getString(R.string.base_voucher_no_attach_bill));
        }else{
            if(attachBills.size() == 1){
                VoucherAttachBillBean attachBillBean = attachBills.get(0);
                if(attachBillBean == null){
                    return;
                }
                String objectKey = attachBillBean.getObjectKey();

                // filterBills has already shown its own toast when it returns true.
                if(filterBills(objectKey)){
                    // 现在不支持部分资产类型单据
                    return;
                }

                // ToolsHelper chooses the detail activity from the bill's object key, and the same
                // key and bill id are passed as extras.
                Intent intent = new Intent(this, ToolsHelper.getToolsDetailClass(objectKey));
                intent.putExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY, attachBillBean.getObjectKey());
                intent.putExtra(ToolsAllTemplateDetailActivity.DATA_ID, attachBillBean.getBillID());
                startActivity(intent);
            }else{

                Intent intent = new Intent(this, VoucherAttachBillListActivity.class);
                intent.putExtra("voucher_attach_bill",(Serializable)attachBills);
                startActivity(intent);
            }
        }
    }


    /**
     * Returns true, after showing a "function in development" toast, for seven asset and balance
     * bill types; any other key, including null, returns false.
     */
    private boolean filterBills(String objectKey){

        if(ErpCommonEnum.BillType.BILL_FA_CARD.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.ASSETS_VARIATION.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.ASSETS_CLEAN_UP.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.FA_CARRYOVER.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.PLAN_DEPRECIATION.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.BILL_BALANCE.getObject_key().equals(objectKey) ||
                ErpCommonEnum.BillType.FA_DEPRECIATION_SUMMARY.getObject_key().equals(objectKey)

                ){
            ToastUtils.showShort(R.string.function_is_developing_be_waiting_one);
            return true;
        }

        return false;
    }

    /**
     * Opens the file screen if either array has content. Only the non-empty arrays are added as
     * extras, so the receiving screen may get just one of the two keys.
     */
    private void showAttachFile(){

        if( CollectionUtils.isEmpty(attachFile) && CollectionUtils.isEmpty(attachPicture)){
            ToastUtils.showShort(getString(R.string.base_voucher_no_attach_file));
        }else {

            Intent intent = new Intent(this, VoucherAttachFileActivity.class);

            if (CollectionUtils.isNotEmpty(attachFile)) {
                String filesStr = attachFile.toString();
                intent.putExtra("voucher_attach_file", filesStr);
            }

            if (CollectionUtils.isNotEmpty(attachPicture)) {
                String picStr = attachPicture.toString();
                intent.putExtra("voucher_attach_picture", picStr);
            }

            startActivity(intent);
        }
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Without the extra voucherId stays 0, so getDataByDataId shows the wrong-id toast and
        // sends no request.
        if(intent.hasExtra(VOUCHER_ID)){
            voucherId = intent.getLongExtra(VOUCHER_ID,0);
        }

        if(intent.hasExtra(VOUCHER_OBJECT_KEY)){
            objectKey = intent.getStringExtra(VOUCHER_OBJECT_KEY);
        }

        // The row list must exist before refresh, because setAdapterData fills it in place.
        adapterItems = new ArrayList<>();

        refresh();
    }

    @Override
    public void refresh() {
        // Also called from onActivityResult to reload the whole screen after an operation
        // elsewhere.
        getDataByDataId();
    }

    public void getDataByDataId(){

        if(voucherId<=0){
            ToastUtils.showShort(getString(R.string.base_voucher_wrong_id));
            return;
        }
        // The company id comes from preferences with a 0L default and is cast to Long, so the
        // stored value must be a Long.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);

        Map<String, Object> data =new HashMap<>();

        data.put("data_id", voucherId);
        data.put("object_key",objectKey);
        data.put("company_id",company_id);

        // The order inside onResponse matters. setHeaderData sets billStatus, which addDeleteBtn
        // in setOperateBtn reads, and it also sets detailViewKey for getTemplateByViewKey.
        // setAdapterData must fill adapterItems before the template reply reaches
        // judgeForeignOpen.
        NetworkLayerApi.getAllTempalteByDataId(data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response is ignored silently; a network error only shows Volley's
                // message.
                if (response != null) {
                    ToolsBillDetailModel mToolsBillDetailModel = ToolsBillDetailHelper.parsingToolsBillDetail(response);

                    setToolsBillFlowInvoke(mToolsBillDetailModel);
                    setHeaderData(mToolsBillDetailModel);
                    setOperateBtn(mToolsBillDetailModel);
                    setAdapterData(mToolsBillDetailModel);
                    setAttachFile(mToolsBillDetailModel);
                    getTemplateByViewKey();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort(volleyError.getMessage());
            }
        });

    }

    /**
     * A new invoke is built for every loaded model. Results reported after a submit come back
     * through updateVoucherStatus, which refreshes the header status and the buttons.
     */
    private void setToolsBillFlowInvoke(ToolsBillDetailModel model){

        toolsBillFlowInvoke = new ToolsBillFlowInvoke(this, model);
        toolsBillFlowInvoke.setOperateAfterSubmitListener(new ToolsBillFlowInvoke.OperateAfterSubmitListener() {
            @Override
            public void operate(JSONObject object) {

                updateVoucherStatus(object);

            }
        });
    }

    /**
     * A missing model, a blank "btns" string or an unparseable one returns early, leaving the
     * current title buttons as they are.
     */
    protected void setOperateBtn(ToolsBillDetailModel model){

        if(model==null){
            return;
        }

        String btns = model.getBtns();

        if(StringUtils.isBlank(btns)){
            return;
        }

        JSONObject object = JSONObject.parseObject(btns);

        if(object == null){
            return;
        }

        getOperateObject(object);

    }

    /**
     * Rebuilds operateItems from scratch: "bill" entries, then "workflow" entries, then one
     * "associate" entry if "push" is non-empty, and addDeleteBtn may insert a delete entry at the
     * front. Example: bill [erp_submit], workflow [agree] and a non-empty push on an unaudited
     * voucher give [erp_delete, erp_submit, agree, associate]. The first slot shows erp_delete and
     * the other three go to the popup.
     */
    private void getOperateObject(JSONObject object){

        operateItems = new ArrayList<>();

        // On null input the list is left empty, but the title bar is not refreshed.
        if(object == null){
            return;
        }

        JSONArray billArray = null;
        if(object.containsKey("bill")){
            billArray = object.getJSONArray("bill");
        }

        if(CollectionUtils.isNotEmpty(billArray)){

            List<VoucherListTopAdapter.OperateItem> items = getOperateItems(billArray);

            operateItems.addAll(items);

        }

        JSONArray flowArray = null;
        if(object.containsKey("workflow")){
            flowArray = object.getJSONArray("workflow");
        }

        if(CollectionUtils.isNotEmpty(flowArray)){

            List<VoucherListTopAdapter.OperateItem> items = getOperateItems(flowArray);

            operateItems.addAll(items);

        }

        JSONArray assArray = null;

        if(object.containsKey("push")){
            assArray = object.getJSONArray("push");
        }

        if(CollectionUtils.isNotEmpty(assArray)){
            // 所有关联操作只显示为一个"关联"按钮
            VoucherListTopAdapter.OperateItem item = new VoucherListTopAdapter.OperateItem("associate", "关联");
            operateItems.add(item);
        }

        addDeleteBtn();

        showOperateItems();
    }

    /**
     * Zero items hide every slot. One item goes to the second slot. Two items fill both text
     * slots. More than two put the first item in the first slot, hide the second slot and send the
     * rest to the popup. With zero items no size branch matches, so the hidden state stands.
     */
    private void showOperateItems(){

        if(CollectionUtils.isEmpty(operateItems)){

            setRightText(rightFirTextv,null);
            setRightText(rightSecTextv,null);
            setMutiOperate(null);
        }

        int size = operateItems.size();
        if(size == 1){
            setRightText(rightFirTextv,null);
            VoucherListTopAdapter.OperateItem item = operateItems.get(0);
            setRightText(rightSecTextv,item);
            setMutiOperate(null);
        }else if(size == 2){
            VoucherListTopAdapter.OperateItem item0 = operateItems.get(0);
            VoucherListTopAdapter.OperateItem item1 = operateItems.get(1);
            setRightText(rightFirTextv,item0);
            setRightText(rightSecTextv,item1);
            setMutiOperate(null);
        }else if(size>2){
            VoucherListTopAdapter.OperateItem item = operateItems.get(0);
            setRightText(rightFirTextv,item);
            setRightText(rightSecTextv,null);
            // A copy is taken so that removing the head for the popup does not shrink
            // operateItems.
            List<VoucherListTopAdapter.OperateItem> infos = new ArrayList<>(operateItems);
            infos.remove(0);
            setMutiOperate(infos);
        }
    }

    /**
     * A null item hides the slot. Otherwise the slot shows the item's name, and its click listener
     * is replaced with one that dispatches the item's key.
     */
    private void setRightText(TextView text, final VoucherListTopAdapter.OperateItem item){

        if(text==null){
            return;
        }

        if(item==null){
            text.setVisibility(View.GONE);
        }else{
            text.setVisibility(View.VISIBLE);
            text.setText(item.getOperateName());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getOnClickByKey(item.getOperateKey());
                }
            });
        }
    }

    /**
     * Keeps only whitelisted keys, in array order, and drops unknown keys and entries with a blank
     * key. erp_delete is moved to the front, and agree is renamed with the local audit string.
     * Example: [audit, erp_delete, foo] becomes [erp_delete, audit].
     */
    private List<VoucherListTopAdapter.OperateItem> getOperateItems(JSONArray array){

        List<VoucherListTopAdapter.OperateItem> items = new ArrayList<>();

        if(CollectionUtils.isEmpty(array)){
            return items;
        }

        int size = array.size();
        for (int i = 0; i < size; i++) {
            VoucherListTopAdapter.OperateItem item = new VoucherListTopAdapter.OperateItem();

            JSONObject object = array.getJSONObject(i);
            if(object==null){
                continue;
            }

            String key = object.getString("key");
            if(StringUtils.isBlank(key)){
                continue;
            }

            String name = object.getString("name");
            item.setOperateKey(key);
            item.setOperateName(name);
            switch (key) {
                case "unaudit":
                case "back":
                case "to_task":
                case "reply":
                case "transfer":
                case "urge":
                case "delete":
                case "audit":
                case "restart":
                case "erp_unaudit":
                case "erp_revoke":
                case "erp_submit":
                case "erp_cancellation":
                    items.add(item);
                    break;
                case "erp_delete":
                    items.add(0, item);
                    break;
                case "submit_pay":
                case "erp_open":
                case "erp_close":
                case "erp_callback":
                case "erp_confirm":
                case "erp_agree":
                    items.add(item);
                    break;
                case "agree":
                    item.setOperateName(getString(R.string.base_voucher_audit));
                    items.add(item);
                    break;
                default:
                    break;
            }

        }
        return items;
    }

    private void addDeleteBtn(){

        // An audited voucher never gets the added delete entry.
        if(ErpCommonEnum.BILL_STATUS.BILL_STATUS_YSH.getCode().equals(billStatus)){
            return;
        }

        if(operateItems==null){
            operateItems = new ArrayList<>();
        }

        // A server-supplied erp_delete keeps its own name; a delete labelled with the local string
        // is inserted at the front only when none is present, so there is never a second one.
        boolean haveDelete = false;
        int size = operateItems.size();
        for (int i = 0; i < size; i++) {
            VoucherListTopAdapter.OperateItem item = operateItems.get(i);
            if(item==null){
                continue;
            }
            String operateKey = item.getOperateKey();
            if("erp_delete".equals(operateKey)){
                haveDelete = true;
            }
        }

        if(!haveDelete){
            VoucherListTopAdapter.OperateItem item = new VoucherListTopAdapter.OperateItem();
            item.setOperateName(getString(R.string.base_voucher_remove_audit));
            item.setOperateKey("erp_delete");
            operateItems.add(0, item);
        }
    }

    /**
     * The parameter shadows the field. The click closure keeps the list passed in this call, so
     * each call to showOperateItems rebinds the "more" image to the latest list. An empty or null
     * list hides the image.
     */
    private void setMutiOperate(final List<VoucherListTopAdapter.OperateItem> operateItems){

        if(CollectionUtils.isEmpty(operateItems)){
            rightImg.setVisibility(View.GONE);
            return;
        }

        setRightImageRes(R.mipmap.three_point_stydle_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup is built on the first click and only updated with new items later.
                // Each click toggles between showing it below the title and dismissing it.
                if(popupWindow==null){
                    initPopupWindow(operateItems);
                }else{
                    popupWindow.setOperateItems(operateItems);
                }
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    popupWindow.showBlowTitle();
                }
            }
        });

    }

    private void initPopupWindow(List<VoucherListTopAdapter.OperateItem> operateItems){

        if(popupWindow==null){
            popupWindow = new RightTopPopupWindow(this);
            popupWindow.setOperateItems(operateItems);
            // Each popup selection is dispatched the same way as a title-slot click, and the popup
            // is then closed.
            popupWindow.setOperateListener(new VoucherListTopAdapter.OperateListener() {
                @Override
                public void operate(VoucherListTopAdapter.OperateItem item, int position) {

                    if(item==null){
                        return;
                    }
                    getOnClickByKey(item.getOperateKey());
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Maps an operation key to its flow call. Blank keys, unknown keys and clicks made before the
     * first load do nothing. Only erp_delete and agree mark isOperate, and associate opens the
     * push-button grid instead of a flow call.
     */
    private void getOnClickByKey(String key){

        if(StringUtils.isBlank(key)){
            return;
        }

        if(toolsBillFlowInvoke == null){
            return;
        }

        switch (key){
            case "erp_delete" : toolsBillFlowInvoke.deleteBillInvoke();isOperate = true;break;
            case "erp_revoke" : toolsBillFlowInvoke.revokeBillInvoke();break;
            case "erp_submit" : toolsBillFlowInvoke.submitBillInvoke();break;
            case "erp_confirm" : toolsBillFlowInvoke.confirmBill();break;
            case "erp_unaudit" : toolsBillFlowInvoke.unAuditBillInvoke();break;
            case "erp_close" : toolsBillFlowInvoke.closeBill();break;
            case "erp_open" : toolsBillFlowInvoke.openBillInvoke();break;
            case "submit_pay" : toolsBillFlowInvoke.pay();break;
            case "erp_cancellation":toolsBillFlowInvoke.invalid();break;
            case "unaudit" : toolsBillFlowInvoke.unAuditInvoke();break;
            case "back" : toolsBillFlowInvoke.backInvoke();break;
            case "transfer" : toolsBillFlowInvoke.transferInvoke();break;
            case "urge" : toolsBillFlowInvoke.urgeInvoke();break;
            case "to_task" : toolsBillFlowInvoke.toTaskInvoke();break;
            case "agree" : toolsBillFlowInvoke.agree();isOperate = true;break;
            case "reply" : toolsBillFlowInvoke.replayInvoke();break;
            case "associate" : startAssociateOperate();break;
            default:break;
        }

    }

    /**
     * Every branch returns action_more_associated, so each entry in the associate grid shows the
     * same icon.
     */
    private int getAssociateDrawble(String objectKey){

        int drawbleId = R.drawable.action_more_associated;

        if(ErpCommonEnum.BillType.BILL_TASKFLOW.getObject_key().equals(objectKey)){
            return drawbleId;
        }
        if(ErpCommonEnum.BillType.BASE_CRM_BUSINESS.getObject_key().equals(objectKey)){
            return drawbleId;
        }

        return drawbleId;
    }

    /**
     * Asks the invoke for the push buttons and builds one grid cell per button with "pic", "text"
     * and "click" entries. A click on a cell opens the workflow link, the CRM business link or a
     * generic relevance link, chosen by the button key. The grid popup is shown only when at least
     * one button exists.
     */
    private void startAssociateOperate(){

        ErpButton data = toolsBillFlowInvoke.associated(null);

        if(data==null){
            return;
        }

        List<PushButton> push = data.getPush();

        int size = push.size();

        List<Map<String, Object>> items = new ArrayList<>();

        for (int i = 0; i < size; i++) {

            // Final locals are captured so each cell's listener keeps its own button and key.
            final PushButton pushButton = push.get(i);

            Map<String, Object> map = new HashMap<>();

            final String key = pushButton.getKey();
            map.put("pic", getAssociateDrawble(key));
            map.put("text", pushButton.getName());

            map.put("click", new GridViewAdapter.PopupItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    if(ErpCommonEnum.BillType.BILL_TASKFLOW.getObject_key().equals(key)){

                        toolsBillFlowInvoke.associatedWorkflow();
                    }else if(ErpCommonEnum.BillType.BASE_CRM_BUSINESS.getObject_key().equals(key)){
                        toolsBillFlowInvoke.baseCrmBusiness();
                    }else{

                        toolsBillFlowInvoke.toolsBillRelevance(pushButton);
                    }
                }
            });

            items.add(map);
        }

        if(size>0){
            PopupWindowUtils.showGridViewPopupWindowWithOwns(this, findViewById(R.id.voucher_detail_scroll_view).getRootView(), items, false);
        }

    }

    /**
     * Needs the detailViewKey from the last header; without it a toast is shown and
     * foreign-currency detection is skipped. A parsed template passes its info string to
     * getOpenAccounting.
     */
    protected void getTemplateByViewKey() {

        if (StringUtils.isBlank(detailViewKey)) {
            ToastUtils.showShort(getString(R.string.base_voucher_get_detail_template_fail));
            return;
        }

        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);

        Map<String, Object> param = getViewKeyParam(detailViewKey, company_id);

        NetworkLayerApi.getTemPlateByViewKey(param, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    TemplateBean mTemplateBean = TemplateBeanHelper.inviteTemplateWithDic(response);
                    if (mTemplateBean != null) {
                        getOpenAccounting(mTemplateBean.getInfo());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort(volleyError.getMessage());
            }
        });

    }

    private Map<String, Object> getViewKeyParam(String viewKey, long companyId) {

        Map<String, Object> map = new HashMap<>();
        map.put("company_id", companyId);
        map.put("view_key", viewKey);
        return map;
    }

    /**
     * Reads the entrys JSON array, takes only its first element and parses that element's "data"
     * array into adapterItems. The auxiliary flag comes back from the parser. Any missing level
     * returns early, before the adapter or the height is touched.
     */
    protected void setAdapterData(ToolsBillDetailModel model){

        if(model==null){
            return;
        }

        String entrys = model.getEntrys();

        if(StringUtils.isBlank(entrys)){
            return;
        }

        JSONArray entryArray = JSONArray.parseArray(entrys);

        if(CollectionUtils.isEmpty(entryArray)){
            return;
        }

        JSONObject entrysObject = entryArray.getJSONObject(0);
        if(entrysObject==null){
            return;
        }

        JSONArray dataArray = entrysObject.getJSONArray("data");

        if(CollectionUtils.isEmpty(dataArray)){
            return;
        }

        if(adapterItems==null){
            adapterItems = new ArrayList<>();
        }

        auxiliaryOpen = VoucherDetailAdapterItem.parseAdapterItem(dataArray,adapterItems);

        // The adapter must learn the auxiliary flag and the recycler must be resized before the
        // rows are handed over.
        auxiliaryOperate(auxiliaryOpen);

        resetHeight(adapterItems.size());

        adapter.setAdapterItems(adapterItems);
    }


    /**
     * Copies header fields into the ids, billStatus, attachBills and detailViewKey, then fills the
     * visible texts. Example: voucher_word_name "记" with voucher_number "12" shows "记 - 12";
     * without a number only the word is shown.
     */
    protected void setHeaderData(ToolsBillDetailModel model){

        if(model==null){
            return;
        }

        String header = model.getHeader();

        JSONObject jsonObject = JSONObject.parseObject(header);
        if(jsonObject==null){
            return;
        }

        if(jsonObject.containsKey("data_id")){
            dataID = jsonObject.getLongValue("data_id");
        }
        if(jsonObject.containsKey("post_id")){
            postID = jsonObject.getLongValue("post_id");
        }
        if(jsonObject.containsKey("bill_status")){
            billStatus = jsonObject.getString("bill_status");
        }

        attachBills = VoucherAttachBillBean.parseAttachBills(jsonObject);

        if(jsonObject.containsKey("detail_view_key")){
            detailViewKey  = jsonObject.getString("detail_view_key");
        }

        String word = null;
        if(jsonObject.containsKey("voucher_word_name")){
            word = jsonObject.getString("voucher_word_name");
        }

        String number = null;
        if(jsonObject.containsKey("voucher_number")){
            number = jsonObject.getString("voucher_number");
            number = word + " - " + number;
        }else{
            number = word;
        }
        nameNumberText.setText(number);

        String date = null;
        // The date is parsed with Double.valueOf and formatted as yyyy-MM-dd, so a non-numeric
        // string throws NumberFormatException.
        if(jsonObject.containsKey("bill_date")){
            date = jsonObject.getString("bill_date");
            if(StringUtils.isNotBlank(date)){
                date = DateUtils.format(Double.valueOf(date).doubleValue(),"yyyy-MM-dd");
            }
        }
        billDateText.setText(date);

        // This local shadows the field and reads the same header key again to decide whether to
        // show the audited stamp.
        String billStatus = null;
        if(jsonObject.containsKey("bill_status")){
            billStatus = jsonObject.getString("bill_status");
        }

        if(ErpCommonEnum.BILL_STATUS.BILL_STATUS_YSH.getCode().equals(billStatus)){
            auditIcon.setVisibility(View.VISIBLE);
        }else{
            auditIcon.setVisibility(View.GONE);
        }

        String title = null;
        if(jsonObject.containsKey("voucher_word_print_title")){
            title = jsonObject.getString("voucher_word_print_title");
        }
        titleText.setText(getString(R.string.base_voucher_detail_type));

        String year = null,period = null;

        if(jsonObject.containsKey("gl_year")){
            year = jsonObject.getString("gl_year");
        }
        if(jsonObject.containsKey("gl_period")){
            period = jsonObject.getString("gl_period");
        }

        // Period text joins the year, the resource separators and the period number.
        periodText.setText(year + getString(R.string.base_voucher_period_tip_three) + getString(R.string.base_voucher_period_tip_one)
                +period+getString(R.string.base_voucher_period_tip_two));

        String attachBillCount = null;
        if(jsonObject.containsKey("attach_count")){
            attachBillCount = jsonObject.getString("attach_count");
        }
        attachBillText.setText(attachBillCount + getString(R.string.base_voucher_period_tip_four));

        String buildPeopleName = null;
        if(jsonObject.containsKey("builder_name")){
            buildPeopleName = jsonObject.getString("builder_name");
        }

        buildPeopleText.setText(buildPeopleName);

        String auditPeopleName = null;
        if(jsonObject.containsKey("check_name")){
            auditPeopleName = jsonObject.getString("check_name");
        }

        auditPeopleText.setText(auditPeopleName);

        String basicDebitTotal = null;
        if(jsonObject.containsKey("basic_debit_total")){
            basicDebitTotal = jsonObject.getString("basic_debit_total");
        }

        String basicCreditTotal = null;
        if(jsonObject.containsKey("basic_credit_total")){
            basicCreditTotal = jsonObject.getString("basic_credit_total");
        }

        String accountCn = null;
        if(jsonObject.containsKey("account_cn")){
            accountCn = jsonObject.getString("account_cn");
        }
        // The debit and credit totals and account_cn go to the adapter's header row.
        VoucherAdapterHeaderBean headerBean = new VoucherAdapterHeaderBean(basicDebitTotal, basicCreditTotal, accountCn);
        adapter.setHeaderBean(headerBean);
    }

    /**
     * Walks info, then "voucher", then "accounting_subject" and collects the account numbers of
     * subjects flagged for foreign currency. If any level is missing or the array is empty, it
     * returns without calling judgeForeignOpen, so foreignOpens keeps its previous value.
     */
    private void getOpenAccounting(String info){

        if(StringUtils.isBlank(info)){
            return;
        }

        JSONObject jsonObject = JSONObject.parseObject(info);
        if(jsonObject==null){
            return;
        }
        JSONObject accountObject = null;

        if(jsonObject.containsKey("voucher")){
            accountObject = jsonObject.getJSONObject("voucher");
        }

        if(accountObject==null){
            return;
        }

        // Cleared on every call so an older template's subjects are not reused.
        subjectArray = null;

        if(accountObject.containsKey("accounting_subject")){
            subjectArray = accountObject.getJSONArray("accounting_subject");
        }

        if(CollectionUtils.isEmpty(subjectArray)){
            return;
        }

        foreignOpens = new ArrayList<>();

        int size = subjectArray.size();
        for (int i = 0; i < size; i++) {

            String account = null;

            JSONObject subjectObject = subjectArray.getJSONObject(i);
            if(subjectObject==null){
                continue;
            }

            String foreignOpen = null;
            if(subjectObject.containsKey("is_open_foreign_currency_accounting")){
                foreignOpen = subjectObject.getString("is_open_foreign_currency_accounting");
            }

            // The flag is read with getString, so a numeric 1 and the string "1" both match; only
            // then is account_number taken.
            if("1".equals(foreignOpen)){
                // 是否开启外币
                if(subjectObject.containsKey("account_number")){
                    account = subjectObject.getString("account_number");
                }
            }

            if(StringUtils.isNotBlank(account)){
                foreignOpens.add(account);
            }
        }

        judgeForeignOpen();
    }

    /**
     * Turns foreign currency on as soon as any row's account number is in foreignOpens; rows with
     * blank numbers are skipped. Example: foreignOpens ["1002"] and rows "1001", "1002" switch it
     * on at the second row. An empty row list or empty foreignOpens switches it off.
     */
    private void judgeForeignOpen(){

        boolean foreignOpen = false;

        if(CollectionUtils.isEmpty(adapterItems) || CollectionUtils.isEmpty(foreignOpens)){
            // 只要一个为空，都不开启外币处理
            foreignCurrencyOperate(foreignOpen);
            return;
        }

        for (VoucherDetailAdapterItem item: adapterItems) {

            String accountNumber = item.getAccountNumber();
            if(StringUtils.isBlank(accountNumber)){
                continue;
            }

            foreignOpen = foreignOpens.contains(accountNumber);

            if(foreignOpen){
                // 只要有一个满足就开启外币处理
                this.foreignOpen = foreignOpen;
                foreignCurrencyOperate(foreignOpen);
                return;
            }
        }

        // 走到这里，同样不开启外币处理
        foreignCurrencyOperate(foreignOpen);
    }

    private void auxiliaryOperate(boolean open){

        adapter.setAuxiliaryOpen(open);

    }

    /**
     * The account list is handed to the adapter only when foreign currency is on; switching off
     * just clears the flag.
     */
    private void foreignCurrencyOperate(boolean open){

        if(open){
            adapter.setForeignOpen(true);
            adapter.setForeignOpens(foreignOpens);
        }else{
            adapter.setForeignOpen(false);
        }
    }

    //***************************** 流程操作 ********start

    private void deleteVoucher(){

        // Does nothing before the first load; otherwise it starts the delete flow and marks the
        // screen as operated.
        if(toolsBillFlowInvoke!=null) {
            toolsBillFlowInvoke.deleteBillInvoke();
            isOperate = true;
        }

    }

    /**
     * Every path that finishes the screen returns RESULT_OK with isOperate, so the caller can
     * decide whether to reload its list.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(VOUCHER_DETAIL_OPERATE,isOperate);
        setResult(RESULT_OK,intent);
        super.finish();
    }

    /**
     * Reads status, then erp, then header. The header's check_name updates the auditor text, and
     * its bill_status updates billStatus and the audited stamp. billStatus is read only when
     * check_name is present, and it is updated before the buttons are rebuilt so addDeleteBtn sees
     * the new status. If "btns" is missing, the operation list is emptied but the title bar is not
     * refreshed.
     */
    protected void updateVoucherStatus(JSONObject object){

        if(object==null){
            return;
        }
        JSONObject status_jsonObject = object.getJSONObject("status");
        if(status_jsonObject==null){
            return;
        }
        JSONObject erp_jsonObject = status_jsonObject.getJSONObject("erp");
        if(erp_jsonObject==null){
            return;
        }
        JSONObject header_jsonObject = erp_jsonObject.getJSONObject("header");
        if(header_jsonObject!=null && header_jsonObject.containsKey("check_name")){

            String auditPeople = header_jsonObject.getString("check_name");
            if(StringUtils.isNotBlank(auditPeople)){
                auditPeopleText.setText(auditPeople);
            }else{
                auditPeopleText.setText("");
            }

            if(header_jsonObject.containsKey("bill_status")){
                billStatus = header_jsonObject.getString("bill_status");
            }

            if(ErpCommonEnum.BILL_STATUS.BILL_STATUS_YSH.getCode().equals(billStatus)){
                auditIcon.setVisibility(View.VISIBLE);
            }else{
                auditIcon.setVisibility(View.GONE);
            }
        }

        JSONObject btns_jsonObject = erp_jsonObject.getJSONObject("btns");

        getOperateObject(btns_jsonObject);
    }

    /**
     * Blank strings leave the previously parsed arrays in place.
     */
    protected void setAttachFile(ToolsBillDetailModel model){

        if(model==null){
            return;
        }

        String files = model.getFiles();

        if(StringUtils.isNotBlank(files)){
            attachFile = JSONArray.parseArray(files);
        }

        String pictures = model.getPictures();
        if(StringUtils.isNotBlank(pictures)){
            attachPicture = JSONArray.parseArray(pictures);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With RESULT_OK, the specified-audit, edit and 1001 request codes each reload the
        // voucher.
        if (resultCode == RESULT_OK) {

            if (requestCode == ToolsSpecifiedAuditActivity.REQUEST_CODE) {

                refresh();

            }else if (requestCode == ToolsBusinessFlowInvoke.EDIT_REQUEST_CODE) {

                refresh();
            }else if(requestCode == 1001){

                refresh();
            }

        }

        // Result code 233 reloads the voucher whatever the request code was.
        if(resultCode == 233){

            refresh();
        }

        // Every result is also forwarded to the flow invoke so it can finish its own pending
        // operations.
        if(toolsBillFlowInvoke!=null){
            toolsBillFlowInvoke.onActivityResult(requestCode, resultCode, data);
        }
    }
    //***************************** 流程操作 ********end

    @Override
    protected int getActivityTag() {
        // Activity tag resource required by BaseActivity.
        return R.integer.VoucherDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        // Layout with the voucher table, the header fields and the title bar.
        return R.layout.voucher_detail_table_layout;
    }
}
