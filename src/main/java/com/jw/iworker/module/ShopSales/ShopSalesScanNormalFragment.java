/*
 * Shows one scanned good for the passed stock and lets the user set its count, by the count field
 * and plus and minus buttons, and override its unit price, keeping a line total beside them.
 * initData builds cartGood from the arguments, reusing the matching entry of an earlier selection
 * if there is one, and showGood fills the views. The count field's listener and the price window
 * write count and price back into cartGood. Finish and continue merge cartGood into cartGoods,
 * post the list on the default EventBus and close the activity; continue also reopens
 * ShopSalesScanActivity.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ToolsUnitUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫描改变商品数量的fragment
 */
public class ShopSalesScanNormalFragment extends BaseFragment {

    private TextView goodNameText;
    private TextView priceText;
    private TextView oldPriceText;
    private TextView changePriceText;
    private ShopSalesEditText goodCountEdit;
    private TextView totalPriceText;
    private TextView addOneText;
    private TextView addTenText;
    private TextView minusOneText;
    private TextView minusTenText;
    private TextView finishScanText;
    private TextView continueScanText;
    private ShopSalesStoreModel store;
    private ShopsSalesStockModel stock;
    /**
     * The good being edited; null when the arguments lacked the good or stock, and each handler
     * that reads it checks for null first.
     */
    private CartGoodModel cartGood;
    private ShopSalesChangePriceWindow changePriceWindow;
    private LinearLayout rootLayout;
    /**
     * Selection carried over from earlier screens and handed back by the finish and continue
     * buttons.
     */
    private List<CartGoodModel> cartGoods = new ArrayList<>();
    private ShopSalesHeaderModel headerInfo;
    public static final String STORE = "store";
    /**
     * Argument key for the scanned good read in initData.
     */
    public static final String GOOD = "good";
    public static final String BAR = "bar";
    public static final String BATCH = "batch";

