/*
 * Runs the entry-editing screen of a purchase stock-in bill and adds two features to the base
 * entry template: it spreads the header purchase amount across the entry rows, and it fills entry
 * fields from scanned codes. initData takes the supplier scan configuration from a sticky list of
 * JSON strings, and it picks from the header's distribution method whether the fee is spread by
 * amount or by quantity. For each entry view that is built, addTemplateLayoutBefore registers a
 * callback that recomputes the spread when the basis field changes. On a scanning PDA with
 * configuration present, it also adds scan icons tagged with a per-entry key. A scan arrives from
 * the PDA callback or from the camera screen's result, then goes through parseCaptureData to
 * sendScanValue, which posts the value on EventBus.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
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
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEntryTemplateActivity;
import com.jw.iworker.device.pda.ErpPdaScanHelper;
import com.jw.iworker.device.pda.PdaManager;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.exception.PdaScanException;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.SoundPlayUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.scans.CaptureBillActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 采购单post 辅助功能
 */
public class ToolsOldPurchaseStockInEntryTemplateActivity extends ToolsEntryTemplateActivity {
    /**
     * Sticky list of JSON strings, each parsed into a SupplierEntryItem; when it is null or empty,
     * every scan feature stays off.
     */
    ArrayList<String> supplierEntryList;

    /**
     * Request code for the camera scan screen, checked again in onActivityResult.
     */
    private int CAPTURE_FOR_REQUEST = 1158;
    /**
     * Config item of the scan icon clicked last; only the single-value branch of parseCaptureData
     * uses it, and that branch clears it afterwards.
     */
    private SupplierEntryItem currentClickEntry;
    /**
     * Maps each entry's tag to the form views matched to scan config in that entry, keyed by
     * toolsEntryViewTag at the time the entry was built.
     */
    private HashMap<Integer, ArrayList<BaseFormView>> addScanButtonView = new HashMap<>();

    /**
     * The same lists in build order; a multi-value scan with no known entry falls back to it only
     * when it holds exactly one list.
     */
    private List<ArrayList<BaseFormView>> addScanButtonViewList = new ArrayList<>();
    private String distributionModel;
    /**
     * Set to "original_amount" when the method contains 金额 and to "qty" when it contains 数量; any
     * other method leaves it empty, and a missing header field leaves it null, which keeps
     * spreading off.
     */
    private String dbFiledNamePurchaseFee;
    /**
     * Grows by 1000 for each scan-enabled entry, so the first entry is 1000; 0 means no entry has
     * been picked.
     */
    private int toolsEntryViewTag = 0;
    /**
     * Tag of the entry whose scan icon was clicked last, read from the icon's view tag.
     */
    private int toolsCurrentEntryViewTag = 0;

    @Override
    protected void initData() {
        // removeAllStickyEvents clears every sticky event on the default bus, not only this list,
        // so the list must be read first.
        supplierEntryList = EventBus.getDefault().getStickyEvent(ArrayList.class);
        EventBus.getDefault().removeAllStickyEvents();
        super.initData();
        JSONObject amountDistributionObject = toolsEntryPresenter.getPostDataForHeadSendData("bill_amount_distribute_method_name");
        if (amountDistributionObject == null) return;
        distributionModel = amountDistributionObject.getString("value");
        if (distributionModel != null) {
            // Example: a method value of "按金额分配" selects original_amount, and "按数量" selects qty.
            if (distributionModel.contains("金额")) {
                dbFiledNamePurchaseFee = "original_amount";
            } else {
                dbFiledNamePurchaseFee = distributionModel.contains("数量") ? "qty" : "";
            }
        }
    }

