/*
 * Shows one goods item's stock and prices for a chosen warehouse, followed by a per-warehouse
 * stock breakdown. initData reads the goods and warehouse from the intent, fills the header and
 * the current-warehouse rows, then starts two chained requests: the first is keyed by company,
 * warehouse and SKU, and the second by company and SKU. Whether the first request succeeds or
 * fails, the second one runs next. handShowStockData merges both results into mOtherStockList, and
 * the filter toggle later reuses that list to redraw the breakdown. Every block is built as a list
 * of ViewTypeHelp rows and rendered with ViewTypeHelp.setViewTypeHelpsToUi.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ViewTypeHelp;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpTransferStoreOutHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpAssignStoreModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.StockProductBatchNoDetailListActivity;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：仓库详情库存查询
 */
public class ErpWareHouseQueryStockDetailActivity extends BaseActivity {
    private ImageView mErpGoodsDescribeImage;
    private TextView mErpGoodsDescribeTv;
    private TextView mErpGoodsDescribeBill;

    /**
     * Warehouse passed in as the chooseStock extra; its id and name label the current-warehouse
     * rows and key the first request.
     */
    private ErpStockInfoModel mCurrentErpStockInfoModel;
    /**
     * Goods passed in as chooseGoods; the request methods dereference it without checks, so they
     * rely on initData's early return when it is missing.
     */
    private ErpGoodsModel erpGoodsModel;

    private LinearLayout mStockBillDetailLayout;
    private LinearLayout mMyStockMessageLayout;
    private LinearLayout mErpStockDetail;
    private LogImageView filterCb;
    private LogRelativeLayout stockFilterLayout;

    /**
     * Filter state for the breakdown: true lists only warehouses with quantity above zero, false
     * lists all; it starts true to match the positive-only list that handShowStockData first
     * draws.
     */
    private boolean filterType = true;
    //全部仓库库存集合
    private List<ErpAssignStoreModel> mOtherStockList;
    @Override
    protected int getActivityTag() {
        return R.integer.ErpWareHouseQueryStockDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_inventory_stock_detail;
    }

