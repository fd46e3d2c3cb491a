/*
 * Drives scan-based entry for an encasement bill. A scan button opens the barcode screen, and the
 * scanned text is searched through the goods-list presenter. A single hit is matched against the
 * rows already in the bill's selected-goods list; when several rows share that SKU, the user picks
 * one in a selection dialog, and then an encasement dialog collects quantity and batch for the
 * scan. Its callback spreads that quantity over rows marked as pushed, passing any excess on to
 * the next one, or merges it into a matching row, or appends a new row, and then reopens the
 * scanner unless editing. The steps share state in fields: the SKU model, the matched row, maps
 * from all, same-SKU and pushed rows to their list index, plus the overflow amount hQty and the
 * isLastPull flag set while walking the pushed rows.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.StoreToolsEntryItemView;
import com.jw.iworker.commonModule.iWorkerTools.bean.AssociatedBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.PurchaseUtils;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.NewToolsGoodsListActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.ToolsGoodsListInterface;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.ToolsGoodsListManager;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.ToolsGoodsListPresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsNewNewEntryTemplateActivity;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry screen built on the template entry activity; as ToolsGoodsListInterface it receives the
 * presenter's search callbacks, which drive every step after a scan.
 */
public class ToolsEncasementEntryActivity extends ToolsNewNewEntryTemplateActivity implements ToolsGoodsListInterface{
    /**
     * Searches goods by scanned text; it is created in initData and bound to the encasement bill's
     * object key.
     */
    private ToolsGoodsListPresenter toolsGoodsListPresenter;
    /**
     * Request code for the barcode scanner; its result carries the scanned text under
     * capture_data.
     */
    private static final int CAPTURE_FOR_REQUEST = 1158;
    /**
     * Request code for the goods list opened when a search returns several SKUs; its result is one
     * chosen model as JSON under single_choose_result.
     */
    private static final int REQUEST_ENCASEMENT_BILL = 1159;
    /**
     * Progress dialog shown while a search runs; the search callbacks dismiss it.
     */
    private MaterialDialog materialDialog;
    /**
     * Last scanned text, reused as the search term when the multi-match goods list is opened.
     */
    private String captureDate;
    /**
     * SKU model of the current scan; passed into the encasement dialog and read for its batch
     * number when merging same goods.
     */
    private ErpGoodsModel erpGoodsModel;
    /**
     * Selected-list row the current scan applies to: the only same-SKU row, or the one the user
     * picks, or null when none match.
     */
    private JSONObject itemCurrentValue;
    /**
     * Created once and reused; while it is showing, the detail dialog is not opened directly but
     * waits for the user's pick.
     */
    private WidgetSelectGoodsDialog widgetSelectGoodsDialog;
    /**
     * Created once with its callback, then reused with a new row and model for later scans.
     */
    private WidgetEncasementDialog widgetEncasementDialog;

    /**
     * Row field read as the total quantity a pushed row needs; the amount still open is this minus
     * the qty already on the row and its associated rows.
     */
    private final String OUT_STOCK_QTY="ud_tongzhishuliang";

    //所有的商品列表
    private Map<JSONObject, Integer> allGoodsMap = new LinkedHashMap<>();
    //选择的相同商品的列表
    private HashMap<JSONObject, Integer> sameSelectList = new LinkedHashMap<>();
    //推的商品列表
    private HashMap<JSONObject, Integer> pushSelectList = new LinkedHashMap<>();
    // 标记当前推溢出
    private double hQty;
    //标记是否为推商品的最后一个
    private boolean isLastPull;

    /**
     * Adds the scan entry button only when the screen is editable, then prepares the presenter
     * bound to the encasement bill's object key.
     */
    @Override
    protected void initData() {
        super.initData();
        if(!onlyShow){
            addSelectGoodsView(null);
        }
        toolsGoodsListPresenter = new ToolsGoodsListPresenter(this, new ToolsGoodsListManager());
        toolsGoodsListPresenter.setObjectKey(ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key());
    }