    @Override
    protected void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        goodNameText = (TextView) findViewById(R.id.good_name_text);
        priceText = (TextView) findViewById(R.id.price_text);
        oldPriceText = (TextView) findViewById(R.id.old_price_text);
        changePriceText = (TextView) findViewById(R.id.change_price_text);
        goodCountEdit = (ShopSalesEditText) findViewById(R.id.good_count_edit);
        totalPriceText = (TextView) findViewById(R.id.total_price_text);
        addTenText = (TextView) findViewById(R.id.add_ten_text);
        addOneText = (TextView) findViewById(R.id.add_one_text);
        minusOneText = (TextView) findViewById(R.id.minus_one_text);
        minusTenText = (TextView) findViewById(R.id.minus_ten_text);
        finishScanText = (TextView) findViewById(R.id.finish_scan_text);
        continueScanText = (TextView) findViewById(R.id.continue_scan_text);
        // Adds strike-through to the old price while keeping the paint's other flags.
        oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void initEvent() {
        goodCountEdit.setTextChangeListener(new ShopSalesEditText.TextChangeListener() {
            @Override
            public void textChange(double count) {
                // Count changes before a good is loaded are ignored.
                if (cartGood == null) {
                    return;
                }
                double price = cartGood.getCurrentPrice();
                // Total is the current price times the new count, so 12.5 × 3 gives 37.5 before
                // formatting with ACCURACY; the count is then stored on cartGood, which the finish
                // and continue buttons test.
                double result = price * count;
                totalPriceText.setText("=" + ErpUtils.getStringFormat(result, ShopSalesActivity.ACCURACY));
                cartGood.setSelectCount(count);
            }
        });
        changePriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartGood == null) {
                    return;
                }
                // Built once with its listener and reused for later taps.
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
                            // The struck-through old price is shown only when the new price
                            // differs from what ToolsUnitUtil.getCorrectOldPrice gives for a sale
                            // bill: an old price of 20 and a new one of 18 show 20, while a new
                            // price of 20 hides it again.
                            double oldPrice = ToolsUnitUtil.getCorrectOldPrice(good.getGoodModel(), ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                            if (price != oldPrice) {
                                oldPriceText.setVisibility(View.VISIBLE);
                                oldPriceText.setText(ErpUtils.getStringFormat(oldPrice, ShopSalesActivity.ACCURACY));
                            } else {
                                oldPriceText.setVisibility(View.GONE);
                                oldPriceText.setText("");
                            }
                            good.setCurrentPrice(price);
                            priceText.setText("单价: " + ErpUtils.getStringFormat(price, ShopSalesActivity.PRICE_DECIMAL));
                            // The total uses the field's current count, not cartGood's, times the
                            // new price, so 2 × 18 gives 36.
                            double count = goodCountEdit.getCount();
                            double currentPrice = good.getCurrentPrice();
                            totalPriceText.setText("=" + ErpUtils.getStringFormat(count * currentPrice, ShopSalesActivity.ACCURACY));
                        }
                    });
                }
                // A tap while the window is open closes it.
                if (changePriceWindow.isShowing()) {
                    changePriceWindow.dismiss();
                } else {
                    changePriceWindow.showInCenter(cartGood, rootLayout);
                }

            }
        });
        addTenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double count = goodCountEdit.getCount();
                // No upper bound is applied to the plus buttons.
                goodCountEdit.setCount(count + 10);
            }
        });
        addOneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double count = goodCountEdit.getCount();
                goodCountEdit.setCount(count + 1);
            }
        });
        minusOneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double count = goodCountEdit.getCount();
                // Minus clamps at 0: a count of 0.5 minus 1 gives 0.
                double max = count - 1;
                if (max < 0) max = 0;
                goodCountEdit.setCount(max);
            }
        });
        minusTenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double count = goodCountEdit.getCount();
                // A count of 4 minus 10 is clamped to 0.
                double max = count - 10;
                if (max < 0) max = 0;
                goodCountEdit.setCount(max);
            }
        });
        finishScanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A count of 0 skips adding the good. An entry already in cartGoods is then
                // removed here.
                if (cartGood != null && cartGood.getSelectCount() != 0) {
                    // A found entry is replaced in place, keeping the list's order; otherwise the
                    // good is appended.
                    int index = CartGoodModel.isContains(cartGoods, cartGood);
                    if (index != -1) {
                        cartGoods.set(index, cartGood);
                    } else {
                        cartGoods.add(cartGood);
                    }
                } else if (cartGood != null) {
                    int index = CartGoodModel.isContains(cartGoods, cartGood);
                    if (index != -1) {
                        cartGoods.remove(index);
                    }
                }
                // Subscribers receive the whole updated selection before the activity closes.
                EventBus.getDefault().post(cartGoods);
                getActivity().finish();
            }
        });
        continueScanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same merge as the finish button, then the list also travels with the header to a
                // new scan screen.
                if (cartGood != null && cartGood.getSelectCount() != 0) {
                    int index = CartGoodModel.isContains(cartGoods, cartGood);
                    if (index != -1) {
                        cartGoods.set(index, cartGood);
                    } else {
                        cartGoods.add(cartGood);
                    }
                } else if (cartGood != null) {
                    int index = CartGoodModel.isContains(cartGoods, cartGood);
                    if (index != -1) {
                        cartGoods.remove(index);
                    }
                }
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
        // Expects arguments to be set; stock and good must both be present for anything to be
        // shown.
        Bundle bundle = getArguments();
        if (bundle.containsKey("stock")) {
            stock = (ShopsSalesStockModel) bundle.getSerializable("stock");
        }
        ErpGoodsModel good = null;
        if (bundle.containsKey(GOOD)) {
            good = (ErpGoodsModel) bundle.getSerializable(GOOD);
        }
        if (bundle.containsKey("header_info")) {
            headerInfo = (ShopSalesHeaderModel) bundle.getSerializable("header_info");
            store = headerInfo.getStore();
        }
        if(bundle.containsKey("has_selected_goods")){
            // Goods chosen on earlier screens stay in the selection whether or not this good is
            // kept.
            List<CartGoodModel> selectGoods = (List<CartGoodModel>) bundle.getSerializable("has_selected_goods");
            cartGoods.addAll(selectGoods);
        }
        if (good != null && stock != null) {
            cartGood = new CartGoodModel(good, stock);
            cartGood.setSelectCount(1);
            // The good's unit accuracy for a sale bill is passed to the count field as its limit.
            int accuracy = ToolsUnitUtil.getCorrectUnitAccuracy(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            goodCountEdit.setLimit(accuracy);
            int index = CartGoodModel.isContains(cartGoods, cartGood);
            // When the good is already selected its entry replaces the fresh one, so the earlier
            // count and price are shown and edited in place rather than reset to 1.
            if(index != -1){ // 已在列表里
                cartGood = cartGoods.get(index);
            }
            showGood();
        } else {
            // Without good or stock cartGood stays null; the finish and continue buttons then post
            // the selection unchanged.
            ToastUtils.showShort("没有商品或仓库信息");
        }
    }


    private void showGood() {
        if (cartGood == null) {
            return;
        }
        // Name line is the good's number, a space, then its name.
        goodNameText.setText(cartGood.getGoodModel().getNumber() + " " + cartGood.getGoodModel().getName());
        priceText.setText("单价: " + ErpUtils.getStringFormat(cartGood.getCurrentPrice(), ShopSalesActivity.PRICE_DECIMAL));
        // Count is 1 for a new good or the earlier count for one already selected.
        goodCountEdit.setCount(cartGood.getSelectCount());
    }


    @Override
    protected int getFragmentTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getResourceId() {
        return R.layout.shop_sales_scan_normal_layout;
    }
}
