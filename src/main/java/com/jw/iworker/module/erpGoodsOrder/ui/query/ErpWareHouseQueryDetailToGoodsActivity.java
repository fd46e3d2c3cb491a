/*
 * Shows a paged list of stock in/out flow records for one goods item in one warehouse, both taken
 * from the launching intent. initEvent reads the extras and builds the adapter with the warehouse
 * name. initData then attaches the adapter and refresh callback and requests page 1. Each response
 * updates the shared page and pages counters, filters and converts the rows with the chosen goods,
 * and hands them to the adapter. Pulling for more asks for the next page until page reaches pages,
 * and tapping a row opens a detail screen chosen by the row's bill type.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.content.Intent;
import android.text.TextUtils;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出入库流水以商品为单位的详情
 */
public class ErpWareHouseQueryDetailToGoodsActivity extends BaseActivity {
    /**
     * Swipe-refresh list holding the adapter and the refresh animation; every request path,
     * success or error, ends by dismissing that animation.
     */
    private MySwipeRefreshLayout mOrderToGoodsList;

    private ErpForTheDetailAdapter erpForTheDetailAdapter;

    /**
     * page holds the last page the server reported and pages the total; both start at 1, so
     * refreshMore requests nothing before the first response arrives.
     */
    private int page = 1;
    private int pages = 1;

    /**
     * Both models come from intent extras and supply sku_id and stock_id for every request, so
     * initEvent must run before initData sends the first request.
     */
    private ErpGoodsModel erpGoodsModel;
    private ErpStockInfoModel object;


    @Override
    protected int getActivityTag() {
        return R.integer.ErpWareHouseQueryDetailToGoodsActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_order_to_goods_activity;
    }

    @Override
    protected void initView() {
        mOrderToGoodsList = (MySwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);

    }

    @Override
    protected void initEvent() {
        setText(getString(R.string.erp_in_out_ware_house_detail));
        setLeftDefault();

        Intent intent = getIntent();
        if (intent.hasExtra("chooseGoods")) {
            erpGoodsModel = (ErpGoodsModel) intent.getSerializableExtra("chooseGoods");
        }
        if (intent.hasExtra("chooseStock")) {
            object = (ErpStockInfoModel) intent.getSerializableExtra("chooseStock");
        }
        // The adapter receives the warehouse name, or an empty string when no warehouse was passed
        // or its name is empty.
        erpForTheDetailAdapter = new ErpForTheDetailAdapter(getBaseContext(), object != null && !TextUtils.isEmpty(object.getName()) ? object.getName() : "");
        erpForTheDetailAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // Positions outside the adapter's current item count are ignored.
                if (position < 0 || position >= erpForTheDetailAdapter.getItemCount()) {
                    return;
                }
                ErpGoodsOutInWareHouseModel dataAtPosition = (ErpGoodsOutInWareHouseModel) (erpForTheDetailAdapter.getDataAtPosition(position));
                if (null != dataAtPosition) {
                    long bill_id = dataAtPosition.getBill_id();
                    String object_key = dataAtPosition.getObject_key();
                    // Rows of type bill_stock_init open no detail screen.
                    if (object_key.equals("bill_stock_init")) {
                        return;
                    }
                    // These bill types open the template detail screen keyed by object key and
                    // bill id; every other type is routed through ToolsHelper.jumpToolsErpDetail.
                    if (object_key.equals(ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key())
                            || object_key.equals(ErpCommonEnum.BillType.STOCK_RETURN_BILL.getObject_key())
                            || object_key.equals(ErpCommonEnum.BillType.STOCK_OUT_DISTRIBUTION.getObject_key())
                            || object_key.equals(ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key())) {
                        Intent intent = new Intent(ErpWareHouseQueryDetailToGoodsActivity.this, ToolsAllTemplateDetailActivity.class);
                        intent.putExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY, dataAtPosition.getObject_key());
                        intent.putExtra(ToolsAllTemplateDetailActivity.DATA_ID, dataAtPosition.getBill_id());
                        startActivity(intent);
                    } else {
                        ToolsHelper.jumpToolsErpDetail(activity, bill_id, object_key);
                    }

                }
            }

        });

    }

    @Override
    protected void initData() {
        // Restarts from the first page for the initial load.
        page = 1;
        mOrderToGoodsList.setAdapter(erpForTheDetailAdapter);
        mOrderToGoodsList.setRefreshAction(refreshInterface, true);
        getErpStockInventoryDetailList(page);
    }


    /**
     * 获取出入库流水单项详情列表
     *
     * @param goodPage 页码
     */
    private void getErpStockInventoryDetailList(int goodPage) {
        // Company id read from preferences, falling back to 0 when none is stored.
        long company_id = ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        Map<String, Object> param = new HashMap<>();
        param.put("company_id", company_id);
        param.put("stock_id", object.getId());
        param.put("sku_id", erpGoodsModel.getId());
        param.put("page", goodPage);
        NetworkLayerApi.getErpStockInventoryDetailList(param, new Response.Listener<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(com.alibaba.fastjson.JSONObject response) {
                // The animation is dismissed before any checks, so it also stops when the response
                // is null or carries no rows.
                mOrderToGoodsList.disMissRefreshAnimation();
                if (null != response) {
                    // The server's page and pages replace the local values only when present; for
                    // example, a reply with page 2 and pages 3 lets the next pull request page 3.
                    if (response.containsKey("page")) {
                        page = response.getIntValue("page");
                    }
                    if (response.containsKey("pages")) {
                        pages = response.getIntValue("pages");
                    }
                    if (response.containsKey("rows")) {
                        com.alibaba.fastjson.JSONArray jsonArray = response.getJSONArray("rows");
                        // A missing or empty rows array leaves the adapter unchanged.
                        if (null != jsonArray && jsonArray.size() > 0) {
                            int size = jsonArray.size();
                            List<ErpGoodsOutInWareHouseModel> data = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                com.alibaba.fastjson.JSONObject object = jsonArray.getJSONObject(i);
                                if (null != object) {
                                    // Rows the helper cannot convert are skipped, as are rows for
                                    // which ErpUtils.isNotReturnBill returns true.
                                    ErpGoodsOutInWareHouseModel erpForTheModel = ErpGoodsFortheHelper.getFortheModelForNet(object);
                                    if (null == erpForTheModel) {
                                        continue;
                                    }
                                    if (ErpUtils.isNotReturnBill(erpForTheModel.getObject_key())) {
                                        continue;
                                    }
                                    data.add(erpForTheModel);
                                }
                            }
                            //转换为前台需要的数据结构
                            ToolsUnitUtil.changeStockInvertoryDetailListToUsually(data, erpGoodsModel);
                            // The list is converted in place with the chosen goods before it
                            // reaches the adapter; this class never clears the adapter, so each
                            // loaded page is added to the earlier rows.
                            erpForTheDetailAdapter.addList(data);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the animation stops; page and pages keep their values,
                // so a later pull retries the same next page.
                mOrderToGoodsList.disMissRefreshAnimation();
            }
        });
    }

    /**
     * refreshNew does not reload data, and refreshMore drives all paging after the first page.
     */
    MySwipeRefreshLayout.RefreshInterface refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
        @Override
        public void refreshNew() {
            mOrderToGoodsList.disMissRefreshAnimation();
        }

        @Override
        public void refreshMore() {
            // With page 1 and pages 3 this requests page 2; once page equals pages, for example 1
            // and 1, it only stops the animation.
            if (page < pages) {
                getErpStockInventoryDetailList(page + 1);
            } else {
                mOrderToGoodsList.disMissRefreshAnimation();
            }
        }
    };
}
