/*
 * A drop-down window that lists the stocks of one store and hands the picked one to a listener.
 * The constructor builds a list seeded with a single stock made from the store, then starts two
 * chained requests. The template fetched for the root view key yields a select view key, and that
 * key drives a list request filtered by the store's id. A non-empty result replaces the seeded
 * row, sizes the list and window to at most four 44dp rows, and marks the data as loaded. Clicks
 * go from the adapter through setStockWindowListener, which looks the position up in the current
 * stocks list.
 */
package com.jw.iworker.module.ShopSales;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择仓库的弹框
 */
public class ShopSalesSelectStockWindow extends ShopSalesWindow {
    private RecyclerView stockRecycler;
    private ShopSalesSelectStockAdapter adapter;
    /**
     * Backs the adapter. It starts with the store's own stock and is replaced, not merged, by the
     * first non-empty server result.
     */
    private List<ShopsSalesStockModel> stocks = new ArrayList<>();
    private Context context;
    private ShopSalesStoreModel store;
    private String viewKey;
    /**
     * Set only after a non-empty stock list arrives; showAsDropDown reads it to warn that the
     * store's stocks were not fetched.
     */
    private boolean hasGet = false;
    /**
     * 构造方法
     */
    public ShopSalesSelectStockWindow(Activity context,ShopSalesStoreModel store,String viewKey) {
        super(context);
        this.context = context;
        this.store = store;
        this.viewKey = viewKey;
        // Runs after the fields are assigned because building the content and starting the request
        // both read context, store and viewKey.
        initPopupWindow();
    }

    /**
     * 初始化窗口
     */
    private void initPopupWindow() {
        setContentView(initContentLayout());
        setOutsideTouchable(true);  //触摸外部区域可以使菜单消失
        setTouchable(true);         // 设置弹出窗体可点击
        setFocusable(true);         // 设置弹出窗体可获取焦点
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // One 44dp row, matching the single seeded stock; getListData resizes it once real data
        // arrives.
        setHeight(ViewUtils.dip2px(44));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//透明背景
        // The request is asynchronous, so the window can be shown before results come back; hasGet
        // tracks whether they did.
        getToolsData();

    }

    /**
     * 设置布局文件
     */
    private View initContentLayout() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.shop_sales_select_stock_window_layout, null);
        stockRecycler = (RecyclerView)inflate.findViewById(R.id.stock_recycler);
        adapter = new ShopSalesSelectStockAdapter(context);
        stockRecycler.setAdapter(adapter);
        stockRecycler.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(context, 1,
                ContextCompat.getDrawable(context, R.drawable.shop_sales_member_item_divier_bg));//自定义的一个DividerItemDecoration类
        stockRecycler.addItemDecoration(itemDecoration);
        //主仓库
        ShopsSalesStockModel stock = new ShopsSalesStockModel(store);
        stocks.add(stock);
        adapter.setStocks(stocks);
        adapter.notifyDataSetChanged();

        return inflate;
    }

    /**
     * 设置监听
     */
    public void setStockWindowListener(final StockWindowListener stockWindowListener) {
        // A null listener is ignored and leaves the adapter's listener unchanged.
        if (stockWindowListener == null) {
            return;
        }
        adapter.setAdapterListener(new ShopSalesSelectStockAdapter.StockAdapterListener() {
            @Override
            public void selectStock(int position) {
                // Reads the stocks field at click time, so positions map to whatever list the last
                // successful load installed.
                stockWindowListener.selectStock(stocks.get(position));
            }
        });
    }

    /**
     * 获取tools
     */
    private void getToolsData() {
        Map<String,Object> param = new HashMap<>();
        param.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        param.put("root_view_key",viewKey);
        NetworkLayerApi.getTemPlateByRootViewKey(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null template response sends no list request, and only the seeded row remains.
                if (response != null) {
                    // Picks the select view key out of the template using the fixed tag, then
                    // chains the list request with it.
                    String key = ShopSalesToolsHelp.getSelectViewKey(response, "nielfrf");
                    getListData(key);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getListData(String key) {
        Map<String,Object> param = new HashMap<>();
        param.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        param.put("view_key",key);
        // Only the first page of up to 20 stocks is requested, and this window has no paging.
        param.put("page_size",20);
        param.put("start_index",1);
        param.put("other_params",prepareOtherParam());
        NetworkLayerApi.getHandlerSelectList(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    List<ShopsSalesStockModel> loaded = ShopsSalesStockModel.parseFromJsonArray(response);
                    // An empty result keeps the seeded store row and leaves hasGet false.
                    if (loaded.size() == 0) return;
                    // Empties the previous list, which the adapter still references, before the
                    // field switches to the new list.
                    stocks.clear();
                    stocks = loaded;
                    // The height follows the row count up to four rows. For example, 3 stocks give
                    // 3 × 44dp = 132dp, while 7 stocks cap at 4 × 44dp = 176dp and the rest are
                    // reached by scrolling. The recycler and the window are both set so they stay
                    // the same height.
                    if (stocks.size() <= 4) {
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)stockRecycler.getLayoutParams();
                        param.height = ViewUtils.dip2px(44) * stocks.size();
                        stockRecycler.setLayoutParams(param);
                        setHeight(ViewUtils.dip2px(44) * stocks.size());
                    } else {
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)stockRecycler.getLayoutParams();
                        param.height = ViewUtils.dip2px(44) * 4;
                        stockRecycler.setLayoutParams(param);
                        setHeight(ViewUtils.dip2px(44) * 4);
                    }
                    adapter.setStocks(stocks);
                    adapter.notifyDataSetChanged();
                    hasGet = true;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Builds the single filter entry that restricts results to the store's id, so store must be
     * non-null here.
     */
    private JSONArray prepareOtherParam() {
        JSONArray otherArray = new JSONArray();
        JSONObject storeParam = new JSONObject();
        storeParam.put("where","eq");
        storeParam.put("filed","store_id");
        storeParam.put("value",store.getId());
        otherArray.add(storeParam);
        return otherArray;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // This only warns; the window still opens and shows the seeded row.
        if (!hasGet) ToastUtils.showShort("未获取门店仓库信息");
        super.showAsDropDown(anchor);
    }

    public interface StockWindowListener {
        void selectStock(ShopsSalesStockModel model);
    }
}
