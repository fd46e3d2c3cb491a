/*
 * Renders a form field for batch numbers and keeps the current numbers in mDate. initWidgetView
 * and initConfig read the direction flag and the auto-create flag. setBatchNumberType and
 * setIsOpenBatch then choose what is visible and clickable. Clicks go to detailSelectItems, which
 * posts an EventBus request with event code 4 or 5. The setSelectItems overloads take selected
 * values and open a manual-entry activity, a batch-list activity or an automatic network request.
 * Returned content goes through backAction, which fills mDate, updates the display, the qty field
 * and related fields. getResultValues joins mDate back into one string.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackBatchNumberModel;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsPostDataModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsTemplateInfoModel;
import com.jw.iworker.commonModule.iWorkerTools.view.BatchNumber.ToolsBatchNumberListActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsBatchNumberActivity;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.event.AutomaticallyBatchInfo;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.widget.ErpProductDetailBatchInputView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ToolsBatchGenerateView;
import com.jw.iworker.widget.scans.CaptureBatchActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The display depends on three settings together: isInStock, batchNumberType (XLH or PH) and
 * isDetail/canEdit, and most methods branch on all three in that order.
 */
public class FormBatchNumberView extends BaseFormView<String> implements View.OnClickListener {
    private TextView leftTv;
    private TextView rightTv;
    private ImageView arrowIv;
    private ToolsBatchGenerateView automaticallyBatch;
    private ErpProductDetailBatchInputView batchInputView;
    private RelativeLayout topLayout;
    /**
     * batchNumberType is compared against these two strings with equals; any other value makes
     * most type branches do nothing.
     */
    private final String XLH = "xlh";
    private final String PH = "ph";
    /**
     * isInStock is a plain int that defaults to 0, which equals OUT_STOCK, so a widget whose
     * config has no is_in_stock key follows the out-stock branches.
     */
    private final int IN_STOCK = 1; //入库
    private final int OUT_STOCK = 0; //出库
    private int isInStock;
    /**
     * Starts as an empty string rather than null so that batchNumberType.equals(...) can run
     * before setBatchNumberType is called; the empty value matches neither type.
     */
    private String batchNumberType = ""; //批次类型
    private long skuId = 0;
    private double qty = 0;
    /**
     * Holds the batch numbers currently chosen. backAction, setViewData and the automatic response
     * replace the whole list rather than changing it. For XLH the list size is what rightTv shows.
     */
    private List<String> mDate = new ArrayList<>();
    /**
     * Chooses between getManallyBatch and getAutomaticallyBatch in setSelectItems. The auto button
     * sets it to false, and only an XLH click on the top layout sets it back to true.
     */
    private boolean isManually = true;
    private String batchName; //批次名称
    private long batchRuleId; // 批次规则id
    /**
     * Set only by setBatchNumberType and never reset to false; productIsOpenBatch() needs both
     * this flag and the product flag.
     */
    private boolean companyIsOpenBatch ; //公司是否开启批次
    private boolean productIsOpenBatch; //产品是否开启批次
    /**
     * save_data and object_key are filled from AutomaticallyBatchInfo defaults on the first
     * automatic request if still empty, then reused.
     */
    private String save_data;
    private String object_key;
    private boolean isDetail; //是否是详情
    private boolean canEdit; //是否能编辑
    /**
     * When the config value is "1", the automatic-generation button is hidden both in initConfig
     * and in setIsOpenBatch.
     */
    private String noShowAutoCreateBatch; //不自动生成批次
    /**
     * Opens the scanner with goods_number fixed at 1 and hands the intent to
     * postReturnResultModelToPage, the same route the manual-entry and list activities use.
     */
    View.OnClickListener qrcodeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), CaptureBatchActivity.class);
            intent.putExtra("goods_number", 1);
            postReturnResultModelToPage(intent);
        }
    };
    /**
     * Every other constructor chains here, so the layout is inflated exactly once per instance.
     */
    public FormBatchNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNewView();
    }

    public FormBatchNumberView(Context context) {
        this(context, null);
    }
    /**
     * isDetail is assigned after the chained constructor has run initNewView, which does not read
     * it, so it only affects later calls.
     */
    public FormBatchNumberView(Context context,boolean isDetail) {
        this(context, null);
        this.isDetail = isDetail;
    }

    public FormBatchNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Reads direction and auto-create settings, then hides the widget; it becomes visible again
     * only through setIsOpenBatch(true, ...) or setViewData with a non-blank value.
     */
    @Override
    protected void initWidgetView(TemplateViewItemBean widgetModel) {
        if (widgetModel!=null){
            initConfig(widgetModel.getItem_config());
        }
        setVisibility(GONE);
    }

    /**
     * Inflating with this as the root attaches the layout as children of the widget, so
     * findViewById on either view resolves the same ids.
     */
    public void initNewView(){
        View view = View.inflate(getContext(), R.layout.from_batch_number_view, this);
        leftTv = view.findViewById(R.id.widget_form_left_title);
        rightTv = view.findViewById(R.id.widget_form_right_value);
        arrowIv = (ImageView) view.findViewById(R.id.view_right_arrow);
        automaticallyBatch = (ToolsBatchGenerateView) view.findViewById(R.id.automatically_generated_batch);
        batchInputView = (ErpProductDetailBatchInputView) view.findViewById(R.id.batch_input_view);
        batchInputView.setBatchMode(2);
        batchInputView.setIvQrcodeLinkClick(qrcodeClick);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        // Both the top row and the auto button send clicks to onClick, which tells them apart by
        // id.
        topLayout.setOnClickListener(this);
        automaticallyBatch.setOnClickListener(this);
        setVisibility(GONE);
    }

    /**
     * Accepts a JSON array, a single JSON object or plain text. For example,
     * [{"batch_no":"A1"},{"x":1}] yields ["A1"], because objects without batch_no are dropped.
     * Text that parses as neither form is wrapped as one element and kept whole.
     */
    @Override
    protected void backAction(String content){
        try {
            ArrayList<String> batchList = new ArrayList<>();
            JSONArray jsonArray ;
            try {
                jsonArray = JSON.parseArray(content);
            }catch (Exception e){
                jsonArray = new JSONArray();
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    jsonArray.add(jsonObject);
                }catch (Exception e2){
                    jsonArray.add(content);
                }
            }
            // Blank elements are skipped. An element that fails to parse as an object is added as
            // raw text instead of its batch_no.
            for (int i = 0; i < jsonArray.size(); i++) {
                String jsonString = jsonArray.getString(i);
                if (StringUtils.isNotBlank(jsonString)){
                    try {
                        JSONObject jsonObject = JSON.parseObject(jsonString);
                        if (CollectionUtils.isNotEmpty(jsonObject)&&jsonObject.containsKey("batch_no")){
                            batchList.add(jsonObject.getString("batch_no"));
                        }
                    }catch (Exception e){
                        batchList.add(jsonString);
                    }
                }
            }
            mDate = batchList;
            // In-stock PH shows the joined numbers in the editable input. In-stock XLH only shows
            // how many there are.
            if (isInStock==IN_STOCK){
                if (batchNumberType.equals(PH)) {
                    batchInputView.setBatchNum(StringUtils.getStringValueForList(mDate));
                } else if (batchNumberType.equals(XLH)) {
                    if (mDate!=null){
                        rightTv.setText(String.valueOf(mDate.size()));
                    }
                }
            }else if (isInStock==OUT_STOCK){
                // Out-stock writes the count into the form's qty field. For PH it does this only
                // when qty is still blank. For XLH it always overwrites, so three serial numbers
                // set qty to "3".
                BaseFormView baseFormView = getTemplateLayout().getToolsViewForDbFieldName("qty");
                if (batchNumberType.equals(PH)) {
                    rightTv.setText(StringUtils.getStringValueForList(mDate));
                    if (baseFormView!=null&&StringUtils.isBlank(baseFormView.getResultValues())){
                        BackResultModel resultModel = baseFormView.getBackResultModel();
                        resultModel.setPostValues(String.valueOf(mDate.size()));
                        baseFormView.setBackModel(resultModel);
                    }
                }else {
                    if (mDate!=null){
                        rightTv.setText(String.valueOf(mDate.size()));
                    }
                    if (baseFormView!=null){
                        BackResultModel resultModel = baseFormView.getBackResultModel();
                        resultModel.setPostValues(String.valueOf(mDate.size()));
                        baseFormView.setBackModel(resultModel);
                    }
                }
            }
            //自我执行
            actionByMySelf(content);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the content as an object, or the first object of an array. It then copies the batch's
     * extra properties into matching form fields, using the template's batch_property list from
     * the database.
     */
    private void actionByMySelf(String content) throws Exception{
        JSONObject jsonObject = null;//返回一个对象
        try {
            jsonObject = JSON.parseObject(content);
        }catch (Exception e){
            try {
                JSONArray jsonArray = JSON.parseArray(content);
                if (CollectionUtils.isNotEmpty(jsonArray)){
                    jsonObject = jsonArray.getJSONObject(0);
                }
            }catch (Exception e2){
            }
        }
        // Plain-text content yields no object, so no related fields are updated.
        if (jsonObject==null){
            return;
        }
        // The template record is looked up by the layout's view key; its infoJson must contain a
        // batch object with batch_property for anything to happen.
        ToolsTemplateInfoModel toolsTemplateInfoModel = (ToolsTemplateInfoModel) DbHandler.findById(ToolsTemplateInfoModel.class,"view_key",getTemplateLayout().getTempalteViewKey());
        String jsonStr = toolsTemplateInfoModel.getInfoJson();
        JSONObject infoJsonObj = JSONObject.parseObject(jsonStr);
        if (infoJsonObj!=null&&infoJsonObj.containsKey("batch")){
            JSONObject batch = infoJsonObj.getJSONObject("batch");
            //获取批次可选属性
            if (batch!=null&&batch.containsKey("batch_property")) {
                JSONArray batchProperty = batch.getJSONArray("batch_property");
                ArrayList<String> viewKeyList = new ArrayList<>();
                // Maps property names to field names. supplier is skipped, producing_area becomes
                // producing_area_name, and expire expands to three fields. For example,
                // ["expire","color"] gives expire, produce_date, expire_date, color.
                for (int j = 0; j < batchProperty.size(); j++) {
                    String key = batchProperty.getString(j);
                    if ("supplier".equals(key)){
                        continue;
                    }else if ("producing_area".equals(key)){
                        viewKeyList.add("producing_area_name");
                    }else if ("expire".equals(key)) {
                        viewKeyList.add("expire");
                        viewKeyList.add("produce_date");
                        viewKeyList.add("expire_date");
                    }else {
                        viewKeyList.add(key);
                    }
                }
                // Only fields that exist on the layout and have a non-blank value in the returned
                // object are updated; others keep their current value.
                for (String viewKey : viewKeyList) {
                    BaseFormView formView = getTemplateLayout().getToolsViewForDbFieldName(viewKey);
                    if (formView != null&&jsonObject!=null&&StringUtils.isNotBlank(jsonObject.getString(viewKey))) {
                        formView.updateViewData(jsonObject.getString(viewKey));
                    }
                }
            }
        }
    }

    /**
     * In-stock PH returns whatever the input view holds, including hand-typed text. XLH and all
     * out-stock cases return mDate joined. Null is returned for an empty list or an unknown type
     * or direction.
     */
    @Override
    protected String getResultValues(){
        if (isInStock == IN_STOCK) {
            if (batchNumberType.equals(PH)){
                return batchInputView.getBatchNum();
            }else if (batchNumberType.equals(XLH)){
                if (CollectionUtils.isNotEmpty(mDate))
                    return StringUtils.getStringValueForList(mDate);
            }
        } else if (isInStock == OUT_STOCK) {
            if (CollectionUtils.isNotEmpty(mDate))
                return StringUtils.getStringValueForList(mDate);
        }
        return null;
    }
    @Override
    public void onClick(View v) {
        // A pre-click plugin can consume the click before any branch runs.
        if (preClickPlugin != null) {
            if (preClickPlugin.onClickAndIsIntercept(this)) {
                return;
            }
        }
        switch (v.getId()) {
            // The auto button uses the same request path as a manual click; only isManually
            // differs, which later sends setSelectItems to the network request.
            case R.id.automatically_generated_batch:
                //自动生成批次
                isManually = false;
                detailSelectItems();
                break;
            case R.id.top_layout:
                // Detail mode and canEdit (set by setViewData in edit mode) both go straight to
                // the request. Otherwise XLH forces manual entry, and PH reacts only out-stock,
                // because in-stock PH is typed into the input view.
                if (isDetail){
                    detailSelectItems();
                }else {
                    if (canEdit){
                        detailSelectItems();
                    }else {
                        if (batchNumberType.equals(XLH)) {
                            isManually = true;
                            detailSelectItems();
                        } else if (batchNumberType.equals(PH)) {
                            //出库商品选择批次
                            if (isInStock==OUT_STOCK){
                                detailSelectItems();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 处理点击事件
     */
    private void detailSelectItems() {
        try {
            JSONObject selectItem = null;
            // In-stock asks for both sku_id and qty, each mapped to the field of the same name,
            // because setSelectItems(JSONObject) checks qty before entering or generating batches.
            if (isInStock == IN_STOCK) {
                selectItem = JSONObject.parseObject("{'sku_id':'sku_id','qty':'qty'}");
            } else if (isInStock == OUT_STOCK) {
                // Out-stock first calls detailDataProperty. If toolsPostDataModels is then
                // non-empty, those models are posted with event code 5 and the code-4 request is
                // skipped.
                detailDataProperty();
                if (CollectionUtils.isNotEmpty(toolsPostDataModels)) {
                    ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                    eventBusModel.setEventCode(5);
                    eventBusModel.setEventObject(toolsPostDataModels);
                    EventBus.getDefault().post(eventBusModel);
                    return;
                }
                selectItem = JSONObject.parseObject("{'sku_id':'sku_id'}");
            }
            // The code-4 request carries the field's input type, tag model and key, so the
            // receiver can tell which widget asked.
            BackBatchNumberModel backBatchNumberModel = new BackBatchNumberModel();
            BackResultModel resultModel = getBackResultModel();
            backBatchNumberModel.setType(resultModel.getInput_type());
            backBatchNumberModel.setTagNumModel(resultModel.getTagNumModel());
            backBatchNumberModel.setViewKey(resultModel.getKey());
            backBatchNumberModel.setSelectItem(selectItem);
            ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
            eventBusModel.setEventCode(4);
            eventBusModel.setEventObject(backBatchNumberModel);
            EventBus.getDefault().post(eventBusModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: a null object, then a missing or non-positive sku_id, each shows the
     * choose-goods toast. Detail mode then opens manual entry without reading qty. Otherwise qty
     * must be present and above 0 before the manual or automatic path runs.
     */
    public void setSelectItems(JSONObject selectItem){
        if (selectItem != null) {
            if (!selectItem.containsKey("sku_id")) {
                ToastUtils.showShort(getResources().getString(R.string.before_choose_goods));
                return;
            }
            skuId = selectItem.getLongValue("sku_id");
            if (skuId <=0){
                ToastUtils.showShort(getResources().getString(R.string.before_choose_goods));
                return;
            }
            // In detail mode qty is not updated, so the manual activity gets whatever qty last
            // held, 0 if none was ever set.
            if (isDetail){
                getManallyBatch();
            }else {
                if (!selectItem.containsKey("qty")) {
                    ToastUtils.showShort(getResources().getString(R.string.tools_sure_input_number));
                    return;
                }
                try {
                    // A qty that cannot be read as a number goes to the number-error toast; a
                    // value such as 0 or -2 passes this step and is rejected just below.
                    qty = selectItem.getDoubleValue("qty");
                } catch (Exception e) {
                    ToastUtils.showShort(getResources().getString(R.string.tools_number_is_error));
                    return ;
                }
                if (qty <= 0) {
                    ToastUtils.showShort(getResources().getString(R.string.tools_sure_input_number));
                    return ;
                }
                if (isManually) {
                    getManallyBatch();
                } else {
                    getAutomaticallyBatch();
                }
            }
        } else {
            ToastUtils.showShort(getResources().getString(R.string.before_choose_goods));
        }
    }
    @Override
    public void setSelectItems(List<SelectKeyResultModel> items) {
        HashMap<String, Object> params = null;
        if (CollectionUtils.isNotEmpty(items)) {
            params = judgeDataStandard(items);
        }
        try {
            skuId = Long.parseLong((String) params.get("sku_id"));
            jumpSelectBatchActivity(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when toolsPostDataModels is empty. Otherwise it collects a field-name-to-value
     * map from the non-notice items.
     */
    private HashMap<String, Object> judgeDataStandard(List<SelectKeyResultModel> items) {
        if (CollectionUtils.isNotEmpty(toolsPostDataModels)) {
            HashMap<String, Object> params = new HashMap<>();
            for (SelectKeyResultModel selectKeyResultModel : items) {
                // Notice items are prompts, not data, so they never become parameters.
                if (selectKeyResultModel.isNotice()) {
                    continue;
                }
                if (selectKeyResultModel.getValueType() == 1 ||
                        selectKeyResultModel.getValueType() == 2) {
                    params.put(selectKeyResultModel.getDb_field_name(), selectKeyResultModel.getValue());
                } else if (selectKeyResultModel.getValueType() == 3) {
                    String dbFieldName = selectKeyResultModel.getDb_field_name();
                    String item_value = selectKeyResultModel.getValue();
                    if (StringUtils.isNotBlank(item_value)) {
                        params.put(dbFieldName, item_value);
                    } else {
                        String item_key = selectKeyResultModel.getItem_key();
                        if (StringUtils.isBlank(item_key)) {
                            continue;
                        }
                        for (ToolsPostDataModel toolsPostDataModel : toolsPostDataModels) {
                            String this_item_key = toolsPostDataModel.getItem_key();
                            if (StringUtils.isNotBlank(this_item_key) && this_item_key.equals(item_key)) {
                                boolean is_necessary = toolsPostDataModel.is_necessary();
                                if (is_necessary) {
                                    String notice_item_key = toolsPostDataModel.getNotice_item_key();
                                    for (SelectKeyResultModel keyResultModel : items) {
                                        String this_item_key1 = keyResultModel.getItem_key();
                                        if (StringUtils.isNotBlank(this_item_key1) && this_item_key1.equals(notice_item_key) &&
                                                keyResultModel.isNotice()) {
                                            ToastUtils.showShort("请先填写" + keyResultModel.getValue());
                                            break;
                                        }
                                    }
                                    //必填项未填写
                                    return null;
                                }
                                // Only the first post-data model whose item_key matches is
                                // checked.
                                break;
                            }
                        }
                    }
                } else {
                    params.put(selectKeyResultModel.getDb_field_name(), selectKeyResultModel.getValue());
                }
            }
            return params;
        }
        return null;
    }

    /**
     * 批次字段是否开启批次
     * @param productIsOpenBatch 是否开启批次
     * @param batchRuleId 批次规则id
     */
    public void setIsOpenBatch(boolean productIsOpenBatch,long batchRuleId){
        this.productIsOpenBatch = productIsOpenBatch;
        this.batchRuleId = batchRuleId;
        if (this.productIsOpenBatch){
            setVisibility(VISIBLE);
            if (isInStock == IN_STOCK) {
                //入库
                if (StringUtils.isNotBlank(batchNumberType)){
                    if (batchNumberType.equals(XLH)) {
                        topLayout.setOnClickListener(this);
                        rightTv.setVisibility(VISIBLE);
                    } else if (batchNumberType.equals(PH)) {
                        topLayout.setOnClickListener(null);
                        batchInputView.setVisibility(VISIBLE);
                        arrowIv.setVisibility(GONE);
                    }
                    // The auto button can appear only when a batch rule exists (id above 0) and
                    // auto-create is not disabled with "1".
                    if (batchRuleId>0){
                        if (noShowAutoCreateBatch!=null&& "1".equals(noShowAutoCreateBatch)){
                            automaticallyBatch.setVisibility(GONE);
                        }else {
                            automaticallyBatch.setVisibility(VISIBLE);
                        }
                    }
                }
            }else {
                //出库
                topLayout.setOnClickListener(this);
                rightTv.setVisibility(VISIBLE);
            }
        }else {
            setVisibility(GONE);
            rightTv.setText("0");
        }
    }

    /**
     * A non-empty type marks the company as using batches; an empty type leaves that flag
     * unchanged.
     */
    public void setBatchNumberType(String batchNumberType, String batchName) {
        this.batchName = batchName;
        if (leftTv != null) {
            leftTv.setText(batchName);
        }
        this.batchNumberType = batchNumberType;
        if (!TextUtils.isEmpty(batchNumberType)){
            companyIsOpenBatch = true;
        }
    }

    /**
     * 手动录入批次
     */
    private void getManallyBatch() {
        Intent intent = new Intent();
        intent.setClass(getContext(), ToolsBatchNumberActivity.class);
        intent.putExtra("set_goods_number", qty);
        intent.putExtra("set_goods_skuId", skuId);
        // Passes the current numbers so the entry screen starts from what has already been entered
        // or generated.
        intent.putExtra("has_generate_batch", (Serializable) mDate);
        intent.putExtra("is_detail_view",isDetail);
        intent.putExtra("btach_type_name",batchName);
        intent.putExtra("no_show_auto_create_batch", noShowAutoCreateBatch);
        postReturnResultModelToPage(intent);
    }

    /**
     * The list screen is scoped by the lookup root view key and sku. Filter params are attached
     * only when judgeDataStandard returned a map.
     */
    private void jumpSelectBatchActivity(HashMap<String, Object> params) {
        String viewKey = getFormWidgetModel().getLookup_root_view_key();
        Intent chooseIntent = new Intent(getContext(), ToolsBatchNumberListActivity.class);
        chooseIntent.putExtra(ToolsBatchNumberListActivity.VIEW_KEY, viewKey);
        chooseIntent.putExtra(ToolsBatchNumberListActivity.SKU_ID, skuId);
        if (params != null) {
            chooseIntent.putExtra(ToolsBatchNumberListActivity.HAS_OTHER_PARAM, params);
        }
        chooseIntent.putExtra(ToolsBatchNumberListActivity.BATCH_NAME, batchName);
        chooseIntent.putExtra(ToolsBatchNumberListActivity.BATCH_TYPE,batchNumberType);
        postReturnResultModelToPage(chooseIntent);
    }

    /**
     * Requests numbers from the server for the current sku. PH always asks for 1, while XLH asks
     * for the entered qty, so qty 5 asks for five serial numbers.
     */
    private void getAutomaticallyBatch() {
        Map<String, Object> data = new HashMap<>();
        data.put("sku_id", skuId);
        if (batchNumberType.equals(PH)) {
            data.put("qty", 1);
        } else if (batchNumberType.equals(XLH)) {
            data.put("qty", qty);
        }
        // Defaults are filled only while the fields are empty, so values set once are reused by
        // later requests.
        if (TextUtils.isEmpty(object_key)) {
            object_key = AutomaticallyBatchInfo.OBJECT_KEY;
        }
        if (TextUtils.isEmpty(save_data)) {
            save_data = AutomaticallyBatchInfo.SAVE_DATA;
        }
        data.put("save_data", save_data);
        data.put("object_key", object_key);
        NetworkLayerApi.postAutomaticallyGetBatch(data, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                if (response == null)
                    return;
                try {
                    // The response replaces mDate as a list of strings. A null response returns
                    // earlier and leaves the previous list untouched.
                    mDate = JSON.parseArray(response.toJSONString(), String.class);
                    if (mDate == null)
                        return;
                    // PH puts only the first generated number into the input; XLH shows the count
                    // of all returned numbers.
                    if (batchNumberType.equals(PH)) {
                        if (mDate.size() > 0) {
                            batchInputView.setBatchNum(mDate.get(0));
                        }
                    } else if (batchNumberType.equals(XLH)) {
                        rightTv.setText(String.valueOf(mDate.size()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network failures only show the error message; mDate and the display stay
                // unchanged.
                if (error!=null){
                    ToastUtils.showShort(error.getMessage());
                }
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * 根据已有批次值更新显示
     * @param value 批次值，多个以逗号分隔
     */
    @Override
    public void setViewData(String value) {
        // Needs both a value and a batch type, so a call before setBatchNumberType does nothing.
        // Commas split the value, so "A,B,C" becomes three entries and shows 3 for XLH.
        if (StringUtils.isNotBlank(value)&&StringUtils.isNotBlank(batchNumberType)){
            setVisibility(VISIBLE);
            List<String> list = new ArrayList<>();
            if (value.contains(",")){
                list.addAll(StringUtils.converStringToList(value));
            }else {
                list.add(value);
            }
            mDate = list;
            if (isInStock==IN_STOCK){
                if (batchNumberType.equals(XLH)){
                    rightTv.setVisibility(VISIBLE);
                    if (mDate!=null){
                        rightTv.setText(String.valueOf(mDate.size()));
                    }
                    // In detail mode the row becomes clickable for viewing. In edit mode canEdit
                    // is set instead, so later clicks go straight to the request without the type
                    // checks.
                    if (isDetail){
                        //设置了详情
                        topLayout.setOnClickListener(this);
                    }else {
                        //设置了能否编辑
                        canEdit = true;
                    }
                }else if (batchNumberType.equals(PH)){
                    batchInputView.setVisibility(VISIBLE);
                    batchInputView.setBatchNum(value);
                    arrowIv.setVisibility(GONE);
                    // Detail mode locks the PH input and hides its scan link, leaving the loaded
                    // value read-only.
                    if (isDetail){
                        batchInputView.setCanPutBatchNum(false);
                        batchInputView.setQrcodeLinkVisible(false);
                    }
                }
            }else if (isInStock==OUT_STOCK){
                rightTv.setVisibility(VISIBLE);
                if (batchNumberType.equals(XLH)){
                    rightTv.setVisibility(VISIBLE);
                    if (mDate!=null){
                        rightTv.setText(String.valueOf(mDate.size()));
                    }
                    if (isDetail){
                        //设置了详情
                        topLayout.setOnClickListener(this);
                    }else {
                        //设置了能否编辑
                        canEdit = true;
                    }
                }else if (batchNumberType.equals(PH)){
                    rightTv.setText(value);
                }
            }
            // Once existing numbers are loaded, the auto-generate button is hidden for every type
            // and direction.
            automaticallyBatch.setVisibility(GONE);
        }
    }

    /**
     * Missing keys leave the defaults, so isInStock stays 0 (OUT_STOCK). Non-JSON text is not
     * caught here.
     */
    private void initConfig(String configJson) {
        if (StringUtils.isNotBlank(configJson)){
            JSONObject jsonObject = JSON.parseObject(configJson);
            // is_in_stock is stored as given; a value other than 0 or 1 matches neither direction,
            // and most branches then do nothing.
            if (jsonObject.containsKey("is_in_stock")){
                isInStock = jsonObject.getIntValue("is_in_stock");
            }
            if (jsonObject.containsKey("no_auto_create_batch")){
                noShowAutoCreateBatch = jsonObject.getString("no_auto_create_batch");
                if ("1".equals(noShowAutoCreateBatch)){
                    automaticallyBatch.setVisibility(GONE);
                }
            }
        }
    }
    public boolean isOutStock() {
        return isInStock==OUT_STOCK;
    }

    /**
     * True only when setBatchNumberType supplied a non-empty type and setIsOpenBatch marked the
     * product as batch-enabled.
     */
    public boolean productIsOpenBatch(){
        return companyIsOpenBatch&&productIsOpenBatch;
    }

    public long getBatchRuleId() {
        return batchRuleId;
    }

    @Override
    public boolean validForm() {
        return false;
    }
}
