/*
 * Resolves a scanned code into the next step of a shop sale and swaps one fragment into the root
 * layout to carry it out. initData reads the bar code, batch number, stock, cart and sales header
 * from the intent. With a non-blank bar code it queries ERP goods through getData; otherwise it
 * goes straight to goods selection by batch number. dealWithData picks a fragment from the
 * response: no match or a failed request leads to the not-found screen, goods with batches enabled
 * to batch selection, and anything else to the goods detail screen. showFragment builds each
 * fragment's arguments and commits the single transaction begun in initView.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.base.BaseHasDialogActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsListHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码后详情页面
 */

public class ShopSalesScanResultActivity extends BaseHasDialogActivity {
    //条形码
    public static final String BAR = "bar";
    //批次号
    public static final String BATCH = "batch";
    //查询stock
    public static final String STOCK = "stock";
    public static final String BATCH_ROOT_VIEW_KEY = "batch_root_view_key";
    //store
    public static final String STORE = "store";
    //商品
    public static final String GOOD = "good";

    private ErpGoodsModel good;
    private String batchNumber;
    private String barCode;
    private List<ErpGoodsModel> goods;
    private ShopsSalesStockModel stock;
    //header信息
    private ShopSalesHeaderModel headerInfo;
    private List<CartGoodModel> cartGoods;

    /**
     * This transaction is begun once in initView and committed by showFragment. Each initData path
     * leads to at most one showFragment call: either directly, or from one of the two network
     * listeners.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Set in onSaveInstanceState so that showFragment skips the commit once the activity state has
     * been saved, because FragmentTransaction.commit throws at that point.
     */
    private boolean isSaveInstance = false;

