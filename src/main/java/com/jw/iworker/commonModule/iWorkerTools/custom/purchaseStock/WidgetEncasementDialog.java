/*
 * Shows a dialog that the user cannot cancel. It displays one goods item with its barcode-rule
 * fields, its already-selected quantity and an editable count, and reports whether the user
 * finished or wants to continue. Construction inflates the layout and starts a network fetch of
 * barcode rules. The fetch callback, on success or failure, calls setEntryModel, which rebuilds
 * the detail rows from the shared rule list and the current model. Callers read the result through
 * getInputCount or getGoodsListData, which still work inside the button callback because it fires
 * before the dialog dismisses itself.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.view.PurchaseEditWidgetLayout;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.GoodsDetailHeaderView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 包装弹窗
 */
public class WidgetEncasementDialog extends Dialog {

    private View view;
    /**
     * Receives this dialog, with true from the finish button or false from the continue button.
     */
    private CallBack2<WidgetEncasementDialog, Boolean> callBack;
    /**
     * Hosting activity; setEntryModel checks whether it is destroyed or finishing before building
     * rows.
     */
    private Activity content;
    private EditText goodsCountEdit;
    /**
     * Barcode rules from the server. Null means not requested yet or the last request failed. An
     * empty list is set as soon as a request starts, so calls made while it is in flight render
     * without rules instead of starting another request.
     */
    private ArrayList<BarcodeRuleModel> barcodeEntryList;

    //当前条目选择商品的数量
    private JSONObject itemCurrentValue;
    private GoodsDetailHeaderView goodsDetailView;
    private LinearLayout contentDetailLayout;
    /**
     * Model re-rendered by the fetch callbacks and serialized by getGoodsListData.
     */
    private ErpGoodsModel erpGoodsModel;

    public WidgetEncasementDialog(Activity content, ErpGoodsModel erpGoodsModel, JSONObject itemCurrentValue, CallBack2<WidgetEncasementDialog, Boolean> callBack) {
        super(content, R.style.gt_dialog);
        this.callBack = callBack;
        this.itemCurrentValue = itemCurrentValue;
        // init must run first because it creates goodsDetailView, which is filled just below.
        init(content);
        this.erpGoodsModel = erpGoodsModel;
        if (erpGoodsModel != null) {
            ErpNewGoodsModel goodsModel = ErpGoodsDetailHelper.changeGoodsModel(erpGoodsModel);
            goodsDetailView.setEntryModel(goodsModel);
        }
        // The rule list is still unset here, so this starts the fetch whose callback builds the
        // detail rows.
        if (barcodeEntryList == null) {
            getBarcodeRuleSetting();
        }
    }

    /**
     * Only stores the value; the selected-quantity row shows it on the next setEntryModel.
     */
    public void setItemCurrentValue(JSONObject itemCurrentValue) {
        this.itemCurrentValue = itemCurrentValue;
    }

