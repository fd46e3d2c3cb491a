/*
 * Shown when a scanned code matched no goods, it offers two ways out and hands the cart back in
 * both. initData copies the cart list, sales header and stock from the arguments. Each click
 * handler posts the cart list on the default EventBus and finishes the host activity. The continue
 * path first reopens the scan activity, carrying the header and the cart.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 无匹配扫码商品
 */

public class ShopSalesScanNotFoundFragment extends BaseFragment {

    private TextView finishScanText;
    private TextView continueScanText;
    //查询stock
    private ShopsSalesStockModel stock;
    //已经选择的goods
    private List<CartGoodModel> cartGoods = new ArrayList<>();
    //header信息
    private ShopSalesHeaderModel headerInfo;
    //store
    private ShopSalesStoreModel store;

    @Override
    protected void initView() {
        finishScanText = (TextView) this.findViewById(R.id.finish_scan_text);
        continueScanText = (TextView) this.findViewById(R.id.continue_scan_text);
    }

    @Override
    protected void initEvent() {
        finishScanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(cartGoods);
                getActivity().finish();
            }
        });
        continueScanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(cartGoods);
                // The new scan screen gets the header and the same cart, so scanning resumes with
                // the goods already chosen.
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
        Bundle args = getArguments();
        if (args.containsKey("stock")) {
            stock = (ShopsSalesStockModel) args.getSerializable("stock");
        }
        if (args.containsKey("good")) {
            ErpGoodsModel good = (ErpGoodsModel) args.getSerializable("good");
        }
        if (args.containsKey("header_info")) {
            headerInfo = (ShopSalesHeaderModel) args.getSerializable("header_info");
            // The store comes from the header, so it is only set when header_info is present.
            store = headerInfo.getStore();
        }
        if (args.containsKey("has_selected_goods")) {
            //已有购物车数据
            List<CartGoodModel> cGoods = (List<CartGoodModel>) args.getSerializable("has_selected_goods");
            // Items are appended to the fragment's own list rather than keeping the passed list as
            // the field.
            cartGoods.addAll(cGoods);
        }
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getResourceId() {
        return R.layout.shop_sales_scan_no_found_layout;
    }
}
