/*
 * Shows how much of one goods item is in stock, either per warehouse or per warehouse position,
 * with a total, a sort toggle and a filter for rows that still have quantity. initData reads the
 * goods from the launching intent, then runs two requests one after the other to fill
 * stocknModels. After the second request it converts units, totals, sorts and displays the list. A
 * separate check decides whether the position toggle is shown. Turning the toggle on switches to a
 * paged list filled by getOtherSkuList through the position recycler's refresh listener. Tapping a
 * row in either list opens the detail screen for that warehouse or position.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.query;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.module.base.BaseHasDialogActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpTransferStoreOutHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpAssignStoreModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpProductStockAdapter;
import com.jw.iworker.module.erpGoodsOrder.ui.adapter.ErpProductStockPositionAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogRelativeLayout;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErpProductStockListInventoryAcitvity extends BaseHasDialogActivity {
    private ImageView mErpGoodsDescribeImage;
    private TextView mErpGoodsDescribeTv;
    private TextView mErpGoodsDescribeBill;
    private ListView mErpChooseStockItem;
    private ContentRelativeLayout totalView;
    private LinearLayout mErpListTopContainer;
    private ErpGoodsModel erpGoodsModel;

    private LogImageView filterIv;
    /**
     * Only decides what is shown: showHasRestCountStock and showHasRestCountStockPosition apply it
     * each time they redraw. The backing lists are never filtered in place, so turning it off
     * brings every row back.
     */
    private boolean hasRestCount = true;//默认为只看有余量的
    private PullRecycler stockPositionRecycler;
    private PullRecycler stockRecycler;
    private LogRelativeLayout stockPositionLayout;
    private LogImageView stockPositionImg;

    /**
     * Collects the pages returned by getOtherSkuList. It is emptied only when the position
     * recycler refreshes with status 1.
     */
    private List<ErpAssignStoreModel> stockPositionModels = new ArrayList<>();
    /**
     * Filled by two requests in turn: first getErpBasicGetAreaSkuList, then getOtherStockForNet.
     * This class only appends to it and reorders it in place through dataSort.
     */
    private List<ErpAssignStoreModel> stocknModels = new ArrayList<>();

    private ErpProductStockPositionAdapter stockPositionAdapter;
    private ErpProductStockAdapter stockAdapter;

    private List<ErpAssignStoreModel> allAssignStoreModel;
    /**
     * Page number for the next position request. It starts at 1, returns to 1 on a full refresh,
     * and goes up only after a non-empty response.
     */
    private int stockPositionPage = 1;
    /**
     * Set just before the position request and cleared in both of its callbacks. While it is set,
     * the position toggle refuses to switch modes.
     */
    private boolean isQueryPosition;//是否正在请求仓位库存
    /**
     * dataSort only checks whether a value equals DESC, so any other value gives ascending order.
     */
    public static final int ASC = -1;// 库存排序ASC：升序
    public static final int DESC = 1;//DESC：降序
    /**
     * Changes only when dataSort runs on a non-empty list. The total row's click handler reads it
     * to pick the opposite order.
     */
    private int curSortType = DESC;

    /**
     * Chooses which recycler is visible, and which list the filter and sort handlers act on.
     */
    private boolean isStockPosition;

    @Override
    protected void initView() {
        mErpGoodsDescribeBill = (TextView) findViewById(R.id.erp_goods_bill_id);
        mErpGoodsDescribeBill.setVisibility(View.VISIBLE);
        mErpGoodsDescribeImage = (ImageView) findViewById(R.id.erp_goods_describe_image);
        mErpGoodsDescribeTv = (TextView) findViewById(R.id.erp_goods_describe_tv);
        mErpChooseStockItem = (ListView) findViewById(R.id.erp_choose_stock_item);
        mErpListTopContainer = (LinearLayout) findViewById(R.id.list_top_container);
        filterIv = (LogImageView) findViewById(R.id.erp_filter_store_cb);
        stockPositionImg = (LogImageView) findViewById(R.id.stock_position_img);
        stockPositionLayout = (LogRelativeLayout) findViewById(R.id.stock_position_layout);
        stockPositionRecycler = (PullRecycler) findViewById(R.id.stock_position_recycler);

        stockRecycler = (PullRecycler) findViewById(R.id.stock_recycler);

        //默认隐藏仓位库存以选中及隐藏旧的库存显示
        stockPositionRecycler.setVisibility(View.GONE);
        stockRecycler.setVisibility(View.VISIBLE);
        stockPositionLayout.setVisibility(View.GONE);
        mErpChooseStockItem.setVisibility(View.GONE);

        // Pull-to-refresh and load-more are switched off for the warehouse list because its rows
        // arrive from the fixed request chain started in initData. The position recycler does not
        // get these calls; its refresh listener drives its paging.
        stockAdapter = new ErpProductStockAdapter(this);
        stockRecycler.setAdapter(stockAdapter);
        stockRecycler.enablePullToRefresh(false);
        stockRecycler.enableLoadMore(false);
        stockRecycler.setLayoutManager(new LinearLayoutManager(this));
        stockRecycler.addItemDecoration(new DividerItemDecoration(this, 1, ContextCompat.getDrawable(this, R.drawable.erp_product_stock_list_inventory_item_divider_bg)));

        stockPositionAdapter = new ErpProductStockPositionAdapter(this);
        stockPositionRecycler.setLayoutManager(new LinearLayoutManager(this));
        stockPositionRecycler.setAdapter(stockPositionAdapter);
        stockPositionRecycler.addItemDecoration(new DividerItemDecoration(this, 1, ContextCompat.getDrawable(this, R.drawable.erp_product_stock_list_inventory_item_divider_bg)));

        // The total row is built in code and added above the lists. showTotalInfo fills its
        // right-hand text, and initEvent makes a click on it reverse the sort.
        totalView = new ContentRelativeLayout(this);
        totalView.setLeftTextViewText("总计");
        totalView.setRightTextViewText("");
        totalView.setVisibleBottomLine(true);
        totalView.setShowArrow(false);
        mErpListTopContainer.addView(totalView);
    }

    @Override
    protected void initEvent() {
        setText(getString(R.string.store_query_stock_detail_inventory_distribution));
        setLeftDefault();
        // Flips the filter and its icon, then redraws only the visible list from its full backing
        // list. The hidden list picks up the new flag when it is shown again.
        filterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasRestCount = !hasRestCount;
                filterIv.setImageResource(hasRestCount ? R.mipmap.whole_day_yes
                        : R.mipmap.whole_day_no);
                if (!isStockPosition) {
                    showHasRestCountStock(hasRestCount, stocknModels);
                } else {
                    showHasRestCountStockPosition(hasRestCount, stockPositionModels);
                }
            }
        });
        // Sorting applies only to the warehouse list. For example, with curSortType at DESC this
        // calls dataSort(ASC), and the redraw shows the smallest usable quantity first. If
        // stocknModels is empty, curSortType stays the same.
        totalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isStockPosition) {
                    dataSort(curSortType == DESC ? ASC : DESC);
                    if (null != stockAdapter) {
                        stockAdapter.clearModels();
                        showHasRestCountStock(hasRestCount, stocknModels);
                    }
                }

            }
        });
        stockPositionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocking the switch while a position page is loading keeps a late response from
                // landing after the user has left position mode.
                if (isQueryPosition) {
                    toast("正在网络请求，请稍后");
                    return;
                }
                isStockPosition = !isStockPosition;
                stockPositionImg.setImageResource(isStockPosition ? R.mipmap.whole_day_yes
                        : R.mipmap.whole_day_no);
                if (isStockPosition) {
                    stockPositionRecycler.setVisibility(View.VISIBLE);
                    stockRecycler.setVisibility(View.GONE);
                    stockPositionRecycler.onRefresh();
                } else {
                    stockPositionRecycler.setVisibility(View.GONE);
                    stockRecycler.setVisibility(View.VISIBLE);
                    showHasRestCountStock(hasRestCount, stocknModels);
                }
            }
        });
        stockPositionRecycler.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int status) {
                // Status 1 means start again: page 1, with earlier rows dropped from both the list
                // and the adapter. Any other status keeps them, so the next page is appended.
                if (status == 1) {
                    stockPositionPage = 1;
                    stockPositionModels.clear();
                    stockPositionAdapter.clearModels();
                }
                getOtherSkuList();
            }
        });
        stockAdapter.setItemClickListener(new ErpProductStockAdapter.onItemClickListener() {
            @Override
            public void onClick(int position, ErpAssignStoreModel erpAssignStoreModel) {
                jumpToDetailActivity(erpAssignStoreModel);
            }
        });

        stockPositionAdapter.setItemClickListener(new ErpProductStockAdapter.onItemClickListener() {
            @Override
            public void onClick(int position, ErpAssignStoreModel erpAssignStoreModel) {
                jumpToDetailActivity(erpAssignStoreModel);
            }
        });
    }
    /**
     * Requires erpGoodsModel to be set. Before starting the detail screen, it writes the tapped
     * row's qty and can_user_qty into the activity's shared erpGoodsModel, and those values stay
     * there afterwards. The stock extra combines the row's stock id and name, position id and
     * name, and is_detail flag.
     */
    private void jumpToDetailActivity(ErpAssignStoreModel erpAssignStoreModel) {
        Intent intent = new Intent(ErpProductStockListInventoryAcitvity.this, ErpProductStockDetailActivity.class);
        intent.putExtra("chooseGoods", erpGoodsModel);

        ErpStockInfoModel erpStockInfoModel = new ErpStockInfoModel();

        erpGoodsModel.setStock_qty(erpAssignStoreModel.getQty());
        erpGoodsModel.setCan_user_qty(erpAssignStoreModel.getCan_user_qty());

        erpStockInfoModel.setId(erpAssignStoreModel.getStock_id());
        erpStockInfoModel.setName(erpAssignStoreModel.getStock_name());
        erpStockInfoModel.setPosition_id(erpAssignStoreModel.getPosition_id());
        erpStockInfoModel.setPosition_name(erpAssignStoreModel.getPosition_name());
        erpStockInfoModel.setIs_detail(erpAssignStoreModel.getIs_detail());
        intent.putExtra("chooseStock", erpStockInfoModel);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // The goods model comes only from the serializable "chooseGoods" extra. Without it, no
        // stock request starts, but the position check still runs.
        Intent intent = getIntent();
        if (intent.hasExtra("chooseGoods")) {
            ErpGoodsModel model = (ErpGoodsModel) intent.getSerializableExtra("chooseGoods");
            erpGoodsModel = model;
        }
        if (null != erpGoodsModel) {
            Glide.with(IworkerApplication.getContext())
                    .load(erpGoodsModel.getBmiddle_pic())
                    .centerCrop()
                    .placeholder(R.mipmap.erp_default_graph)
                    .into(mErpGoodsDescribeImage);
            mErpGoodsDescribeTv.setText(erpGoodsModel.getName());
            mErpGoodsDescribeBill.setText(erpGoodsModel.getNumber());
            // Starts the warehouse request chain, which ends in getOtherStockForNet.
            getErpBasicGetAreaSkuList(erpGoodsModel.getId());

        }
        // Runs whether or not a goods model was found, because whether positions are enabled
        // depends only on the company.
        getIsOpenPosition();
    }

    /**
     * Clears the adapter before refilling it, so repeated calls replace the rows rather than add
     * to them. With the filter on, it shows what ErpTransferStoreOutHelper.getHasRestCount returns
     * for the list.
     */
    private void showHasRestCountStockPosition(boolean isOnlyHasRest, List<ErpAssignStoreModel> models) {
        stockPositionAdapter.clearModels();
        if(isOnlyHasRest){
            List<ErpAssignStoreModel> erpStockList = ErpTransferStoreOutHelper.getHasRestCount(models);
            stockPositionAdapter.addModels(erpStockList);
        }else{
            stockPositionAdapter.addModels(models);
        }

    }

    /**
     * Same clear-then-refill pattern as the position version, but for the warehouse adapter.
     */
    private void showHasRestCountStock(boolean isOnlyHasRest, List<ErpAssignStoreModel> models) {
        stockAdapter.clearModels();
        if(isOnlyHasRest){
            List<ErpAssignStoreModel> erpStockList = ErpTransferStoreOutHelper.getHasRestCount(models);
            stockAdapter.addModels(erpStockList);
        }else{
            stockAdapter.addModels(models);
        }

    }

    /**
     * 判断是否开启仓位管理
     */
    private void getIsOpenPosition() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        NetworkLayerApi.getIsOpenPosition(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (null != response) {
                    String result = ShopSalesUtil.getStringValue(response, "data", "0");
                    if ("1".equals(result)) {
                        stockPositionLayout.setVisibility(View.VISIBLE);
                    } else {
                        stockPositionLayout.setVisibility(View.GONE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                toast(error.getMessage());
            }
        });
    }

    /**
     * Asks for 20 rows at a time for page stockPositionPage. The sku_id parameter is left out when
     * there is no goods model. For example, after a first page of 20 rows the page becomes 2, and
     * the next load-more asks for page_index 2.
     */
    private void getOtherSkuList() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        params.put("page_index", stockPositionPage);
        params.put("page_size", 20);//pagecount
        params.put("is_detail",1);
        params.put("include_myself","1");//是否要显示自己
        if (null != erpGoodsModel) {
            params.put("sku_id", erpGoodsModel.getId());
        }
        isQueryPosition = true;
        NetworkLayerApi.getOtherSkuList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                isQueryPosition = false;
                stockPositionRecycler.onRefreshCompleted();
                // An empty response leaves the page number and the shown rows unchanged, so asking
                // again requests the same page.
                if (CollectionUtils.isEmpty(response)) {
                    return;
                }
                stockPositionPage = stockPositionPage + 1;

                List<ErpAssignStoreModel> models = ErpTransferStoreOutHelper.parseFromJsonArray(response);
                stockPositionModels.addAll(models);

                // The unit conversion runs over the whole accumulated list, not just the newly
                // added page.
                ToolsUnitUtil.changeBillInventoryToUsually(stockPositionModels, erpGoodsModel);//来源单据库存为库存单位  转普通余量 余量单位
                showHasRestCountStockPosition(hasRestCount, stockPositionModels);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isQueryPosition = false;
                stockPositionRecycler.onRefreshCompleted();
                toast(error.getMessage());
            }
        });
    }

    /**
     * The company id comes from preferences here, while the position requests use
     * GlobalVariableUtils. With skuId of zero or less, nothing is requested: a toast appears and
     * the position recycler's refresh indicator is stopped.
     */
    private void getErpBasicGetAreaSkuList(long skuId) {
        if(skuId > 0){
            long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
            Map<String,Object> params = new HashMap<>();
            params.put("company_id",company_id);
            params.put("store_id",1);
            params.put("sku_id",skuId);
            stockRecycler.setSwipeRefreshing(true);
            NetworkLayerApi.getErpBasicGetOtherSkuList(params, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    stockRecycler.onRefreshCompleted();

                    // Success appends this first batch. Both success and error continue to
                    // getOtherStockForNet, so the second batch loads even if this one fails.
                    // Totals and sorting wait until the second batch arrives.
                    List<ErpAssignStoreModel> models = ErpTransferStoreOutHelper.parseFromJsonArray(response);
                    stocknModels.addAll(models);
                    getOtherStockForNet();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    getOtherStockForNet();
                }
            });
        }else{
            stockPositionRecycler.onRefreshCompleted();
            ToastUtils.showShort(getString(R.string.message_unread_message_param));
        }
    }

    /**
     * Reads erpGoodsModel.getId(), so it is valid only after initData has set the goods. It is
     * reached only through the chain started with a positive sku id.
     */
    private Map<String, Object> getStockParam() {
        Map<String, Object> params = new HashMap<>();
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        long sku_id = erpGoodsModel.getId();
        params.put("company_id", company_id);
        params.put("stock_id",1);
        params.put("sku_id", sku_id);
        params.put("include_myself", 1);
        return params;
    }

    /**
     *  获取当前库存下面的所有库存的数量
     */
    private void getOtherStockForNet(){
        stockRecycler.setSwipeRefreshing(true);
        NetworkLayerApi.getErpOtherStockSkuList(getStockParam(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stockRecycler.onRefreshCompleted();

                List<ErpAssignStoreModel> models = ErpTransferStoreOutHelper.parseFromJsonArray(response);
                stocknModels.addAll(models);

                ToolsUnitUtil.changeBillInventoryToUsually(stocknModels, erpGoodsModel);//来源单据库存为库存单位  转普通余量 余量单位
                showTotalInfo(stocknModels);
                // Every completed load resets the order to descending, so curSortType matches what
                // is displayed.
                dataSort(DESC);
                showHasRestCountStock(hasRestCount, stocknModels);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                stockRecycler.onRefreshCompleted();

                showTotalInfo(null);
            }
        });
    }

    /**
     * 显示总计数量
     */
    private void showTotalInfo(List<ErpAssignStoreModel> stockLists) {

        // 取得单位和小数位数
        int decimal = ToolsUnitUtil.getCorrectUnitAccuracy(erpGoodsModel, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());//库存单位
        String unit = ToolsUnitUtil.getCorrectUnit(erpGoodsModel, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());//库存单位
        // 统计数量
        if (CollectionUtils.isEmpty(stockLists)) {
            double totalStockQty = 0;
            String totalInventory = ErpUtils.getStringFormat(totalStockQty, decimal) + unit;
            totalView.setRightTextViewText(totalInventory);
            return;
        }
        double totalStockQty = 0;
        for (ErpAssignStoreModel stockDetail : stockLists) {
            totalStockQty = totalStockQty + (stockDetail.getCan_user_qty());
        }

        String totalInventory = ErpUtils.getStringFormat(totalStockQty, decimal) + unit;
        totalView.setRightTextViewText(totalInventory);
    }

    /**
     * Sorts stocknModels in place by can_user_qty. For example, 2, 5, 3 becomes 5, 3, 2 with DESC,
     * and 2, 3, 5 with any other value. On an empty list it neither sorts nor updates curSortType.
     */
    private void dataSort(final int sortType) {
        if (CollectionUtils.isNotEmpty(stocknModels)) {
            curSortType = sortType;
            Collections.sort(stocknModels, new Comparator<ErpAssignStoreModel>() {
                @Override
                public int compare(ErpAssignStoreModel o1, ErpAssignStoreModel o2) {
                    if (sortType == DESC) {
                        return Double.compare(o2.getCan_user_qty(), o1.getCan_user_qty());
                    }
                    return Double.compare(o1.getCan_user_qty(), o2.getCan_user_qty());
                }
            });
        }
    }

    /**
     * Uses the same "chooseGoods" and "chooseStock" extra keys as jumpToDetailActivity. The stock
     * argument is cast to Serializable, so passing any other type throws ClassCastException.
     */
    public static void jumpErpStoreQueryOtherStockActivity(Activity activity, ErpGoodsModel erpGoodsModel, Object chooseErpStockInfoModel) {
        Intent intent = new Intent(activity, ErpStoreQueryOtherStockActivity.class);
        intent.putExtra("chooseGoods", erpGoodsModel);
        intent.putExtra("chooseStock", (Serializable) chooseErpStockInfoModel);
        activity.startActivity(intent);
    }

    /**
     * Returns the id of the integer resource, not the integer it holds.
     */
    @Override
    protected int getActivityTag() {
        return R.integer.ErpStoreQueryOtherStockActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_goods_transfer_choose_stock;
    }
}