    @Override
    protected void addTemplateLayoutBefore(StoreToolsEntryItemView storeToolsEntryItemView) {
        // Runs on every field set, but only a change to the configured basis field recomputes the
        // purchase cost of all rows.
        storeToolsEntryItemView.getTemplateLayout().addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
            @Override
            public void onSetValue(BaseFormView baseFormView, String dbField, String val) {
                if (StringUtils.isNotBlank(dbFiledNamePurchaseFee) && dbFiledNamePurchaseFee.equals(dbField)) {
                    handlePurchaseFee();
                }
            }
        });
        // In read-only mode (onlyShow) fields are still matched, but no icons are added and the
        // stored list stays empty.
        if (!CollectionUtils.isEmpty(supplierEntryList) && PdaManager.isPdaAndSupportScan()) {
            // Incremented before the scan views are sorted, so this entry's icons and map key use
            // the new value.
            toolsEntryViewTag += 1000;
            sortScanViewAndShowScanIcon(storeToolsEntryItemView, onlyShow);
        }
    }

    /**
     * Reads the header purchase_amount; a missing, zero or negative amount leaves row costs
     * unchanged.
     */
    private void handlePurchaseFee() {
        JSONObject purchaseFeeObject = toolsEntryPresenter.getPostDataForHeadSendData("purchase_amount");
        double purchaseFee = 0;
        if (purchaseFeeObject != null) {
            purchaseFee = purchaseFeeObject.getDoubleValue("value");
        }
        if (purchaseFee <= 0) return;
        if (CollectionUtils.isEmpty(viewMap)) return;
        if (StringUtils.isNotBlank(dbFiledNamePurchaseFee)) {
            calRefreshPurFee(dbFiledNamePurchaseFee, purchaseFee);
        }
    }

    /**
     * Makes two passes over viewMap: it sums the basis field across rows, then sets each row's
     * original_purchase_cost to its share. Example: quantities 2 and 3 with a fee of 100 give a
     * total of 5, shares of 0.4 and 0.6, and costs of 40 and 60.
     */
    private void calRefreshPurFee(String dbField, double purchaseFee) {
        double totalNum = 0;
        for (StoreToolsEntryItemView storeToolsEntryItemView : viewMap.values()) {
            TemplateLayout templateLayout = storeToolsEntryItemView.getTemplateLayout();
            try {
                // If conversion throws for a row, that row adds nothing to the total.
                double qty = ErpNumberHelper.converDouble(templateLayout.getToolsViewValForDbFieldName(dbField));
                totalNum += qty;
            } catch (Exception e) {

            }
        }
        // Stops here so the share never divides by zero.
        if (totalNum == 0) return;
        for (StoreToolsEntryItemView storeToolsEntryItemView : viewMap.values()) {
            TemplateLayout templateLayout = storeToolsEntryItemView.getTemplateLayout();
            BaseFormView baseFormView = templateLayout.getToolsViewForDbFieldName(dbField);
            if (baseFormView == null) continue;
            try {
                double qty = ErpNumberHelper.converDouble(baseFormView.getBackResultModel().getValues());
                // Rows with a zero basis keep their current cost.
                if (qty == 0) continue;
                double singePurchasePayedRate = qty / totalNum;
                BaseFormView price = templateLayout.getToolsViewForDbFieldName("original_purchase_cost");
                if (price != null) {
                    price.setViewData(String.valueOf(singePurchasePayedRate * purchaseFee));
                    // Runs linkage handling with the basis field's item_config and the price
                    // view's result model, so fields that depend on the new cost can update.
                    ToolsControlsConfigCenter.handleLinkageControl(JSON.parseObject(baseFormView.getFormWidgetModel().getItem_config()), price.getBackResultModel());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Scans only the layout's direct children and matches each form view's db_field_name against
     * the config items; the first match wins, and each config string is parsed again for every
     * child.
     */
    private void sortScanViewAndShowScanIcon(StoreToolsEntryItemView storeToolsEntryItemView, boolean onlyShow) {
        ArrayList<BaseFormView> baseFormViews = new ArrayList<>();
        TemplateLayout templateLayout = storeToolsEntryItemView.getTemplateLayout();
        int childCount = templateLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = templateLayout.getChildAt(i);
            if (childAt instanceof BaseFormView) {
                BaseFormView baseFormView = (BaseFormView) childAt;
                TemplateViewItemBean templateViewItemBean = baseFormView.getFormWidgetModel();
                if (templateViewItemBean != null) {
                    for (String entryItemString : supplierEntryList) {
                        SupplierEntryItem supplierEntryItem = JSONObject.parseObject(entryItemString, SupplierEntryItem.class);
                        if (templateViewItemBean.getDb_field_name().equals(supplierEntryItem.db_field_name)) {
                            if (!onlyShow) {
                                setScanItemViewClick(supplierEntryItem, baseFormView);
                                baseFormViews.add(baseFormView);
                            }
                            break;
                        }
                    }
                }
            }
        }
        // The list is stored even when empty, for example in read-only mode or when no field
        // matched.
        addScanButtonView.put(toolsEntryViewTag, baseFormViews);
        addScanButtonViewList.add(baseFormViews);
    }

    /**
     * Normal and single-input views get a scan icon on the right. Other view types get no icon,
     * but they are still tagged and listed, so multi-value scans can still fill them.
     */
    private void setScanItemViewClick(final SupplierEntryItem supplierEntryItem, BaseFormView baseFormView) {
        View.OnClickListener scanButtonListen = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tags are set on the icon below, so a click records which entry and which
                // field it came from.
                toolsCurrentEntryViewTag = (Integer) v.getTag(R.id.tools_entry_view_tag);
                currentClickEntry = (SupplierEntryItem) v.getTag(R.id.supplier_entry_item);
                // pdaScanCallback exists only after onResume ran initPdaScan on a scanning PDA in
                // edit mode; in every other case the camera screen opens.
                if (pdaScanCallback != null) {
                    ErpPdaScanHelper.getInstance(activity).openScan();
                } else {
                    Intent intent = new Intent(activity, CaptureBillActivity.class);
                    startActivityForResult(intent, CAPTURE_FOR_REQUEST);
                }
            }
        };
        if (baseFormView instanceof NormalFromView) {
            ImageView arrowImageView = ((NormalFromView) baseFormView).getBaseStyleContentLayout().setRightArrowToOTher(R.drawable.erp_search_scan_button, scanButtonListen);
            arrowImageView.setTag(R.id.tools_entry_view_tag, toolsEntryViewTag);
            arrowImageView.setTag(R.id.supplier_entry_item, supplierEntryItem);
        } else if (baseFormView instanceof FormSingleInputView) {
            ImageView arrowImageView = ((FormSingleInputView) baseFormView).setRightArrowToOTher(R.drawable.erp_search_scan_button, scanButtonListen);
            arrowImageView.setTag(R.id.tools_entry_view_tag, toolsEntryViewTag);
            arrowImageView.setTag(R.id.supplier_entry_item, supplierEntryItem);
        }
        // parseCaptureData reads this config item back from the view's own tag.
        baseFormView.setTag(supplierEntryItem);
    }

    private PdaScanCallback pdaScanCallback;

    @Override
    protected void onResume() {
        super.onResume();
        if (PdaManager.isPdaAndSupportScan() && CollectionUtils.isNotEmpty(supplierEntryList) && !onlyShow) {
            //当pda打开 且 供应商打开
            initPdaScan();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same condition as onResume, so the scanner is torn down only when it was set up.
        if (PdaManager.isPdaAndSupportScan() && CollectionUtils.isNotEmpty(supplierEntryList) && !onlyShow) {
            ErpPdaScanHelper pdaScanHelper = ErpPdaScanHelper.getInstance(this);
            pdaScanHelper.destroy();
            PdaManager.destroyScanModule();
        }
    }

    /**
     * Registers the callback without starting the scanner; the icon click opens the scan.
     */
    private void initPdaScan() {
        if (PdaManager.isPdaAndSupportScan()) {
            pdaScanCallback = new PdaScanCallback() {
                @Override
                public void onSuccess(String data) {
                    // Sound 1 marks a successful scan and sound 2 a failed one.
                    SoundPlayUtils.play(1);
                    parseCaptureData(data);
                }

                @Override
                public void onFail(PdaScanException e) {
                    SoundPlayUtils.play(2);
                }

                @Override
                public void onScanStart() {

                }
            };
            ErpPdaScanHelper pdaScanHelper = ErpPdaScanHelper.getInstance(activity);
            pdaScanHelper.setScanCallbackNoOpen(pdaScanCallback);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && requestCode == CAPTURE_FOR_REQUEST) {
            String code = data.getStringExtra("capture_data");
            if (!StringUtils.isNotBlank(code)) return;
            parseCaptureData(code);
        }
    }

    /**
     * Handles two formats. A code with ";" is split into positional values, and each view's
     * 1-based code_order picks one; for example "A;5;B" with code_order 2 gives "5". A code
     * without ";" goes whole to the view whose config id matches the clicked item in the clicked
     * entry.
     */
    private void parseCaptureData(String code) {
        if (!StringUtils.isNotBlank(code)) return;
        if (code.contains(";")) {
            String[] values = code.split(";");
            ArrayList<BaseFormView> baseFormViews = new ArrayList<>();
            // Uses the clicked entry when known; otherwise it falls back only when exactly one
            // entry exists, and with more entries the list stays empty and nothing is filled. The
            // tag is not reset here, so later scans keep going to the same entry.
            if (toolsCurrentEntryViewTag != 0 && addScanButtonView.containsKey(toolsCurrentEntryViewTag)) {
                baseFormViews = addScanButtonView.get(toolsCurrentEntryViewTag);
            } else {
                //没有子单，或者都收到null，整行扫码。
                if (addScanButtonViewList.size() == 1) {
                    baseFormViews = addScanButtonViewList.get(0);
                }
            }
            for (BaseFormView baseFormView : baseFormViews) {
                SupplierEntryItem supplierEntryItem = (SupplierEntryItem) baseFormView.getTag();
                if (supplierEntryItem == null) continue;
                int codeOrder = supplierEntryItem.getCode_order();
                // Orders outside the value count are skipped; for example, code_order 4 with three
                // values.
                if (codeOrder < 1 || codeOrder > values.length) continue;
                // This branch fills only visible views, while the single-value branch skips only
                // GONE views.
                if (baseFormView.getVisibility() != View.VISIBLE) continue;
                //对应的字段顺序和传入的参数顺序从1 实际从0
                String value = values[codeOrder - 1];
                sendScanValue(value, baseFormView, supplierEntryItem.db_field_name);
            }
        } else {
            // Without a prior icon click, a single-value scan fills nothing.
            if (currentClickEntry == null || !addScanButtonView.containsKey(toolsCurrentEntryViewTag))
                return;
            ArrayList<BaseFormView> baseFormViews = addScanButtonView.get(toolsCurrentEntryViewTag);
            for (BaseFormView baseFormView : baseFormViews) {
                SupplierEntryItem supplierEntryItem = (SupplierEntryItem) baseFormView.getTag();
                if (supplierEntryItem == null) continue;
                if (!supplierEntryItem.getId().equals(currentClickEntry.getId())) continue;
                if (baseFormView.getVisibility() == View.GONE) continue;
                sendScanValue(code, baseFormView, supplierEntryItem.db_field_name);
                break;
            }
            currentClickEntry = null;
        }
    }

    /**
     * Quantity values must parse as a double and are rewritten through Double's string form, so
     * "5" becomes "5.0"; otherwise a toast is shown and the value is dropped.
     */
    private void sendScanValue(String value, BaseFormView baseFormView, String dbFiledName) {
        if ("qty".equals(dbFiledName)) {
            try {
                double qty = Double.parseDouble(value);
                value = qty + "";
            } catch (Exception e) {
                ToastUtils.showShort("数量必须为数字");
                return;
            }
        }
        BackResultModel backResultModel = baseFormView.getBackResultModel();
        backResultModel.setPostValues(value);
        ToolsEventBusModel model = new ToolsEventBusModel();
        // Posts event code 2 on the default EventBus, carrying the view's result model with the
        // new value set.
        model.setEventCode(2);
        model.setEventObject(backResultModel);
        EventBus.getDefault().post(model);
    }

    /**
     * Scan config item that fastjson fills from each sticky string. code_order is the 1-based
     * position in a multi-value scan, db_field_name is matched against form fields, and id picks
     * the field for single-value scans.
     */
    static class SupplierEntryItem {

        private int code_order;
        private String db_field_name;
        private String id;
        private String company_id;
        private String is_delete;

        public int getCode_order() {
            return code_order;
        }

        public void setCode_order(int code_order) {
            this.code_order = code_order;
        }

        public String getDb_field_name() {
            return db_field_name;
        }

        public void setDb_field_name(String db_field_name) {
            this.db_field_name = db_field_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }
    }
}