    private void init(Activity context) {
        content = context;
        view = View.inflate(getContext(), R.layout.widget_purchase_sacan_dialog,null);
        addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        setContentView(view);
        // Back press does not close the dialog; only the two buttons do, or setEntryModel with no
        // model or activity.
        setCancelable(false);
        goodsDetailView = findView(R.id.goods_detail_view);
        contentDetailLayout = findView(R.id.content_detail_layout);
        TextView goodsStokeFinish = (TextView) findView(R.id.goods_stock_finish);
        TextView goodsStokeContinue = (TextView) findView(R.id.goods_stock_continue);
        goodsStokeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the caller can still read the count and
                // goods data from this dialog.
                if (callBack != null) callBack.callBack(WidgetEncasementDialog.this,true);
                dismiss();
            }
        });

        goodsStokeContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.callBack(WidgetEncasementDialog.this,false);
                dismiss();
            }
        });
    }

    /**
     * 商品明细
     */
    public void setEntryModel(ErpGoodsModel erpGoodsModel) {
        // Rows are rebuilt from scratch on every call, including the repeat call from the fetch
        // callback, so nothing accumulates.
        contentDetailLayout.removeAllViews();
        if (content == null || erpGoodsModel == null) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }
        // Activity.isDestroyed exists only from API 17; older versions fall back to isFinishing.
        // Either way the method returns with the layout left empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
            if (content.isDestroyed()) {
                return;
            }
        }else {
            if (content.isFinishing()){
                return;
            }
        }
        this.erpGoodsModel = erpGoodsModel;
        ErpNewGoodsModel goodsModel = ErpGoodsDetailHelper.changeGoodsModel(erpGoodsModel);
        goodsDetailView.setEntryModel(goodsModel);
        // Rule rows are shown only for batch-managed goods or goods that already carry a batch
        // number.
        if (PurchaseUtils.getIsOpenBatch(erpGoodsModel) || StringUtils.isNotBlank(erpGoodsModel.getBatch_number())) {
            // Rules are not loaded: start the fetch and stop here, because its callback calls this
            // method again with the stored model.
            if (barcodeEntryList == null) {
                getBarcodeRuleSetting();
                return;
            }
            BarcodeRuleModel barNumberModel = null;//单独添加批号
            // Rows are inserted at index 0, so they appear in reverse rule order. The batch rule
            // is held back and added last so it lands on top. For example, rules [color,
            // batch_number, size] display top to bottom as batch, size, color.
            for (BarcodeRuleModel ruleModel : barcodeEntryList) {
                String ruleId = ruleModel.getId();
                if ("qty".equals(ruleId) || "sku_name".equals(ruleId)) {
                    continue;
                } else if ("batch_number".equals(ruleId)) {
                    barNumberModel = ruleModel;
                } else {
                    String value = ErpGoodsDetailHelper.getBatchNumberItem(erpGoodsModel, ruleId);
                    setViewBarcodeRule(ruleId, ruleModel.getName(), value);
                }
            }
            if (barNumberModel != null) {
                // The batch row reads its value under the key sku_no, not batch_number.
                String value = ErpGoodsDetailHelper.getBatchNumberItem(erpGoodsModel, "sku_no");
                setViewBarcodeRule(barNumberModel.getId(), barNumberModel.getName(), value);
            } else {
                // Without a configured batch rule, a batch row with an empty value is still shown.
                setViewBarcodeRule("batch_number", "批号", "");
            }
        }
        PurchaseEditWidgetLayout qtyItem = new PurchaseEditWidgetLayout(getContext());
        qtyItem.setRightTextEnable(false);
        // Defaults to zero plus the unit. A nonblank qty overrides it through getDoubleValue, so
        // qty "3" with unit "箱" shows "3.0箱".
        qtyItem.setTextContent("qty", "已选数量", "0" + erpGoodsModel.getUnit());
        if (itemCurrentValue != null && StringUtils.isNotBlank(itemCurrentValue.getString("qty"))) {
            qtyItem.setRightText(itemCurrentValue.getDoubleValue("qty") + erpGoodsModel.getUnit());
        }
        contentDetailLayout.addView(qtyItem);
        PurchaseEditWidgetLayout sacnQtyItem = new PurchaseEditWidgetLayout(getContext());
        sacnQtyItem.setRightTextEnable(false);
        // The scanned-quantity row starts empty and nothing in this class fills it.
        sacnQtyItem.setTextContent("qty", "扫描数量", "");
        contentDetailLayout.addView(sacnQtyItem);

        // Each call creates a new count field and replaces goodsCountEdit, so a previously typed
        // count resets to 1.
        addCountLayout();
    }

    /**
     * 添加数量输入布局
     */
    private void addCountLayout() {
        View countLayout = View.inflate(getContext(), R.layout.input_count_and_add_layout, null);
        goodsCountEdit = countLayout.findViewById(R.id.goods_count_edit);
        goodsCountEdit.setText("1");
        Button minus = countLayout.findViewById(R.id.goods_count_minus);
        Button add = countLayout.findViewById(R.id.goods_count_add);
        contentDetailLayout.addView(countLayout);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unparseable text leaves the field unchanged. Otherwise one is added and the
                // helper keeps two decimals. String.valueOf then shows "1" as "2.0".
                double count;
                try {
                    count = Double.parseDouble(goodsCountEdit.getText().toString()) + 1;
                } catch (NumberFormatException e) {
                    return;
                }
                count = ErpNumberHelper.getKeepDecimalNumDouble(count, 2);
                goodsCountEdit.setText(String.valueOf(count));
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the add button but subtracts one, so "1" becomes "0.0".
                double count;
                try {
                    count = Double.parseDouble(goodsCountEdit.getText().toString()) - 1;
                } catch (NumberFormatException e) {
                    return;
                }
                count = ErpNumberHelper.getKeepDecimalNumDouble(count, 2);
                goodsCountEdit.setText(String.valueOf(count));
            }
        });
    }

    /**
     * 获取输入数量
     */
    public String getInputCount() {
        // Before setEntryModel first builds the count field, the default 1 is reported.
        if (goodsCountEdit != null) {
            return goodsCountEdit.getText().toString();
        } else {
            return "1";
        }
    }

    /**
     * 返回保存的商品数据，新的对象哦
     */
    public JSONObject getGoodsListData() {
        try {
            // Round-trips the model through fastjson text so the returned object is separate from
            // erpGoodsModel. The count is added as the raw input string under custom_params.qty.
            JSONObject goodsItem = JSONObject.parseObject(JSON.toJSONString(erpGoodsModel));
            JSONObject customParams = new JSONObject();
            customParams.put("qty", getInputCount());
            goodsItem.put("custom_params", customParams);
            return goodsItem;
        } catch (Exception e) {
            return null;
        }
    }

    private void setViewBarcodeRule(String key, String name, String value) {
        PurchaseEditWidgetLayout editWidgetLayout = new PurchaseEditWidgetLayout(getContext());
        editWidgetLayout.setRightTextEnable(false);
        editWidgetLayout.setTextContent(key, name, value);
        // Index 0 places each new rule row above the rows added before it.
        contentDetailLayout.addView(editWidgetLayout, 0);
    }

    /**
     * 获取扫码设置 包含扫码
     */
    public void getBarcodeRuleSetting() {
        // Set before the request so that setEntryModel calls made during the request see a
        // non-null list and do not fetch again.
        barcodeEntryList = new ArrayList<>();
        // Company id comes from preferences and is 0 when none is stored.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        HashMap<String, Object> uriParams = new HashMap<>();
        uriParams.put("company_id", companyId);
        NetworkLayerApi.getBarcodeRuleSetting(uriParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (CollectionUtils.isNotEmpty(response) && response.containsKey("value")) {
                    JSONArray results = response.getJSONArray("value");
                    if (CollectionUtils.isNotEmpty(results)) {
                        for (int i = 0; i < results.size(); i++) {
                            // Each array element is read as JSON text and parsed into a rule;
                            // blank elements are skipped.
                            String key = results.getString(i);
                            if (StringUtils.isBlank(key)) {
                                continue;
                            }
                            BarcodeRuleModel ruleModel = JSONObject.parseObject(key, BarcodeRuleModel.class);
                            barcodeEntryList.add(ruleModel);
                        }
                    }
                }
                // Re-render with the stored model now that the rules are in place.
                setEntryModel(erpGoodsModel);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Renders while the list is still the empty placeholder, so only the fallback
                // batch row appears. The list is then cleared so the next setEntryModel retries
                // the fetch.
                setEntryModel(erpGoodsModel);
                barcodeEntryList = null;
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Unchecked cast to whatever view type the caller expects; exceptions are printed and
     * rethrown.
     */
    protected <T extends View> T findView(int id) {
        try {
            return (T) view.findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
