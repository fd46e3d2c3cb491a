/*
 * Runs a step-by-step purchase stock-in scan. Rule steps fetched from the network sit in
 * barcodeEntryList and are walked by currentCount, filling itemResult from camera, PDA or typed
 * input, with the sku_name step resolved by a goods search. After the last step the item is
 * matched against same-goods rows in resultEntryModel, confirmed in a detail dialog, and merged or
 * appended by quChong. In isMTK mode one combined code is split and mapped through
 * supplierEntryList instead. Both lists arrive as sticky EventBus events, and the goods list is
 * posted back the same way before leaving.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.BarcodeRuleModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.PurchaseUtils;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.SupplierEntryItem;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter.BlueToothPrintHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter.KLXPrintHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.view.PurchaseEditWidgetLayout;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.NewToolsGoodsListActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.ToolsGoodsListInterface;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.ToolsGoodsListManager;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.ToolsGoodsListPresenter;
import com.jw.iworker.commons.OnBatchNumberDialogClickInvoker;
import com.jw.iworker.device.pda.PdaManager;
import com.jw.iworker.device.pda.server.QS3505PDAService;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.logWidget.LogEditText;
import com.jw.iworker.widget.scans.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own ToolsGoodsListPresenter view, receiving goods-search results, and as the
 * CallBack2 of WidgetPurchaseScanDialog, receiving the confirmed detail fields together with the
 * flag that decides whether to leave the screen.
 */
public class PurchaseStockInScanActivity extends CaptureActivity implements SurfaceHolder.Callback, ToolsGoodsListInterface, CallBack2<WidgetPurchaseScanDialog, Boolean> {
    /**
     * Each entry is JSON text parsed as a SupplierEntryItem whose code_order is a 1-based position
     * in a split code and whose db_field_name names the itemResult key it fills; when empty, isMTK
     * mode cannot be switched on.
     */
    private ArrayList<String> supplierEntryList = new ArrayList<>();//二维码字段规则
    /**
     * Ordered scan steps; each BarcodeRuleModel id is the itemResult key that step fills and its
     * name is shown in the title. Refilled only by getBarcodeRuleSetting.
     */
    private ArrayList<BarcodeRuleModel> barcodeEntryList = new ArrayList<>();//确认弹窗规则
    /**
     * Goods rows shared with the caller through sticky events; rows are merged or appended in
     * place by quChong and the whole array is posted back on leaving. Stays null when no sticky
     * JSONArray was posted.
     */
    private JSONArray resultEntryModel = null;//传递过来的，要增加的商品列表
    /**
     * Index of the current step in barcodeEntryList; only refreshTitle changes it.
     */
    private int currentCount = 0;//标志当前扫码条数
    /**
     * Values of the item being scanned, keyed by rule id; sku_name holds the chosen goods as JSON
     * text. The same instance is handed to the detail dialog and is cleared after each item is
     * confirmed.
     */
    private JSONObject itemResult = new JSONObject();//记录一条扫码的结果
    private ToolsGoodsListPresenter toolsGoodsListPresenter;
    private LogEditText mTextView;
    private WidgetPurchaseScanDialog widgetPurchaseScanDialog;
    private MaterialDialog numberDialog;
    private BlueToothPrintHelper printHelper ;
    private static final int REQUEST_SCAN = 0x123;
    //同名商品中选中的条目
    private JSONObject itemCurrentValue;
    /**
     * Created on the first multi-row match and reused with a new list afterwards.
     */
    private WidgetSelectGoodsDialog widgetSelectGoodsDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightText.setVisibility(View.VISIBLE);
        // On a PDA with a built-in scanner the viewfinder's default message is cleared.
        if (PdaManager.isPdaAndSupportScan()) viewfinderView.setMsg_default(null);

        //设置对应的规则列表
        ArrayList list = EventBus.getDefault().getStickyEvent(supplierEntryList.getClass());
        // The sticky event is looked up by the raw ArrayList class, so any sticky ArrayList posted
        // before this screen starts is taken as the supplier rule list; it is removed at once so a
        // later screen does not read it again.
        if (CollectionUtils.isNotEmpty(list)) {
            supplierEntryList.addAll(list);
        }
        EventBus.getDefault().removeStickyEvent(supplierEntryList.getClass());

        //已经扫码的商品列表
        resultEntryModel = EventBus.getDefault().getStickyEvent(JSONArray.class);
        // Removing the sticky goods list means it is read only once here; the same array object is
        // posted back when leaving.
        EventBus.getDefault().removeStickyEvent(JSONArray.class);

        scansTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual entry through the batch-number prompt is offered only while a debugger is
                // attached; the entered text goes through the same handleDecodeInternally path as
                // a scan.
                if (Debug.isDebuggerConnected()){
                    numberDialog = PromptManager.showAddBatchNumberDialog(PurchaseStockInScanActivity.this, new OnBatchNumberDialogClickInvoker() {
                        @Override
                        public void onSureInvoke(String number) {
                            // A blank entry is normalised to an empty string before it is handled.
                            number = StringUtils.isBlank(number) ? "" : number;
                            handleDecodeInternally(number);
                            disMissDialog();
                        }

                        @Override
                        public void onContinueInvoke(String number) {
                            disMissDialog();
                        }

                        @Override
                        public void onDismissDialog() {
                            disMissDialog();
                        }
                    });
                }
            }
        });
        scansBottomView.setVisibility(View.VISIBLE);//显示底部按钮栏
        scansBatch.setText("完成扫描");
        scansBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With rules loaded and an item partly scanned, finishing first opens the
                // confirmation flow for that item; otherwise the goods list is returned at once
                // with RESULT_OK.
                if (CollectionUtils.isNotEmpty(barcodeEntryList)) {
                    if (CollectionUtils.isNotEmpty(itemResult)) {
                        showFinishDialog();
                        return;
                    }
                }
                EventBusUtils.postSticky(resultEntryModel);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        scansBarCode.setText("继续扫描");
        scansBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the field text and advances a step. An out-of-range currentCount, such
                // as before rules load when the list is empty, makes the click do nothing.
                if (currentCount >= 0 && currentCount < barcodeEntryList.size()) {
                    String currentResult = mTextView.getText().toString();
                    String currentValue = getCurrentBarcodeDbFiledNameString();
                    String itemVale = itemResult.getString(currentValue);
                    if ("sku_name".equals(currentValue)) {
                        if (StringUtils.isBlank(currentResult)) {
                            toast(scansTitleView.getText().toString());
                            return;
                        } else {
                            // With no goods chosen yet, a search starts with isJumpSearch set, so
                            // successfulToNet advances the step itself on a single match; the
                            // click returns here without advancing.
                            if (StringUtils.isBlank(itemVale)) {
                                isJumpSearch = true;
                                toolsGoodsListPresenter.getGoodsListForNet(currentResult, 1);
                                return;
                            }
                        }
                    } else {
                        // In isMTK mode the button hands an empty result to onSuccess and returns
                        // without storing the field or changing step.
                        if (isMTK) {
                            //MTK 专用直接下一个。
                            onSuccess("");
                            return;
                        }
                        // Stores the typed text for this step through the same path as a scan.
                        handleDecodeInternally(currentResult);
                    }
                    // On the last step the confirmation flow starts; otherwise the next step is
                    // shown, with batch_number steps skipped by refreshTitle.
                    if (currentCount == barcodeEntryList.size() - 1) {
                        showFinishDialog();
                    } else {
                        refreshTitle(currentCount + 1);
                    }
                }
            }
        });

        // Searches run for the purchase stock-in object key, and results come back through
        // successfulToNet or failToNet.
        toolsGoodsListPresenter = new ToolsGoodsListPresenter(this,new ToolsGoodsListManager());
        toolsGoodsListPresenter.setObjectKey(ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key());
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles isMTK. Without supplier rules the mode is forced off; on a sku_name step
                // with an empty field the toggle is refused, so whole-code mode cannot start
                // before a goods has been entered.
                if (CollectionUtils.isEmpty(supplierEntryList)) {
                    isMTK = false;
                    toast("二维码规则未设置");
                } else {
                    if (currentCount >= 0 && currentCount < barcodeEntryList.size()) {
                        //商品名称输入数据为空 。不往下走
                        String currentValue = getCurrentBarcodeDbFiledNameString();
                        String currentResult = mTextView.getText().toString();
                        if ("sku_name".equals(currentValue) && StringUtils.isBlank(currentResult)) {
                            toast(scansTitleView.getText().toString());
                            return;
                        }
                        isMTK = !isMTK;
                    }
                }
                // Redraws the current step so title and field match the new mode.
                refreshTitle(currentCount);
            }
        });

        // Rules are fetched last; the input header and the first step are set up only when the
        // response arrives.
        getBarcodeRuleSetting();
    }

    /**
     * Returns the rule id of the current step, or an empty string when no rules are loaded or
     * currentCount is out of range, so comparisons against it never meet null.
     */
    private String getCurrentBarcodeDbFiledNameString() {
        if (CollectionUtils.isNotEmpty(barcodeEntryList)) {
            if (currentCount >= 0 && currentCount < barcodeEntryList.size()) {
                return barcodeEntryList.get(currentCount).getId();
            }
        }
        return "";
    }

    /**
     * Ignores the passed view and builds the input row instead: submitting the field feeds its
     * text to handleDecodeInternally, and the clear button stores an empty result for the current
     * step. On a sku_name step that writes an empty string under sku_name, because the search
     * branch needs non-blank text.
     */
    @Override
    protected LinearLayout addHeaderView(View view) {
        View viewTop = View.inflate(getBaseContext(), R.layout.edit_layout_with_clean, null);
        mTextView = (LogEditText) viewTop.findViewById(R.id.edit_text);
        mTextView.setEntrySubmit(new CallBack<Boolean>() {
            @Override
            public void callBack(Boolean result) {
                if (result) {
                    handleDecodeInternally(mTextView.getText().toString());
                }
            }
        });
        View view_text = viewTop.findViewById(R.id.clear_edit_text);
        view_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentResult("");
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each side margin is 15% of the device width, truncated to int; on a 1080-pixel-wide
        // screen that is 162 pixels per side.
        params.rightMargin = (int) (DeviceUtils.getDeviceWidth(this) * 0.15);
        params.leftMargin = (int) (DeviceUtils.getDeviceWidth(this) * 0.15);
        viewTop.setLayoutParams(params);

        return super.addHeaderView(viewTop);
    }

    /**
     * When true, non-goods steps expect one combined code that handleDecodeInternally splits into
     * several fields at once.
     */
    boolean isMTK = false;

    /**
     * Moves to step current and redraws title and field from itemResult. Indices at or past the
     * end are ignored, leaving currentCount unchanged. batch_number steps are skipped by
     * recursing: with rules sku_name, batch_number, qty, refreshTitle(1) ends on qty at index 2,
     * while a trailing batch_number step stays current because the recursive call is ignored.
     */
    private void refreshTitle(int current) {
        if (CollectionUtils.isEmpty(barcodeEntryList) || current >= barcodeEntryList.size()) return;
        currentCount = current;
        BarcodeRuleModel barcodeRuleModel = barcodeEntryList.get(currentCount);
        String  substring = getCurrentBarcodeDbFiledNameString();
        if (substring.equals("batch_number")) {//跳过批号
            refreshTitle(currentCount + 1);
        } else if(substring.equals("sku_name")){
            scansTitleView.setText("请扫描 " + barcodeRuleModel.getName());
            if(mTextView!=null){
                // sku_name is stored as the goods JSON text, so only its name field is shown.
                String currentValue = itemResult.getString(substring);
                if (StringUtils.isNotBlank(currentValue)) {
                    currentValue = JSONObject.parseObject(currentValue).getString("name");
                }
                mTextView.setText(currentValue);
            }

            //重新开始预览
            if (lastResult != null) {
                // lastResult is set after a camera decode; restarting the preview lets the next
                // code be read.
                restartPreviewAfterDelay(0L);
            }
        } else {
            // In isMTK mode every non-goods step asks for the combined code and starts with an
            // empty field.
            if (isMTK) {//特殊处理
                scansTitleView.setText("请扫描" + " 二维码");
                mTextView.setText("");
                if (lastResult != null) {
                    restartPreviewAfterDelay(0L);
                }
            } else {
                scansTitleView.setText("请扫描 " + barcodeRuleModel.getName());
                if(mTextView!=null){
                    String currentValue = itemResult.getString(substring);
                    mTextView.setText(currentValue);
                }

                //重新开始预览
                if (lastResult != null) {
                    restartPreviewAfterDelay(0L);
                }
            }
        }
    }

    /**
     * Decides which existing row the scanned item refers to before opening the detail dialog.
     * Candidates are rows with the same goods id (sku_id, else id) and the select_init_good_list
     * flag. If any candidate already has the scanned non-blank batch number, the search stops with
     * no preselection, so quChong matches by goods and batch instead. One candidate is preselected
     * into itemCurrentValue; several open the selection dialog, whose pick continues the flow.
     */
    private void showFinishDialog() {
        try {
            // With no existing rows there is nothing to match, and the detail dialog opens
            // directly.
            if (CollectionUtils.isNotEmpty(resultEntryModel)) {
                List<JSONObject> listJson = new ArrayList<>();
                JSONObject itemSkuJson = itemResult.getJSONObject("sku_name");
                String itemBatchNumber = itemResult.getString("batch_number");
                String id = itemSkuJson.getString("sku_id");
                if (StringUtils.isBlank(id)) {
                    id = itemSkuJson.getString("id");
                }

                for (int i = 0; i < resultEntryModel.size(); i++) {
                    JSONObject temp = resultEntryModel.getJSONObject(i);
                    String batchNumber = PurchaseUtils.getGoodsParam(temp, "batch_number");
                    String tempId = temp.getString("sku_id");
                    if (StringUtils.isBlank(tempId)) {
                        tempId = temp.getString("id");
                    }
                    if (id.equals(tempId) && (temp.getBooleanValue("select_init_good_list"))) {
                        if (StringUtils.isNotBlank(itemBatchNumber) && itemBatchNumber.equals(batchNumber)) {
                            listJson.clear();
                            break;
                        }
                        listJson.add(temp);
                    }
                }
                if (CollectionUtils.isEmpty(listJson)) {
                    itemCurrentValue = null;
                } else if (listJson.size() == 1) {
                    itemCurrentValue = listJson.get(0);
                } else {
                    itemCurrentValue = null;
                    showSelectGoodsDialog(listJson);
                    return;
                }
            }
            showLastScanDeatilDialog();
        } catch (Exception e) {
            // Any failure here, for example no goods stored under sku_name so the id lookup meets
            // null, ends the method without opening a dialog.
            e.printStackTrace();
        }
    }

    /**
     * Nulls the reference after dismissing so a repeated call from another dialog callback does
     * nothing.
     */
    protected void disMissDialog() {
        if (numberDialog != null) {
            PromptManager.dismissDialog(numberDialog);
            numberDialog = null;
        }
    }

    /**
     * True when the search came from the continue button, so a single match also advances the
     * step; false for scans and field submits, which only fill the name.
     */
    private boolean isJumpSearch;

    /**
     * Entry point for every decoded or typed value. In isMTK mode on a non-goods step with the
     * detail dialog closed, the whole code is split and mapped into itemResult, then confirmation
     * starts. Otherwise an open detail dialog with a focused field receives the value; failing
     * that, setCurrentResult stores it for the current step.
     */
    @Override
    protected void handleDecodeInternally(String result) {
        String current_value = getCurrentBarcodeDbFiledNameString();
        if ("sku_name".equals(current_value)) {//商品名称专用
        } else if (isMTK && result!= null && !(widgetPurchaseScanDialog!=null&&widgetPurchaseScanDialog.isShowing())) {//特殊处理二维码扫描专用
            // The separator is the first of semicolon, comma, whitespace run and colon that the
            // code contains, checked in that order; "A1;B,2" is split on semicolons. With none
            // present, the default semicolon leaves a single piece.
            String splitString = ";";
            if (result.contains(";")) {
            } else if (result.contains(",")) {
                splitString = ",";
            } else if (result.contains(" ")) {
                splitString = "\\s+";
            } else if(result.contains(":")){
                splitString = ":";
            }
            if (StringUtils.isNotBlank(splitString) && StringUtils.isNotBlank(result)) {
                String[] articleMaterial = result.split(splitString);
                // A single piece cannot be mapped, so the raw text is only shown and scanning
                // resumes with no field stored.
                if(articleMaterial.length<=1){
                    ToastUtils.showShort(result);
                    //重新开始预览
                    if (lastResult != null) {
                        restartPreviewAfterDelay(0L);
                    }
                    return ;
                }
                // Each supplier rule takes the piece at its 1-based code_order; orders of zero or
                // past the piece count are ignored. sku_name and batch_number are never filled
                // from the code, and qty passes through getNumberFormString. Example: "A001,5,red"
                // with a qty rule at order 2 stores the normalised "5" under qty.
                for (String jsonString : supplierEntryList) {
                    SupplierEntryItem supplierEntryItem = JSONObject.parseObject(jsonString, SupplierEntryItem.class);
                    if (supplierEntryItem == null)
                        continue;
                    int index = supplierEntryItem.getCode_order();
                    if (index > 0 && index <=articleMaterial.length) {
                        String value = articleMaterial[index - 1];
                        String current = supplierEntryItem.getDb_field_name();
                        if ("sku_name".equals(current)) {
                        } else if ("batch_number".equals(current)) {
                        } else if("qty".equals(current)){//数值
                            value = PurchaseUtils.getNumberFormString(value);
                            itemResult.put(current,value);
                        }else{
                            itemResult.put(current,value);
                        }
                    }

                }
            }
            // Reached even when the code was blank and not split, so confirmation starts with
            // whatever itemResult already holds.
            showFinishDialog();
            return;
        }
        // While the detail dialog is open, a scan fills its focused input instead of a step field.
        if ((widgetPurchaseScanDialog!=null&&widgetPurchaseScanDialog.isShowing())){
            LogEditText mTextView = widgetPurchaseScanDialog.getCurrentFocusEditText();
            if(mTextView!=null){
                mTextView.setText(result);
                return ;
            }
        }
        setCurrentResult(result);
    }

    /**
     * Shows result in the header field and records it for the current step. Non-blank text on a
     * sku_name step starts a goods search instead of being stored, with isJumpSearch cleared so
     * the step does not advance; other steps store it directly, qty after getNumberFormString.
     */
    private void setCurrentResult(String result) {
        if (CollectionUtils.isNotEmpty(barcodeEntryList)) {
            if (currentCount < barcodeEntryList.size()) {
                mTextView.setText(result);
                String currentValue = getCurrentBarcodeDbFiledNameString();
                if ("sku_name".equals(currentValue) && !StringUtils.isBlank(result)) {
                    isJumpSearch = false;
                    toolsGoodsListPresenter.getGoodsListForNet(result, 1);
                } else {
                    if("qty".equals(currentValue)){//数值
                        result = PurchaseUtils.getNumberFormString(result);
                        itemResult.put(currentValue,result);
                    }else{
                        itemResult.put(currentValue,result);
                    }
                    //重新开始预览
                    if (lastResult != null) {
                        restartPreviewAfterDelay(0L);
                    }
                }
            }
        }
    }

    /**
     * Folds one confirmed item, a goods JSON carrying the dialog fields in custom_params, into
     * resultEntryModel, returning false only when that item itself is appended as a new row. With
     * a preselected row in itemCurrentValue, the fields go into that row or a copy of it;
     * otherwise the first row with the same goods id and equal batch takes them, and with no match
     * the item is appended.
     */
    private boolean quChong(JSONObject itemSkuJson) {
        JSONObject skuJson = itemSkuJson;
        String id = skuJson.getString("sku_id");//商品ID ---筛选取针对商品的批号是否相同
        if (StringUtils.isBlank(id)) id = skuJson.getString("id");
        // The batch number compared below comes from the dialog fields, not from the goods record.
        String batchNumber = JSONParseUtils.getJsonObjString(skuJson, "custom_params", "batch_number");

        //含有一个预选值。 多个批号则不会进此步骤
        if (itemCurrentValue != null) {
            //预选值没有批号时，直接补充扫码信息
            if (StringUtils.isBlank(itemCurrentValue.getString("batch_number"))) {
                // Preselected row without a batch number: every dialog field, batch number
                // included, is copied onto it, replacing earlier values.
                JSONObject tempCustom = skuJson.getJSONObject("custom_params");
                Set<String> sets = tempCustom.keySet();
                for (String key : sets) {
                    itemCurrentValue.put(key, tempCustom.getString(key));
                }
                // Clearing the preselection keeps it from being applied to the next item.
                itemCurrentValue = null;
                return true;
            } else if (PurchaseUtils.batchEqualNotEmpty(itemCurrentValue.getString("batch_number"), batchNumber)) {
                JSONObject tempCustom = skuJson.getJSONObject("custom_params");
                Set<String> sets = tempCustom.keySet();
                for (String key : sets) {
                    if ("qty".equals(key)) {
                        String scanQty = JSONParseUtils.getJsonObjString(skuJson, "custom_params", "qty");
                        String disQty = itemCurrentValue.getString("qty");
                        String sumQty = PurchaseUtils.getSumQty(scanQty, disQty);
                        itemCurrentValue.put("qty", sumQty);
                    } else {
                        itemCurrentValue.put(key, tempCustom.getString(key));
                    }
                }
                itemCurrentValue = null;
                return true;
            } else {
                // Different batch: a new row is built from the preselected row without id, data_id
                // and select_init_good_list, so it is not taken for the original entry, then
                // overlaid with the dialog fields.
                JSONObject tempAllCustom = new JSONObject();
                tempAllCustom.putAll(itemCurrentValue);
                tempAllCustom.remove("id");
                tempAllCustom.remove("data_id");
                tempAllCustom.remove("select_init_good_list");
                //自定义参数
                JSONObject tempCustom = skuJson.getJSONObject("custom_params");
                Set<String> sets = tempCustom.keySet();
                for (String key : sets) {
                    tempAllCustom.put(key, tempCustom.getString(key));
                }
                resultEntryModel.add(tempAllCustom);
                itemCurrentValue = null;
                return true;
            }
        } else {//含有多个批号走下列接口
            //同名商品且批号相同时累加数量
            for (int i = 0; i < resultEntryModel.size(); i++) {
                // Goods match on either the row's id or sku_id; batch numbers are compared with
                // PurchaseUtils.batchEqual.
                JSONObject oldJson = resultEntryModel.getJSONObject(i);
                boolean skuFlag = PurchaseUtils.skuIdEqual(id, oldJson.getString("id")) || PurchaseUtils.skuIdEqual(id, oldJson.getString("sku_id"));
                boolean flag = PurchaseUtils.batchEqual(PurchaseUtils.getGoodsParam(oldJson, "batch_number"), batchNumber);
                if (skuFlag && flag) {
                    JSONObject tempCustom = skuJson.getJSONObject("custom_params");
                    JSONObject tempOldCustom = oldJson.getJSONObject("custom_params");
                    if(tempOldCustom==null)tempOldCustom = new JSONObject();
                    Set<String> sets = tempCustom.keySet();
                    // Rows without the select_init_good_list flag also keep custom_params in step
                    // with the top-level values written here; flagged rows only get top-level
                    // values.
                    boolean isNotSelectGoodsList = oldJson.getBooleanValue("select_init_good_list");
                    for (String key : sets) {
                        if ("qty".equals(key)) {
                            String scanQty = JSONParseUtils.getJsonObjString(skuJson, "custom_params", "qty");
                            String disQty = PurchaseUtils.getGoodsParam(oldJson, "qty");
                            String sumQty = PurchaseUtils.getSumQty(scanQty, disQty);
                            oldJson.put("qty", sumQty);
                        } else {
                            oldJson.put(key, tempCustom.getString(key));
                        }

                        if (!isNotSelectGoodsList) {
                            tempOldCustom.put(key, oldJson.getString(key));
                        }
                    }
                    if (!isNotSelectGoodsList)
                        oldJson.put("custom_params", tempOldCustom);
                    return true;
                }
            }
            //跳过商品扫描界面。直接扫描下一个或者完成扫描了。
            if (itemCurrentValue != null) {
                JSONObject tempAllCustom = new JSONObject();
                tempAllCustom.putAll(itemCurrentValue);
                tempAllCustom.remove("id");
                tempAllCustom.remove("data_id");
                tempAllCustom.remove("select_init_good_list");
                //自定义参数
                JSONObject tempCustom = skuJson.getJSONObject("custom_params");
                Set<String> sets = tempCustom.keySet();
                for (String key : sets) {
                    tempAllCustom.put(key, tempCustom.getString(key));
                }
                resultEntryModel.add(tempAllCustom);
                itemCurrentValue = null;
                return true;
            }
            // No matching row: the scanned goods JSON itself, with its custom_params, becomes a
            // new row.
            resultEntryModel.add(skuJson);
            return false;
        }
    }

    /**
     * Attaches the dialog fields to the goods stored under sku_name, passes it to quChong and
     * clears itemResult for the next item. An empty json returns early and keeps itemResult;
     * without sku_name the fields are dropped and itemResult is still cleared.
     */
    private void finishOneScanGoods(JSONObject json) {
        if (CollectionUtils.isEmpty(json)) return;
        if (itemResult.containsKey("sku_name")) {
            JSONObject itemSkuJson = itemResult.getJSONObject("sku_name");
            if (itemSkuJson != null) {
                itemResult.remove("sku_name");
                itemSkuJson.put("custom_params", json);
                quChong(itemSkuJson);
                itemResult.clear();
            }
        } else {
            itemResult.clear();
        }
    }

    /**
     * Closes the selection dialog and prepares the detail dialog for itemResult. The dialog and
     * its print helper are created once, a KLXPrintHelper on a QS3505 PDA and a
     * BlueToothPrintHelper otherwise; later calls only pass in the current itemResult and rules.
     * The dialog then gets the batch number of a matching earlier row, if any.
     */
    private void showLastScanDeatilDialog() {
        if(widgetSelectGoodsDialog!=null&&widgetSelectGoodsDialog.isShowing()){
            widgetSelectGoodsDialog.dismiss();
        }
        if(widgetPurchaseScanDialog==null){
            if(QS3505PDAService.isPda3505()){
                printHelper = new KLXPrintHelper(this);
            }else {
                printHelper = new BlueToothPrintHelper(this);
            }
            widgetPurchaseScanDialog = new WidgetPurchaseScanDialog(this,printHelper,itemResult,barcodeEntryList,this);
            widgetPurchaseScanDialog.setPrintCallBack(new CallBack<String>() {
                @Override
                public void callBack(String result) {
                    printHelper.printNumberCode(result);
                }
            });
        }else{
            widgetPurchaseScanDialog.setEntryModel(itemResult,barcodeEntryList);
        }
        String batchNumber = getSameBatchNumber();
        widgetPurchaseScanDialog.setPatchNumberSameValue(batchNumber);
    }

    /**
     * Finds the batch number of an earlier row for the same goods whose other step fields match
     * the current scan, so the detail dialog can reuse it; returns an empty string when no row
     * qualifies.
     */
    private String getSameBatchNumber() {
        /**
         * 到底哪些维度需要验证下？
         * 商品ID id sku_id都要验证，以及其他字段也得验证
         * 批号是不是个唯一的值？ 否
         * ud 字段是否需要特殊处理 需要
         */
        String bathNumber = "";
        if (CollectionUtils.isNotEmpty(itemResult) && CollectionUtils.isNotEmpty(resultEntryModel)) {
            JSONObject goodsJson = itemResult.getJSONObject("sku_name");
            if (CollectionUtils.isNotEmpty(goodsJson)) {
                String goodsSkuId = goodsJson.getString("sku_id");
                if (StringUtils.isBlank(goodsSkuId)) {
                    goodsSkuId = goodsJson.getString("id");
                }
                //扫码验证商品
                for (int i = 0; i < resultEntryModel.size(); i++) {
                    JSONObject temp = resultEntryModel.getJSONObject(i);
                    boolean skuFlag = PurchaseUtils.skuIdEqual(goodsSkuId, temp.getString("id")) || PurchaseUtils.skuIdEqual(goodsSkuId, temp.getString("sku_id"));
                    bathNumber = PurchaseUtils.getGoodsParam(temp, "batch_number");
                    // Rows without a batch number are never candidates.
                    if (StringUtils.isBlank(bathNumber)) continue;
                    if (skuFlag) {
                        boolean flag = true;
                        // With no rules loaded, no row can match.
                        if (barcodeEntryList.size() <= 0) {
                            flag = false;
                        }
                        // Fields with no id, qty, sku_name, batch_number and producing_area_name
                        // are not compared. Any other field mismatches when the current value is
                        // set and differs, or is blank while the row has one; both blank counts as
                        // equal. Example: current color "red" matches a row with "red", but not
                        // one with "blue" or, if current is blank, one with any color.
                        for (BarcodeRuleModel ruleModel : barcodeEntryList) {
                            String ruleId = ruleModel.getId();
                            if (StringUtils.isBlank(ruleId)) {
                                continue;
                            } else if (ruleId.equals("qty")) {
                                continue;
                            } else if (ruleId.equals("sku_name")) {//已经验证过
                                continue;
                            } else if (ruleId.equals("batch_number")) {
                                continue;
                            } else if (ruleId.equals("producing_area_name")) {//产地不参与比较
                                continue;
                            } else {
                                String itemValue = itemResult.getString(ruleId);
                                String tempValue = PurchaseUtils.getGoodsParam(temp, ruleId);
                                if (StringUtils.isNotBlank(itemValue) && !itemValue.equals(tempValue)) {
                                    flag = false;
                                    break;
                                } else if (StringUtils.isBlank(itemValue) && StringUtils.isNotBlank(tempValue)) {//上次有值，本次无值,// 两次都无值,不影响。
                                    flag = false;
                                    break;
                                }
                                continue;
                            }
                        }
                        // When a row is preselected, its ud_kehu and ud_caigoudingdanhao must also
                        // agree with the candidate, as judged by PurchaseUtils.idKXLNotEqual.
                        if (itemCurrentValue!=null && flag){
                            if(PurchaseUtils.idKXLNotEqual(temp.getString("ud_kehu"), itemCurrentValue.getString("ud_kehu"))){
                                flag = false;
                            }
                            if(PurchaseUtils.idKXLNotEqual(temp.getString("ud_caigoudingdanhao"), itemCurrentValue.getString("ud_caigoudingdanhao"))){
                                flag = false;
                            }
                        }
                        if (flag) {
                            return bathNumber;
                        }
                    }
                }
            }
        }
        return "";

    }

    /**
     * Picking a row in this dialog preselects it in itemCurrentValue and opens the detail dialog.
     */
    private void showSelectGoodsDialog(List<JSONObject> listJson) {
        if (widgetSelectGoodsDialog == null) {
            widgetSelectGoodsDialog = new WidgetSelectGoodsDialog(this, listJson,ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key());
            widgetSelectGoodsDialog.setGoodsListClick(new CallBack<JSONObject>() {
                @Override
                public void callBack(JSONObject result) {
                    itemCurrentValue = result;
                    showLastScanDeatilDialog();
                }
            });
        }else{
            widgetSelectGoodsDialog.setGoodsList(listJson);
        }
        widgetSelectGoodsDialog.show();
    }

    /**
     * Leaving with back also returns the goods list with RESULT_OK, the same as finishing, so rows
     * merged so far are kept.
     */
    @Override
    public void onBackPressed() {
        EventBusUtils.postSticky(resultEntryModel);
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * The detail dialog is dismissed only if still showing; the print helper is released in any
     * case.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(widgetPurchaseScanDialog!=null&&widgetPurchaseScanDialog.isShowing()){
            widgetPurchaseScanDialog.dismiss();
            widgetPurchaseScanDialog = null;
        }
        if(printHelper!=null)printHelper.onDestroy();
    }

    /*******************************************************/
    @Override
    public void callBack(WidgetPurchaseScanDialog item, Boolean isContinueScan) {
        // Each child of the dialog's content layout is cast to PurchaseEditWidgetLayout and its
        // result merged into one object, so a key produced by several children keeps the last
        // child's value. isContinueScan true returns the goods list and finishes; false starts the
        // next item at the first step.
        LinearLayout layoutContent = item.getContentDetailLayout();
        int childCount = layoutContent.getChildCount();
        JSONObject jsonGoodsDetails = new JSONObject();
        for (int i = 0; i < childCount; i++) {
            PurchaseEditWidgetLayout tempLayout = (PurchaseEditWidgetLayout) layoutContent.getChildAt(i);
            JSONObject temp = tempLayout.getResult();
            jsonGoodsDetails.putAll(temp);
        }
        finishOneScanGoods(jsonGoodsDetails);
        //跳转到确认入库界面
        if (isContinueScan) {
            EventBusUtils.postSticky(resultEntryModel);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            refreshTitle(0);
        }
    }
    /************************************************/

    //泛型回调不使用
    @Override
    public void searchSuccessfulToNet(List<ErpGoodsModel> list) {

    }

    /**
     * Handles goods-search results. Exactly one match is stored under sku_name as JSON text and,
     * while still on a sku_name step, its name fills the field, advancing only for a search
     * started by the continue button. Several matches open the single-choice goods list seeded
     * with the typed text; none shows a not-found message.
     */
    @Override
    public void successfulToNet(ErpGoodsListModel bean) {
        if (bean != null && CollectionUtils.isNotEmpty(bean.getSku_list())) {
            if (bean.getSku_list().size() == 1) {
                ErpGoodsModel tempItemDetil = bean.getSku_list().get(0);
                String result = JSONObject.toJSONString(tempItemDetil);
                itemResult.put("sku_name", result);
                String current = getCurrentBarcodeDbFiledNameString();
                if ("sku_name".equals(current)) {
                    if (mTextView != null) {
                        mTextView.setText(tempItemDetil.getName());
                        if(isJumpSearch){
                            refreshTitle(currentCount+1);
                        }
                    }
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(getApplication(), NewToolsGoodsListActivity.class);
                intent.putExtra("search_sku_name", mTextView.getText().toString());
                intent.putExtra("object_key", ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key());
                intent.putExtra("single_choose",true);
                startActivityForResult(intent,REQUEST_SCAN);
            }
        } else {
            toast(getResources().getString(R.string.msg_not_find_goods));
        }
    }

    /**
     * The goods picker returns either JSON text or a serializable map under single_choose_result;
     * the local resultEntryModel holds that text and hides the goods-list field inside this block.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQUEST_SCAN && data != null){//只取单个数据
                String resultEntryModel = data.getStringExtra("single_choose_result");

                JSONObject originGoodsModelJson = null;
                if(StringUtils.isNotBlank(resultEntryModel)){
                    originGoodsModelJson = JSONObject.parseObject(resultEntryModel);
                }else {
                    Serializable originGoodsModels = data.getSerializableExtra("single_choose_result");
                    if (originGoodsModels == null)return;
                    HashMap<String,Object> tempMap = null;
                    if(originGoodsModels!=null){
                        tempMap = (HashMap<String,Object>) originGoodsModels;
                    }
                    if(tempMap==null)return;
                    originGoodsModelJson = new JSONObject(tempMap);
                }
                if(originGoodsModelJson == null)return;
                // After the pick is stored, the simulated continue click finds sku_name filled and
                // moves to the next step, or starts confirmation on the last step.
                itemResult.put("sku_name",originGoodsModelJson.toJSONString());
                String name = originGoodsModelJson.getString("name");
                mTextView.setText(name);
                scansBarCode.performClick();
            }else if (requestCode == WidgetPurchaseScanDialog.BLUE_TOOTH_PRINT_REQUEST){
                if(printHelper!=null){
                    printHelper.initPrint();
                }
            }
        }
    }

    @Override
    public void failToNet(VolleyError volleyError) {
        toast(volleyError.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
    }

    @Override
    public void toast(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void toastLong(String text) {
        ToastUtils.showLong(text);
    }


    /**
     * Loads scan step rules for the stored company id, 0 when none is saved, behind a loading
     * dialog. A response rebuilds barcodeEntryList from the non-blank entries of its value array,
     * then adds the input header and shows the first step; on error the list is left empty and
     * this callback adds no header, so the step buttons stay inactive.
     */
    public void getBarcodeRuleSetting() {
        final MaterialDialog materialDialog = PromptManager.showMaterialLoadView(this);
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        HashMap<String, Object> tempMap = new HashMap<>();
        tempMap.put("company_id", company_id);
        NetworkLayerApi.getBarcodeRuleSetting(tempMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                barcodeEntryList.clear();
                if(CollectionUtils.isNotEmpty(response)&& response.containsKey("value")){
                    JSONArray array = response.getJSONArray("value");
                    if(CollectionUtils.isNotEmpty(array)){
                        for(int i = 0;i < array.size(); i++){
                            String jsonString = array.getString(i);
                            if(StringUtils.isBlank(jsonString)){
                                continue;
                            }
                            BarcodeRuleModel model = JSONObject.parseObject(jsonString, BarcodeRuleModel.class);
                            barcodeEntryList.add(model);
                        }
                    }
                }
                addHeaderView(null);
                refreshTitle(0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                barcodeEntryList.clear();
                error.printStackTrace();
                ToastUtils.showNetErrorToast();
            }
        });
    }

}
