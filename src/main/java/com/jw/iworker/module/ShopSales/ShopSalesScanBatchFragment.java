/*
 * Lists the goods that a server search returns for one batch number, keeps only those held in the
 * passed stock, and lets the user tick them into a selection, change their price and set counts.
 * initData reads the arguments and starts getData, whose response goes through dealWithData into
 * batchGoods. The adapter reads rows and selection state back through the listener set in
 * initEvent. batchGoods holds the rows shown, while cartGoods holds the selection, which can start
 * from goods chosen earlier. Both buttons post cartGoods on the default EventBus; the continue
 * button also opens ShopSalesScanActivity with the header and the selection.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsListHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopSalesScanBatchFragment extends BaseFragment {

    public static final String BATCH_GOODS = "batch_good";
    private String batchViewKey;
    private String stockViewKey;
    /**
     * Rows shown by the adapter, built by dealWithData; each starts with a count of 1.
     */
    private List<CartGoodModel> batchGoods = new ArrayList<>();
    /**
     * Current selection; a row counts as selected when CartGoodModel.isContains finds it here,
     * that is, returns an index other than -1.
     */
    private List<CartGoodModel> cartGoods = new ArrayList<>();
    private TextView batchText;
    private PullRecycler batchRecycler;
    private ShopSalesScanBatchAdapter adapter;
    private TextView finishScanText;
    private TextView continueScanText;
    private String batchNumber;
    private ShopsSalesStockModel stock;
    private int page = 1;
    private ShopSalesStoreModel store;
    private ErpGoodsModel good;
    private ShopSalesChangePriceWindow changePriceWindow;
    private double priceAfter;
    private TextView batchTitleText;
    private ShopSalesHeaderModel headerInfo;


    @Override
    protected void initView() {
        batchText = (TextView) findViewById(R.id.batch_text);
        batchRecycler = (PullRecycler) findViewById(R.id.batch_recycler);
        finishScanText = (TextView) findViewById(R.id.finish_scan_text);
        continueScanText = (TextView) findViewById(R.id.continue_scan_text);
        batchTitleText = (TextView) findViewById(R.id.batch_title_text);
        batchRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShopSalesScanBatchAdapter(getActivity());
        batchRecycler.setAdapter(adapter);
        batchRecycler.addItemDecoration(new DividerItemDecoration(getContext(), 1, ContextCompat.getDrawable(getContext(), R.drawable.shop_sales_member_item_divier_bg)));
        batchRecycler.enablePullToRefresh(false);
        batchRecycler.enableLoadMore(false);
        batchTitleText.setText(ShopSalesActivity.BATCH_TITLE);
    }

    @Override
    protected void initEvent() {
        batchRecycler.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int status) {
                // Status 1 empties the rows and returns page to 1; other statuses change nothing.
                if (status == 1) {
                    batchGoods.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                }
            }
        });
        adapter.setAdapterListener(new ShopSalesScanBatchAdapter.BatchAdapterListener() {
            @Override
            public int getItemCount() {
                // Guards against a null or empty list so the adapter sees 0 rows.
                if(CollectionUtils.isEmpty(batchGoods)){
                    return 0;
                }
                return batchGoods.size();
            }

            @Override
            public CartGoodModel getCartGood(int position) {
                return batchGoods.get(position);
            }

            // Returns the matching entry from cartGoods rather than the row object, or null when
            // the row is not selected.
            @Override
            public CartGoodModel isContain(int position) { // 是否在已选列表里面
                CartGoodModel good = batchGoods.get(position);
                int index = CartGoodModel.isContains(cartGoods, good);
                if(index == -1){
                    return null;
                }
                return cartGoods.get(index);
            }

            // Toggles selection: the first tap appends the row object itself to cartGoods, and a
            // second tap removes the entry at the found index; the whole list is then redrawn.
            @Override
            public void selectCartGood(int position) { // 选中或者取消选中
                CartGoodModel good = batchGoods.get(position);
                int index = CartGoodModel.isContains(cartGoods, good);
                if(index == -1){ // 还没有选中
                    cartGoods.add(good);
                }else { // 已经选中，取消选中
                    cartGoods.remove(index);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void changePrice(final int position) {
                // The window and its listener are built once on first use and reused for later
                // rows.
                if (changePriceWindow == null) {
                    changePriceWindow = new ShopSalesChangePriceWindow(getActivity());
                    changePriceWindow.setChangePriceListener(new ShopSalesChangePriceWindow.ChangePriceListener() {
                        @Override
                        public void cancel() {
                            changePriceWindow.dismiss();
                        }

                        @Override
                        public void submit(double price, CartGoodModel good) {
                            changePriceWindow.dismiss();
                            // The same good may be a different object in each list, such as a
                            // selection entry passed in through has_selected_goods, so each list
                            // is searched and updated on its own; only the row change needs a
                            // redraw.
                            int index = CartGoodModel.isContains(batchGoods, good);
                            if(index != -1){
                                batchGoods.get(index).setCurrentPrice(price);
                                adapter.notifyDataSetChanged();
                            }
                            index = CartGoodModel.isContains(cartGoods, good);
                            if(index != -1){
                                cartGoods.get(index).setCurrentPrice(price);
                            }
                        }
                    });
                }
                // A tap while the window is open closes it instead of opening it for the new row.
                if (changePriceWindow.isShowing()) {
                    changePriceWindow.dismiss();
                } else {
                    changePriceWindow.showInCenter(batchGoods.get(position), findViewById(R.id.root_layout));
                }
            }

            @Override
            public void setSelectCount(double count, CartGoodModel good) {
                // Counts are stored only for selected goods; a count typed on an unselected row is
                // not saved to cartGoods here.
                int index = CartGoodModel.isContains(cartGoods, good);
                if(index != -1){
                    cartGoods.get(index).setSelectCount(count);
                }
            }
        });
        finishScanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the selection to EventBus subscribers before the activity closes.
                EventBus.getDefault().post(cartGoods);
                getActivity().finish();
            }
        });
        continueScanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the selection and also passes header and selection to a new scan screen,
                // so scanning resumes with the same goods chosen.
                EventBus.getDefault().post(cartGoods);
                Intent intent = new Intent(getActivity(), ShopSalesScanActivity.class);
                intent.putExtra("header_info", headerInfo);
                intent.putExtra("has_selected_goods", (Serializable) cartGoods);
                startActivity(intent);
                getActivity().finish();
            }
        });

    }

    @Override
    protected void initData() {
        // Expects arguments to be set; header_info and stock must be among them, because
        // prepareParam reads store and headerInfo and dealWithData reads stock.
        Bundle bundle = getArguments();
        if (bundle.containsKey("batch")) {
            batchNumber = bundle.getString("batch");
        }
        if (bundle.containsKey("header_info")) {
            headerInfo = (ShopSalesHeaderModel) bundle.getSerializable("header_info");
            store = headerInfo.getStore();
            // Positions 3 and 4 of the header's view keys are kept as the batch and stock keys.
            batchViewKey = headerInfo.getViewKeys()[3];
            stockViewKey = headerInfo.getViewKeys()[4];
        }
        if (bundle.containsKey("stock")) {
            stock = (ShopsSalesStockModel) bundle.getSerializable("stock");
        }
        if(bundle.containsKey("has_selected_goods")){
            List<CartGoodModel> selectGoods = (List<CartGoodModel>) bundle.getSerializable("has_selected_goods");
            // Goods chosen on earlier screens start out selected.
            cartGoods.addAll(selectGoods);
        }
        batchText.setText(batchNumber);
        // Loads the batch once; nothing else in this fragment calls getData.
        getData();
    }

    private Map<String, Object> prepareParam() {
        Map<String, Object> params = new HashMap<>();
        params.put("store_id", store.getId());
        // Company id comes from preferences, with 0 when none is stored.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        params.put("class_name", "store_member");
        params.put("object_key", "bill_order_sale");
        params.put("search_batch", batchNumber);
        params.put("list_type", "common");
        params.put("is_agent", "2");
        // class_id is sent only for a member with a non-zero id.
        if (headerInfo.getMember() != null && headerInfo.getMember().getId() != 0l) {
            params.put("class_id", headerInfo.getMember().getId());
        }
        return params;
    }

    private void getData() {
        NetworkLayerApi.getGoodsForFuzzySearch(prepareParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The refresh indicator is stopped on success and on error alike; a null response
                // leaves the list unchanged.
                batchRecycler.setSwipeRefreshing(false);
                if (response == null) {
                    return;
                }
                dealWithData(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                batchRecycler.setSwipeRefreshing(false);
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Two cases end in the not-found toast: the search returns no SKUs, or none of them has the
     * passed stock's id. For example, SKUs with stock ids 5, 7 and 5 and a stock of id 5 give two
     * rows, each with count 1.
     */
    private void dealWithData(JSONObject response) {
        List<ErpGoodsModel> goodsList = ErpGoodsListHelper.getGoodsListWithDic(response).getSku_list();
        if (CollectionUtils.isEmpty(goodsList)) {
            ToastUtils.showShort("找不到商品");
            return;
        }
        int size = goodsList.size();
        for (int i = 0; i < size; i++) {
            ErpGoodsModel good = goodsList.get(i);
            if (good.getStock_id() == stock.getId()) { // 找出当前库房的批次商品
                CartGoodModel cartGood = new CartGoodModel(good, stock);
                cartGood.setSelectCount(1);
                // Rows are appended, so each call adds to what batchGoods already holds.
                batchGoods.add(cartGood);
            }
        }
        if(CollectionUtils.isEmpty(batchGoods)){
            ToastUtils.showShort("找不到商品");
            return;
        }
        adapter.notifyDataSetChanged();


    }


    @Override
    protected int getFragmentTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getResourceId() {
        return R.layout.shop_sales_scan_batch_layout;
    }
}
