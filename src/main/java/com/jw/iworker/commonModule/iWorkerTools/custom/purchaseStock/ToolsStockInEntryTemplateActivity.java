/*
 * Adds barcode and QR scanning to a stock-in entry form. A scan bar on the head opens a separate
 * scan screen, whose results come back as a sticky JSONArray. Per-row scan icons fill single
 * fields from a PDA scanner or a camera capture. The supplier field list arrives as a sticky
 * EventBus event in initData and decides which row fields get an icon; each entry row gets a tag,
 * a multiple of 1000, and its scan-enabled views are stored under that tag. Clicking an icon
 * records the tag and the field's SupplierEntryItem, which parseCaptureData later uses to route a
 * scanned value, or to split a semicolon-joined scan across the row's fields by code order.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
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
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsNewNewEntryTemplateActivity;
import com.jw.iworker.device.pda.ErpPdaScanHelper;
import com.jw.iworker.device.pda.PdaManager;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.exception.PdaScanException;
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

import org.greenrobot.eventbus.EventBus;

public class ToolsStockInEntryTemplateActivity extends ToolsNewNewEntryTemplateActivity {

    /**
     * Request code for the camera capture screen, told apart in onActivityResult from 2439, which
     * is used for the scan-entry screens.
     */
    private int CAPTURE_FOR_REQUEST = 1158;
    /**
     * Scan-enabled views of each entry row, keyed by that row's tag, so a scan can be routed to
     * the row whose icon was clicked.
     */
    private HashMap<Integer, ArrayList<BaseFormView>> addScanButtonView = new HashMap<>();
    /**
     * The same per-row lists in the order the rows were built; used when no row has been clicked
     * and exactly one row exists.
     */
    private List<ArrayList<BaseFormView>> addScanButtonViewList = new ArrayList<>();
    /**
     * Last tag handed out; it rises by 1000 per row, so the first row gets 1000 and 0 never names
     * a row.
     */
    private int toolsEntryViewTag = 0;
    /**
     * Tag of the row whose scan icon was clicked last; it stays 0 until a click, which
     * parseCaptureData treats as no row chosen.
     */
    private int toolsCurrentEntryViewTag = 0;
    /**
     * Field whose icon was clicked; it is cleared after a single-value scan is written, so a later
     * scan without a click does nothing.
     */
    private SupplierEntryItem currentClickEntry;
    /**
     * JSON strings, each parsed into a SupplierEntryItem whose db_field_name picks a row field for
     * scanning; when empty or null, no scan icons or PDA hookup are set up.
     */
    private ArrayList<String> supplierEntryList;
    private PdaScanCallback pdaScanCallback;
    /**
     * Picks the QR-code screen when true and the barcode scan screen when false in
     * jumpScanActivity.
     */
    private boolean isScan2Code = false;
    private boolean isSortItemBeanList = true;//子项字段是否需要排序

    @Override
    protected void initData() {
        // The sticky list must be read before the next line clears all sticky events; if none was
        // posted, this is null and per-row scanning stays off.
        supplierEntryList = (ArrayList<String>) EventBus.getDefault()
                .getStickyEvent(ArrayList.class);
        EventBus.getDefault().removeAllStickyEvents();
        // Any sticky event posted before this screen opened is already gone when super.initData
        // runs.
        super.initData();
        // The scan bar shows only when the head data holds is_klx, or else ud_is_klx, and the form
        // is editable; the field's value itself is not checked.
        JSONObject is_klx = toolsEntryPresenter.getPostDataForHeadSendData("is_klx");
        if (is_klx==null) {
            is_klx = toolsEntryPresenter.getPostDataForHeadSendData("ud_is_klx");
        }
        if (is_klx != null && !onlyShow) {
            addSelectGoodsView(null);
        }
    }

    /**
     * 添加"扫码录入"和"扫二维码录入"入口
     */
    @Override
    public void addSelectGoodsView(View stringView) {
        // Builds one rounded row split into two equal-weight halves with a divider, then hands
        // that row to the superclass in place of the argument.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(ViewUtils.dip2px(10), ViewUtils.dip2px(10), ViewUtils.dip2px(10), 0);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setBackgroundResource(R.drawable.corner_background);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearParams);

        LinearLayout birdsScanLayout = new LinearLayout(getBaseContext());
        LinearLayout.LayoutParams paramsBirdsScanLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(44));
        paramsBirdsScanLayout.weight = 1;
        birdsScanLayout.setLayoutParams(paramsBirdsScanLayout);
        birdsScanLayout.setBackgroundColor(getResources().getColor(R.color.white));
        birdsScanLayout.setOrientation(LinearLayout.HORIZONTAL);
        birdsScanLayout.setGravity(Gravity.CENTER);

        TextView birdsScanText = new TextView(activity);
        birdsScanText.setText("扫码录入");
        birdsScanText.setGravity(Gravity.CENTER);
        birdsScanText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iworker_k_bar_code_icon, 0, 0, 0);
        birdsScanText.setCompoundDrawablePadding(ViewUtils.dip2px(10));

        birdsScanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both halves call jumpScanActivity and differ only in this flag.
                isScan2Code = false;
                jumpScanActivity();
            }
        });

        TextView line = new TextView(getBaseContext());
        LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(ViewUtils.px2dip(1), ViewUtils.dip2px(20));
        paramsLine.gravity = Gravity.CENTER;
        line.setLayoutParams(paramsLine);
        line.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));

        LinearLayout qpLineLayout = new LinearLayout(getBaseContext());
        LinearLayout.LayoutParams paramsQpLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(40));
        paramsQpLinearLayout.weight = 1;
        qpLineLayout.setLayoutParams(paramsQpLinearLayout);
        qpLineLayout.setBackgroundColor(getResources().getColor(R.color.white));
        qpLineLayout.setOrientation(LinearLayout.HORIZONTAL);
        qpLineLayout.setGravity(Gravity.CENTER);

        TextView qpScanText = new TextView(activity);
        qpScanText.setText("扫二维码录入");
        qpScanText.setGravity(Gravity.CENTER);
        qpScanText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iworker_k_qp_code_icon, 0, 0, 0);
        qpScanText.setCompoundDrawablePadding(ViewUtils.dip2px(10));

        qpLineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isScan2Code = true;
                jumpScanActivity();
            }
        });

        birdsScanLayout.addView(birdsScanText);
        linearLayout.addView(birdsScanLayout);
        linearLayout.addView(line);
        qpLineLayout.addView(qpScanText);
        linearLayout.addView(qpLineLayout);
        super.addSelectGoodsView(linearLayout);
    }

    private void jumpScanActivity(){
        // A stock must be chosen first: if the head has a stock_name field with a blank value, a
        // toast asks for its title and nothing opens; with no such field, the scan screen opens
        // anyway.
        JSONObject stockLayout = toolsEntryPresenter.getPostDataForHeadSendData("stock_name");
        if (stockLayout != null && StringUtils.isBlank(stockLayout.getString("value"))) {
            ToastUtils.showShort("请选择" + stockLayout.getString("title"));
            return;
        }
        Intent intent = new Intent();
        // The current selections and the supplier field list go to the scan screen as sticky
        // events; both branches post the same list.
        EventBusUtils.postSticky(newEntryHelper.getSelectGoodsList());//之前选中的数据
        if (isScan2Code) {
            EventBusUtils.postSticky(supplierEntryList);
            intent.setClass(activity, PurchaseStockInBarcodeActivity.class);
        } else {
            EventBusUtils.postSticky(supplierEntryList);
            intent.setClass(activity, PurchaseStockInScanActivity.class);
        }
        // The result arrives in onActivityResult under 2439 as a sticky JSONArray.
        startActivityForResult(intent, 2439);
    }

    @Override
    protected void addTemplateLayout(boolean sortList, boolean isEntry) {
        // Sorts only once: the flag is cleared after the first sort, but it stays set while the
        // config or item list is empty, so a later call can still sort.
        if(StringUtils.isNotBlank(viewItemConfig) && CollectionUtils.isNotEmpty(entryItemBeanList) && this.isSortItemBeanList){//子项目字段重新排序
            // The first item's parent key is taken as the parent for the whole list.
            String parent_item_key = entryItemBeanList.get(0).getParent_item_key();
            JSONObject sortList1 = getSortList(viewItemConfig, parent_item_key);
            if (sortList1 != null) {
                for (String key : sortList1.keySet()) {
                    JSONObject jsonObject = sortList1.getJSONObject(key);
                    int order_index =jsonObject.getIntValue("order_index");
                    String item_key = jsonObject.getString("item_key");
                    for (TemplateViewItemBean templateViewItemBean : entryItemBeanList) {
                        if (item_key.equals(templateViewItemBean.getItem_key())) {
                            // Inverting order_index lets the descending sort put low indexes
                            // first: order_index 1 becomes 9999 and 3 becomes 9997, so 1 is placed
                            // before 3. Items with no matching key keep whatever index they
                            // already had.
                            templateViewItemBean.setViewItemConfigOrderIndex(10000 - order_index);
                            break;
                        }
                    }
                }
            }
            // Descending by the inverted index; ties return 0.
            Collections.sort(entryItemBeanList, new Comparator<TemplateViewItemBean>() {
                // Collections.sort is stable, so items with equal indexes keep their current
                // relative order.
                public int compare(TemplateViewItemBean o1, TemplateViewItemBean o2) {
                    if (o1.getViewItemConfigOrderIndex() > o2.getViewItemConfigOrderIndex()) {
                        return -1;
                    }
                    if (o1.getViewItemConfigOrderIndex() < o2.getViewItemConfigOrderIndex()) {
                        return 1;
                    }
                    return 0;
                }
            });
            this.isSortItemBeanList = false;
        }
        // The superclass lays out the list in its new order.
        super.addTemplateLayout(sortList, isEntry);
    }

    /**
     * Depth-first search of the config tree for the node keyed by parent_item_key; returns its
     * sons parsed as an object, or null when no level holds the key.
     */
    private JSONObject getSortList(String viewItemConfig,String parent_item_key){
        JSONObject jsonObject = JSONObject.parseObject(viewItemConfig);
        // A match at this level wins over any deeper match.
        if (jsonObject.containsKey(parent_item_key)) {
            JSONObject jsonObject1 = jsonObject.getJSONObject(parent_item_key);
            return JSON.parseObject(jsonObject1.getString("sons"));

        } else {
            for (String key : jsonObject.keySet()) {
                JSONObject jsonObject1 = jsonObject.getJSONObject(key);
                String sons = jsonObject1.getString("sons");
                if (StringUtils.isNotBlank(sons)) {
                    // Each child's sons is itself a JSON string, so the search recurses on the
                    // text; the first non-null result, in key order, is returned.
                    JSONObject sortList = getSortList(sons, parent_item_key);
                    if (sortList != null) {
                        return sortList;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void addTemplateLayoutBefore(StoreToolsEntryItemView storeToolsEntryItemView) {
        // Registers a set-value plugin whose callback does nothing.
        storeToolsEntryItemView.getTemplateLayout().addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
            @Override
            public void onSetValue(BaseFormView formView, String requestcode, String value) {

            }
        });
        // Scan icons are added only on a PDA that supports scanning and only when supplier fields
        // were passed in; each such row gets the next tag, 1000 above the last.
        if (!CollectionUtils.isEmpty(supplierEntryList) && PdaManager.isPdaAndSupportScan()) {
            this.toolsEntryViewTag +=1000;
            sortScanViewAndShowScanIcon(storeToolsEntryItemView, onlyShow);
        }
    }

    /**
     * Collects the row's views whose db_field_name matches a supplier field and gives them scan
     * icons, then stores the list under the row's tag, even when it is empty.
     */
    private void sortScanViewAndShowScanIcon(StoreToolsEntryItemView storeToolsEntryItemView, boolean onlyShow) {
        ArrayList<BaseFormView> scanButtonView = new ArrayList<>();
        TemplateLayout templateLayout = storeToolsEntryItemView.getTemplateLayout();
        int childCount = templateLayout.getChildCount();

        for (int i=0; i< childCount; i++){
            View childView = templateLayout.getChildAt(i);
            if (!(childView instanceof BaseFormView)){
                continue;
            }
            // In read-only mode every view is skipped, so the stored list is empty and no icon
            // appears.
            if (onlyShow) {
                continue;
            }
            BaseFormView childView1 = (BaseFormView) childView;
            TemplateViewItemBean formWidgetModel = childView1.getFormWidgetModel();
            if (formWidgetModel == null) {
                continue;
            }
            for (String string : supplierEntryList){
                // Each supplier entry is parsed again for every view; the first entry with a
                // matching field name wins.
                SupplierEntryItem entryItems = JSONObject.parseObject(string, SupplierEntryItem.class);
                if (entryItems.getDb_field_name().equals(formWidgetModel.getDb_field_name())){
                    setScanItemViewClick(entryItems, childView1);
                    scanButtonView.add(childView1);
                    break;
                }
            }
        }
        this.addScanButtonView.put(this.toolsEntryViewTag, scanButtonView);
        this.addScanButtonViewList.add(scanButtonView);
    }

    /**
     * One listener serves every icon; the row tag and the field are stored on the icon itself, so
     * a click knows which row and field it came from.
     */
    private void setScanItemViewClick(SupplierEntryItem supplierEntryItem, BaseFormView childView){
        View.OnClickListener scanClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int entryViewTag = (int) view.getTag(R.id.tools_entry_view_tag);
                toolsCurrentEntryViewTag = entryViewTag;
                currentClickEntry = (SupplierEntryItem) view.getTag(R.id.supplier_entry_item);
                if (pdaScanCallback != null) {
                    // With a PDA callback installed, the hardware scanner is opened and reports to
                    // the callback set in initPdaScan; otherwise the camera screen is started and
                    // its result comes through onActivityResult.
                    ErpPdaScanHelper.getInstance(activity).openScan();
                } else {
                    Intent captureIntent = new Intent(activity, CaptureBillActivity.class);
                    startActivityForResult(captureIntent, CAPTURE_FOR_REQUEST);
                }

            }
        };

        // Only these two view types get an icon; other matched views still get the tag below, so
        // semicolon scans can still fill them.
        if (childView instanceof NormalFromView) {
            NormalFromView childView1 = (NormalFromView) childView;
            ImageView imageView = childView1.getBaseStyleContentLayout().setRightArrowToOTher(R.drawable.erp_search_scan_button, scanClickListener);
            imageView.setTag(R.id.tools_entry_view_tag, this.toolsEntryViewTag);
            imageView.setTag(R.id.supplier_entry_item,supplierEntryItem);
        } else if (childView instanceof FormSingleInputView) {
            FormSingleInputView formSingleInputView = (FormSingleInputView) childView;
            ImageView imageView = formSingleInputView.setRightArrowToOTher(R.drawable.erp_search_scan_button, scanClickListener);
            imageView.setTag(R.id.tools_entry_view_tag, this.toolsEntryViewTag);
            imageView.setTag(R.id.supplier_entry_item, supplierEntryItem);
        }
        // The view's own tag holds the entry that parseCaptureData reads back to match fields.
        childView.setTag(supplierEntryItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is resumed and the callback installed only under the same conditions that
        // add scan icons in an editable form; onPause tears both down under the same test.
        if (PdaManager.isPdaAndSupportScan()) {
            if (CollectionUtils.isNotEmpty(supplierEntryList) && !onlyShow) {
                ErpPdaScanHelper.getInstance(this).resume();
                initPdaScan();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PdaManager.isPdaAndSupportScan()) {
            if (CollectionUtils.isNotEmpty(supplierEntryList) && !onlyShow) {
                ErpPdaScanHelper.getInstance(this).destroy();
                PdaManager.destroyScanModule();
            }
        }
    }

    private void initPdaScan(){
        if (PdaManager.isPdaAndSupportScan()) {
            // Sound 1 plays on a good read and sound 2 on a failure; only a good read is passed to
            // parseCaptureData.
            pdaScanCallback = new PdaScanCallback() {
                @Override
                public void onScanStart() {

                }

                @Override
                public void onSuccess(String barcode) {
                    SoundPlayUtils.play(1);
                    parseCaptureData(barcode);
                }

                @Override
                public void onFail(PdaScanException e) {
                    SoundPlayUtils.play(2);
                }
            };
            // Installs the callback without opening the scanner; the scanner opens when a scan
            // icon is clicked.
            ErpPdaScanHelper.getInstance(activity).setScanCallbackNoOpen(pdaScanCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A camera result fills fields and returns; an empty capture_data is ignored.
            if (requestCode == CAPTURE_FOR_REQUEST && data != null){
                String captureData = data.getStringExtra("capture_data");
                if(StringUtils.isNotBlank(captureData)){
                    parseCaptureData(captureData);
                }
                return;
            } else if (requestCode == 2439) {
                // The scan screen hands back its selections as a sticky JSONArray, which is
                // removed right away so a later read cannot see it again.
                JSONArray entryList = EventBus.getDefault().getStickyEvent(JSONArray.class);
                EventBus.getDefault().removeStickyEvent(JSONArray.class);
                newEntryHelper.refreshSelectList(entryList);
            }
        }
    }

    private void parseCaptureData(String scanData){
        if (StringUtils.isNotBlank(scanData)) {
            // A semicolon-joined scan fills several fields of one row at once.
            if (scanData.contains(";")){//定制的功能，两个扫码枪一块扫时，由于换行操作，无法同时录入到两个字段。转换
                String[] split = scanData.split(";");
                ArrayList<BaseFormView> scanViews = new ArrayList<>();
                // Target row: the clicked row if its tag is known, else the only row when exactly
                // one exists; with several rows and no click, the list stays empty and nothing is
                // filled.
                if (toolsCurrentEntryViewTag !=0 && addScanButtonView.containsKey(toolsCurrentEntryViewTag)) {
                    scanViews = addScanButtonView.get(toolsCurrentEntryViewTag);
                } else if (addScanButtonViewList.size() == 1) {
                    scanViews = addScanButtonViewList.get(0);
                }
                for (BaseFormView formView : scanViews) {//遍历此条记录中设置过的需要使用扫描功能的条目
                    SupplierEntryItem supplierEntryItem = (SupplierEntryItem) formView.getTag();
                    if (supplierEntryItem == null || "sku_name".equals(supplierEntryItem.getDb_field_name())){//商品名字不需要赋值
                        continue;
                    }
                    // code_order is 1-based: for "A;B;5", a field with code_order 3 gets "5".
                    // Java's split drops trailing empty parts, so "A;B;" yields only two parts and
                    // code_order 3 is skipped.
                    int code_order = supplierEntryItem.getCode_order();//选择扫描二维码的顺序
                    if (code_order < 1 || code_order > split.length) {//顺序不在扫描范围内
                        continue;
                    }
                    // Fields that are invisible or gone are not filled here, and this path leaves
                    // currentClickEntry set.
                    if (formView.getVisibility() == View.VISIBLE) {
                        sendScanValue(split[--code_order], formView, supplierEntryItem.getDb_field_name());
                    }
                }
                return;
            }
            // A single value needs a clicked field: it goes to the first view in that row whose
            // entry id matches the click and that is not gone; invisible views still qualify here.
            if (currentClickEntry != null && addScanButtonView.containsKey(toolsCurrentEntryViewTag)) {
                for (BaseFormView formView : addScanButtonView.get(toolsCurrentEntryViewTag)) {
                    SupplierEntryItem supplierEntryItem = (SupplierEntryItem) formView.getTag();
                    if (supplierEntryItem == null || !supplierEntryItem.getId().equals(currentClickEntry.getId())
                            || formView.getVisibility() == View.GONE){
                        continue;
                    }
                    sendScanValue(scanData, formView, supplierEntryItem.getDb_field_name());//给用户点击的条目赋值
                    break;
                }
                // Cleared so the next scan needs a fresh click.
                this.currentClickEntry = null;
                return;
            }
        }
    }

    /**
     * Writes the value into the view's BackResultModel and posts that model with event code 2 on
     * EventBus.
     */
    private void sendScanValue(String data,BaseFormView baseFormView,String columnName){
        if ("qty".equals(columnName)) {
            try {
                // The number is extracted and reformatted as a double, so a scan of "5" is stored
                // as "5.0"; if no number can be parsed, a toast is shown and the field is left
                // unchanged.
                double num = Double.parseDouble(PurchaseUtils.getNumberFormString(data));
                data = num + "";
            } catch (Exception e) {
                ToastUtils.showShort("数量必须为数字");
                return;
            }
        }
        BackResultModel backResultModel = baseFormView.getBackResultModel();
        backResultModel.setPostValues(data);
        ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
        toolsEventBusModel.setEventCode(2);
        toolsEventBusModel.setEventObject(backResultModel);
        EventBus.getDefault().post(toolsEventBusModel);
    }

}
