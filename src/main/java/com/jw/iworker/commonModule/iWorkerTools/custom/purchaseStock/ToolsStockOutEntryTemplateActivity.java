/*
 * Adds a scan-to-enter flow to the stock-out entry screen. A scan button opens the barcode
 * scanner, the scanned text is searched as goods, and the matched goods is merged into the entry
 * rows through a quantity dialog. On a single match, existing rows of the same goods are
 * collected, and rows that came from a pushed-down bill are filled toward their notice quantity in
 * insertion order; any surplus is carried to the next such row through hQty and the dialog's
 * custom_params. Rows with no push source are merged by batch number or appended as new rows.
 * Several matches open a single-choice goods list whose result re-enters the same single-match
 * path, and no match reopens the scanner.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 出库明细录入:扫码录入货品,并按下推单据的通知数量分配
 */
public class ToolsStockOutEntryTemplateActivity extends ToolsNewNewEntryTemplateActivity implements ToolsGoodsListInterface {

    /**
     * Request code for the barcode scanner; its result carries the scanned text under
     * capture_data.
     */
    private static final int CAPTURE_FOR_REQUEST = 1158;
    /**
     * Request code for the single-choice goods list that opens when a scan matches several goods.
     */
    private static final int REQUEST_ENCASEMENT_BILL = 1159;

    /**
     * Last scanned text, kept so it can be passed to the goods list as the search term when the
     * scan is ambiguous.
     */
    private String captureDate;
    private ToolsGoodsListPresenter toolsGoodsListPresenter;

    /**
     * Key of the field read as the quantity a pushed-down row must reach; queryAssociatedByTag
     * compares it with the summed qty of that row and its associated rows.
     */
    private final String OUT_STOCK_QTY = "ud_tongzhishuliang";

    /**
     * Set on each loop pass by handleSameSelectIsPush and read by handleBatchSame: only the last
     * pushed row takes the whole scanned quantity without a remainder being split off.
     */
    private boolean isLastPull;
    /**
     * Remainder of a scanned quantity left after one pushed row is filled; handleBatchSame sets
     * it, and handleSameSelectIsPush writes it back as the next qty and resets it to zero.
     */
    private double hQty;
    /**
     * Created once and reused; later scans only replace its goods list.
     */
    private WidgetSelectGoodsDialog widgetSelectGoodsDialog;
    /**
     * Created once with the callback that merges its result; later scans only swap in the current
     * row and goods model.
     */
    private WidgetEncasementDialog widgetEncasementDialog;

    /**
     * Each current entry row mapped to its list position; getSameGoods rebuilds it on every
     * single-match scan, and it is used to look up associated rows.
     */
    private Map<JSONObject, Integer> allGoodsMap = new LinkedHashMap<>();
    /**
     * Rows of the scanned goods that carry select_init_good_list, with their positions; cleared
     * before each single-match scan.
     */
    private HashMap<JSONObject, Integer> sameSelectList = new LinkedHashMap<>();
    /**
     * Subset of sameSelectList whose rows carry a_is_push_goods; when it is not empty, the scanned
     * quantity is distributed over these rows.
     */
    private HashMap<JSONObject, Integer> pushSelectList = new LinkedHashMap<>();
    private MaterialDialog materialDialog = null;
    /**
     * Row the scanned quantity is merged into when there is no push source; null when no row
     * matched, or when several matched and none has been picked yet.
     */
    private JSONObject itemCurrentValue;
    /**
     * Goods found by the latest scan; it is shown in the quantity dialog and supplies the batch
     * number compared in hanleNoSelectPush.
     */
    private ErpGoodsModel erpGoodsModel;

    @Override
    protected void initData() {
        super.initData();
        // The scan button is only added when the screen is editable.
        if(!onlyShow){
            addSelectGoodsView(null);
        }
        toolsGoodsListPresenter = new ToolsGoodsListPresenter(this, new ToolsGoodsListManager());
        // Searches run against the encasement bill object key, the same key passed to the goods
        // list and the selection dialog.
        toolsGoodsListPresenter.setObjectKey(ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key());
    }