    @Override
    protected void initView() {
        mErpGoodsDescribeImage = (ImageView) findViewById(R.id.erp_goods_describe_image);
        mErpGoodsDescribeBill = (TextView) findViewById(R.id.erp_goods_bill_id);
        mErpGoodsDescribeBill.setVisibility(View.VISIBLE);
        mErpGoodsDescribeTv = (TextView) findViewById(R.id.erp_goods_describe_tv);
        mErpStockDetail = (LinearLayout) findViewById(R.id.stock_detail_layout);
        mErpStockDetail.setVisibility(View.VISIBLE);
        mMyStockMessageLayout = (LinearLayout) findViewById(R.id.my_stock_layout);
        mStockBillDetailLayout = (LinearLayout) findViewById(R.id.stock_other_bill_detail_layout);
        stockFilterLayout = (LogRelativeLayout) findViewById(R.id.stock_filter_layout);
        stockFilterLayout.setVisibility(View.VISIBLE);

        filterCb = (LogImageView) findViewById(R.id.erp_filter_stock_cb);
    }
    @Override
    protected void initEvent() {
        setText(getString(R.string.erp_title_ware_house_stock));
        setLeftDefault();
        filterCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag, swaps the icon and redraws from mOtherStockList; before
                // any stock data has arrived the redraw is skipped, but the flag still flips.
                filterType = !filterType;
                filterCb.setImageResource(filterType?R.mipmap.whole_day_yes:R.mipmap.whole_day_no);
                initFilterAction(filterType);
            }
        });
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Extras are read only when present, so a missing one leaves its field null.
        if (intent.hasExtra("chooseGoods")) {
            erpGoodsModel = (ErpGoodsModel) intent.getSerializableExtra("chooseGoods");
        }
        if (intent.hasExtra("chooseStock")) {
       mCurrentErpStockInfoModel = (ErpStockInfoModel) intent.getSerializableExtra("chooseStock");
        }

        // Without both models nothing is drawn and no request is sent; getParam dereferences both
        // without checks, so this guard must stay ahead of getOtherStockForNet.
        if (erpGoodsModel == null || mCurrentErpStockInfoModel == null) return;

        GlideUtils.load(erpGoodsModel.getBmiddle_pic(), R.mipmap.erp_default_graph, mErpGoodsDescribeImage);
        mErpGoodsDescribeTv.setText(erpGoodsModel.getName());
        mErpGoodsDescribeBill.setText(erpGoodsModel.getNumber());

        // Local rows are drawn at once from the intent data, and the breakdown is filled in later
        // by the network callbacks.
        addMyStockAtUi(erpGoodsModel);
        addStockBillAtUi(erpGoodsModel);
        getOtherStockForNet();
    }

    private void addMyStockAtUi(final ErpGoodsModel erpGood) {
        List<ViewTypeHelp> viewTypeHelps = new ArrayList<>();
        if (erpGood != null) {
   viewTypeHelps.add(new ViewTypeHelp(
                    getString(R.string.erp_my_ware_house), mCurrentErpStockInfoModel.getName(), null, false, true));
       // Quantity, decimal places and unit are all resolved for the warehouse-inventory bill type,
       // so both quantity rows share one precision and one unit suffix.
       double stockQty = ToolsUnitUtil.getCorrectStockQty(erpGood, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
            double canUseQty = ToolsUnitUtil.getCorrectCanUserQty(erpGood, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
            int unitAccuracy = ToolsUnitUtil.getCorrectUnitAccuracy(erpGood, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
            String stockUnit = ToolsUnitUtil.getCorrectUnit(erpGood,ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());

            ViewTypeHelp viewTypeHelpOne = new ViewTypeHelp(getString(R.string.store_query_stock_detail_can_use_qty)
                    , ErpUtils.getStringFormat(canUseQty,unitAccuracy) + stockUnit);
            ViewTypeHelp viewTypeHelpTwo = new ViewTypeHelp(getString(R.string.store_query_stock_detail_stock_number)
                    , ErpUtils.getStringFormat(stockQty,unitAccuracy) + stockUnit
                    , false, true);

            //启用批号功能并且库存大于0则可以化验具体批号详情界面
            if (stockQty > 0 && "1".equals(erpGood.getIs_open_batch())){
                // The stock-quantity row becomes a link only when the goods uses batches ("1") and
                // stock is above zero; it passes this warehouse's id and name as stock_id and
                // title.
                viewTypeHelpTwo.listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到批号商品列表
                        Intent intent = StockProductBatchNoDetailListActivity.jumpActivity(activity, erpGood);
                        intent.putExtra("stock_id",mCurrentErpStockInfoModel.getId());
                        intent.putExtra("title",mCurrentErpStockInfoModel.getName());
                        startActivity(intent);
                    }
                };

                // Link rows are tinted with the primary color, the same way setBatchViewTypeHelp
                // marks warehouse rows.
                viewTypeHelpTwo.colorText = R.color.colorPrimary;
            }

            viewTypeHelps.add(viewTypeHelpOne);
            viewTypeHelps.add(viewTypeHelpTwo);
            ViewTypeHelp.setViewTypeHelpsToUi(mMyStockMessageLayout, viewTypeHelps);
        }
    }

    private void addStockBillAtUi(ErpGoodsModel erpGood) {
        List<ViewTypeHelp> viewTypeHelps = new ArrayList<>();
        if (erpGood != null) {
       // Prices are always shown with two decimals, independent of the unit accuracy used for
       // quantities.
       double customerPrice = ToolsUnitUtil.getCorrectPrice(erpGood, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
            double retailPrice = ToolsUnitUtil.getCorrectRetailPrice(erpGood, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
            viewTypeHelps.add(new ViewTypeHelp(getString(R.string.store_query_stock_detail_customer_price)
                    , ErpNumberHelper.getKeepDecimalNumStr(customerPrice,2), null, false, true));

            viewTypeHelps.add(new ViewTypeHelp(getString(R.string.store_query_stock_detail_retail_price)
                    , ErpNumberHelper.getKeepDecimalNumStr(retailPrice,2), null, false, false));

            // The final row opens the in/out detail screen and forwards the same two models under
            // the same extra keys.
            ViewTypeHelp lastData = new ViewTypeHelp(getString(R.string.erp_in_out_ware_house_detail), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpErpWareHouseQueryDetailToGoodsActivity();
                }
            }, true, true);

            viewTypeHelps.add(lastData);
            ViewTypeHelp.setViewTypeHelpsToUi(mStockBillDetailLayout, viewTypeHelps);
        }
    }

    /**
     * Builds the breakdown: a total row first, then one row per stockList entry. The method clears
     * mErpStockDetail itself. If the goods is null or stockList is empty, it returns an empty
     * list, so nothing is shown, not even the total. The total is otherStockCount plus the goods'
     * own stock quantity for the warehouse-inventory bill type.
     */
    public List<ViewTypeHelp> getStockDetailAtUi(final List<ErpAssignStoreModel> stockList, final double otherStockCount) {
        if (mErpStockDetail != null) {
            mErpStockDetail.removeAllViews();
        }
        List<ViewTypeHelp> resultViewTypeHelpList = new ArrayList<>();
        if (erpGoodsModel != null && !CollectionUtils.isEmpty(stockList)) {
            // Sorts the caller's list in place, highest quantity first; quantities 2, 7, 4 become
            // 7, 4, 2. When initFilterAction passes mOtherStockList, the field's order changes
            // too.
            Collections.sort(stockList, new Comparator<ErpAssignStoreModel>() {
                @Override
                public int compare(ErpAssignStoreModel lhs, ErpAssignStoreModel rhs) {
                    /*
                    *根据各自的库存仓自己的库存可用倒序排序
                    * */
                    return Double.compare(rhs.getQty(), lhs.getQty());
                }
            });

  int unitAccuracy = ToolsUnitUtil.getCorrectUnitAccuracy(erpGoodsModel, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
            String stockUnit = ToolsUnitUtil.getCorrectUnit(erpGoodsModel,ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());

            List<ViewTypeHelp> viewTypeHelps = new ArrayList<>();
            for (final ErpAssignStoreModel assignStoreModel : stockList) {
                double qty = assignStoreModel.getQty();
                ViewTypeHelp viewTypeHelpThree = new ViewTypeHelp(assignStoreModel.getStock_name(),
                        ErpUtils.getStringFormat(qty,unitAccuracy) + stockUnit);
                //启用批号功能并且库存大于0则可以化验具体批号详情界面
                if (qty > 0 && "1".equals(erpGoodsModel.getIs_open_batch())){
                    setBatchViewTypeHelp(viewTypeHelpThree,assignStoreModel);
                }
                viewTypeHelps.add(viewTypeHelpThree);
            }

  //添加总库存
            double currentStockQty = ToolsUnitUtil.getCorrectStockQty(erpGoodsModel, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
            // Example: if handShowStockData sees quantities 5, 0 and -2, otherStockCount is 3;
            // with the goods' own stock at 4 the total reads 7, while positive-only mode lists
            // just the 5 row.
            ViewTypeHelp ViewTypeHelp = new ViewTypeHelp(getString(R.string.erp_total_stock),ErpUtils.getStringFormat(otherStockCount + currentStockQty,unitAccuracy) + stockUnit);
            resultViewTypeHelpList.add(ViewTypeHelp);
            resultViewTypeHelpList.addAll(viewTypeHelps);
        }
        return resultViewTypeHelpList;
    }

    /**
     * Makes a warehouse row open the batch list for that row's warehouse, using the model's stock
     * id and name rather than the current warehouse's; null arguments leave the row unchanged.
     */
    private void setBatchViewTypeHelp(ViewTypeHelp viewTypeHelp, final ErpAssignStoreModel model) {
        if (viewTypeHelp == null || model == null)return;
        viewTypeHelp.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到批号商品列表
                Intent intent = StockProductBatchNoDetailListActivity.jumpActivity(activity, erpGoodsModel);
                intent.putExtra("stock_id",model.getStock_id());
                intent.putExtra("title",model.getStock_name());
                startActivity(intent);
            }
        };
        viewTypeHelp.colorText = R.color.colorPrimary;

    }

    /**
     * Forwards the goods and warehouse unchanged under the same extra keys this screen reads.
     */
    private void jumpErpWareHouseQueryDetailToGoodsActivity() {
        Intent intent = new Intent(this, ErpWareHouseQueryDetailToGoodsActivity.class);
        intent.putExtra("chooseGoods", erpGoodsModel);
        intent.putExtra("chooseStock", mCurrentErpStockInfoModel);
        startActivity(intent);
    }

    //获取其它仓库库存
    private void getOtherStockForNet() {
        // On success, a non-empty array replaces mOtherStockList with the parsed rows, skipping
        // null objects and null models; an empty or null array leaves the list untouched. Success
        // and error both continue to the second request, so the breakdown depends on that request
        // finishing.
        NetworkLayerApi.getErpOtherStockSkuList(getParam(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null && response.size() > 0) {
                    int size = response.size();
                    List<ErpAssignStoreModel> responseGoods = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject dic = response.getJSONObject(i);
                        if (dic != null) {

                            ErpAssignStoreModel assignStoreModel = ErpTransferStoreOutHelper.getAssignStoreModelWithDic(dic);
                            if (assignStoreModel != null) {
                                responseGoods.add(assignStoreModel);
                            }
                        }
                    }
                    // Until handShowStockData merges, mOtherStockList holds only these rows, so a
                    // filter tap in between redraws from them alone.
                    mOtherStockList = responseGoods;
                }
                getErpBasicGetAreaSkuList();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getErpBasicGetAreaSkuList();
            }
        });
    }

    /**
     * Runs only for a positive goods id. Otherwise it shows a toast, and handShowStockData never
     * runs, so nothing is merged or drawn.
     */
    private void getErpBasicGetAreaSkuList(){
        long goodSkuId = erpGoodsModel.getId();
        if (goodSkuId > 0){
            // Company id comes from preferences and defaults to 0 when unset, as in getParam.
            long  currentCompanyID = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
            Map<String,Object> params =  new HashMap<>();
            params.put("company_id",currentCompanyID);
            params.put("store_id",1);
            params.put("sku_id",goodSkuId);
            params.put("include_myself",1); //查全部仓库 是否输出当前库存仓

            NetworkLayerApi.getErpBasicGetOtherSkuList(params, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    List<ErpAssignStoreModel> skuStockModels = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(response)){
                        for (int j = 0;j < response.size();j ++){
                            JSONObject object = response.getJSONObject(j);
                            if (object != null){
                                skuStockModels.add(ErpTransferStoreOutHelper.getAssignStoreModelWithDic(object));
                            }
                        }
                    }
                    // Parsed rows, possibly none, go on to be merged; on error null is passed,
                    // which handShowStockData treats like an empty list, so the first request's
                    // rows can still be shown.
                    handShowStockData(skuStockModels);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //添加错误处理
                    handShowStockData(null);
                }
            });
        }else {
            ToastUtils.showShort(getString(R.string.message_unread_message_param));
        }
    }

    /**
     * Puts the second request's rows ahead of the first's in a new list, converts it with
     * ToolsUnitUtil.changeBillInventoryToUsually for this goods, and stores it as mOtherStockList
     * for the filter. It then draws the positive-only view.
     */
    private void handShowStockData(List<ErpAssignStoreModel> skuStockModels) {
        List<ErpAssignStoreModel> stockModels = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(skuStockModels)){
            stockModels.addAll(skuStockModels);
        }
        if (CollectionUtils.isNotEmpty(mOtherStockList)){
            stockModels.addAll(mOtherStockList);
        }
        ToolsUnitUtil.changeBillInventoryToUsually(stockModels,erpGoodsModel);
        mOtherStockList = stockModels;
        // If both sources were empty, the breakdown is left as it is.
        if (CollectionUtils.isEmpty(stockModels))return;

        List<ErpAssignStoreModel> useStockList = new ArrayList<>();
        // allQty sums every quantity, including zero and negative ones, while only quantities
        // above zero are listed; for example, 5, 0 and -2 give the list [5] and allQty 3.
        double allQty = 0;
        for (ErpAssignStoreModel stockItem : mOtherStockList) {
            double qty = stockItem.getQty();
            if (stockItem.getQty() > 0) {
                useStockList.add(stockItem);
            }
            allQty+=qty;
        }
        List<ViewTypeHelp> stockGoodsItemViews = getStockDetailAtUi(useStockList, allQty);
        ViewTypeHelp.setViewTypeHelpsToUi(mErpStockDetail, stockGoodsItemViews);
    }
    /**
     * Parameters for the first request; both models must be non-null, which initData ensures
     * before the request starts.
     */
    private Map<String,Object> getParam() {
        Map<String,Object> map = new HashMap<>();
        long companyID = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        long erpStockInfoId = mCurrentErpStockInfoModel.getId();
        long skuId = erpGoodsModel.getId();
        map.put("company_id",companyID);
        map.put("stock_id",erpStockInfoId);
        map.put("sku_id", skuId);
        return map;
    }

    /**
     * 过滤操作
     * @param type true 只显示库存大于0的仓库，false 显示全部仓库
     */
    private void initFilterAction(boolean type) {
        // There is nothing to redraw until mOtherStockList holds data or while the layout is
        // missing.
        if (CollectionUtils.isEmpty(mOtherStockList) || mErpStockDetail == null) return;
        mErpStockDetail.removeAllViews();
        int count = mOtherStockList.size();
        List<ErpAssignStoreModel> useStockList = new ArrayList<>();
        // The total ignores the filter: allQty covers every entry, so both modes show the same
        // total row.
        double allQty = 0;
        for(int i = 0;i < count;i ++){
            ErpAssignStoreModel stockItem = mOtherStockList.get(i);
            double qty = stockItem.getQty();
            if (qty > 0) {
                useStockList.add(stockItem);
            }
            allQty+=qty;
        }
        if(type){
            List<ViewTypeHelp> stockGoodsItemViews = getStockDetailAtUi(useStockList, allQty);
            ViewTypeHelp.setViewTypeHelpsToUi(mErpStockDetail, stockGoodsItemViews);
        }else {
            // Passing the field itself means getStockDetailAtUi re-sorts mOtherStockList in place.
            List<ViewTypeHelp> stockGoodsItemViews = getStockDetailAtUi(mOtherStockList, allQty);
            ViewTypeHelp.setViewTypeHelpsToUi(mErpStockDetail, stockGoodsItemViews);
        }

    }
}
