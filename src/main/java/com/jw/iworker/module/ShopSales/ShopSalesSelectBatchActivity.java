/*
 * Opens batch selection for one goods item outside the scan flow. initData reads stock, goods,
 * header and cart from the intent. It then commits the batch fragment into the root layout with
 * from_scan false, using the transaction begun in initView.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 单商品选择批次页面
 */

public class ShopSalesSelectBatchActivity extends BaseActivity {
    //已选商品
    public static final String HAS_SELECTED_GOODS = "has_selected_goods";
    //查询stock
    private ShopsSalesStockModel stock;
    private ErpGoodsModel good;
    private FragmentTransaction fragmentTransaction;
    //header信息
    private ShopSalesHeaderModel headerInfo;

    @Override
    protected void initView() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
    }

    @Override
    protected void initEvent() {
        setText("选择" + ShopSalesActivity.BATCH_TITLE);
        setLeftDefault();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Stays null when the intent has no cart, and the cart key is then left out of the
        // fragment arguments.
        List<CartGoodModel> cartGoods = null;
        if (intent.hasExtra("stock")) {
            stock = (ShopsSalesStockModel) intent.getSerializableExtra("stock");

        }
        if (intent.hasExtra("good")) {
            good = (ErpGoodsModel) intent.getSerializableExtra("good");
        }
        if (intent.hasExtra("header_info")) {
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
        }
        if (intent.hasExtra(HAS_SELECTED_GOODS)) {
            cartGoods = (List<CartGoodModel>) intent.getSerializableExtra(HAS_SELECTED_GOODS);

        }
        // Same fragment and arguments as scan result type 1, except that the cart is only added
        // when non-empty and from_scan is false.
        Fragment fragment = new ShopSalesScanBarFragment();
        Bundle args = new Bundle();
        args.putSerializable(ShopSalesScanResultActivity.GOOD, good);
        args.putSerializable(ShopSalesScanResultActivity.STOCK, stock);
        args.putSerializable("header_info", headerInfo);
        args.putBoolean("from_scan", false);
        if (CollectionUtils.isNotEmpty(cartGoods)) {
            args.putSerializable(HAS_SELECTED_GOODS, (Serializable) cartGoods);
        }
        fragment.setArguments(args);
        // Committed once per activity instance. The transaction from initView must already exist
        // here, so initView has to run before initData.
        fragmentTransaction.replace(R.id.root_layout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getLayoutResId() {
        // Reuses the scan result layout, which supplies the root_layout container.
        return R.layout.shop_salse_scan_result_layout;
    }
}