    @Override
    protected void initView() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra(BAR)) {
            barCode = intent.getStringExtra(BAR);
        }
        if (intent.hasExtra(BATCH)) {
            batchNumber = intent.getStringExtra(BATCH);
        }
        if (intent.hasExtra(STOCK)) {
            stock = (ShopsSalesStockModel) intent.getSerializableExtra(STOCK);
        }
        if (intent.hasExtra("has_selected_goods")) {
            //已有购物车数据
            cartGoods = (List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods");
        }
        if (intent.hasExtra("header_info")) {
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
        }
        // A blank or missing bar code skips the network query and shows goods selection by batch
        // number (type 2).
        if (StringUtils.isNotBlank(barCode)) {
            getData();
        } else {
            //直接显示批次号页面
            showFragment(2);
        }
    }

    private void getData() {
        // The loading dialog is not cancelable (false). Both listeners hide it before choosing a
        // fragment, and a null response hides it without showing any fragment.
        showLoadDialog("查询中...", false);
        NetworkLayerApi.getErpGoodsSalesData(prepareParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideLoadDialog();
                if (response != null) {
                    dealWithData(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadDialog();
                //无匹配商品
                showFragment(4);
            }
        });
    }

    private void dealWithData(JSONObject response) {
        // Only the sku_list of the parsed response is used, and an empty list counts as no match.
        goods = ErpGoodsListHelper.getGoodsListWithDic(response).getSku_list();
        if (CollectionUtils.isEmpty(goods)) {
            //无匹配商品
            showFragment(4);
            return;
        }
        // The search can return several SKUs for one search text, so the item whose code matches
        // the scan is picked out here.
        good = filterGood(goods, barCode);
        if (good == null) {
            //无匹配商品
            showFragment(4);
            return;
        }
        String is_open_batch = good.getIs_open_batch();
        // Only the string "1" enables batches. Any other value, including null, goes to the plain
        // goods detail screen.
        if ("1".equals(is_open_batch)) {
            //展示批次号页面
            showFragment(1);
        } else {
            //展示商品信息页面
            showFragment(0);
        }
    }

    /**
     * Type 0 shows goods detail, 1 batch selection for the matched goods, 2 goods selection by
     * batch number, and 4 the not-found screen. Any other value leaves fragment null and commits
     * nothing. Every branch passes stock, the cart and the header under the keys the fragments
     * read, and the cart list is cast to Serializable for the Bundle.
     */
    private void showFragment(int type) {
        BaseFragment fragment = null;
        if (type == 0) {
            //显示商品信息   stock 商品
            setText("商品信息");
            fragment = new ShopSalesScanNormalFragment();
            Bundle args = new Bundle();
            args.putSerializable(STOCK, stock);
            args.putSerializable(GOOD, good);
            args.putSerializable("has_selected_goods", (Serializable) cartGoods);
            args.putSerializable("header_info", headerInfo);
            fragment.setArguments(args);
        } else if (type == 1) {
            //选择批次   商品
            setText("选择" + ShopSalesActivity.BATCH_TITLE);
            fragment = new ShopSalesScanBarFragment();
            Bundle args = new Bundle();
            args.putSerializable(GOOD, good);
            args.putSerializable(STOCK, stock);
            args.putSerializable("has_selected_goods", (Serializable) cartGoods);
            args.putSerializable("header_info", headerInfo);
            // from_scan is true here, while the select-batch activity passes false to the same
            // fragment.
            args.putBoolean("from_scan", true);
            fragment.setArguments(args);
        } else if (type == 2) {
            //选择商品  批次号
            setText("选择商品");
            fragment = new ShopSalesScanBatchFragment();
            Bundle args = new Bundle();
            args.putSerializable(BATCH, batchNumber);
            args.putSerializable(STOCK, stock);
            args.putSerializable("has_selected_goods", (Serializable) cartGoods);
            args.putSerializable("header_info", headerInfo);
            fragment.setArguments(args);
        } else if (type == 4) {
            //商品信息
            setText("商品信息");
            fragment = new ShopSalesScanNotFoundFragment();
            Bundle args = new Bundle();
            args.putSerializable(BATCH, batchNumber);
            args.putSerializable(STOCK, stock);
            args.putSerializable("has_selected_goods", (Serializable) cartGoods);
            args.putSerializable("header_info", headerInfo);
            fragment.setArguments(args);
        }
        if (fragment != null) {
            if (!isSaveInstance) {
                fragmentTransaction.replace(R.id.root_layout, fragment);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Returns the first item whose stripe code or number equals the bar code, ignoring case. For
     * example, "ab12" matches an item with stripe code "AB12". An empty list or a blank code gives
     * null.
     */
    private ErpGoodsModel filterGood(List<ErpGoodsModel> goods, String barCode) {
        if (CollectionUtils.isEmpty(goods) || StringUtils.isBlank(barCode)) {
            return null;
        }
        int size = goods.size();
        for (int index = 0; index < size; index++) {
            ErpGoodsModel goodsModel = goods.get(index);
            if (barCode.equalsIgnoreCase(goodsModel.getStripe_code())
                    || barCode.equalsIgnoreCase(goodsModel.getNumber())) {
                //条码或者货号 匹配
                return goodsModel;
            }
        }
        return null;
    }

    /**
     * Builds the search request for the scanned code: the first page of 20 results, scoped to the
     * header's store and the intent's stock, so both must have been passed in. class_id is added
     * only when the header has a member with a non-zero id.
     */
    private Map<String, Object> prepareParam() {
        Map<String, Object> map = new HashMap<>();
        map.put("store_id", headerInfo.getStoreId());
        map.put("auth_type", 1);
        map.put("company_id", GlobalVariableUtils.getCompanyId());
        map.put("count", 20);
        map.put("class_name", "store_member");
        map.put("stock_id", stock.getId());
        map.put("search_type", "cost");
        map.put("page", 1);
        map.put("is_agent", "2");
        if (headerInfo.getMember() != null) {
            if (headerInfo.getMember().getId() != 0) {
                map.put("class_id", headerInfo.getMember().getId());
            }
        }


        map.put("list_type", "common");
        map.put("object_key", "bill_order_sale");
        map.put("search_content", barCode);

        return map;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isSaveInstance = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_salse_scan_result_layout;
    }
}
