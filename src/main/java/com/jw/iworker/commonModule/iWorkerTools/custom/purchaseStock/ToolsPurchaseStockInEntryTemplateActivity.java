/*
 * Adds scan-based entry to the entry-template screen for purchase stock-in bills. initData takes a
 * list of scannable field configs (JSON strings) from a sticky EventBus event, then adds barcode
 * and QR buttons. These buttons hand the selected goods to a scan activity and merge the JSONArray
 * it returns. On PDA devices each entry row gets scan icons on its matching fields, and scanned
 * text is split on ";" and sent to those fields as value-change events. The entry-row fields are
 * also sorted once by configured order, and the header purchase_amount is spread across rows by
 * amount or quantity.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormSingleInputView;
import com.jw.iworker.commonModule.form.view.formWidgets.NormalFromView;
import com.jw.iworker.commonModule.form.view.formWidgets.StoreToolsEntryItemView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.PurchaseUtils;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.SupplierEntryItem;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsNewNewEntryTemplateActivity;
import com.jw.iworker.device.pda.ErpPdaScanHelper;
import com.jw.iworker.device.pda.PdaManager;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.exception.PdaScanException;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.SoundPlayUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.scans.CaptureBillActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

//采购入库单 多了一个适配为PDA 采购入库的 扫码特殊性
public class ToolsPurchaseStockInEntryTemplateActivity extends ToolsNewNewEntryTemplateActivity {

    /**
     * JSON strings, each parsed as a SupplierEntryItem; when null or empty, no scan icons are
     * added and the PDA scanner is never resumed or destroyed.
     */
    private ArrayList<String> supplierEntryList;

    /**
     * Request code for the camera scan from a field's scan icon; it is kept apart from 2439, which
     * the barcode and QR scan activities return with.
     */
    private int CAPTURE_FOR_REQUEST = 1158;

    /**
     * Maps a row tag (1000, 2000, ...) to the scan-enabled field views of that row, so a click or
     * scan reaches only the fields of its own row.
     */
    private HashMap<Integer, ArrayList<BaseFormView>> addScanButtonView = new HashMap<>();

    /**
     * Holds the same lists in insertion order; a scan with no known row tag falls back to this
     * list when it has exactly one entry.
     */
    private List<ArrayList<BaseFormView>> addScanButtonViewList = new ArrayList<>();

    /**
     * Set when a field's scan icon is clicked; a single-value scan matches it by id and then
     * clears it.
     */
    private SupplierEntryItem currentClickEntry;

    /**
     * Raised by 1000 before each row's icons are built, so the first row is 1000; 0 means no row
     * has scan icons yet.
     */
    private int toolsEntryViewTag = 0;

    /**
     * Tag of the row whose icon was last clicked; stays 0 until a click, which makes
     * parseCaptureData use the single-row fallback.
     */
    private int toolsCurrentEntryViewTag = 0;

    /**
     * true opens PurchaseStockInBarcodeActivity, false opens PurchaseStockInScanActivity.
     */
    private boolean isScan2Code = false;


    /**
     * Cleared after the first real sort, so later layout rebuilds keep the sorted order without
     * sorting again.
     */
    private boolean isSortItemBeanList = true;


    @Override
    protected void initData() {
        // The list must be read first because removeAllStickyEvents clears every sticky event on
        // the default bus, not just this one.
        supplierEntryList = EventBus.getDefault().getStickyEvent(ArrayList.class);
        EventBus.getDefault().removeAllStickyEvents();
        super.initData();


        // Returning here when the header has no distribution field also skips the is_klx check
        // below, so no scan buttons are added in that case.
        JSONObject distributionJson = toolsEntryPresenter.getPostDataForHeadSendData("bill_amount_distribute_method_name");
        if (null == distributionJson) {
            return;
        }
        distributionModel = distributionJson.getString("value");
        if (distributionModel != null) {
            // A value containing "金额" spreads by original_amount and one containing "数量" by qty;
            // anything else leaves the field name empty, which turns off redistribution.
            if (distributionModel.contains("金额")) {
                dbFiledNamePurchaseFee = "original_amount";
            } else if (distributionModel.contains("数量")) {
                dbFiledNamePurchaseFee = "qty";
            } else {
                dbFiledNamePurchaseFee = "";
            }
        }
        /**
         * 看 是不是 可录入 库存的 单，没有 is_klx 时取 ud_is_klx
         */
        JSONObject is_klx = toolsEntryPresenter.getPostDataForHeadSendData("is_klx");
        if (null == is_klx)
            is_klx = toolsEntryPresenter.getPostDataForHeadSendData("ud_is_klx");
        // Only the field's presence counts, not its value; the scan buttons are not shown in
        // read-only mode.
        if (null != is_klx && !onlyShow)
            addSelectGoodsView(null);

    }

    //作为扫码录入的按钮界面显示

    @Override
    public void addSelectGoodsView(View selectGoodsView) {
        // Builds a white rounded row with two equal-weight halves (barcode and QR) split by a thin
        // divider; the argument is ignored and initData passes null.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        buttonLayoutParams.setMargins(ViewUtils.dip2px(10), ViewUtils.dip2px(10), ViewUtils.dip2px(10), 0);

        LinearLayout lyScanTypeContainer = new LinearLayout(activity);
        lyScanTypeContainer.setBackgroundResource(R.drawable.corner_background);
        lyScanTypeContainer.setOrientation(LinearLayout.HORIZONTAL);
        lyScanTypeContainer.setLayoutParams(buttonLayoutParams);


        LinearLayout lyBarCode = new LinearLayout(getBaseContext());
        LinearLayout.LayoutParams lyBarCodeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(44));
        lyBarCodeLayoutParams.weight = 1.0f;
        lyBarCode.setLayoutParams(lyBarCodeLayoutParams);
        lyBarCode.setBackgroundColor(getResources().getColor(R.color.white));
        lyBarCode.setOrientation(LinearLayout.HORIZONTAL);
        lyBarCode.setGravity(Gravity.CENTER);
        TextView tvBarCode = new TextView(activity);
        tvBarCode.setText("扫码录入");
        tvBarCode.setGravity(Gravity.CENTER);
        tvBarCode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iworker_k_bar_code_icon, 0, 0, 0);
        tvBarCode.setCompoundDrawablePadding(ViewUtils.dip2px(10));

        lyBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before the jump, because jumpScanActivity reads it to pick
                // the target activity.
                isScan2Code = false;
                jumpScanActivity();
            }
        });

        TextView tvLine = new TextView(getBaseContext());
        LinearLayout.LayoutParams tvLineLayoutParams = new LinearLayout.LayoutParams(ViewUtils.px2dip(1), ViewUtils.dip2px(20));
        tvLineLayoutParams.gravity = Gravity.CENTER;
        tvLine.setLayoutParams(tvLineLayoutParams);
        tvLine.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        //二维码录入
        LinearLayout lyQrCode = new LinearLayout(getBaseContext());
        LinearLayout.LayoutParams lyQrCodeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(40));
        lyQrCodeLayoutParams.weight = 1.0f;
        lyQrCode.setLayoutParams(lyQrCodeLayoutParams);
        lyQrCode.setBackgroundColor(getResources().getColor(R.color.white));
        lyQrCode.setOrientation(LinearLayout.HORIZONTAL);
        lyQrCode.setGravity(Gravity.CENTER);
        TextView tvQrCode = new TextView(activity);
        tvQrCode.setText("扫二维码录入");
        tvQrCode.setGravity(Gravity.CENTER);
        tvQrCode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iworker_k_qp_code_icon, 0, 0, 0);
        tvQrCode.setCompoundDrawablePadding(ViewUtils.dip2px(10));

        lyQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isScan2Code = true;
                jumpScanActivity();
            }
        });


        lyBarCode.addView(tvBarCode);
        lyScanTypeContainer.addView(lyBarCode);

        lyScanTypeContainer.addView(tvLine);

        lyQrCode.addView(tvQrCode);

        lyScanTypeContainer.addView(lyQrCode);
        // The parent receives the new container, not the selectGoodsView argument.
        super.addSelectGoodsView(lyScanTypeContainer);
    }

    //跳转扫码界面
    private void jumpScanActivity() {
        // Blocks scanning when the header has a stock field with a blank value; if the header has
        // no such field at all, scanning goes ahead.
        JSONObject json = toolsEntryPresenter.getPostDataForHeadSendData("stock_name");
        if (json != null && StringUtils.isBlank(json.getString("value"))) {
            ToastUtils.showShort("请选择" + json.getString("title"));
            return;
        }
        Intent intent = new Intent();
        // The selected goods and then the scan field list are posted sticky before the activity
        // starts, so the scan screen can read both.
        EventBusUtils.postSticky(newEntryHelper.getSelectGoodsList());
        if (isScan2Code) {
            EventBusUtils.postSticky(supplierEntryList);
            intent.setClass(activity, PurchaseStockInBarcodeActivity.class);
        } else {
            EventBusUtils.postSticky(supplierEntryList);
            intent.setClass(activity, PurchaseStockInScanActivity.class);
        }

        // The scan screen returns its rows under 2439; onActivityResult reads them from a sticky
        // JSONArray event.
        startActivityForResult(intent, 2439);
    }


    @Override
    protected void addTemplateLayout(boolean isAdd, boolean isAfter) {
        /**模版的排序 在这里，按配置的表体字段顺序 做一个排序，只排序一次
         **/
        if (!StringUtils.isBlank(viewItemConfig) && CollectionUtils.isNotEmpty(entryItemBeanList) && isSortItemBeanList) {
            // The first bean's parent key is used to look up the order for the whole list.
            String parent_item_key = entryItemBeanList.get(0).getParent_item_key();
            /**
             * 用配置的表体 顺序作为排序
             */
            JSONObject json = getSortList(viewItemConfig, parent_item_key);
            if (json != null) {
                Set<String> set = json.keySet();
                for (String key : set) {
                    JSONObject formItem = json.getJSONObject(key);
                    int orderIndex = formItem.getIntValue("order_index");
                    String itemKey = formItem.getString("item_key");

                    for (TemplateViewItemBean templateViewItemBean : entryItemBeanList) {
                        if (itemKey.equals(templateViewItemBean.getItem_key())) {
                            // Inverts the order so the descending comparator below puts the lowest
                            // order_index first: order_index 1 gives 9999 and 3 gives 9997, so
                            // field 1 comes before field 3.
                            templateViewItemBean.setViewItemConfigOrderIndex(10000 - orderIndex);
                            break;
                        }
                    }
                }
            }
            // Collections.sort is stable, so beans with equal values keep their current relative
            // order.
            Collections.sort(entryItemBeanList, new Comparator<TemplateViewItemBean>() {
                @Override
                public int compare(TemplateViewItemBean model, TemplateViewItemBean model2) {
                    if (model.getViewItemConfigOrderIndex() > model2.getViewItemConfigOrderIndex()) {
                        return -1;
                    } else if (model.getViewItemConfigOrderIndex() < model2.getViewItemConfigOrderIndex()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            // Set only after a sort; if the config was blank or the list empty, a later call tries
            // again.
            isSortItemBeanList = false;
        }
        super.addTemplateLayout(isAdd, isAfter);
    }

    /**
     * Searches the config depth-first for parent_key, going down through each entry's "sons"
     * string, and returns that key's parsed "sons" object, or null if nowhere found.
     */
    private JSONObject getSortList(String viewItemConfig, String parent_key) {
        JSONObject marketJson = JSONObject.parseObject(viewItemConfig);
        if (marketJson.containsKey(parent_key)) {
            JSONObject json_sons = marketJson.getJSONObject(parent_key);
            return JSON.parseObject(json_sons.getString("sons"));
        } else {
            Set<String> set = marketJson.keySet();
            for (String key : set) {
                //为当前层级主键 的表单json
                JSONObject json_sons = marketJson.getJSONObject(key);
                String sons = json_sons.getString("sons");
                if (StringUtils.isNotBlank(sons)) {
                    JSONObject json = getSortList(sons, parent_key);
                    if (json != null)
                        return json;
                }
            }
        }
        return null;
    }

    @Override
    protected void addTemplateLayoutBefore(StoreToolsEntryItemView StoreToolsEntryItemView) {
        /**
         * 单独的 为 采购入库的 设置值 规则 在根据回调值去 判断 如果值生变化的 就 处理 一下数据，然后 把回传过去值的设置好
         */
        StoreToolsEntryItemView.getTemplateLayout().addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
            @Override
            public void onSetValue(BaseFormView baseFormView, String dbFiledName, String value) {
                // Only a change to the distribution basis field (original_amount or qty) triggers
                // redistribution.
                if (StringUtils.isNotBlank(dbFiledNamePurchaseFee) && dbFiledNamePurchaseFee.equals(dbFiledName))
                    handlePurchaseFee();

            }
        });

        // The tag is raised before the icons are built, so each icon and map entry gets the new
        // row tag, e.g. 1000 for the first row and 2000 for the second.
        if (!CollectionUtils.isEmpty(supplierEntryList) && PdaManager.isPdaAndSupportScan()) {
            toolsEntryViewTag += 1000;
            sortScanViewAndShowScanIcon(StoreToolsEntryItemView, onlyShow);
        }

    }

    private String dbFiledNamePurchaseFee;

    private String distributionModel;

    private void handlePurchaseFee() {
        // A blank, zero or negative header purchase_amount means there is nothing to spread, so
        // the method returns.
        JSONObject TAX_rate = toolsEntryPresenter.getPostDataForHeadSendData("purchase_amount");
        double total = 0.00;
        if (TAX_rate != null && StringUtils.isNotBlank(TAX_rate.getString("value"))) {
            total = TAX_rate.getDoubleValue("value");
        }
        if (total <= 0.00)
            return;

        if (StringUtils.isNotBlank(dbFiledNamePurchaseFee))
            calRefreshPurFee(dbFiledNamePurchaseFee, total);
    }

    /**
     * 按 feeKey 字段在各行中的占比 分摊总费用到 original_purchase_cost
     *
     * @param feeKey 分摊依据的字段
     * @param costV  总费用
     */
    private void calRefreshPurFee(String feeKey, double costV) {
        // Spreads costV in proportion to each row's feeKey value: with a cost of 100 and rows of
        // qty 2 and 3 (sum 5), the rows get 40 and 60 as original_purchase_cost.
        double discountTotal = 0.0;
        JSONArray array = JSONArray.parseArray(newEntryHelper.getSendEntryData());

        for (int i = 0; i < array.size(); i++) {
            try {
                JSONObject data = array.getJSONObject(i);
                if (null != data) {
                    // A row that fails to parse is skipped silently and adds nothing to the sum.
                    double d = ErpNumberHelper.converDouble(data.getString(feeKey));
                    discountTotal += d;
                }
            } catch (Exception e) {
            }
        }
        // A zero sum returns early, which avoids dividing by zero below.
        if (discountTotal == 0.0) return;

        for (int i = 0; i < array.size(); i++) {
            try {
                JSONObject data = array.getJSONObject(i);
                if (null != data) {
                    double qty = ErpNumberHelper.converDouble(data.getString(feeKey));
                    // Rows whose basis is zero keep whatever original_purchase_cost they had.
                    if (qty == 0.0)
                        continue;
                    data.put("original_purchase_cost", String.valueOf(qty / discountTotal * costV));
                }
            } catch (Exception e) {
            }
        }

        // The row currently being edited gets its share from its own basis field: qty 3 of 5 with
        // a cost of 100 gives 60 in its original_purchase_cost view.
        TemplateLayout templateLayout = storeToolsEntryItemView.getTemplateLayout();
        BaseFormView calcuStatHandleView = templateLayout.getToolsViewForDbFieldName(feeKey);
        if (calcuStatHandleView == null) {
            return;
        }

        try {
            double dd = ErpNumberHelper.converDouble(calcuStatHandleView.getBackResultModel().getValues());
            if (dd == 0.0)
                return;
            double countRES = dd / discountTotal;

            BaseFormView pur_fee = templateLayout.getToolsViewForDbFieldName("original_purchase_cost");
            if (pur_fee != null) {
                double cc = costV * countRES;
                pur_fee.setViewData(String.valueOf(cc));
                JSONObject configJson = JSON.parseObject(calcuStatHandleView.getFormWidgetModel().getItem_config());
                // The linkage rules come from the basis field's config but are applied to the cost
                // field's result model, so dependent fields recompute from the new cost.
                ToolsControlsConfigCenter.handleLinkageControl(configJson, pur_fee.getBackResultModel());
            }
        } catch (Exception e) {
        }
    }


    //处理扫码 Item的
    private void sortScanViewAndShowScanIcon(StoreToolsEntryItemView StoreToolsEntryItemView, boolean onlyShow) {
        // Collects the fields of one row whose db_field_name matches a scan config and gives each
        // a scan icon. The list is stored under the current row tag even when it is empty.
        ArrayList<BaseFormView> supplierEntryItemViewList = new ArrayList<>();
        TemplateLayout templateLayout = StoreToolsEntryItemView.getTemplateLayout();

        int childCount = templateLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = templateLayout.getChildAt(i);
            // In read-only mode nothing is collected, but an empty list is still registered for
            // the row.
            if (view instanceof BaseFormView && !onlyShow) {
                BaseFormView baseFormView = ((BaseFormView) view);//里面都是 基础表单的基类
                TemplateViewItemBean toolsViewItemBean = baseFormView.getFormWidgetModel();
                if (toolsViewItemBean == null) {
                    continue;
                }
                for (String string : supplierEntryList) {
                    // Each config is parsed again for every field; break keeps only the first
                    // matching config.
                    SupplierEntryItem supplierEntryItem = JSONObject.parseObject(string, SupplierEntryItem.class);
                    if (supplierEntryItem.getDb_field_name().equals(toolsViewItemBean.getDb_field_name())) {
                        setScanItemViewClick(supplierEntryItem, baseFormView);
                        supplierEntryItemViewList.add(baseFormView);
                        break;
                    }
                }
            }
        }
        addScanButtonView.put(toolsEntryViewTag, supplierEntryItemViewList);
        addScanButtonViewList.add(supplierEntryItemViewList);
    }

    private void setScanItemViewClick(SupplierEntryItem supplierEntryItem,
                                      BaseFormView baseFormView) {
        // Row tag and config are read from the clicked icon's view tags, so one listener shape
        // serves every row. Scanning uses the PDA hardware when a callback is set, otherwise the
        // camera screen.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取出view记录的 toolsEntryViewTag
                toolsCurrentEntryViewTag = (int) view.getTag(R.id.tools_entry_view_tag);
                currentClickEntry = (SupplierEntryItem) view.getTag(R.id.supplier_entry_item);
                //扫码录入
                if (pdaScanCallback != null) {
                    ErpPdaScanHelper.getInstance(activity).openScan();
                } else {
                    Intent intent = new Intent(activity, CaptureBillActivity.class);
                    startActivityForResult(intent, CAPTURE_FOR_REQUEST);
                }

            }
        };
        if (baseFormView instanceof NormalFromView) {
            ImageView imgRight = ((NormalFromView) baseFormView).getBaseStyleContentLayout().setRightArrowToOTher(
                    R.drawable.erp_search_scan_button, onClickListener);
            // The icon keeps the row tag from the time it was built, so later rows do not change
            // it.
            imgRight.setTag(R.id.tools_entry_view_tag, toolsEntryViewTag);
            imgRight.setTag(R.id.supplier_entry_item, supplierEntryItem);
        } else if (baseFormView instanceof FormSingleInputView) {
            ImageView imgRight = ((FormSingleInputView) baseFormView).setRightArrowToOTher(
                    R.drawable.erp_search_scan_button, onClickListener);
            imgRight.setTag(R.id.tools_entry_view_tag, toolsEntryViewTag);
            imgRight.setTag(R.id.supplier_entry_item, supplierEntryItem);
        }
        // The form view's own tag holds its config, which parseCaptureData reads back to choose
        // target fields.
        baseFormView.setTag(supplierEntryItem);
    }


    private PdaScanCallback pdaScanCallback;

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same condition as onPause, so the scanner is resumed and destroyed in pairs.
        if (PdaManager.isPdaAndSupportScan() && !CollectionUtils.isEmpty(supplierEntryList) && !onlyShow) {
            ErpPdaScanHelper.getInstance(ToolsPurchaseStockInEntryTemplateActivity.this).resume();

            initPdaScan();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PdaManager.isPdaAndSupportScan() && !CollectionUtils.isEmpty(supplierEntryList) && !onlyShow) {
            ErpPdaScanHelper.getInstance(ToolsPurchaseStockInEntryTemplateActivity.this).destroy();

            PdaManager.destroyScanModule();
        }
    }

    private void initPdaScan() {
        if (PdaManager.isPdaAndSupportScan()) {
            // Success plays a sound and routes the barcode like a camera result; failure only
            // plays a different sound.
            pdaScanCallback = new PdaScanCallback() {
                @Override
                public void onSuccess(String barcode) {
                    SoundPlayUtils.play(1);
                    parseCaptureData(barcode);
                }

                @Override
                public void onFail(PdaScanException e) {
                    SoundPlayUtils.play(2);
                }

                @Override
                public void onScanStart() {

                }
            };

            // Registers the callback without opening the scanner; the scanner opens only when a
            // field's scan icon is clicked.
            ErpPdaScanHelper.getInstance(activity).setScanCallbackNoOpen(pdaScanCallback);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK; a cancelled scan changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAPTURE_FOR_REQUEST && data != null) {
                String result = data.getStringExtra("capture_data");
                if (StringUtils.isNotBlank(result)) {
                    parseCaptureData(result);
                }
            } else if (requestCode == 2439) {
                // Only the JSONArray sticky event posted by the scan screen is removed, then its
                // rows are merged into the selected goods.
                JSONArray sendSelectData = EventBus.getDefault().getStickyEvent(JSONArray.class);
                EventBus.getDefault().removeStickyEvent(JSONArray.class);
                newEntryHelper.refreshSelectList(sendSelectData);
            }
        }
    }

    private void parseCaptureData(String result) {
        if (StringUtils.isNotBlank(result)) {
            // Text containing ";" fills several fields at once; text without it fills only the
            // field whose icon was clicked.
            if (result.contains(";")) {
                String[] scanResult = result.split(";");
                /**
                 * 多字段扫码：按配置的扫码顺序 分别给各字段赋值
                 */
                ArrayList<BaseFormView> scanEntryItemViewList = new ArrayList<>();
                // If no row was clicked or the tag is unknown, the sole row is used when there is
                // exactly one; otherwise the list stays empty and nothing is filled.
                if (toolsCurrentEntryViewTag == 0 || !addScanButtonView.containsKey(toolsCurrentEntryViewTag)) {
                    if (addScanButtonViewList.size() == 1)//只有一个表体时直接取这一个
                        scanEntryItemViewList = addScanButtonViewList.get(0);
                } else {
                    scanEntryItemViewList = addScanButtonView.get(toolsCurrentEntryViewTag);
                }
                for (BaseFormView baseFormView : scanEntryItemViewList) {
                    SupplierEntryItem supplierEntryItem = (SupplierEntryItem) baseFormView.getTag();
                    if (supplierEntryItem != null && !"sku_name".equals(supplierEntryItem.getDb_field_name())) {
                        // code_order is 1-based: for "A;B;C", a field with code_order 2 gets "B".
                        // Out-of-range orders, sku_name and fields that are not visible are
                        // skipped.
                        int index = supplierEntryItem.getCode_order();
                        if (index >= 1 && index <= scanResult.length) { //配置的扫码顺别 和 解析数组 去 匹配 去除商品名的
                            if (baseFormView.getVisibility() == View.VISIBLE) {
                                sendScanValue(scanResult[index - 1], baseFormView, supplierEntryItem.getDb_field_name());
                            }
                        }
                    }
                }
            } else {
                // A single value needs a clicked field, so a PDA scan without a prior icon click
                // does nothing.
                if (currentClickEntry != null && addScanButtonView.containsKey(toolsCurrentEntryViewTag)) {
                    ArrayList<BaseFormView> scanEntryItemViewList = addScanButtonView.get(toolsCurrentEntryViewTag);
                    for (BaseFormView scanEntryItemView : scanEntryItemViewList) {
                        SupplierEntryItem supplierEntryItem = (SupplierEntryItem) scanEntryItemView.getTag();
                        if (supplierEntryItem != null && supplierEntryItem.getId().equals(currentClickEntry.getId())) {
                            // Unlike the multi-value path, invisible but not GONE fields are still
                            // filled here.
                            if (scanEntryItemView.getVisibility() != View.GONE) {
                                //单字段赋值
                                sendScanValue(result, scanEntryItemView, supplierEntryItem.getDb_field_name());
                                break;
                            }

                        }
                    }
                    // Cleared so the next single-value scan needs a new click.
                    currentClickEntry = null;
                }
            }

        }
    }

    private void sendScanValue(String result, BaseFormView baseFromView, String db_field_name) {
        if ("qty".equals(db_field_name)) {
            try {
                // For qty the numeric part is taken and parsed as a double, so "12" becomes
                // "12.0"; input that fails to parse shows a toast and fills nothing.
                result = "" + Double.parseDouble(PurchaseUtils.getNumberFormString(result));

            } catch (Exception e) {
                ToastUtils.showShort("数量必须为数字");
                return;
            }
        }

        BackResultModel backResultModel = baseFromView.getBackResultModel();
        backResultModel.setPostValues(result); //本地计算的 值 赋予给post值 而不影响文本框值
        //发送值改变事件
        ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
        eventBusModel.setEventCode(2);
        eventBusModel.setEventObject(backResultModel);
        // The change goes out as event code 2 on the default bus, carrying the field's result
        // model.
        EventBus.getDefault().post(eventBusModel);
    }
}
