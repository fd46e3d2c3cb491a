/*
 * Runs a barcode-scanning screen for purchase stock-in. Each decoded string is split into fields
 * by a list of code rules, and the goods part is looked up over the network or picked on a list
 * screen. The scan is then merged into a shared list of entries. The rules and the entry list
 * arrive as sticky EventBus events in onCreate, and the list is posted back the same way when the
 * user finishes or presses back. itemResult holds the scan in progress and itemCurrentValue the
 * existing entry it is linked to; the edit dialog's callback merges them through quChong and
 * clears both.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.PurchaseUtils;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.SupplierEntryItem;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter.BlueToothPrintHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter.KLXPrintHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.view.PurchaseEditWidgetLayout;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.NewToolsGoodsListActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.ToolsGoodsListInterface;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.ToolsGoodsListManager;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.ToolsGoodsListPresenter;
import com.jw.iworker.device.pda.server.QS3505PDAService;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.logWidget.LogEditText;
import com.jw.iworker.widget.scans.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class PurchaseStockInBarcodeActivity extends CaptureActivity implements
        SurfaceHolder.Callback, ToolsGoodsListInterface, CallBack2<WidgetPurchaseScanDialog, Boolean> {
    /**
     * Request code for the goods picker opened when a lookup returns several SKUs;
     * onActivityResult uses it to tell that result apart from the Bluetooth print request.
     */
    private static final int REQUEST_SCAN = 291;


    /**
     * Performs the SKU search by name; its results come back through successfulToNet or failToNet
     * on this activity.
     */
    private ToolsGoodsListPresenter toolsGoodsListPresenter;
    /**
     * Name used for the latest network lookup, kept so the picker screen can open with the same
     * search text.
     */
    private String currentSkuName;

    /**
     * Code rules as JSON strings, parsed into SupplierEntryItem on each use. Each rule maps a
     * 1-based position in the split scan to a database field name.
     */
    private ArrayList<String> supplierEntryList = new ArrayList<>();
    //保存扫码的数据
    JSONObject itemResult = new JSONObject();
    //保存本次扫码的结果
    private JSONArray resultEntryModel = null;

    //预览完后编辑的
    private JSONObject itemCurrentValue;

    //选择商品的dialog
    private WidgetSelectGoodsDialog widgetSelectGoodsDialog;
    //扫码的dialog
    private WidgetPurchaseScanDialog widgetPurchaseScanDialog;

    private MaterialDialog numberDialog;

    /**
     * Created together with the scan dialog: a KLX helper on a QS3505 PDA, a Bluetooth helper
     * otherwise.
     */
    private BlueToothPrintHelper printHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewfinderView.setMsg_default(null);

        // The key is ArrayList.class, so whatever sticky ArrayList was posted last is taken as the
        // rule list.
        ArrayList<String> temp=EventBus.getDefault().getStickyEvent(supplierEntryList.getClass());
        if(CollectionUtils.isNotEmpty(temp)){
            supplierEntryList.addAll(temp);
        }
        // Removed right after reading so a later opening of this screen does not pick up the same
        // data again.
        EventBus.getDefault().removeStickyEvent(supplierEntryList.getClass());

        // May be null if the caller posted no JSONArray; the finish button and back then post that
        // null back.
        resultEntryModel= EventBus.getDefault().getStickyEvent(JSONArray.class);
        EventBus.getDefault().removeStickyEvent(JSONArray.class);

        scansBottomView.setVisibility(View.VISIBLE);
        scansBatch.setText("完成扫描");
        // Hands the possibly modified entry list back to the caller before closing.
        scansBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtils.postSticky(resultEntryModel);
                setResult(RESULT_OK);
                finish();
            }
        });
        scansBarCode.setText("继续扫描");
        // Resumes the camera only if a frame was already decoded, and drops any half-collected
        // fields of the last scan.
        scansBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastResult!=null){
                    restartPreviewAfterDelay(0L);
                }
                itemResult.clear();
            }
        });

        toolsGoodsListPresenter=new ToolsGoodsListPresenter(this,new ToolsGoodsListManager());
        toolsGoodsListPresenter.setObjectKey(ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key());

        scansTitleView.setText("扫描二维码");
    }

    @Override
    public void onBackPressed() {
        EventBusUtils.postSticky(resultEntryModel);
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Dismisses the number dialog if one exists and drops the reference, so a second call does
     * nothing.
     */
    protected void disMissDialog() {
        if (numberDialog != null) {
            PromptManager.dismissDialog(numberDialog);
            numberDialog = null;
        }
    }

    // 处理二维码扫描的接口
    @Override
    protected void handleDecodeInternally(String result) {

        // While the edit dialog is open and a field has focus, a scan only fills that field and is
        // not parsed as a new goods code.
        if (widgetPurchaseScanDialog != null && widgetPurchaseScanDialog.isShowing()) {
            LogEditText currentFocusEditText = widgetPurchaseScanDialog.getCurrentFocusEditText();
            if (currentFocusEditText != null) {
                currentFocusEditText.setText(result);
                return;
            }
        }

        //;,空格: 常见的字符分割符
        String regex = ";";
        // Separators are tried in order ';', ',', whitespace, ':'. For example "a,b c" contains a
        // comma, so it splits into "a" and "b c".
        if (result.contains(";")) {
            regex = ";";
        } else if (result.contains(",")) {
            regex = ",";
        } else if (result.contains(" ")) {
            regex = "\\s+";
        } else if (result.contains(":")) {
            regex = ":";
        } else {
            // A blank separator means the scan cannot be split, and control falls to the else
            // branch below.
            regex = "";
        }

        String skuName = "";
        if (StringUtils.isNotBlank(regex) && CollectionUtils.isNotEmpty(supplierEntryList)) {
            String[] resultYuansu = result.split(regex);
            for (String item : supplierEntryList) {
                SupplierEntryItem supplierEntryItem = JSONObject.parseObject(item, SupplierEntryItem.class);
                if (supplierEntryItem != null) {
                    int codeOrder = supplierEntryItem.getCode_order();
                    // Positions are 1-based and checked against the part count. With rules 1 →
                    // sku_name, 2 → qty, 3 → batch_number, "A123;10;B01" gives skuName "A123", qty
                    // normalised from "10", and batch "B01"; a rule with position 4 is ignored.
                    if (codeOrder > 0 && codeOrder <= resultYuansu.length) {
                        String consultationB = resultYuansu[codeOrder - 1];
                        String dbFiledName = supplierEntryItem.getDb_field_name();
                        // The goods name is not stored directly. It starts a lookup whose result
                        // is stored under "sku_name" instead.
                        if ("sku_name".equals(dbFiledName)) {
                            skuName = consultationB;
                        } else {
                            if ("qty".equals(dbFiledName)) {
                                // Quantity text is normalised through PurchaseUtils before it is
                                // kept.
                                String numberForm = PurchaseUtils.
                                        getNumberFormString(consultationB);
                                itemResult.put(dbFiledName, numberForm);
                            } else {
                                itemResult.put(dbFiledName, consultationB);
                            }
                        }
                    }
                }
            }

            // A name starts an asynchronous search; successfulToNet continues from there. Without
            // a name, the fields go straight to the finish dialog.
            if (StringUtils.isNotBlank(skuName)) {
                currentSkuName=skuName;
                toolsGoodsListPresenter.getGoodsListForNet(skuName,1);
            } else {
                showFinishDialog();
            }

        } else {
            // With rules set, the message says the code does not fit them; with no rules, the raw
            // scan text is shown.
            if (CollectionUtils.isNotEmpty(supplierEntryList)) {
                toast("二维码规则未设置");
            } else {
                toast(result);
            }
            if (null != this.lastResult) {
                restartPreviewAfterDelay(0L);
            }
        }
    }

    /**
     * Attaches the edited values as custom_params on the scanned goods, merges the goods into the
     * list, and clears the per-scan fields. An empty edit result leaves itemResult untouched.
     */
    private void finishOneScanGoods(JSONObject item) {
        if(CollectionUtils.isNotEmpty(item)){
            if(itemResult.containsKey("sku_name")){
                // Called from the dialog callback, after "sku_name" was filled by the lookup or
                // the picker.
                JSONObject goodsModel=itemResult.getJSONObject("sku_name");
                if(goodsModel!=null){
                    itemResult.remove("sku_name");
                    goodsModel.put("custom_params",item);
                    quChong(goodsModel);
                    itemResult.clear();
                }
            }else{
                itemResult.clear();
            }
        }
    }

    /**
     * 在已有列表中查找与当前扫描货品相同的初始货品：
     * 批号相同则不关联；只有一个则直接关联；有多个则弹出选择框；
     * 然后显示扫码详情
     */
    private void showFinishDialog() {
        // With an empty entry list there is nothing to link, so the detail dialog opens with
        // itemCurrentValue left as it was.
        if (CollectionUtils.isNotEmpty(resultEntryModel)) {
            List<JSONObject> sameGoods = new ArrayList<>();
            JSONObject skuName = itemResult.getJSONObject("sku_name");
            String newBatchNumber = itemResult.getString("batch_number");
            // Goods are identified by sku_id, falling back to id when sku_id is blank; the same
            // rule is used for each list entry.
            String currentSkuId = StringUtils.isBlank(skuName.getString("sku_id"))? skuName.getString("id") : skuName.getString("sku_id");
            outFor:
            for (int i = 0; i < resultEntryModel.size(); i++) {
                JSONObject oldItem = resultEntryModel.getJSONObject(i);
                String oldBatchNumber=PurchaseUtils.getGoodsParam(oldItem,"batch_number");
                String oldSkuId = StringUtils.isBlank(oldItem.getString("sku_id"))? oldItem.getString("id") : oldItem.getString("sku_id");
                // Only entries flagged select_init_good_list with the same SKU are candidates for
                // linking.
                if(currentSkuId.equals(oldSkuId) && oldItem.getBooleanValue("select_init_good_list")){
                    // If one of these entries already has the same non-blank batch, no link is
                    // made at all, even if other candidates were found earlier.
                    if(StringUtils.isNotBlank(newBatchNumber) && newBatchNumber.equals(oldBatchNumber)){
                        sameGoods.clear();
                        break outFor;
                    }
                    sameGoods.add(oldItem);
                }
            }
            if (CollectionUtils.isEmpty(sameGoods)) {
                itemCurrentValue = null;
            } else if (sameGoods.size() == 1) {
                itemCurrentValue = sameGoods.get(0);
            } else {
                itemCurrentValue = null;
                // Several candidates: the user picks one, and the dialog's callback continues to
                // the detail dialog, so this path stops here.
                showSelectGoodsDialog(sameGoods);
                return;
            }
        }
        showLastScanDeatilDialog();
    }

    private void showSelectGoodsDialog(List<JSONObject> sameGoods) {
        // The dialog is built once; later calls only swap in the new candidate list, and the click
        // callback set here stays in place.
        if (widgetSelectGoodsDialog == null) {
            widgetSelectGoodsDialog = new WidgetSelectGoodsDialog(PurchaseStockInBarcodeActivity.this, sameGoods,
                    ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key());
            widgetSelectGoodsDialog.setGoodsListClick(new CallBack<JSONObject>() {
                @Override
                public void callBack(JSONObject data) {
                    itemCurrentValue = data;
                    showLastScanDeatilDialog();
                }
            });
        } else {
            widgetSelectGoodsDialog.setGoodsList(sameGoods);
        }
        widgetSelectGoodsDialog.show();
    }

    /**
     * 判断当前的数据是否存在列表中，如果存在，则更新列表中的值
     * @param item
     */
    private boolean quChong(JSONObject item) {
        String skuId= item.getString("sku_id");
        if(StringUtils.isBlank(skuId)){
            skuId=item.getString("id");
        }
        // The batch is read from the new values in custom_params, not from the top level of the
        // goods object.
        String batchNumber= JSONParseUtils.getJsonObjString(item,"custom_params","batch_number");

        // Linked-entry case. If that entry has no batch, the scanned values fill it in. If the
        // batches match, quantities are combined through PurchaseUtils.getSumQty and other keys
        // are overwritten. If the batches differ, a copy of the entry is appended.
        if(itemCurrentValue!=null){
            if(StringUtils.isBlank(itemCurrentValue.getString("batch_number"))){
                JSONObject customPraramas=item.getJSONObject("custom_params");
                for(String key:customPraramas.keySet()){
                    itemCurrentValue.put(key,customPraramas.getString(key));
                }

                itemCurrentValue=null;
                return true;
            }else if(PurchaseUtils.batchEqualNotEmpty(itemCurrentValue.getString("batch_number"),batchNumber)){
                JSONObject customPraramas=item.getJSONObject("custom_params");
                for(String key:customPraramas.keySet()){
                    if("qty".equals(key)){
                        String number= PurchaseUtils.getSumQty(JSONParseUtils.getJsonObjString(item,"custom_params","qty")
                                ,itemCurrentValue.getString("qty"));
                        itemCurrentValue.put("qty",number);
                    }else{
                        itemCurrentValue.put(key,customPraramas.getString(key));
                    }

                }
                itemCurrentValue=null;
                return true;
            }
            // The copy drops id, data_id and the init flag, so it is a new line next to the linked
            // entry rather than a second reference to it.
            JSONObject itemNewGoods=new JSONObject();
            itemNewGoods.putAll(itemCurrentValue);
            itemNewGoods.remove("id");
            itemNewGoods.remove("data_id");
            itemNewGoods.remove("select_init_good_list");
            JSONObject customPraramas=item.getJSONObject("custom_params");
            for(String key:customPraramas.keySet()){
                itemNewGoods.put(key,customPraramas.getString(key));
            }
            resultEntryModel.add(itemNewGoods);
            itemCurrentValue=null;
            return true;
        }


        // Without a linked entry, the first entry with the same SKU (matched against id or sku_id)
        // and a batch that PurchaseUtils.batchEqual accepts absorbs the scan.
        for(int i=0;i<resultEntryModel.size();i++){
            JSONObject itemOld=resultEntryModel.getJSONObject(i);
            boolean isSameSku=false;
            isSameSku=PurchaseUtils.skuIdEqual(skuId,itemOld.getString("id"))
                    ||PurchaseUtils.skuIdEqual(skuId,itemOld.getString("sku_id"));
            boolean isBatchSame=PurchaseUtils.batchEqual(PurchaseUtils.getGoodsParam(itemOld,"batch_number"),batchNumber);
            if(isSameSku&&isBatchSame){
                JSONObject customPraramas=item.getJSONObject("custom_params");
                JSONObject oldCustomPraramas=itemOld.getJSONObject("custom_params");
                if(oldCustomPraramas==null){
                    oldCustomPraramas=new JSONObject();
                }
                Set<String> keys=customPraramas.keySet();
                // Entries not flagged as initial also get each written value mirrored into their
                // own custom_params. Qty is mirrored after summing, so it holds the new total.
                boolean isInit=itemOld.getBooleanValue("select_init_good_list");
                for(String key:keys){
                    if("qty".equals(key)){
                        String number= PurchaseUtils.getSumQty(JSONParseUtils.getJsonObjString(item,"custom_params","qty")
                                ,PurchaseUtils.getGoodsParam(itemOld,"qty"));
                        itemOld.put("qty",number);
                    }else{
                        itemOld.put(key,customPraramas.getString(key));
                    }
                    if(!isInit){
                        oldCustomPraramas.put(key,itemOld.getString(key));
                    }


                }
                if(!isInit){
                    itemOld.put("custom_params", oldCustomPraramas);
                }
                return true;
            }
        }

        if (itemCurrentValue != null) {
            JSONObject itemNewGoods=new JSONObject();
            itemNewGoods.putAll(itemCurrentValue);
            itemNewGoods.remove("id");
            itemNewGoods.remove("data_id");
            itemNewGoods.remove("select_init_good_list");
            JSONObject customPraramas=item.getJSONObject("custom_params");
            for(String key:customPraramas.keySet()){
                itemNewGoods.put(key,customPraramas.getString(key));
            }
            resultEntryModel.add(itemNewGoods);
            itemCurrentValue = null;
            return true;
        }
        // No match: the scanned goods object itself becomes a new entry, with its custom_params.
        resultEntryModel.add(item);
        return false;
    }

    /**
     * Closes the candidate picker if it is open, then builds the scan dialog on first use or
     * refreshes its rules and current fields.
     */
    private void showLastScanDeatilDialog() {
        if (widgetSelectGoodsDialog != null && widgetSelectGoodsDialog.isShowing()) {
            widgetSelectGoodsDialog.dismiss();
        }
        if (widgetPurchaseScanDialog == null) {
            if(QS3505PDAService.isPda3505()){
                printHelper=new KLXPrintHelper(PurchaseStockInBarcodeActivity.this);
            }else{
                printHelper = new BlueToothPrintHelper(PurchaseStockInBarcodeActivity.this);
            }
            // The activity is passed as the dialog's confirm callback. Its callBack method
            // collects the edited fields and merges them.
            widgetPurchaseScanDialog = new WidgetPurchaseScanDialog(PurchaseStockInBarcodeActivity.this, printHelper, supplierEntryList,
                    itemResult,PurchaseStockInBarcodeActivity.this);
            widgetPurchaseScanDialog.setPrintCallBack(new CallBack<String>() {
                @Override
                public void callBack(String data) {
                    printHelper.printNumberCode(data);
                }
            });
        } else {
            widgetPurchaseScanDialog.setEntryModel(supplierEntryList, itemResult);
        }
        // Passes the batch of a matching earlier entry so the dialog can reuse it; an empty string
        // means no match.
        widgetPurchaseScanDialog.setPatchNumberSameValue(getSameBatchNumber());
    }

    /**
     * 扫码录入时，扫描商品第二次扫描同一个商品而且批号相同的时候，获取上一次保存的批号，并显示在界面上
     * @return
     */
    private String getSameBatchNumber() {
        // Looks through the list for an entry with the same SKU and a non-blank batch whose other
        // configured fields agree with this scan. Returns the first such batch, or "".
        if(CollectionUtils.isNotEmpty(itemResult)){
            if(CollectionUtils.isNotEmpty(resultEntryModel)){
                if(CollectionUtils.isNotEmpty(itemResult.getJSONObject("sku_name"))){
                    JSONObject goodsModel = itemResult.getJSONObject("sku_name");
                    String currentSkuId=StringUtils.isBlank(goodsModel.getString("sku_id"))?
                            goodsModel.getString("id"):goodsModel.getString("sku_id");

                    for(int i=0;i<resultEntryModel.size();i++){
                        JSONObject resultGoods=resultEntryModel.getJSONObject(i);
                        //商品是否相同
                        boolean isSameSku=PurchaseUtils.skuIdEqual(currentSkuId,resultGoods.getString("id"))
                                ||PurchaseUtils.skuIdEqual(currentSkuId,resultGoods.getString("sku_id"));
                        String oldBatchNumber=PurchaseUtils.getGoodsParam(resultGoods,"batch_number");
                        if(StringUtils.isBlank(oldBatchNumber))
                            continue;
                        if(isSameSku){
                            boolean isCurrentSame=true;
                            for(String item : supplierEntryList){
                                SupplierEntryItem customItem = JSONObject.parseObject(item, SupplierEntryItem.class);
                                String key=customItem.getDb_field_name();

                                // Quantity, goods, batch and origin fields are left out of the
                                // comparison; only the remaining configured fields decide a match.
                                if(StringUtils.isBlank(key)|| "qty".equals(key)|| "sku_name".equals(key) || "batch_number".equals(key) || "producing_area_name".equals(key)){
                                    continue;
                                }
                                String goodsParam=itemResult.getString(key);
                                String originalGoodsParam=PurchaseUtils.getGoodsParam(resultGoods,key);
                                //### 只要对应的参数 有一个参数不同则不重复
                                if((StringUtils.isNotBlank(goodsParam) && !goodsParam.equals(originalGoodsParam)) || (StringUtils.isBlank(goodsParam) && StringUtils.isNotBlank(originalGoodsParam))){
                                    isCurrentSame=false;//### 只要有一个参数不相同 则不相同
                                    break;
                                }
                            }

                            // When an initial entry is linked, its customer and purchase-order
                            // fields must also match the candidate's.
                            if(itemCurrentValue!=null&&isCurrentSame){
                                if(PurchaseUtils.idKXLNotEqual(resultGoods.getString("ud_kehu"),itemCurrentValue.getString("ud_kehu")))
                                    isCurrentSame=false;

                                if(PurchaseUtils.idKXLNotEqual(resultGoods.getString("ud_caigoudingdanhao"),itemCurrentValue.getString("ud_caigoudingdanhao")))
                                    isCurrentSame=false;
                            }

                            if(isCurrentSame){
                                return oldBatchNumber;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and cleared only while it is showing; the print helper is
        // released in either case.
        if(widgetPurchaseScanDialog!=null&&widgetPurchaseScanDialog.isShowing()){
            widgetPurchaseScanDialog.dismiss();
            widgetPurchaseScanDialog=null;
        }
        if(printHelper!=null){
            printHelper.onDestroy();
        }
    }

    @Override
    public void callBack(WidgetPurchaseScanDialog data, Boolean type) {
        LinearLayout contentDetailLayout = data.getContentDetailLayout();
        int childCount = contentDetailLayout.getChildCount();
        JSONObject result = new JSONObject();
        // Each child row adds its own values; if two rows give the same key, the later row's value
        // is kept.
        for (int i = 0; i < childCount; i++) {
            result.putAll(((PurchaseEditWidgetLayout) contentDetailLayout.getChildAt(i)).getResult());
        }

        finishOneScanGoods(result);

        // Reuses the bottom buttons' handlers: true posts the list and closes, false resumes the
        // camera and clears the per-scan fields.
        if (type) {
            scansBatch.performClick();
        } else {
            scansBarCode.performClick();
        }
    }

    @Override
    public void successfulToNet(ErpGoodsListModel model) {
        // Exactly one SKU is used at once. Several open the single-choice picker, and its result
        // comes back in onActivityResult. None shows a not-found message.
        if(model!=null&&CollectionUtils.isNotEmpty(model.getSku_list())){
            if(model.getSku_list().size()==1){
                // Stored as JSON text; later getJSONObject calls on "sku_name" turn it back into
                // an object.
                String skuName= JSONObject.toJSONString(model.getSku_list().get(0));
                itemResult.put("sku_name", skuName);
                showFinishDialog();
            }else{
                Intent intent=new Intent();
                intent.setClass(getApplication(), NewToolsGoodsListActivity.class);
                intent.putExtra("search_sku_name",currentSkuName);
                intent.putExtra("object_key", ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key());
                intent.putExtra("single_choose",true);
                startActivityForResult(intent,REQUEST_SCAN);
                // The camera is restarted while the picker screen opens, so scanning can resume on
                // return.
                if(lastResult!=null){
                    restartPreviewAfterDelay(0L);
                }
            }
        }else{
            toast(getResources().getString(R.string.msg_not_find_goods));
            if(lastResult!=null){
                restartPreviewAfterDelay(0L);
            }
        }
    }

    @Override
    public void searchSuccessfulToNet(List<ErpGoodsModel> goodsModels) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if(requestCode==REQUEST_SCAN){
                if (data!=null){
                    // The picker returns the chosen goods as JSON text in the extra
                    // "single_choose_result"; a blank value ends handling without showing a
                    // dialog.
                    String result=data.getStringExtra("single_choose_result");
                    if(StringUtils.isBlank(result))
                        return;
                    itemResult.put("sku_name", result);
                    showFinishDialog();
                }
            }else if(requestCode==WidgetPurchaseScanDialog.BLUE_TOOTH_PRINT_REQUEST){
                if(printHelper!=null){
                    printHelper.initPrint();
                }
            }
        }
    }

    @Override
    public void failToNet(VolleyError error) {
        // Shows the raw Volley error message; the camera preview is not restarted on this path.
        toast(error.getMessage());
    }

    @Override
    public void toast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public void toastLong(String content) {
        ToastUtils.showLong(content);
    }
}
