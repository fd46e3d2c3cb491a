/*
 * Shows the presents of a reduce rule as a list in which the user sets a count per present, keeps
 * the chosen presents in a cart, and returns the updated preferential info to the caller. The
 * rule, any earlier cart and the header come in through the launching intent. presentStocks holds
 * one stock per list row by index, and selectPosition links each row click to the matching
 * onActivityResult. updateRestPrice recomputes totals after every cart change, and submit() checks
 * the cart before sending it back. Presents of type "1" are limited by total price; self-chosen
 * presents of type "0" are limited by quantity per product.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.NumericUpDownLinearLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSalesPresentListActivity extends BaseListActivity<ReduceRule.Present> {
    /**
     * Request codes for the batch and stock pickers; onActivityResult uses them to tell the two
     * results apart.
     */
    public static final int SELECT_BATCH_PRESENT_REQUEST = 256;
    public static final int SELECT_STOCK_REQUEST = 257;

    /**
     * Taken from preferentialInfo in initData; submit and the row binding read its present type,
     * so it must be set before either runs.
     */
    private ReduceRule reduceRule;
    private PreferentialInfoModel preferentialInfo;
    private ShopSalesHeaderModel headerInfo;

    private FrameLayout bottomContainerLayout;
    private PopupWindow cartWindow;
    private TextView totalPriceText;
    private TextView hasSelectText;
    private TextView submitText;

    private ShopSalesCartAdapter cartAdapter;

    private TextView limitPriceText;
    private TextView restPriceText;
    private TextView totalPriceCartText;
    private TextView countInfoText;
    private RecyclerView cartListRecycler;
    private TextView hasSelectInCartText;
    private TextView clearCartText;
    private TextView submitInCartText;

    /**
     * The cart. onActivityResult can replace this list with a new object, so the cart adapter
     * listener reads the field on each call and does not keep a reference to the old list.
     */
    private List<CartGoodModel> cartPresents = new ArrayList<>();
    /**
     * Parallel to mListData: entry i is the stock chosen for row i. It starts as the header stock
     * and is changed by the stock picker.
     */
    private List<ShopsSalesStockModel> presentStocks = new ArrayList<>();
    /**
     * Filled only when the present type is not "1". isMoreThanLimit looks up each cart entry's id
     * here.
     */
    private Map<Long, Double> limitCountMap = new HashMap<>(); // 赠品最大数量集合
    /**
     * Limit price minus the cart total, as computed by the last updateRestPrice; submit reads it.
     */
    private double restPrice;

    // 当前选择的条目
    private int selectPosition;

    @Override
    protected void initView() {
        super.initView();
        bottomContainerLayout = (FrameLayout) findViewById(R.id.bottom_layout_container);
        View bottomLayout = LayoutInflater.from(this).inflate(R.layout.shop_sales_good_list_bottom_layout, bottomContainerLayout);
        totalPriceText = (TextView) bottomLayout.findViewById(R.id.total_price_text);
        hasSelectText = (TextView) bottomLayout.findViewById(R.id.has_select_text);
        submitText = (TextView) bottomLayout.findViewById(R.id.submit_text);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        enableLoadMore(false);
        enablePullToRefresh(false);

        hasSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart popup is built on first use, so the cart views and cartAdapter stay
                // null until then.
                if(cartWindow == null) {
                    initCartWindow();
                }
                if(cartWindow.isShowing()) {
                    cartWindow.dismiss();
                } else {
                    // Refreshes the cart rows before the window shows, because counts may have
                    // changed in the main list while it was hidden.
                    cartAdapter.notifyDataSetChanged();
                    cartWindow.showAtLocation((View) findViewById(R.id.refresh_layout_container), Gravity.BOTTOM, 0,0);
                    // Runs after showing so the cart's own total and count texts, created in
                    // initCartWindow, are filled in too.
                    updateRestPrice();
                }
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopSalesPresentListActivity.this.submit();
            }
        });
    }

    @Override
    protected void initData() {
        // The list is filled from the intent only. initEvent turns off refresh and load more, so
        // nothing else adds rows.
        mListData = new ArrayList<>();
        Intent intent = getIntent();
        if(intent.hasExtra("preferential_info")) {
            preferentialInfo = (PreferentialInfoModel) intent.getSerializableExtra("preferential_info");
        }
        if(intent.hasExtra("header_info")) {
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
        }
        // With no preferential info, no rule or no presents, the method stops early, so the
        // earlier cart is not loaded and the totals are not drawn.
        if(preferentialInfo == null) return;
        reduceRule = preferentialInfo.getReduceRule();
        if(reduceRule == null) return;

        // Self-chosen presents have no price limit, so the header with the limit and rest price is
        // hidden.
        if("0".equals(reduceRule.getPresentType())) {
            mFlFixedHeaderContainer.setVisibility(View.GONE);
        }

        List<ReduceRule.Present> list = reduceRule.getPresent();
        if(CollectionUtils.isEmpty(list)) return;
        mListData.addAll(list);
        // Must run after mListData is filled, because it makes one stock entry per row.
        prepareDefaultData();

        if(CollectionUtils.isNotEmpty(preferentialInfo.getCartPresents())) {
            cartPresents.addAll(preferentialInfo.getCartPresents());
        }
        notifyDataSetChanged();
        // Shows the totals of any cart carried over from the caller.
        updateRestPrice();
    }

    private void prepareDefaultData() {
        if(CollectionUtils.isEmpty(mListData)) return;
        // Gives every row the header's stock by default. This dereferences headerInfo, so the
        // intent must have supplied "header_info".
        int count = mListData.size();
        for (int i = 0; i < count; i++) {
            ShopsSalesStockModel stock = new ShopsSalesStockModel();
            stock.setId(headerInfo.getStockId());
            stock.setName(headerInfo.getStockName());
            presentStocks.add(stock);
        }
        // Price-limited presents ("1") need no quantity caps, so the map stays empty for them.
        if("1".equals(reduceRule.getPresentType())) return;
        for (int i = 0; i < count; i++) {
            ReduceRule.Present p = mListData.get(i);
            // Cap per product is time × amount. For example, time 2 and amount 3 allow at most 6
            // pieces of that product across all cart entries.
            limitCountMap.put(p.getProductId(), p.getTime() * p.getAmount());
        }
    }

    // 更新余额
    private void updateRestPrice() {
        if(preferentialInfo == null) return;
        double limitPrice = preferentialInfo.getPresentLimitPrice();
        limitPriceText.setText(ErpUtils.getStringFormat(preferentialInfo.getPresentLimitPrice(), ShopSalesActivity.ACCURACY));
        // As the texts below use it: result[1] is the price total, result[0] the number of pieces
        // and result[2] the number of kinds.
        double[] result = CartGoodModel.getTotalInfo(cartPresents);
        totalPriceText.setText(ErpUtils.getStringFormat(result[1], ShopSalesActivity.ACCURACY));
        // For example, limit 100 and cart total 120 give -20. submit refuses that for type "1".
        restPrice = limitPrice - result[1];
        restPriceText.setText(ErpUtils.getStringFormat(restPrice, ShopSalesActivity.ACCURACY));

        // The cart popup texts exist only after initCartWindow has run, hence the null checks.
        if(countInfoText != null) {
            countInfoText.setText("已选" + formatCount(result[2]) + "种,共" + formatCount(result[0]) + "件");
        }
        if(totalPriceCartText != null) {
            totalPriceCartText.setText(ErpUtils.getStringFormat(result[1], ShopSalesActivity.ACCURACY));
            if("0".equals(reduceRule.getPresentType())) {
                this.totalPriceCartText.setText("");
            }
        }
        // 如果是自选赠品 则隐藏价格
        if("0".equals(reduceRule.getPresentType())) {
            totalPriceText.setText("");
        }
    }

    private String formatCount(double value) {
        // Drops the decimal part when the value is whole. For example, 3.0 shows as "3" and 2.5
        // stays "2.5".
        if(value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    // 初始化购物车列表
    private void initCartWindow() {
        // Focusable and outside-touchable, so a tap outside closes it. A fixed height of 400dp
        // converted to pixels.
        cartWindow = new ShopSalesWindow(this);
        cartWindow.setContentView(initCartContentLayout());
        cartWindow.setOutsideTouchable(true);
        cartWindow.setTouchable(true);
        cartWindow.setFocusable(true);
        cartWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        cartWindow.setHeight(ViewUtils.dip2px(400));
        cartWindow.setAnimationStyle(R.style.menu_animation);
        cartWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cart edits can change counts or remove goods, so the main list is rebound when the popup
        // closes.
        cartWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ShopSalesPresentListActivity.this.notifyDataSetChanged();
            }
        });
    }

    private View initCartContentLayout() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.shop_sales_cart_layout, null);
        clearCartText = (TextView) contentView.findViewById(R.id.clear_cart_text);
        cartListRecycler = (RecyclerView) contentView.findViewById(R.id.cart_list_recycler);
        totalPriceCartText = (TextView) contentView.findViewById(R.id.total_price_text);
        countInfoText = (TextView) contentView.findViewById(R.id.count_info_text);
        hasSelectInCartText = (TextView) contentView.findViewById(R.id.has_select_text);
        submitInCartText = (TextView) contentView.findViewById(R.id.submit_text);

        hasSelectInCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopSalesPresentListActivity.this.cartWindow.dismiss();
            }
        });
        submitInCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopSalesPresentListActivity.this.cartWindow.dismiss();
                ShopSalesPresentListActivity.this.submit();
            }
        });

        cartListRecycler.setLayoutManager(new LinearLayoutManager(this));
        cartListRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        // The adapter reads the cart through this listener and switches to present mode at the end
        // of this method.
        cartAdapter = new ShopSalesCartAdapter(this, new ShopSalesCartAdapter.CartAdapterListener() {
            @Override
            public int getItemCount() {
                if(CollectionUtils.isEmpty(cartPresents)) {
                    return 0;
                }
                return cartPresents.size();
            }

            @Override
            public CartGoodModel getCartGood(int position) {
                return cartPresents.get(position);
            }

            @Override
            public boolean countChange(final CartGoodModel cartGood, final NumericUpDownLinearLayout countLayout) {
                // Reads the number now and applies it in a Runnable posted to the recycler, which
                // runs later on the UI thread. The entry is found again by isContains at that
                // point, so a good removed in the meantime is skipped.
                final double currentCount = countLayout.getNumber();
                cartListRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(CollectionUtils.isEmpty(cartPresents)) return;
                        int position = CartGoodModel.isContains(cartPresents, cartGood);
                        if(position != -1) {
                            cartPresents.get(position).setSelectCount(currentCount);
                            updateRestPrice();
                        }
                    }
                });
                return false;
            }

            @Override
            public void remove(CartGoodModel model) {
                // A batched good with no batch chosen goes through removeBadBatch; all other goods
                // go through removeGood.
                if(model.getIsOpenBatch() && model.getBatchInfo() == null) {
                    CartGoodModel.removeBadBatch(cartPresents, model);
                } else {
                    CartGoodModel.removeGood(cartPresents, model);
                }
                cartAdapter.notifyDataSetChanged();
                updateRestPrice();
            }

            @Override
            public void changePrice(CartGoodModel model) {

            }
        });
        cartListRecycler.setAdapter(cartAdapter);

        // Empties the cart in place, so the adapter keeps reading the same list.
        clearCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CollectionUtils.isEmpty(cartPresents)) return;
                cartPresents.clear();
                cartAdapter.notifyDataSetChanged();
                updateRestPrice();
            }
        });
        cartAdapter.setPresentMode(true);
        return contentView;
    }

    @Override
    protected View addFixedHeadView() {
        View fixedHeaderView = LayoutInflater.from(this).inflate(R.layout.shop_sales_present_header_layout, null);
        limitPriceText = (TextView) fixedHeaderView.findViewById(R.id.present_limit_price_text);
        restPriceText = (TextView) fixedHeaderView.findViewById(R.id.rest_present_price_text);
        return fixedHeaderView;
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.shop_sales_present_list_item_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected String getMiddleTitleText() {
        return "赠品";
    }

    @Override
    public void onRefresh(int requstCode) {
        // There is nothing to load, so the refresh is marked finished right away.
        onRefreshCompleted();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    // 提交
    private void submit() {
        // Checks run in this order: the price limit for type "1", then batched goods with no
        // batch, then the quantity caps for type "0". The first failing check shows a toast and
        // the screen stays open.
        if("1".equals(reduceRule.getPresentType()) && restPrice < 0) {
            ToastUtils.showShort("所选商品超出限制金额");
            return;
        }
        if(isContianBadBatch(cartPresents)) {
            ToastUtils.showShort(ShopSalesActivity.BATCH_TITLE + "赠品请选择" + ShopSalesActivity.BATCH_TITLE + "或从购物车移除");
            return;
        }
        if("0".equals(reduceRule.getPresentType())) {
            // 判断自选赠品数量是否超限
            String[] strs = isMoreThanLimit();
            if(strs != null) {
                ToastUtils.showShort(strs[0] + "所选数量超出" + strs[1] + "件");
                return;
            }
        }

        Intent intent = new Intent();
        // Writes the cart into the same preferential info object that was received, and returns it
        // under the same extra key.
        preferentialInfo.setCartPresents(cartPresents);
        intent.putExtra("preferential_info", preferentialInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Binds one present row and connects its count, stock and batch controls to the cart.
     */
    class ViewHolder extends BaseViewHolder {
        ImageView goodImg;
        TextView presentNameText;
        TextView presentAmountText;
        NumericUpDownLinearLayout countLayout;
        ShopSalesItemLayout stockLayuout;
        ShopSalesItemLayout batchLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            goodImg = (ImageView) itemView.findViewById(R.id.good_img);
            presentNameText = (TextView) itemView.findViewById(R.id.present_name_text);
            presentAmountText = (TextView) itemView.findViewById(R.id.present_amount_text);
            countLayout = (NumericUpDownLinearLayout) itemView.findViewById(R.id.good_count_layout);
            stockLayuout = (ShopSalesItemLayout) itemView.findViewById(R.id.select_stock_item);
            batchLayout = (ShopSalesItemLayout) itemView.findViewById(R.id.batch_layout);
        }

        @Override
        protected void onBindViewHolder(final int position) {
            // Row data and the row's stock share the same index, so presentStocks must be as long
            // as mListData.
            ReduceRule.Present present = mListData.get(position);
            final ShopsSalesStockModel stock = presentStocks.get(position);
            final ErpGoodsModel goodModel = CartGoodModel.changePresentToGood(present);
            Glide.with(IworkerApplication.getContext())
                    .load(present.getMainPicUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.erp_default_graph)
                    .into(goodImg);
            presentNameText.setText(present.getProductName());
            // A recycled holder still carries the listeners of the row it showed before. They are
            // cleared here, before this row's number is set; the listeners for this row are
            // attached at the end of the method.
            countLayout.setEditTextChangedBack(null, present.getUnitDecimal());
            countLayout.setNumberCoverClick(null);

            // 对礼品价值赋值
            if("1".equals(reduceRule.getPresentType())) {
                // Only price-limited presents show their value.
                double amount = present.getAmount();
                presentAmountText.setText("赠品价值：" + amount);
                presentAmountText.setVisibility(View.VISIBLE);
            } else {
                presentAmountText.setText("");
                presentAmountText.setVisibility(View.GONE);
            }
            // For a batched present the count field shows the sum over all of its batches in the
            // cart for this stock.
            if("1".equals(present.getIsOpenBatch())) {
                double count = CartGoodModel.containBatchCount(cartPresents, goodModel, stock);
                countLayout.setNumber(count);
                batchLayout.setVisibility(View.VISIBLE);
                batchLayout.setTitleText(headerInfo.getBatchTitle());
            } else {
                // A non-batched present matches at most one cart entry for this good and stock;
                // with none, the count shows 0.
                int contains = CartGoodModel.isContains(cartPresents, goodModel, stock);
                if(contains == -1) {
                    countLayout.setNumber(0);
                } else {
                    countLayout.setNumber(cartPresents.get(contains).getSelectCount());
                }
                batchLayout.setVisibility(View.GONE);
            }
            stockLayuout.setContentText(stock.getName());
            stockLayuout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = position;
                    Intent intent = new Intent(ShopSalesPresentListActivity.this, ShopSalesStockListActivity.class);
                    intent.putExtra("stock_root_view_key", headerInfo.getViewKeys()[4]);
                    intent.putExtra("select_stock", headerInfo.getStore());
                    startActivityForResult(intent, SELECT_STOCK_REQUEST);
                }
            });
            // The batch field is clickable only when onBatchEvent attaches a listener again below.
            batchLayout.setOnClickListener(null);

            // The batch text sums the batch counts when the good and stock are in the cart, and
            // shows "0件" when they are not.
            int position1 = CartGoodModel.isContains(cartPresents, goodModel, stock);
            if(position1 == -1) {
                batchLayout.setContentText("0件");
            } else {
                double count = CartGoodModel.containBatchCount(cartPresents, goodModel, stock);
                batchLayout.setContentText(ErpUtils.getStringFormat(count, goodModel.getUnit_decimal()) + "件");
            }
            if("1".equals(present.getIsOpenBatch())) {
                onBatchEvent(goodModel, stock, position);
            } else {
                onNormalEvent(goodModel, stock, position);
            }
        }

        private void onNormalEvent(final ErpGoodsModel presentGood, final ShopsSalesStockModel stock, final int position) {
            countLayout.setEditTextChangedBack(new NumericUpDownLinearLayout.EditTextChangedBack() {
                @Override
                public void onChanged(NumericUpDownLinearLayout view) {
                    // Updates the matching cart entry or adds a new one. A new entry is added only
                    // for a count above 0; an existing entry set to 0 stays in the cart with count
                    // 0.
                    double number = view.getNumber();
                    int isContain = CartGoodModel.isContains(cartPresents, presentGood, stock);
                    if(isContain != -1) {
                        cartPresents.get(isContain).setSelectCount(number);
                    } else if(isContain == -1 && number > 0) {
                        CartGoodModel cartGoodModel = new CartGoodModel(presentGood, stock);
                        cartGoodModel.setSelectCount(number);
                        cartPresents.add(cartGoodModel);
                    }
                    updateRestPrice();
                }
            }, presentGood.getUnit_decimal());
        }

        private void onBatchEvent(final ErpGoodsModel presentGood, final ShopsSalesStockModel stock, final int position) {
            // Both the batch field and a tap on the count field open the batch picker. They record
            // the row and pass the whole cart, which comes back replaced in onActivityResult.
            batchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = position;
                    Intent intent = new Intent(ShopSalesPresentListActivity.this, ShopSalesSelectBatchActivity.class);
                    intent.putExtra("stock", stock);
                    intent.putExtra("good", presentGood);
                    intent.putExtra("header_info", headerInfo);
                    intent.putExtra("has_selected_goods", (Serializable) cartPresents);
                    startActivityForResult(intent, SELECT_BATCH_PRESENT_REQUEST);
                }
            });
            // For batched presents the count is not typed; the count field's click opens the batch
            // picker instead.
            countLayout.setNumberCoverClick(new NumericUpDownLinearLayout.OnCoverClick() {
                @Override
                public void coverClick(NumericUpDownLinearLayout view) {
                    selectPosition = position;
                    Intent intent = new Intent(ShopSalesPresentListActivity.this, ShopSalesSelectBatchActivity.class);
                    intent.putExtra("stock", stock);
                    intent.putExtra("good", presentGood);
                    intent.putExtra("header_info", headerInfo);
                    intent.putExtra("has_selected_goods", (Serializable) cartPresents);
                    startActivityForResult(intent, SELECT_BATCH_PRESENT_REQUEST);
                }
            });
        }

        @Override
        protected void onItemClick(View view, final int pos) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            if(requestCode == SELECT_BATCH_PRESENT_REQUEST) {
                // The picker returns the full cart list, which replaces cartPresents below.
                List<CartGoodModel> hasSelectedGoods = (List<CartGoodModel>) data.getSerializableExtra("has_selected_goods");
                ReduceRule.Present present = reduceRule.getPresent().get(selectPosition);
                ErpGoodsModel erpGoodsModel = CartGoodModel.changePresentToGood(present);
                List<CartGoodModel> cartGoodModels = CartGoodModel.getCartBatchs(hasSelectedGoods, erpGoodsModel);
                // When the returned cart holds two or more entries for this good, as getCartBatchs
                // finds them, entries of this product with no batch are removed first.
                if(cartGoodModels.size() >= 2) {
                    removeSelectBatchPresent(hasSelectedGoods, present);
                }
                cartPresents = hasSelectedGoods;
                notifyDataSetChanged();
                updateRestPrice();
            } else if(requestCode == SELECT_STOCK_REQUEST) {
                ShopsSalesStockModel selectStock = (ShopsSalesStockModel) data.getSerializableExtra("select_stock");
                // Only this row's stock changes. The cart is not touched, so entries made under
                // the old stock stay in it.
                presentStocks.set(selectPosition, selectStock);
                notifyDataSetChanged();
            }
        }
    }

    // 判断自选赠品的数量是否超出所设置的数量
    private String[] isMoreThanLimit() {
        // An empty cart always passes. Otherwise the first product over its cap is returned as its
        // name and the cap.
        if(CollectionUtils.isEmpty(cartPresents)) return null;

        int count = cartPresents.size();
        for (int i = 0; i < count; i++) {
            CartGoodModel model = cartPresents.get(i);
            // Reads the cap stored by prepareDefaultData for this product id.
            double maxLimitCount = limitCountMap.get(model.getId());
            // Batched goods add up their batch counts through containBatchCount; other goods add
            // up every entry with the same id.
            if(model.getIsOpenBatch()) {
                double hasCount = CartGoodModel.containBatchCount(cartPresents, model);
                if(hasCount > maxLimitCount) {
                    return new String[]{model.getGoodModel().getName(), maxLimitCount + ""};
                }
            } else {
                // For example, two entries with the same id and counts 2 and 5 give 7. With a cap
                // of 6, the method returns the name and "6.0", because the cap is a double joined
                // to an empty string.
                double hasCount = 0;
                for (int j = 0; j < count; j++) {
                    CartGoodModel other = cartPresents.get(j);
                    if(other.getId() == model.getId()) {
                        hasCount += other.getSelectCount();
                    }
                }
                if(hasCount > maxLimitCount) {
                    return new String[]{model.getGoodModel().getName(), maxLimitCount + ""};
                }
            }
        }
        return null;
    }

    // 选择批次自选赠品 如果有之前未选择批次的赠品则删除
    private void removeSelectBatchPresent(List<CartGoodModel> presents, ReduceRule.Present present) {
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = presents.size() - 1; i >= 0; i--) {
            CartGoodModel goodModel = presents.get(i);
            if(goodModel.getId() == present.getProductId() && goodModel.getBatchInfo() == null) {
                presents.remove(i);
            }
        }
    }

    private boolean isContianBadBatch(List<CartGoodModel> shopSalesService) {
        if(CollectionUtils.isEmpty(shopSalesService)) return false;
        for (int i = 0, count = shopSalesService.size(); i < count; i++) {
            CartGoodModel goodModel = shopSalesService.get(i);
            // A batched entry with no batch counts as bad only if its count is above 0, so entries
            // left at 0 do not block submit.
            if(goodModel.getIsOpenBatch() && goodModel.getBatchInfo() == null && goodModel.getSelectCount() > 0) {
                return true;
            }
        }
        return false;
    }
}
