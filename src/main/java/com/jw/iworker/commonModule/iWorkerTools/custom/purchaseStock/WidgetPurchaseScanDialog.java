/*
 * Shows, after a purchase-stock scan, a dialog that lists a record's fields as editable rows under
 * a goods header, with a quantity row and a batch-number row. Each constructor runs init to
 * inflate the layout and wire the buttons and printer callback, then calls one of the
 * setEntryModel overloads to rebuild the rows and show the dialog. The finish and continue buttons
 * both dismiss after passing true or false to callBack. The batch row is filled by a server
 * lookup, by setPatchNumberSameValue, or by hand, and can be printed through printCallBack while
 * printHelper reports a connection.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.BarcodeRuleModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.PurchaseUtils;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.SupplierEntryItem;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter.BlueToothPrintHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.view.PurchaseEditWidgetLayout;
import com.jw.iworker.device.pda.server.QS3505PDAService;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.GoodsDetailHeaderView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.logWidget.LogEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类名 采购入库相关弹窗
 */
public class WidgetPurchaseScanDialog extends Dialog {

    /**
     * Request code given to startActivityForResult when the print settings activity is opened, so
     * the host activity's result handler receives it under this code.
     */
    public static final int BLUE_TOOTH_PRINT_REQUEST = 801;
    private View view;
    private LinearLayout contentDetailLayout;
    private CallBack2<WidgetPurchaseScanDialog, Boolean> callBack;
    private GoodsDetailHeaderView goodsDetailView;
    private View batchNumberPrintBtn;
    private View batchNumberSettingBtn;
    private TextView stockFinish;
    private TextView stockContinue;
    /**
     * Stays null when the barcode overload finds batch numbers switched off, which is why the
     * print button, the settings button and setPatchNumberSameValue all check it first.
     */
    private PurchaseEditWidgetLayout batchNumberLayout;
    private CallBack<String> printCallBack;
    private BlueToothPrintHelper printHelper;
    /**
     * Record being edited; its "sku_name" value is a JSON string that is parsed into ErpGoodsModel
     * for the header and for the batch lookup.
     */
    private JSONObject itemResult;
    /**
     * Host activity, used to launch the print settings screen for a result and to check whether it
     * is destroyed or finishing before the dialog is shown.
     */
    private Activity content;
    private static final String TAG = "WidgetPurchaseScanDialo";

    public LinearLayout getContentDetailLayout() {
        return contentDetailLayout;
    }

    /**
     * Barcode-scan variant. printHelper must not be null because init registers a connect callback
     * on it, and init must run first because setEntryModel fills views that init looks up.
     */
    public WidgetPurchaseScanDialog(Activity context, BlueToothPrintHelper printHelper, JSONObject itemResult, ArrayList<BarcodeRuleModel> entryList, CallBack2<WidgetPurchaseScanDialog, Boolean> callBack) {
        super(context, R.style.gt_dialog);
        this.printHelper = printHelper;
        this.callBack = callBack;
        this.itemResult = itemResult;
        init(context);
        setEntryModel(itemResult, entryList);
    }

    /**
     * Purchase-order variant; putting the list before the JSON object selects the other
     * setEntryModel overload.
     */
    public WidgetPurchaseScanDialog(Activity context, BlueToothPrintHelper printHelper, ArrayList<String> entryList, JSONObject itemModel, CallBack2<WidgetPurchaseScanDialog, Boolean>  callBack) {
        super(context, R.style.gt_dialog);
        this.callBack = callBack;
        this.printHelper = printHelper;
        this.itemResult = itemModel;
        init(context);
        setEntryModel(entryList, itemModel);
    }