    @Override
    public void addSelectGoodsView(View selectView) {
        // Builds a full-width rounded button with a barcode icon and hands it to the base class as
        // the goods selector; a tap goes through jumpScanActivity, so the warehouse check applies.
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpp.setMargins(ViewUtils.dip2px(10),ViewUtils.dip2px(10),ViewUtils.dip2px(10),0);
        LinearLayout tmpSelectView = new LinearLayout(activity);
        tmpSelectView.setBackgroundResource(R.drawable.corner_background);
        tmpSelectView.setOrientation(LinearLayout.HORIZONTAL);
        tmpSelectView.setGravity(Gravity.CENTER);
        tmpSelectView.setLayoutParams(lpp);
        TextView textView = new TextView(activity);
        textView.setPadding(0,ViewUtils.dip2px(16),0,ViewUtils.dip2px(16));
        textView.setText("扫码录入");
        textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iworker_k_bar_code_icon,0,0,0);
        textView.setCompoundDrawablePadding(ViewUtils.dip2px(10));
        tmpSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpScanActivity();
            }
        });
        tmpSelectView.addView(textView);

        super.addSelectGoodsView(tmpSelectView);
    }

    @Override
    protected void addTemplateLayoutBefore(StoreToolsEntryItemView itemView) {
        // Prefills the entry item's stock_id and stock_name fields from the header values so rows
        // follow the header warehouse; a field missing from either the template or the header is
        // left untouched.
        TemplateLayout templateLayout = storeToolsEntryItemView.getTemplateLayout();
        BaseFormView baseFormView = templateLayout.getToolsViewForDbFieldName("stock_id");
        JSONObject headStockId = toolsEntryPresenter.getPostDataForHeadSendData("stock_id");
        if (baseFormView != null && headStockId != null) {
            baseFormView.setViewData(headStockId.getString("value"));
        }
        baseFormView = templateLayout.getToolsViewForDbFieldName("stock_name");
        JSONObject headStockName = toolsEntryPresenter.getPostDataForHeadSendData("stock_name");
        if (baseFormView != null && headStockName != null) {
            baseFormView.setViewData(headStockName.getString("value"));
        }
    }

    @Override
    public void successfulToNet(ErpGoodsListModel responseModel) {
        // A plain list load only needs the progress dialog closed; scan results are handled in
        // searchSuccessfulToNet.
        PromptManager.dismissDialog(materialDialog);
    }

    @Override
    public void failToNet(VolleyError error) {
        // On a network error the progress dialog is closed and nothing else happens, so the user
        // has to scan again.
        PromptManager.dismissDialog(materialDialog);
    }

    @Override
    public void searchSuccessfulToNet(List<ErpGoodsModel> goodsModels) {
        PromptManager.dismissDialog(materialDialog);
        // Exactly one match: the per-scan lists are cleared here because getSameGoods only adds to
        // them.
        if (goodsModels.size() == 1) {
            sameSelectList.clear();
            pushSelectList.clear();
            erpGoodsModel = goodsModels.get(0);
            long goodsId = erpGoodsModel.getId();
            JSONArray sameList = newEntryHelper.getSelectGoodsList();
            handleExcessDialog(sameList , goodsId);
        } else if (goodsModels.size() > 0) {
            // Several matches: the scanned text is handed to a single-choice goods list, and the
            // picked goods comes back under REQUEST_ENCASEMENT_BILL.
            Intent intent = new Intent();
            intent.setClass(this.getApplication(), NewToolsGoodsListActivity.class);
            intent.putExtra("search_sku_name", captureDate);
            intent.putExtra("search_is_patch_scan", true);
            intent.putExtra("object_key", ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key());
            intent.putExtra("single_choose", true);
            startActivityForResult(intent, REQUEST_ENCASEMENT_BILL);
        } else {
            //无此货品
            jumpScanActivity();
        }

    }

    //获取是否有相同的货品
    private void getSameGoods(long goodsId ) {
        // Walks every entry row once, recording its position in allGoodsMap and collecting rows of
        // the scanned goods. A row is identified by sku_id, falling back to id when sku_id is
        // blank, and only rows flagged select_init_good_list count as matches.
        JSONArray allData = newEntryHelper.getSelectGoodsList();
        List<JSONObject> sameGoodsList = new ArrayList<>();
        String id = String.valueOf(goodsId);
        allGoodsMap.clear();
        int sizeList = allData.size();
        for (int i = 0; i < sizeList; i++) {
            JSONObject json = allData.getJSONObject(i);
            allGoodsMap.put(json,i);
            PurchaseUtils.getGoodsParam(json, "batch_number");
            String goodsIdField = "sku_id";
            if (StringUtils.isBlank(json.getString(goodsIdField))) {
                goodsIdField = "id";
            }
            // For a scanned goods id 42, a row with sku_id 42 matches, and so does a row with a
            // blank sku_id and id 42, provided select_init_good_list is true.
            if (id.equals(json.getString(goodsIdField)) && json.getBooleanValue("select_init_good_list")) {
                sameGoodsList.add(json);
                sameSelectList.put(json ,i);
                if (json.containsKey("a_is_push_goods")) {
                    pushSelectList.put(json,i);
                }
            }
        }
        if (CollectionUtils.isEmpty(sameGoodsList)) {
            itemCurrentValue = null;
        } else {
            // With several matches the user must choose; the choice arrives later through the
            // selection dialog callback, which then opens the quantity dialog.
            if (sameGoodsList.size() != 1) {
                itemCurrentValue = null;
                showSelectGoodsDialog(sameGoodsList);
                return;
            } else {
                itemCurrentValue = sameGoodsList.get(0);
            }
        }
    }


    private void showSelectGoodsDialog(List<JSONObject> sameGoodsList){
        // The dialog is built once with a callback that stores the picked row as itemCurrentValue
        // and moves on to the quantity dialog; later calls just replace its list before showing
        // it.
        if (widgetSelectGoodsDialog == null) {
            widgetSelectGoodsDialog = new WidgetSelectGoodsDialog(this, sameGoodsList, ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key());
            widgetSelectGoodsDialog.setGoodsListClick(new CallBack<JSONObject>() {
                @Override
                public void callBack(JSONObject object) {
                    itemCurrentValue = object;
                    showLastScanDetailDialog();
                }
            });
        } else {
            widgetSelectGoodsDialog.setGoodsList(sameGoodsList);
        }
        widgetSelectGoodsDialog.show();
    }

    private void showLastScanDetailDialog() {
        // The selection dialog is closed first so that only the quantity dialog stays on screen.
        if (widgetSelectGoodsDialog != null && widgetSelectGoodsDialog.isShowing()) {
            widgetSelectGoodsDialog.dismiss();
        }
        if (widgetEncasementDialog == null) {
            // The callback merges the dialog's goods data into the rows through
            // handleSameSelectIsPush; when isAddData is false, the scanner reopens right away for
            // the next scan.
            widgetEncasementDialog = new WidgetEncasementDialog(this, erpGoodsModel,itemCurrentValue, new CallBack2<WidgetEncasementDialog, Boolean>() {
                @Override
                public void callBack(WidgetEncasementDialog dialog, Boolean isAddData) {
                    JSONObject allEncasementData = dialog.getGoodsListData();
                    handleSameSelectIsPush(allEncasementData);
                    if (!isAddData){
                        //执行扫描
                        jumpScanActivity();

                    }

                }
            });
            widgetEncasementDialog.show();
        } else {
            // The existing dialog keeps its first callback, so only the row and goods model for
            // this scan are swapped in.
            widgetEncasementDialog.setItemCurrentValue(itemCurrentValue);
            widgetEncasementDialog.setEntryModel(erpGoodsModel);
            widgetEncasementDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled; cancelling the scanner or the list
        // ends the flow.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            if (requestCode == CAPTURE_FOR_REQUEST) {
                // The scanned text becomes the search term; whichever presenter callback answers
                // closes the progress dialog.
                captureDate = data.getStringExtra("capture_data");
                materialDialog= PromptManager.showIndeterminateProgressDialog(this, "正在获取批号信息");
                toolsGoodsListPresenter.searchGoodsForNet(captureDate, true);
            } else if (requestCode == REQUEST_ENCASEMENT_BILL) {
                String singleResult = data.getStringExtra("single_choose_result");
                if (StringUtils.isBlank(singleResult)) {
                    return;
                }
                // The picked goods is wrapped in a one-element list so searchSuccessfulToNet takes
                // its single-match path, exactly as if the scan had matched only it.
                ErpGoodsModel erpGoodsModel = JSONObject.parseObject(singleResult, ErpGoodsModel.class);
                List<ErpGoodsModel> goodsModels = new ArrayList<>();
                goodsModels.add(erpGoodsModel);
                searchSuccessfulToNet(goodsModels);

            } else if (requestCode == 2439) {
                // For request code 2439 the row list arrives as a sticky EventBus event, not in
                // the intent; it is removed right after reading so a later result cannot pick up a
                // stale list.
                JSONArray selectGoodsList = EventBus.getDefault().getStickyEvent(JSONArray.class);
                EventBus.getDefault().removeStickyEvent(JSONArray.class);
                newEntryHelper.refreshSelectList(selectGoodsList);
            }
        }
    }


    private void jumpScanActivity() {
        // Blocks scanning while the header warehouse name is present but empty, showing that
        // field's title in the prompt; if the header has no such field at all, the scanner opens
        // anyway.
        JSONObject stockIdItemValue = toolsEntryPresenter.getPostDataForHeadSendData("stock_name");
        if(stockIdItemValue != null && StringUtils.isBlank(stockIdItemValue.getString("value"))){
            String warningMsg ="请选择"+stockIdItemValue.getString("title");
            ToastUtils.showShort(warningMsg);
            return;
        }
        Intent tmpIntent = new Intent(activity, CaptureNewBillActivity.class);
        tmpIntent.putExtra("is_picker_bill", false);
        tmpIntent.putExtra("has_title_search", true);
        startActivityForResult(tmpIntent, CAPTURE_FOR_REQUEST);
    }


    /**
     * Distributes one dialog result over the rows. With pushed rows, each is visited in insertion
     * order and filled toward its notice quantity, and a leftover amount is written back into
     * custom_params.qty for the next pushed row. Example: scanned qty 5 with two pushed rows
     * needing 3 and 4 gives the first row 3, qty becomes 2, the second row gets 2, and the loop
     * stops.
     */
    private void handleSameSelectIsPush(JSONObject postData) {
        if (CollectionUtils.isNotEmpty(pushSelectList)) {
            int pushSelectSize = pushSelectList.size();
            int coun = 0;
            AssociatedBean associatedBean = null;
            boolean isPatchSave = false;
            //寻找下推的单据
            for (JSONObject pushGoodsSelect : pushSelectList.keySet()) {
                // isLastPull must be set before queryAssociatedByTag and fillNumberToGoods run,
                // because handleBatchSame reads it to decide whether this row may take the whole
                // surplus.
                coun++;
                if (coun == pushSelectSize) {
                    isLastPull = true;
                } else {
                    isLastPull = false;
                }
                int pushIndex = pushSelectList.get(pushGoodsSelect);
                associatedBean = queryAssociatedByTag(pushGoodsSelect.getIntValue("a_is_relevance_number"), pushGoodsSelect, pushIndex,postData);
                if (associatedBean == null) {
                    //表示没有这个下推的单据或者下推过没了
                    continue;
                }
                // Rows already at or above their notice quantity are skipped, leaving the scanned
                // quantity for later rows.
                if (associatedBean.isHasPull()) {
                    //表示有关联的关联项有或者没有下推过 跳过
                    continue;
                }
                //有这个下推的有效数据
                fillNumberToGoods(postData,associatedBean.getNeedQty(),pushGoodsSelect ,pushIndex,associatedBean.getAssociatedList());
                // A remainder means this row is full; the loop continues with the remainder as the
                // new qty, and isPatchSave stays false until some row takes the rest.
                if(hQty > 0){
                    //剩余的数量继续分配给下一条下推的数据
                    JSONObject customParams = postData.getJSONObject("custom_params");
                    customParams.put("qty",hQty);
                    postData.put("custom_params",customParams);
                    hQty = 0;
                    isPatchSave = false;
                    continue;
                }
                // The whole quantity has been placed, so no fallback merge is needed.
                isPatchSave = true;
                break;
            }
            // Reached when every pushed row was already full or a remainder is left over. The
            // quantity then goes to the row of the same batch in the last visited row's associated
            // list, combined with its qty through PurchaseUtils.getSumQty, or a new row is added
            // when no batch matches.
            if (!isPatchSave) {
                //没有下推
                //说明为同一个货品的,可以随意填充数据
                if (associatedBean != null) {
                    JSONObject custom_params = postData.getJSONObject("custom_params");
                    String qty = null;
                    if (custom_params.containsKey("qty")) {
                        qty = custom_params.getString("qty");
                    }
                    String batch_number = "";
                    if (custom_params.containsKey("batch_number")) {
                        batch_number = custom_params.getString("batch_number");
                    }
                    Map<JSONObject, Integer> associatedList = associatedBean.getAssociatedList();//有关联的数据列表
                    if(CollectionUtils.isNotEmpty(associatedList)){
                        boolean isBatchSameData = false;
                        for(JSONObject item : associatedList.keySet()){
                            if(!PurchaseUtils.batchEqualNotEmpty(item.getString("batch_number"),batch_number)){
                                continue;
                            }
                            isBatchSameData = true;
                            String tmpQty = PurchaseUtils.getSumQty(qty, item.getString("qty"));
                            // A copy carrying the new qty is written back at the row's position,
                            // so the stored row object itself is not changed.
                            JSONObject batchSameData = new JSONObject();
                            batchSameData.putAll(item);
                            batchSameData.put("qty",tmpQty);
                            Integer batchDataIndex = associatedList.get(item);
                            newEntryHelper.refreshCurrentIndex(batchSameData,batchDataIndex);
                            break;
                        }
                        if(!isBatchSameData){
                            //是这个批号的没有相同批号的,新增一条
                            newEntryHelper.addEntryItem(postData, true);
                        }
                    }
                }else {
                    newEntryHelper.addEntryItem(postData, true);
                }
            }
        } else {
            //没有下推的数据
            if (CollectionUtils.isNotEmpty(sameSelectList)) {
                //货品有相同的,直接追加到上面
                hanleNoSelectPush(postData, itemCurrentValue);
            } else {
                //货品没有相同的新增一条新的
                newEntryHelper.addEntryItem(postData, true);
            }
        }
    }

    /**
     * Gathers a pushed row together with every row tagged with its relevance number and compares
     * their summed qty with the row's notice quantity. Example: notice 10 with rows holding 4 and
     * 3 gives 7, so needQty is 3 and hasPull is false; a sum of 12, or a notice quantity of zero
     * or less, sets hasPull. With no rows recorded in allGoodsMap it reports hasPull with no list.
     */
    private AssociatedBean queryAssociatedByTag(int tag, JSONObject currentGoodsItem, int index ,JSONObject selectItem) {
        AssociatedBean associatedBean = new AssociatedBean();
        if (CollectionUtils.isNotEmpty(allGoodsMap)) {
            Map<JSONObject, Integer> associatedMap = new HashMap<>();
            // The pushed row itself is included, so its own qty counts toward the notice quantity.
            associatedMap.put(currentGoodsItem,index);
            associatedMap.putAll(getAssociatedList(tag));
            double qty = currentGoodsItem.getDoubleValue(OUT_STOCK_QTY);
            Message message = handleSameSelectAddNumber(qty, associatedMap);
            if (message != null) {
                if (message.arg1 == 0) {
                    //要处理 此时仓储的个数不够,还有没填入的数量
                    qty = qty -(Double)message.obj;//需要补充的数量
                    associatedBean.setNeedQty(qty );
                } else if (message.arg1 == 1) {
                    //需要的这一类的货品够数量了
                    associatedBean.setHasPull(true);
                    associatedBean.setAssociatedList(associatedMap);
                    return associatedBean;
                }
            }
            associatedBean.setHasPull(false);
            associatedBean.setAssociatedList(associatedMap);
        } else {
            associatedBean.setHasPull(true);
        }

        return associatedBean;
    }

    /**
     * Returns the rows whose a_is_associated_number equals the given number, with their positions;
     * rows added by fillNumberToGoods carry this tag, which links them back to the pushed row they
     * serve.
     */
    private Map<JSONObject, Integer> getAssociatedList(int associatedNumber) {
        Map<JSONObject, Integer> associatedMap = new HashMap<>();
        for(JSONObject item : allGoodsMap.keySet()){
            if(item != null && item.containsKey("a_is_associated_number")){
                int tmpAssociatedNumber = item.getIntValue("a_is_associated_number");
                if(associatedNumber == tmpAssociatedNumber){
                    associatedMap.put(item,allGoodsMap.get(item));
                }
            }
        }
        return associatedMap;
    }
    /**
     * Reports through a Message whether the rows already reach qty. arg1 1 means enough, or that
     * qty is not positive; arg1 0 means short, with the summed qty in obj as a Double. Rows
     * without a qty key add nothing.
     */
    private Message handleSameSelectAddNumber(double qty,Map<JSONObject, Integer> associatedMap) {
        Message message = new Message();
        double tmpQty = 0;
        if (qty > 0 && CollectionUtils.isNotEmpty(associatedMap)) {
            for(JSONObject item : associatedMap.keySet()){
                if(item.containsKey("qty")){
                    tmpQty += Double.valueOf(item.getDoubleValue("qty"));
                }
            }
            if (tmpQty < qty) {
                message.arg1 = 0;
                message.obj = tmpQty;//有用的个数
                return message;
            }
            message.arg1 = 1;
            return message;
        }else if(qty > 0){
            message.arg1 = 0;
            message.obj = 0d;//有用的个数
        }else {
            message.arg1 = 1;
        }
        return message;
    }
    /**
     * Puts the amount resultQty still needed by a pushed row into the best matching row, using the
     * scanned qty and batch number from custom_params. A row without a batch number takes every
     * scanned field except qty, and a row of the same batch is topped up. Otherwise an associated
     * row of the scanned batch is used, and failing that a new row is made.
     */
    private void fillNumberToGoods(JSONObject selectData,double resultQty,JSONObject currentGoodsItem,int index,Map<JSONObject, Integer> associatedList) {
        JSONObject custom_params = selectData.getJSONObject("custom_params");
        double qty = 0d;
        if (custom_params.containsKey("qty")) {
            qty = custom_params.getDoubleValue("qty");
        }
        String batch_number = "";
        if (custom_params.containsKey("batch_number")) {
            batch_number = custom_params.getString("batch_number");
        }
        // The fields are copied and the row refreshed first; then handleBatchSame adds the
        // quantity and refreshes the same position again.
        if(StringUtils.isBlank(currentGoodsItem.getString("batch_number"))){
            //没有批号的数据,直接填上即可
            for (String key : custom_params.keySet()) {
                if(key.equals("qty")){
                    continue;
                }
                currentGoodsItem.put(key,custom_params.getString(key));
            }
            newEntryHelper.refreshCurrentIndex(currentGoodsItem,index);
            handleBatchSame(currentGoodsItem,qty,resultQty,index,false);

        }else {
            //有批号的数据,需要对比一下
            boolean taskDataCurrentBatchNumberSame = PurchaseUtils.batchEqualNotEmpty(currentGoodsItem.getString("batch_number") , batch_number);
             if(!taskDataCurrentBatchNumberSame){
                 //批号不同,查找是否有批号相同的数据
                 boolean refreshBatchSame = false;
                 for(JSONObject taskItem : associatedList.keySet()){
                     boolean taskDataBatchNumberSame = PurchaseUtils.batchEqualNotEmpty(taskItem.getString("batch_number") , batch_number);
                     if(taskDataBatchNumberSame){
                        //批号相同,直接填上去,再次填充数据
                         handleBatchSame(taskItem,qty,resultQty,associatedList.get(taskItem),false);
                         refreshBatchSame = true;
                         break;
                     }
                 }
                 if(!refreshBatchSame){
                     // The new row is cloned from the pushed row without its identity keys and
                     // marked as associated with it, so later scans count its qty toward that
                     // row's notice quantity.
                     JSONObject addData = new JSONObject();
                     addData.putAll(currentGoodsItem);
                     addData.remove("id");
                     addData.remove("data_id");
                     addData.remove("select_init_good_list");
                     addData.put("a_is_associated_number",currentGoodsItem.getIntValue("a_is_relevance_number"));
                     //需要新增一条数据
                     for(String key : custom_params.keySet()){
                         if(key.equals("qty")){
                             // qty starts at 0 so handleBatchSame can add the placed amount on top
                             // of it.
                             addData.put(key,"0");
                         } else {
                             addData.put(key, custom_params.getString(key));
                         }
                     }
                     // Index -1 with isAdd set makes handleBatchSame append the row instead of
                     // refreshing a position.
                     handleBatchSame(addData,qty,resultQty,-1,true);
                 }

             }else {
                 //当前的批号和当前任务所操作的数据的批号是否相同
                 handleBatchSame(currentGoodsItem,qty,resultQty,index,false);
             }
        }
    }

    /**
     * Adds to the row's qty and writes the row back, refreshing its position or appending it when
     * isAdd is set. baseQty is the scanned quantity and currentQty what the pushed row still
     * needs. Example: with 5 scanned and 3 needed, the last pushed row takes all 5, while any
     * other row takes 3 and sets hQty to 2; with 2 scanned and 3 needed, the row takes 2 and hQty
     * is not touched.
     */
    private void handleBatchSame(JSONObject tmpCurrentGoodsItem,double baseQty ,double currentQty ,int index ,boolean isAdd){
        double tmpQty = tmpCurrentGoodsItem.getDoubleValue("qty");

        if (baseQty > currentQty) {
            //表示不够
            if(isLastPull){
                //最后一条下推的数据,直接补上即可
                tmpCurrentGoodsItem.put("qty", tmpQty + baseQty);
                if(!isAdd){
                    newEntryHelper.refreshCurrentIndex(tmpCurrentGoodsItem,index);
                }else {
                    newEntryHelper.addEntryItem(tmpCurrentGoodsItem, true);
                }
            }else {
                hQty = baseQty - currentQty;
                tmpCurrentGoodsItem.put("qty", tmpQty + currentQty);
                if(!isAdd){
                    newEntryHelper.refreshCurrentIndex(tmpCurrentGoodsItem,index);
                }else {
                    newEntryHelper.addEntryItem(tmpCurrentGoodsItem, true);
                }
            }

        } else {
            //表示够了
            tmpCurrentGoodsItem.put("qty", tmpQty + baseQty);

            if(!isAdd){
                newEntryHelper.refreshCurrentIndex(tmpCurrentGoodsItem,index);
            }else {
                newEntryHelper.addEntryItem(tmpCurrentGoodsItem, true);
            }
        }
    }

    /**
     * Merges a scan into the chosen row of the same goods when there is no push source. A row with
     * an empty batch takes every scanned field, qty included. A row whose batch equals the goods
     * model's batch_no gets the scanned qty added, and any other batch leads to a new row.
     */
    private void hanleNoSelectPush(JSONObject selectData, JSONObject conformAllNumber) {
        // The batch compared here comes from the scanned goods model, not from the dialog's
        // custom_params.
        String batchNo2 = ErpGoodsDetailHelper.getBatchNumberItem(erpGoodsModel,"batch_no");
        if (conformAllNumber != null) {
            Integer index = sameSelectList.get(conformAllNumber);
            if(StringUtils.isBlank(conformAllNumber.getString("batch_number"))){
                //为空,直接填充即可
                JSONObject customParams = selectData.getJSONObject("custom_params");
                for (String key : customParams.keySet()) {
                    conformAllNumber.put(key,customParams.getString(key));
                }
                // The row may be missing from sameSelectList, in which case -1 is passed as its
                // position.
                newEntryHelper.refreshCurrentIndex(conformAllNumber, index != null ? index : -1);
            }else if (PurchaseUtils.batchEqualNotEmpty(conformAllNumber.getString("batch_number"), batchNo2)) {
                //批号相同,加上即可
                JSONObject customParams = selectData.getJSONObject("custom_params");
                for (String key : customParams.keySet()) {
                    if("qty".equals(key)){
                        String addQty = PurchaseUtils.getSumQty(customParams.getString("qty"), conformAllNumber.getString("qty"));
                        conformAllNumber.put("qty",addQty);
                        continue;
                    }
                    conformAllNumber.put(key,customParams.getString(key));
                }
                newEntryHelper.refreshCurrentIndex(conformAllNumber, index);

            } else {
                //批号不同,另外新增一条
                JSONObject addData = new JSONObject();
                addData.putAll(conformAllNumber);
                addData.remove("id");
                addData.remove("data_id");
                addData.remove("select_init_good_list");
                JSONObject customParams = selectData.getJSONObject("custom_params");
                for (String key : customParams.keySet()) {
                    addData.put(key,customParams.getString(key));
                }
                newEntryHelper.addEntryItem(addData, true);
                // The new row is also sent as the sku_name field's result, a one-element JSON
                // array string inside a ToolsEventBusModel with event code 9.
                BaseFormView baseFormView = storeToolsEntryItemView.getTemplateLayout().getToolsViewForDbFieldName("sku_name");
                if (baseFormView != null) {
                    BackResultModel backResultModel = baseFormView.getBackResultModel();
                    backResultModel.setPostListValue("[" + addData.toString() + "]");
                    ToolsEventBusModel model = new ToolsEventBusModel();
                    model.setEventCode(9);
                    model.setEventObject(backResultModel);
                    EventBus.getDefault().post(model);
                }
            }
        } else {
            // No merge target: the dialog data is added as a new row.
            newEntryHelper.addEntryItem(selectData, true);
        }
    }


    /**
     * Finds the rows that match the scanned goods, then opens the quantity dialog, unless
     * getSameGoods has just shown the selection dialog, whose callback opens it once a row is
     * picked.
     */
    private void handleExcessDialog(JSONArray allData, long goodsId) {
        getSameGoods(goodsId);
        if (widgetSelectGoodsDialog != null && widgetSelectGoodsDialog.isShowing()) {
            return;
        }
        showLastScanDetailDialog();
    }
}