    /**
     * Ignores the passed view and hands the parent a rounded, full-width bar with a barcode icon
     * and label whose click starts scanning.
     */
    @Override
    public void addSelectGoodsView(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtils.dip2px(10),ViewUtils.dip2px(10),ViewUtils.dip2px(10),0);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setBackgroundResource(R.drawable.corner_background);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(layoutParams);
        TextView textView = new TextView(activity);
        textView.setPadding(0,ViewUtils.dip2px(16),0,ViewUtils.dip2px(16));
        textView.setText("扫码录入");
        textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iworker_k_bar_code_icon,0,0,0);
        textView.setCompoundDrawablePadding(ViewUtils.dip2px(10));
        // The click goes through jumpScanActivity, so scanning is refused until a stock is chosen
        // in the header.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpScanActivity();
            }
        });
        linearLayout.addView(textView);
        super.addSelectGoodsView(linearLayout);
    }

    /**
     * Before a row template is laid out, copies the header's chosen stock id and name into the
     * row's stock_id and stock_name fields when the template has them, so the row starts in the
     * header's stock. It reads the storeToolsEntryItemView field, not the itemView argument.
     */
    @Override
    protected void addTemplateLayoutBefore(StoreToolsEntryItemView itemView) {
        TemplateLayout templateLayout = storeToolsEntryItemView.getTemplateLayout();
        BaseFormView viewById = templateLayout.getToolsViewForDbFieldName("stock_id");
        if(viewById != null){
            viewById.setViewData(toolsEntryPresenter.getPostDataForHeadSendData("stock_id").getString("value"));
        }
        BaseFormView nameFormView = templateLayout.getToolsViewForDbFieldName("stock_name");
        if(nameFormView != null){
            nameFormView.setViewData(toolsEntryPresenter.getPostDataForHeadSendData("stock_name").getString("value"));
        }
    }

    /**
     * Closes the progress dialog and does nothing more with the list.
     */
    @Override
    public void successfulToNet(ErpGoodsListModel result) {
        PromptManager.dismissDialog(materialDialog);
    }

    /**
     * A failed search only closes the progress dialog; no rescan is started.
     */
    @Override
    public void failToNet(VolleyError volleyError) {
        PromptManager.dismissDialog(materialDialog);
    }

    /**
     * Routes a search result by hit count. One SKU is matched against the selected list. Several
     * open a single-choice goods list whose pick comes back here through onActivityResult. None
     * reopens the scanner.
     */
    @Override
    public void searchSuccessfulToNet(List<ErpGoodsModel> erpGoodsModels) {
        PromptManager.dismissDialog(materialDialog);
        if (erpGoodsModels.size() == 1) {
            // Both maps are cleared here because getSameGoods only adds to them; rows from the
            // previous scan would otherwise take part in the quantity split.
            sameSelectList.clear();
            pushSelectList.clear();
            erpGoodsModel = erpGoodsModels.get(0);
            long skuId = erpGoodsModel.getId();
            newEntryHelper.getSelectGoodsList();
            getSameGoods(skuId);
            // If getSameGoods found several same-SKU rows, it has already opened the selection
            // dialog; the detail dialog then opens from that dialog's click instead of here.
            if (widgetSelectGoodsDialog == null || !widgetSelectGoodsDialog.isShowing()) {
                showLastScanDetailDialog();
            }
        } else if (erpGoodsModels.size() > 0) {
            // The scanned text is passed as the search term, so the list opens on the same hits.
            Intent intent = new Intent();
            intent.setClass(getApplication(), NewToolsGoodsListActivity.class);
            intent.putExtra("search_sku_name", captureDate);
            intent.putExtra("search_is_patch_scan", true);
            intent.putExtra("object_key", ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key());
            intent.putExtra("single_choose", true);
            startActivityForResult(intent, REQUEST_ENCASEMENT_BILL);
        } else {//没有找到商品，直接继续扫码
            jumpScanActivity();
        }
    }

    /**
     * Rebuilds allGoodsMap as row-to-index over the whole selected list. Rows whose SKU equals
     * skuId and that carry select_init_good_list are added to sameSelectList, and those that also
     * have a_is_push_goods go into pushSelectList too. Then itemCurrentValue is set to the single
     * match, or to null for no match, or to null plus the selection dialog for several.
     */
    private void getSameGoods(long skuId) {
        JSONArray selectGoodsList = newEntryHelper.getSelectGoodsList();
        List<JSONObject> jsonObjectList = new ArrayList<>();
        String targetSkuId = String.valueOf(skuId);
        allGoodsMap.clear();
        int size = selectGoodsList.size();
        for (int i = 0; i< size;i++) {
            JSONObject jsonObject = selectGoodsList.getJSONObject(i);
            allGoodsMap.put(jsonObject,i);
            PurchaseUtils.getGoodsParam(jsonObject, "batch_number");
            String sourceSkuId = "sku_id";
            // Rows without a sku_id are compared by their id instead; the comparison is on
            // strings, so skuId 42 matches the text "42".
            if (StringUtils.isBlank(jsonObject.getString("sku_id"))) {
                sourceSkuId = "id";
            }
            boolean equals = targetSkuId.equals(jsonObject.getString(sourceSkuId));
            if (equals && jsonObject.getBooleanValue("select_init_good_list")) {
                jsonObjectList.add(jsonObject);
                sameSelectList.put(jsonObject,i);
                if(jsonObject.containsKey("a_is_push_goods")){
                    pushSelectList.put(jsonObject,i);
                }
            }
        }
        if (CollectionUtils.isEmpty(jsonObjectList)) {
            itemCurrentValue = null;
        }else {
            if (jsonObjectList.size() == 1) {
                itemCurrentValue = jsonObjectList.get(0);
            }else {
                itemCurrentValue = null;
                showSelectGoodsDialog(jsonObjectList);
            }
        }
    }

    /**
     * 弹出选择商品的弹窗
     * @param jsonObjectList
     */
    private void showSelectGoodsDialog(List<JSONObject> jsonObjectList) {
        // The dialog and its click listener are built once; later calls only swap in the new list.
        // A pick becomes itemCurrentValue and opens the detail dialog, which also closes this one.
        if (widgetSelectGoodsDialog == null) {
            widgetSelectGoodsDialog = new WidgetSelectGoodsDialog(this, jsonObjectList, ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key());
            widgetSelectGoodsDialog.setGoodsListClick(new CallBack<JSONObject>() {
                @Override
                public void callBack(JSONObject result) {
                    itemCurrentValue = result;
                    showLastScanDetailDialog();
                }
            });
        } else {
            widgetSelectGoodsDialog.setGoodsList(jsonObjectList);
        }
        widgetSelectGoodsDialog.show();
    }

    /**
     * Closes the selection dialog first, then shows the encasement dialog for erpGoodsModel and
     * itemCurrentValue, which may be null.
     */
    private void showLastScanDetailDialog() {
        if(widgetSelectGoodsDialog != null && widgetSelectGoodsDialog.isShowing()){
            widgetSelectGoodsDialog.dismiss();
        }
        if(widgetEncasementDialog == null){
            // The callback hands the dialog's entered data to the quantity split; after a fresh
            // entry (isEdit false) it reopens the scanner, so goods can be scanned one after
            // another.
            widgetEncasementDialog = new WidgetEncasementDialog(this,erpGoodsModel,itemCurrentValue, new CallBack2<WidgetEncasementDialog, Boolean>() {
                @Override
                public void callBack(WidgetEncasementDialog widgetMoreSelectDialog, Boolean isEdit) {
                    JSONObject goodsListData = widgetMoreSelectDialog.getGoodsListData();
                    handleSameSelectIsPush(goodsListData);
                    if(!isEdit){
                        jumpScanActivity();
                    }
                }
            });
            widgetEncasementDialog.show();
        }else {
            // The row and model are updated before show, since the dialog was built with the first
            // scan's values.
            widgetEncasementDialog.setItemCurrentValue(itemCurrentValue);
            widgetEncasementDialog.setEntryModel(erpGoodsModel);
            widgetEncasementDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == CAPTURE_FOR_REQUEST) {
                // The scanned text becomes the search term; the progress dialog stays up until a
                // search callback dismisses it.
                captureDate = data.getStringExtra("capture_data");
                materialDialog =PromptManager.showIndeterminateProgressDialog(this, "正在获取批号信息");
                toolsGoodsListPresenter.searchGoodsForNet(captureDate,true);
            }else if (requestCode == REQUEST_ENCASEMENT_BILL) {
                String resultStr = data.getStringExtra("single_choose_result");
                if (StringUtils.isBlank(resultStr)) {
                    return;
                }
                // The chosen model is wrapped as a one-item list, so it follows the single-hit
                // path of searchSuccessfulToNet.
                ErpGoodsModel erpEntryGoodsModel = JSONObject.parseObject(resultStr, ErpGoodsModel.class);
                List<ErpGoodsModel> erpGoodsModels = new ArrayList<>();
                erpGoodsModels.add(erpEntryGoodsModel);
                searchSuccessfulToNet(erpGoodsModels);
            }else if (requestCode == 2439) {
                // For request code 2439, the new list comes as a sticky JSONArray on EventBus; it
                // is removed after reading, so a later lookup does not get it again.
                JSONArray postListValue = EventBus.getDefault().getStickyEvent(JSONArray.class);
                EventBus.getDefault().removeStickyEvent(JSONArray.class);
                newEntryHelper.refreshSelectList(postListValue);
            }
        }
    }

    /**
     * 扫码的跳转
     */
    private void jumpScanActivity() {
        // A header stock_name entry with a blank value blocks scanning with a prompt naming its
        // title; if the header has no such entry, the scanner opens anyway.
        JSONObject stock_name = toolsEntryPresenter.getPostDataForHeadSendData("stock_name");
        if(stock_name != null && StringUtils.isBlank(stock_name.getString("value"))){
            ToastUtils.showShort("请选择"+stock_name.getString("title"));
            return;
        }
        Intent intent = new Intent(activity, CaptureNewBillActivity.class);
        intent.putExtra("is_picker_bill", false);
        intent.putExtra("has_title_search", true);
        startActivityForResult(intent, CAPTURE_FOR_REQUEST);
    }

    /**
     * 判断选择相同商品是否推单,根据标记查找需要关联的商品
     * @param itemCurrentValue
     */
    private void handleSameSelectIsPush(JSONObject itemCurrentValue) {
        // Applies one scan's entered data (the dialog's result, which shadows the field of the
        // same name) in one of three ways: it is split over pushed rows, merged into same-SKU
        // rows, or appended as a new row when the SKU is not in the list.
        boolean isHasPush = false;
        AssociatedBean associatedBean = null;
        // Pushed rows are walked in list order, as pushSelectList keeps insertion order;
        // isLastPull marks the final one, so handleBatchSame lets it take any excess.
        if(CollectionUtils.isNotEmpty(pushSelectList)){
            int count = 0;
            Set<JSONObject> jsonObjects = pushSelectList.keySet();
            int size = pushSelectList.size();
            for(JSONObject jsonObject : jsonObjects){
                count++;
                if (count == size) {
                    isLastPull=true;
                }else {
                    isLastPull=false;
                }
                int a_is_relevance_number = jsonObject.getIntValue("a_is_relevance_number");
                // sameSelectList.get gives the row's list index; every pushed row is put into
                // sameSelectList in the same step, so the lookup finds it.
                associatedBean = queryAssociatedByTag(a_is_relevance_number,jsonObject,sameSelectList.get(jsonObject),itemCurrentValue);
                if(associatedBean != null && !associatedBean.isHasPull()){
                    //有满足推单的
                    fillNumberToGoods(itemCurrentValue,associatedBean.getNeedQty(),jsonObject,sameSelectList.get(jsonObject),associatedBean.getAssociatedList());
                    isHasPush = true;
                    // Example: a pushed row still needing 6 gets a scan of 8. handleBatchSame
                    // books 6 and leaves hQty at 2, which is written back as the scan's qty and
                    // offered to the next pushed row. With no excess, the loop stops.
                    if(hQty>0){
                        //溢出的数量继续推给下一个商品
                        JSONObject customParams = itemCurrentValue.getJSONObject("custom_params");
                        customParams.put("qty",hQty);
                        itemCurrentValue.put("custom_params",customParams);
                        hQty = 0.0;
                    }else {
                        break;
                    }
                }
            }
            // Every pushed row was already satisfied. The scan is merged into an associated row of
            // the last pushed row checked whose batch equals the old custom_params batch or the
            // dialog's chosen batch, summing the quantities. If those associated rows hold no such
            // batch, the scan is appended as a new row.
            if (!isHasPush) {
                if (associatedBean != null) {
                    JSONObject customParams = itemCurrentValue.getJSONObject("custom_params");
                    String oldQty = null;
                    if (customParams.containsKey("qty")) {
                        oldQty = customParams.getString("qty");
                    }
                    String oldBatch_no = "";
                    if (customParams.containsKey("batch_number")) {
                        oldBatch_no = customParams.getString("batch_number");
                    }
                    String newBatchNo = itemCurrentValue.getJSONObject("batch_number").getString("batch_no");
                    Map<JSONObject, Integer> associatedBeanAssociatedList = associatedBean.getAssociatedList();
                    if (CollectionUtils.isNotEmpty(associatedBeanAssociatedList)) {
                        Set<JSONObject> jsonObjectSet = associatedBeanAssociatedList.keySet();
                        boolean isAddEntryItem = false;
                        for (JSONObject associatedObject : jsonObjectSet) {
                            if (PurchaseUtils.batchEqualNotEmpty(associatedObject.getString("batch_number"), oldBatch_no) || associatedObject.getString("batch_number").equals(newBatchNo)) {
                                String sumQty = PurchaseUtils.getSumQty(oldQty, associatedObject.getString("qty"));
                                // The copy takes the summed qty and the new batch and replaces the
                                // row at its index; the associated object itself is left
                                // unchanged.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.putAll(associatedObject);
                                jsonObject.put("qty", sumQty);
                                jsonObject.put("batch_number", newBatchNo);
                                Integer integer = associatedBeanAssociatedList.get(associatedObject);
                                newEntryHelper.refreshCurrentIndex(jsonObject, integer);
                                isAddEntryItem = true;
                                break;
                            }
                        }
                        if (!isAddEntryItem) {
                            newEntryHelper.addEntryItem(itemCurrentValue, true);
                        }
                    }
                }else {
                    newEntryHelper.addEntryItem(itemCurrentValue, true);
                }
            }
        }else if(CollectionUtils.isNotEmpty(sameSelectList)){
            //判断相同的商品是否有超出的
            hanleNoSelectPush(itemCurrentValue,this.itemCurrentValue);
        }else {//默认条目为一条
            // No same-SKU row was found, so the scan becomes a new row.
            newEntryHelper.addEntryItem(itemCurrentValue,true);
        }
    }

    /**
     * 根据标记查找相同需要关联的商品,条件为是否推商品的标记等于关联商品的标记
     * @param relevanceNumber
     * @param jsonObject
     * @param itemIndex
     * @return
     */
    private AssociatedBean queryAssociatedByTag(int relevanceNumber, JSONObject jsonObject, int itemIndex, JSONObject currentGoods) {
        // Builds the group for one pushed row: the row itself plus every row whose
        // a_is_associated_number equals its a_is_relevance_number. It then compares their summed
        // qty with the row's required quantity. Example: required 10, with rows holding 4 and 3,
        // gives a sum of 7, so the bean carries needQty 3 and hasPull false; a sum of 10 or more
        // gives hasPull true. With an empty allGoodsMap, the bean is marked satisfied with no
        // list.
        AssociatedBean associatedBean = new AssociatedBean();
        if (CollectionUtils.isNotEmpty(allGoodsMap)) {
            //得到所有标签的商品
            Map <JSONObject, Integer> associatedList= new HashMap<>();
            associatedList.put(jsonObject,itemIndex);
            associatedList.putAll(getAssociatedList(relevanceNumber));
            //得到商品需要关联的数量
            double needQty = jsonObject.getDoubleValue(OUT_STOCK_QTY);
            //计算关联商品的入库数量总和
            Message message = handleSameSelectAddNumber(needQty, associatedList);
            if(message != null){
                if(message.arg1 == 0){
                    associatedBean.setNeedQty(needQty-(double)message.obj);
                    associatedBean.setAssociatedList(associatedList);
                    associatedBean.setHasPull(false);
                    return associatedBean;
                }else if(message.arg1 == 1){
                    associatedBean.setHasPull(true);
                    associatedBean.setAssociatedList(associatedList);
                    return associatedBean;
                }
            }
        }
        //没有关联的直接推单
        associatedBean.setHasPull(true);
        return associatedBean;
    }

    /**
     * 获取所有的关联商品
     * @param tag
     * @return
     */
    private Map<JSONObject, Integer> getAssociatedList(int tag) {
        // Collects rows from allGoodsMap, with their list index, whose a_is_associated_number
        // equals tag; rows without that key never join. Rows added by fillNumberToGoods get this
        // key, which is how they link back to their pushed row.
        Map<JSONObject, Integer> associatedList = new HashMap<>();
        Set<JSONObject> jsonObjects = allGoodsMap.keySet();
        for(JSONObject commodityItems : jsonObjects){
            if(commodityItems != null && commodityItems.containsKey("a_is_associated_number")){
                int tagInt = tag;
                int soureTag = commodityItems.getIntValue("a_is_associated_number");
                if(tagInt == soureTag){
                    associatedList.put(commodityItems,allGoodsMap.get(commodityItems));
                }
            }
        }
        return associatedList;
    }
    /**
     * 计算关联商品已填写数量的总和
     * @param needQty
     * @param associatedList
     * return arg1为0时还可入库,obj为当前的数量;arg1为1时已满足推单
     */
    private Message handleSameSelectAddNumber(double needQty, Map<JSONObject, Integer> associatedList) {
        // Uses an android.os.Message only as a result pair: arg1 0 means quantity is still open
        // and obj holds the current sum as a Double, while arg1 1 means the need is met. A
        // required quantity of 0 or less counts as met, and so does a sum equal to the need, e.g.
        // need 5 with rows holding 2 and 3.
        Message message = new Message();
        double qty = 0;
        //说明已经扫码过,则重新获取当前批次数量的总数量
        if(needQty > 0 && CollectionUtils.isNotEmpty(associatedList)){
            Set<JSONObject> jsonObjects = associatedList.keySet();
            for (JSONObject jsonObject1 : jsonObjects) {
                // Rows with no qty key add nothing to the sum.
                if (jsonObject1.containsKey("qty")) {
                    double qty1 = jsonObject1.getDoubleValue("qty");
                    qty += qty1;
                }
            }
            //说明可以入库
            if (qty < needQty) {
                message.arg1 = 0;
                message.obj = qty;
                return message;
            }
            //说明当推单已经满足推单
            message.arg1 = 1;
            return message;
        }else if (needQty > 0) {//已需入库数量大于0,说明入库的数量未开始
            message.arg1 = 0;
            message.obj = 0.0;
            return message;
        }
        message.arg1 = 1;
        return message;
    }
    /**
     * 填写推单的数量,如果是第一次填写，则只需要对该条目进行保存即可，如果不是第一次填写，需要新加一条条目进行保存
     * @param goodsListData  当前新添加的数据
     * @param needQty        还需推单的数量
     * @param jsonObject    选择的数据
     * @param itemIndex     条目的位置
     * @param associatedList
     */
    private void fillNumberToGoods(JSONObject goodsListData, double needQty, JSONObject jsonObject, int itemIndex, Map<JSONObject, Integer> associatedList) {
        // Reads the scan's qty and its batch (the custom_params batch, or else
        // batch_number.batch_no), then books the scan on the pushed row's group by batch. A pushed
        // row with no batch takes the scan's fields and batch. A differing batch goes to an
        // associated row holding that batch, or else to a new associated row. An equal batch adds
        // straight onto the pushed row. handleBatchSame then applies needQty and may set hQty.
        JSONObject customParams = goodsListData.getJSONObject("custom_params");
        double qty = 0;
        if(customParams.containsKey("qty")){
            qty = customParams.getDoubleValue("qty");
        }
        String batch_no = "";
        if(customParams.containsKey("batch_number")){
            batch_no = customParams.getString("batch_number");
        }else if (goodsListData.containsKey("batch_number")) {
            batch_no = goodsListData.getJSONObject("batch_number").getString("batch_no");
        }
        String batch = jsonObject.getString("batch_number");
        //判断推单的商品批号是否有值如果没值，直接填写
        if(StringUtils.isBlank(batch)){
            // All scan fields except qty are copied onto the row, so its own qty survives for
            // handleBatchSame to add to.
            Set<String> keySets = customParams.keySet();
            for (String key : keySets) {
                if(key.equals("qty")){
                    continue;
                }
                jsonObject.put(key,customParams.getString(key));
            }
            jsonObject.put("batch_number",batch_no);
            newEntryHelper.refreshCurrentIndex(jsonObject, itemIndex);
            handleBatchSame(jsonObject,qty,needQty,itemIndex,false);
        }else if(!PurchaseUtils.batchEqualNotEmpty(batch, batch_no)){
            //如果不相同，判断关联的条目是否有相同的批号，相同的批号则进行组输和加号，如果没有相同的则重新加一个条目
            Set<JSONObject> jsonObjects = associatedList.keySet();
            boolean isAddGoods = false;
            for (JSONObject associated : jsonObjects) {
                if (PurchaseUtils.batchEqualNotEmpty(associated.getString("batch_number"), batch_no)) {
                    isAddGoods = true;
                    handleBatchSame(associated,qty,needQty,associatedList.get(associated),false);
                    break;
                }
            }
            //相同找不到的情况下重新增加一条条目
            if (!isAddGoods) {
                // The new row is a copy of the pushed row without id, data_id and
                // select_init_good_list, and its a_is_associated_number ties it to the pushed
                // row's group for later scans. Its qty starts at "0", so handleBatchSame books
                // only the scanned amount.
                JSONObject newGoods = new JSONObject();
                newGoods.putAll(jsonObject);
                newGoods.remove("id");
                newGoods.remove("data_id");
                newGoods.remove("select_init_good_list");
                newGoods.put("a_is_associated_number",jsonObject.getIntValue("a_is_relevance_number"));
                Set<String> keySets = customParams.keySet();
                for (String key : keySets) {
                    if (key.equals("qty")) {
                        newGoods.put(key, "0");
                    }else {
                        newGoods.put(key, customParams.getString(key));
                    }
                }
                // Index -1 with isNewAddGoods true makes handleBatchSame append rather than
                // replace.
                handleBatchSame(newGoods,qty,needQty,-1,true);
            }
        }else {
            //如果相同只需要组输
            handleBatchSame(jsonObject,qty,needQty,itemIndex,false);
        }
    }

    /**
     * 处理相同商品的数量，组输和添加
     * @param jsonObject    要添加的商品
     * @param enterQty      输入的数量
     * @param needQty       需入库的数量
     * @param itemIndex     当前的位置
     * @param isNewAddGoods 是添加新的商品还是更替商品
     */
    private void handleBatchSame(JSONObject jsonObject, double enterQty, double needQty, int itemIndex, boolean isNewAddGoods) {
        // Books enterQty against needQty on one row and writes it back, replacing the row at
        // itemIndex or appending it when isNewAddGoods is true. Within the need, the qty grows by
        // enterQty. Beyond it, a pushed row that is not the last takes only needQty and leaves the
        // rest in hQty: e.g. row qty 2, need 3 and entered 5 give qty 5 and hQty 2. On the last
        // pushed row, qty is set to enterQty.
        double oldQty = jsonObject.getDoubleValue("qty");
        //说明当前输入的数量大于推单的数量
        if(enterQty>needQty){
            //判断是否为最后一个
            if(isLastPull){
                jsonObject.put("qty",enterQty);
                if(!isNewAddGoods){
                    newEntryHelper.refreshCurrentIndex(jsonObject, itemIndex);
                }else {
                    newEntryHelper.addEntryItem(jsonObject, true);
                }
            } else {
                hQty = enterQty - needQty;
                jsonObject.put("qty", oldQty+needQty);
                if (!isNewAddGoods) {
                    newEntryHelper.refreshCurrentIndex(jsonObject, itemIndex);
                } else {
                    newEntryHelper.addEntryItem(jsonObject, true);
                }
            }
        }else {
            //组输新数量
            jsonObject.put("qty",oldQty+enterQty);
            if(!isNewAddGoods){
                newEntryHelper.refreshCurrentIndex(jsonObject, itemIndex);
            }else {
                newEntryHelper.addEntryItem(jsonObject, true);
            }
        }
    }
    /**
     * 处理当前批次号和已选择的商品选项进行处理
     * @param currentGoods
     * @param sourceGoods
     */
    private void hanleNoSelectPush(JSONObject currentGoods, JSONObject sourceGoods) {
        // Handles a scan when same-SKU rows exist but none is pushed. sourceGoods is the matched
        // row, or null, in which case the scan is appended. The scanned SKU model's batch decides
        // between merging and a new row.
        String batchNumberItem = ErpGoodsDetailHelper.getBatchNumberItem(erpGoodsModel, "batch_no");
        if(sourceGoods != null){
            Integer sourceIndex = sameSelectList.get(sourceGoods);
            // A matched row with no batch takes every scanned field, qty included, so its qty is
            // replaced rather than added; it is refreshed at index -1 if it is not in
            // sameSelectList.
            if(StringUtils.isBlank(sourceGoods.getString("batch_number"))){
                JSONObject customParams = currentGoods.getJSONObject("custom_params");
                Set<String> keySets = customParams.keySet();
                for (String key : keySets) {
                    sourceGoods.put(key, customParams.getString(key));
                }
                newEntryHelper.refreshCurrentIndex(sourceGoods, sourceIndex != null ? sourceIndex:-1);
            }else {
                // Same batch: qty values are summed through PurchaseUtils.getSumQty, and the other
                // fields are overwritten.
                if (PurchaseUtils.batchEqualNotEmpty(sourceGoods.getString("batch_number"), batchNumberItem)) {
                    JSONObject customParams = currentGoods.getJSONObject("custom_params");
                    Set<String> keySets = customParams.keySet();
                    for (String key : keySets) {
                        if ("qty".equals(key)) {
                            String sumQty = PurchaseUtils.getSumQty(customParams.getString("qty"), sourceGoods.getString("qty"));
                            sourceGoods.put("qty", sumQty);
                            continue;
                        }
                        sourceGoods.put(key, customParams.getString(key));
                    }
                    newEntryHelper.refreshCurrentIndex(sourceGoods, sourceIndex);
                } else {
                    // Different batch: a copy of the matched row without id, data_id and
                    // select_init_good_list gets the scanned fields and is appended.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putAll(sourceGoods);
                    jsonObject.remove("id");
                    jsonObject.remove("data_id");
                    jsonObject.remove("select_init_good_list");
                    JSONObject customParams = currentGoods.getJSONObject("custom_params");
                    Set<String> keySets = customParams.keySet();
                    for (String key : keySets) {
                        jsonObject.put(key, customParams.getString(key));
                    }
                    newEntryHelper.addEntryItem(jsonObject, true);
                    // The sku_name field's result model is then given the new row as a one-item
                    // JSON array and posted on EventBus as event code 9.
                    BaseFormView viewForDbFieldName = storeToolsEntryItemView.getTemplateLayout().getToolsViewForDbFieldName("sku_name");
                    if (viewForDbFieldName != null) {
                        BackResultModel backResultModel = viewForDbFieldName.getBackResultModel();
                        backResultModel.setPostListValue("["+jsonObject.toString()+"]");
                        ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                        toolsEventBusModel.setEventCode(9);
                        toolsEventBusModel.setEventObject(backResultModel);
                        EventBus.getDefault().post(toolsEventBusModel);
                    }
                }
            }
        }else {
            newEntryHelper.addEntryItem(currentGoods,true);
        }
    }


    /**
     * 判断列表中是否有该商品,没有时先提示再继续.
     */
    private void handleExcessDialog(JSONArray sameSelectList,long skuId) {
        // Checks whether skuId is among the rows of the given array, by sku_id, or by id when
        // sku_id is missing or not positive. If it is found, the code goes straight on to matching
        // and the detail dialog; otherwise it asks for confirmation first and does nothing on
        // cancel. Unlike searchSuccessfulToNet, it does not clear sameSelectList or pushSelectList
        // before getSameGoods.
        boolean resultFlag = false;
        if(CollectionUtils.isNotEmpty(sameSelectList)){
            int size = sameSelectList.size();
            for (int i = 0; i < size;i++ ) {
                JSONObject jsonObject = sameSelectList.getJSONObject(i);
                String key_str = "sku_id";
                if (jsonObject.getLongValue("sku_id") <= 0) {
                    key_str = "id";
                }
                if (skuId == jsonObject.getLongValue(key_str)) {
                    resultFlag = true;
                    break;
                }
            }
        }
        if(!resultFlag) {
            // The warning text comes from string resources; confirming runs the same steps as the
            // found branch below.
            PromptManager.showMessageWithBtnDialog(this, getString(R.string.is_well_notify), getString(R.string.erp_push_has_no_c_goods), new OnDialogClickInvoke() {
                @Override
                public void onPositiveInvoke() {
                    getSameGoods(skuId);
                    if (widgetSelectGoodsDialog == null || !widgetSelectGoodsDialog.isShowing()) {
                        showLastScanDetailDialog();
                    }
                }

                @Override
                public void onNegativeInvoke() {}
            });
        }else {
            getSameGoods(skuId);
            if (widgetSelectGoodsDialog == null || !widgetSelectGoodsDialog.isShowing()) {
                showLastScanDetailDialog();
            }
        }
    }
}