    private void init(Activity context) {
        this.content = context;
        view = View.inflate(this.getContext(), R.layout.widget_purchase_sacan_dialog, null);
        setContentView(view);
        // Back and outside taps do nothing, so the dialog closes only through the two stock
        // buttons or a dismiss from code.
        setCancelable(false);
        batchNumberPrintBtn = findView(R.id.batch_number_print_btn);
        batchNumberSettingBtn = findView(R.id.batch_number_setting_btn);
        goodsDetailView = findView(R.id.goods_detail_view);
        contentDetailLayout = findView(R.id.content_detail_layout);
        stockFinish = findView(R.id.goods_stock_finish);
        stockContinue = findView(R.id.goods_stock_continue);
        stockFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.callBack(WidgetPurchaseScanDialog.this, true);
                }
                WidgetPurchaseScanDialog.this.dismiss();
            }
        });
        stockContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.callBack(WidgetPurchaseScanDialog.this, false);
                }
                WidgetPurchaseScanDialog.this.dismiss();
            }
        });
        batchNumberPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A print needs three things: a batch row, a callback set through
                // setPrintCallBack, and a connected printer. If any is missing the tap does
                // nothing.
                if (batchNumberLayout != null && printCallBack != null) {
                    LogEditText rightET = batchNumberLayout.getRightEditText();
                    if (rightET != null && printHelper.isConnect()) {
                        String textContent = rightET.getText().toString();
                        printCallBack.callBack(textContent);
                    }
                }
            }
        });
        batchNumberSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (batchNumberLayout != null) {
                    LogEditText rightET = batchNumberLayout.getRightEditText();
                    if (rightET != null) {
                        // The print helper is torn down before the settings activity is opened
                        // with the current batch text under the "batch_number" extra.
                        printHelper.onDestroy();
                        String textContent = rightET.getText().toString();
                        Intent intent = new Intent(getContext(), KLXBlueToothPrintActivity.class);
                        intent.putExtra("batch_number", textContent);
                        content.startActivityForResult(intent, BLUE_TOOTH_PRINT_REQUEST);
                    }
                }
            }
        });
        // The connection state shows or hides the print button whenever it is reported, which can
        // override the visibility that setEntryModel set.
        printHelper.setConnectCallBack(new CallBack<Boolean>() {
            @Override
            public void callBack(Boolean result) {
                if (result) {
                    batchNumberPrintBtn.setVisibility(View.VISIBLE);
                } else {
                    batchNumberPrintBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 得到当前焦点的edittext
     *
     * @return
     */
    public LogEditText getCurrentFocusEditText() {
        // Walks the rows in order and returns the edit text of the first PurchaseEditWidgetLayout
        // whose field has focus. Children of any other type are skipped, and null is returned when
        // nothing has focus.
        LogEditText et = null;
        if (contentDetailLayout != null && contentDetailLayout.getChildCount() > 0) {
            int count = contentDetailLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View childAt = contentDetailLayout.getChildAt(i);
                if (childAt != null && childAt instanceof PurchaseEditWidgetLayout) {
                    LogEditText et1 = ((PurchaseEditWidgetLayout) childAt).getRightEditText();
                    if (et1 != null && et1.isHasETFocus()) {
                        et = et1;
                        break;
                    }
                }
            }
        }
        return et;
    }


    /**
     * 设置条码扫描单据的内容
     */
    public void setEntryModel(JSONObject itemResult, ArrayList<BarcodeRuleModel> entryList) {
        // Storing the record here makes a later automatic batch lookup use the newly scanned
        // goods.
        this.itemResult = itemResult;
        printHelper.initPrint();
        // Old rows are cleared first, so empty input leaves no stale rows behind when the dialog
        // is dismissed.
        contentDetailLayout.removeAllViews();
        if (CollectionUtils.isEmpty(itemResult) || CollectionUtils.isEmpty(entryList)) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }
        // isDestroyed exists only from API 17 on, so older devices fall back to isFinishing;
        // either way the dialog is not shown on an activity that is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (content.isDestroyed()) {
                dismiss();
                return;
            }
        } else {
            if (content.isFinishing()) {
                dismiss();
                return;
            }
        }

        // With batch numbers off, this loop is skipped entirely: no field rows and no goods header
        // are built, and only the default quantity row is added below.
        boolean openBatch = PurchaseUtils.getIsOpenBatch(itemResult.getString("sku_name"));
        //先做出批号的编辑layout
        BarcodeRuleModel qty = null;
        if (openBatch) {
            BarcodeRuleModel batchNumberEntry = null;
            for (int i = 0; i < entryList.size(); i++) {
                BarcodeRuleModel entry = entryList.get(i);
                String dbFieldName = entry.getId();
                // The quantity and batch entries are held back, the goods entry fills the header,
                // and every other entry is appended as a row in list order.
                if ("qty".equals(dbFieldName)) {
                    qty = entry;
                } else if ("batch_number".equals(dbFieldName)) {
                    batchNumberEntry = entry;
                } else if ("sku_name".equals(dbFieldName)) {
                    //商品需要特殊处理
                    ErpGoodsModel goodsModel = JSONObject.parseObject(itemResult.getString("sku_name"), ErpGoodsModel.class);
                    if (goodsModel != null) {
                        ErpNewGoodsModel newGoodsModel = ErpGoodsDetailHelper.changeGoodsModel(goodsModel);
                        goodsDetailView.setEntryModel(newGoodsModel);
                    }
                } else {
                    setViewBarcodeRule(itemResult, entry);
                }
            }
            batchNumberLayout = new PurchaseEditWidgetLayout(getContext());
            batchNumberLayout.addMiddleImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAutomaticallyBatch();
                }
            });
            if (batchNumberEntry != null) {
                String str = itemResult.getString(batchNumberEntry.getId());
                batchNumberLayout.setTextContent(batchNumberEntry.getId(), batchNumberEntry.getName(), str);
            } else {
                batchNumberLayout.setTextContent("batch_number", "批号", "");
            }
            if (QS3505PDAService.isPda3505()) {
                batchNumberPrintBtn.setVisibility(View.VISIBLE);
            } else {
                batchNumberSettingBtn.setVisibility(View.VISIBLE);
            }
            // Inserting at index 0 puts the batch row above the appended field rows.
            contentDetailLayout.addView(batchNumberLayout, 0);
        } else {
            batchNumberLayout = null;
            batchNumberPrintBtn.setVisibility(View.GONE);
            batchNumberSettingBtn.setVisibility(View.GONE);
        }
        // A qty entry is appended last, while the fallback quantity row goes on top showing "0"
        // when the key is absent. For entries a, qty, batch_number and b with batch numbers on,
        // the rows end up as batch, a, b, qty.
        if (qty != null) {
            setViewBarcodeRule(itemResult, qty);
        } else {
            PurchaseEditWidgetLayout updateQtyLayout = new PurchaseEditWidgetLayout(getContext());
            String qtyStr = "0";
            if (itemResult.containsKey("qty")) {
                qtyStr = itemResult.getString("qty");
            }
            updateQtyLayout.setTextContent("qty", "数量", qtyStr);
            contentDetailLayout.addView(updateQtyLayout, 0);
        }
        // Showing only when hidden lets a repeated scan refresh a dialog that is already open.
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Appends one row labelled with the entry's name, holding the record's value under the entry
     * id; that value is null when the key is missing.
     */
    private void setViewBarcodeRule(JSONObject modelResult, BarcodeRuleModel entity) {
        if (entity != null) {
            PurchaseEditWidgetLayout updateQtyLayout = new PurchaseEditWidgetLayout(getContext());
            String qtyStr = modelResult.getString(entity.getId());
            updateQtyLayout.setTextContent(entity.getId(), entity.getName(), qtyStr);
            contentDetailLayout.addView(updateQtyLayout);
        }
    }

    /**
     * 设置采购单据的内容
     */
    public void setEntryModel(ArrayList<String> supplierEntryList, JSONObject modelResult) {
        // Unlike the barcode overload, this one does not replace itemResult, so the automatic
        // batch lookup keeps using the record given to the constructor.
        printHelper.initPrint();
        contentDetailLayout.removeAllViews();
        if (CollectionUtils.isEmpty(modelResult) || CollectionUtils.isEmpty(supplierEntryList)) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }
        // This overload returns without dismissing when the activity is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (content.isDestroyed()) {
                return;
            }
        } else {
            if (content.isFinishing()) {
                return;
            }
        }
        //先做出批号的编辑layout
        SupplierEntryItem qtyItem = null;
        SupplierEntryItem batchNumberItem = null;
        for (int i = 0; i < supplierEntryList.size(); i++) {
            // Each list element is a JSON string parsed into SupplierEntryItem; elements that
            // parse to null are skipped.
            SupplierEntryItem entity = JSONObject.parseObject(supplierEntryList.get(i), SupplierEntryItem.class);
            if (entity == null) {
                continue;
            }
            String dbFieldName = entity.getDb_field_name();
            if ("qty".equals(dbFieldName)) {
                qtyItem = entity;
            } else if ("batch_number".equals(dbFieldName)) {
                batchNumberItem = entity;
            } else if ("sku_name".equals(dbFieldName)) {
                //商品需要特殊处理
                ErpGoodsModel goodsModel = JSONObject.parseObject(modelResult.getString("sku_name"), ErpGoodsModel.class);
                if (goodsModel != null) {
                    ErpNewGoodsModel newGoodsModel = ErpGoodsDetailHelper.changeGoodsModel(goodsModel);
                    goodsDetailView.setEntryModel(newGoodsModel);
                }
            } else {
                // Index -1 makes setViewSupplierEntry append, keeping these rows in list order.
                setViewSupplierEntry(modelResult, entity, -1);
            }
        }
        // The batch row is built here without consulting the batch switch.
        batchNumberLayout = new PurchaseEditWidgetLayout(getContext());
        batchNumberLayout.addMiddleImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAutomaticallyBatch();
            }
        });
        if (batchNumberItem != null) {
            String str = modelResult.getString(batchNumberItem.getDb_field_name());
            batchNumberLayout.setTextContent(batchNumberItem.getDb_field_name(), batchNumberItem.getField_name(), str);
        } else {
            batchNumberLayout.setTextContent("batch_number", "批号", "");
        }

        if (QS3505PDAService.isPda3505()) {
            batchNumberPrintBtn.setVisibility(View.VISIBLE);
        } else {
            batchNumberSettingBtn.setVisibility(View.VISIBLE);
        }
        contentDetailLayout.addView(batchNumberLayout, 0);
        // The quantity row is inserted at 0 after the batch row, so it ends up first. With entries
        // a and b, the order is quantity, batch, a, b, and the quantity is empty when no qty entry
        // exists.
        PurchaseEditWidgetLayout updateQtyLayout = new PurchaseEditWidgetLayout(getContext());
        if (qtyItem != null) {
            String qtyStr = modelResult.getString(qtyItem.getDb_field_name());
            updateQtyLayout.setTextContent(qtyItem.getDb_field_name(), qtyItem.getField_name(), qtyStr);
        } else {
            updateQtyLayout.setTextContent("qty", "数量", "");
        }
        contentDetailLayout.addView(updateQtyLayout, 0);
        // Called even when already showing, unlike the barcode overload.
        show();
    }

    private void setViewSupplierEntry(JSONObject modelResult, SupplierEntryItem entity) {
        setViewSupplierEntry(modelResult, entity, 0);
    }

    /**
     * A non-negative index inserts the row at that position; a negative index appends it at the
     * end.
     */
    private void setViewSupplierEntry(JSONObject modelResult, SupplierEntryItem entity, int index) {
        if (entity != null) {
            PurchaseEditWidgetLayout updateQtyLayout = new PurchaseEditWidgetLayout(getContext());
            String qtyStr = modelResult.getString(entity.getDb_field_name());
            updateQtyLayout.setTextContent(entity.getDb_field_name(), entity.getField_name(), qtyStr);
            if (index >= 0) {
                contentDetailLayout.addView(updateQtyLayout, index);
            } else {
                contentDetailLayout.addView(updateQtyLayout);
            }

        }
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails where the result is assigned;
     * exceptions from the lookup are printed and then rethrown.
     */
    protected <T extends View> T findView(int id) {
        try {
            return (T) view.findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void setPrintCallBack(CallBack<String> printCallBack) {
        this.printCallBack = printCallBack;
    }

    /**
     * Requests a batch number for the current goods with quantity 1. It stops silently when there
     * is no record or the goods JSON does not parse, and otherwise writes the first returned batch
     * into the batch row.
     */
    private void getAutomaticallyBatch() {
        if (CollectionUtils.isEmpty(itemResult)) {
            return;
        }
        String goods = itemResult.getString("sku_name");
        Map<String, Object> map = new HashMap<>();
        ErpGoodsModel goodsModel = JSONObject.parseObject(goods, ErpGoodsModel.class);
        if (goodsModel != null) {
            map.put("sku_id", goodsModel.getId());
            map.put("qty", 1);
        } else {
            return;
        }
        NetworkLayerApi.automaticallyGetBatch(
                map,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (CollectionUtils.isNotEmpty(response)) {
                            try {
                                List<String> batch = JSON.parseArray(response.toJSONString(), String.class);
                                // Only the first batch in the response is used; a parse failure is
                                // printed and ignored, leaving the row unchanged.
                                batchNumberLayout.setRightText(batch.get(0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error != null) {
                            // Failures only produce a toast with the error message; the batch row
                            // is left as it was.
                            ToastUtils.showShort(error.getMessage());
                        }

                    }
                }
        );
    }

    /**
     * 设置批号的值
     */
    public void setPatchNumberSameValue(String patchNumberValue) {
        // A blank value triggers the server lookup instead of clearing the row; nothing happens
        // while batch numbers are off.
        if (batchNumberLayout != null) {
            if (StringUtils.isNotBlank(patchNumberValue)) {
                batchNumberLayout.setRightText(patchNumberValue);
            } else {
                getAutomaticallyBatch();
            }

        }
    }
}
