/*
 * Lists the stock-in and stock-out records of one goods item in one stock location, paged from the
 * server, and opens the bill behind a tapped record. The goods item and location arrive as the
 * chooseGoods and chooseStock extras, which jumpErpStoreQueryDetailToGoodsActivity sets. initEvent
 * reads them and creates the adapter, and initData attaches it and requests page 1. Later pages
 * come through refreshMore, and getErpStockInventoryDetailList filters and converts each page
 * before appending it.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsFortheHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsOutInWareHouseModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpForTheDetailAdapter;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iWorker
 * 查询详情跳转 出入库详情列表
 */
public class ErpStoreQueryDetailToGoodsActivity extends BaseActivity{

    private MySwipeRefreshLayout mOrderToGoodsList;

    private ErpForTheDetailAdapter erpForTheDetailAdapter;

    /**
     * Last page loaded, as reported by the server. Unlike the inventory query screen, the next
     * request is page + 1.
     */
    private int page = 1;

    private ErpGoodsModel erpGoodsModel;

    private ErpStockInfoModel mStockInfo;

    /**
     * Page total from the last response. refreshMore loads while page < pages. For example, after
     * page 1 of 3 it asks for page 2; after page 3 it only hides the spinner.
     */
    private int pages = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_order_to_goods_activity;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ErpStoreQueryDetailToGoodsActivity;
    }

    @Override
    protected void initView() {
        mOrderToGoodsList = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initEvent() {
        setText("出入库明细");
        setLeftDefault();

        Intent intent = getIntent();
        if(intent.hasExtra("chooseGoods")){
            erpGoodsModel = (ErpGoodsModel)intent.getSerializableExtra("chooseGoods");
        }
        if(intent.hasExtra("chooseStock")){
            mStockInfo = (ErpStockInfoModel) intent.getSerializableExtra("chooseStock");
        }
        // The adapter is created here with the location name, or an empty name when no location
        // was passed. initData attaches this adapter, so it depends on this method having run
        // first.
        erpForTheDetailAdapter = new ErpForTheDetailAdapter(getBaseContext(),mStockInfo == null?"":mStockInfo.getName());
        erpForTheDetailAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                if(position>=0 && position < erpForTheDetailAdapter.getItemCount()){
                    ErpGoodsOutInWareHouseModel warehouseModel = (ErpGoodsOutInWareHouseModel) erpForTheDetailAdapter.getDataAtPosition(position);
                    if (null != warehouseModel) {
                        long billId = warehouseModel.getBill_id();
                        String object_key = warehouseModel.getObject_key();
                        //期初库存的初始化单据 不能进入详情
                        if(object_key.equals("bill_stock_init")){
                            return;
                        }
                        // These bill types open the detail class found for their object key, with
                        // OBJECT_KEY and DATA_ID extras. Every other type goes through
                        // jumpToolsErpDetail with the bill id and key.
                        if(object_key.equals(ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key())||object_key.equals(ErpCommonEnum.BillType.STOCK_RETURN_BILL.getObject_key())||object_key.equals(
                                ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key()) ||object_key.equals(ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key())){
                            Intent intent = new Intent(ErpStoreQueryDetailToGoodsActivity.this, ToolsHelper.getToolsDetailClass(warehouseModel.getObject_key()));
                            intent.putExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY, warehouseModel.getObject_key());
                            intent.putExtra(ToolsAllTemplateDetailActivity.DATA_ID, warehouseModel.getBill_id());
                            startActivity(intent);
                        }else {
                            ToolsHelper.jumpToolsErpDetail(ErpStoreQueryDetailToGoodsActivity.this,billId,object_key);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        page = 1;
        mOrderToGoodsList.setAdapter(erpForTheDetailAdapter);
        mOrderToGoodsList.setRefreshAction(anInterface,true);
        getErpStockInventoryDetailList(1);
    }


    /**
     * Pull-to-refresh does not reload and only hides the spinner. Loading more asks for page + 1
     * until the last reported page.
     */
    MySwipeRefreshLayout.RefreshInterface anInterface = new MySwipeRefreshLayout.RefreshInterface() {
        @Override
        public void refreshNew() {
            mOrderToGoodsList.disMissRefreshAnimation();
        }

        @Override
        public void refreshMore() {
            if(page<pages){
                getErpStockInventoryDetailList(page + 1);
            }else {
                mOrderToGoodsList.disMissRefreshAnimation();
            }
        }
    };
    /**
     * Sends no request unless both the goods item and the location were passed in. position_id is
     * added only when the location's value is non-zero.
     */
    private void getErpStockInventoryDetailList(final int pageNo) {
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String,Object> param = new HashMap<>();
        if(mStockInfo!=null&&erpGoodsModel!=null) {
            param.put("company_id", companyId);
            param.put("stock_id", mStockInfo.getId());
            param.put("sku_id",erpGoodsModel.getId());
            param.put("page", pageNo);
            if (mStockInfo.getPosition_id() != 0) {
                param.put("position_id", mStockInfo.getPosition_id());
            }
            NetworkLayerApi.getErpStockInventoryDetailList(param, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    mOrderToGoodsList.disMissRefreshAnimation();
                    if (response != null) {
                        // page and pages are read only when present, so a response without them
                        // keeps the previous values.
                        if(response.containsKey("page")){
                            page = response.getIntValue("page");
                        }
                        if(response.containsKey("pages")){
                            pages = response.getIntValue("pages");
                        }
                        JSONArray array;
                        if(response.containsKey("rows")){
                            array = response.getJSONArray("rows");
                            if(array!=null&&array.size()>0){
                                int arraySize = array.size();
                                List<ErpGoodsOutInWareHouseModel> forthList = new ArrayList<ErpGoodsOutInWareHouseModel>();
                                for(int i=0;i<arraySize;i++){
                                    JSONObject childJsonObject = array.getJSONObject(i);
                                    if(childJsonObject!=null){
                                        ErpGoodsOutInWareHouseModel warehouseModel = ErpGoodsFortheHelper.getFortheModelForNet(childJsonObject);
                                        //出入库中关联单据为其他billType的过滤掉
                                        if(warehouseModel != null && !ErpUtils.isNotReturnBill(warehouseModel.getObject_key())){
                                            forthList.add(warehouseModel);
                                        }
                                    }
                                }
                                // Each page is converted against the goods model and appended. The
                                // list is never cleared here, so every call adds to what earlier
                                // pages loaded.
                                ToolsUnitUtil.changeStockInvertoryDetailListToUsually(forthList, erpGoodsModel);
                                erpForTheDetailAdapter.addList(forthList);
                            }
                        }
                    }
            }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mOrderToGoodsList.disMissRefreshAnimation();
                }
            });
        }
    }

    /**
     * Starts this screen for a goods item and a location. stockModel is cast to Serializable here,
     * and the new screen casts it back to ErpStockInfoModel.
     */
    public static void jumpErpStoreQueryDetailToGoodsActivity(Activity activity, ErpGoodsModel goodsModel, Object stockModel){
        Intent intent = new Intent(activity,ErpStoreQueryDetailToGoodsActivity.class);
        intent.putExtra("chooseGoods",goodsModel);
        intent.putExtra("chooseStock", (Serializable) stockModel);
        activity.startActivity(intent);
    }
}
