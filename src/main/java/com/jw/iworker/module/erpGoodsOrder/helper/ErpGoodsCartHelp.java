/*
 * Shows a bottom popup cart that lists the chosen goods, lets the user change each quantity or
 * batch, delete rows or clear everything, and keeps a running total quantity and amount on a
 * bottom bar. showCartItemPopWindow keeps a reference to the caller's goods list, builds the views
 * and the row adapter, then recomputes both totals from scratch in shoppingCartDetail. Later row
 * edits adjust the totals by the change alone, through refreshCartNum and removeCartView, and
 * judgeDataToView refreshes the bar and list. Clear, remove and quantity edits change the caller's
 * list in place, and on dismiss the adapter's list is passed back through PopWindDissMissFace.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.WidgetBatchListDialog;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.ListItemAdapter;
import com.jw.iworker.widget.NumericGoodsLinearLayout;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import io.realm.RealmList;

import java.text.DecimalFormat;
import java.util.List;

public class ErpGoodsCartHelp {
    /**
     * These bottom-bar views stay null until showCartItemPopWindow inflates them, and the row
     * callbacks write to them.
     */
    private TextView mCartCountTv;
    private TextView mCartMoneyTv;
    private TextView mErpSendGoodsTv;
    private LinearLayout mCartRedNumberView;

    private BaseActivity activity;

    /**
     * Running totals: the summed cart quantities and the summed price times quantity. They are
     * rebuilt in shoppingCartDetail and then changed only by deltas.
     */
    private double cartNumber = 0, mCartMoney;
    /**
     * The same list object the caller passed in, so clearing or removing here also changes the
     * caller's list.
     */
    private List<ErpGoodsModel> mHasAddErpGoods;

    private PopupWindow popupWindow;
    private ListView mGoodsListLayout;
    private OnClearAllListener clearAllListener;

    private ListItemAdapter<ErpGoodsModel> listItemAdapter;
    //显示购物车 当前商品的数量为多少
    private boolean showNumberView = true;
    /**
     * Read in getView each time a row is bound, so a change shows on rows bound after it.
     */
    private boolean showPrice = true;
    /**
     * Selects the price key for every row, and for TOOLS_CONTROLS it hides the amount and shows
     * the row count instead of the summed quantity.
     */
    private final ErpCommonEnum.BillType billType;
    private PopWindDissMissFace popWindDissMissFace;

    public void setPopWindDissMissFace(PopWindDissMissFace popWindDissMissFace) {
        this.popWindDissMissFace = popWindDissMissFace;
    }

    /**
     * Read only in the ViewHold constructor, so it affects only rows inflated after the call.
     */
    public void setCartNumberShow(boolean show) {
        showNumberView = show;
    }

    public ErpGoodsCartHelp(BaseActivity activity, ErpCommonEnum.BillType billType) {
        this.activity = activity;
        this.billType = billType;
    }

    /**
     * 商品弹出层所有数据
     */
    public PopupWindow showCartItemPopWindow(List<ErpGoodsModel> hasAddErpGoods,
                                             View addGoodsView,
                                             String title,
                                             String goodsCartSendText,
                                             View.OnClickListener goodsCartOnClick) {
        // Kept by reference. The clear button, the row edits and removeCartView all change this
        // caller-owned list.
        mHasAddErpGoods = hasAddErpGoods;

        // The row closures refer to the bar TextViews by field, which are assigned further down in
        // this method before any row is bound.
        loadingAdapter();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout shoppingView = new RelativeLayout(activity);
        shoppingView.setLayoutParams(params);
        shoppingView.setBackgroundColor(activity.getResources().getColor(R.color.white));

        RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View clearTagView = LayoutInflater.from(activity).inflate(R.layout.erp_cart_clear_layout, null);
        clearTagView.setLayoutParams(clearParams);
        // The header needs this id because the divider below is placed with RelativeLayout.BELOW
        // against it.
        clearTagView.setId(R.id.erp_cart_detail_heart);
        TextView titleTv = clearTagView.findViewById(R.id.title);
        titleTv.setText("已选" + title);

        TextView clearTv = clearTagView.findViewById(R.id.erp_cart_clear_tv);
        // The listener is told before the clear, so it still sees the items. The totals are then
        // zeroed and judgeDataToView disables the send button and refreshes the list. If the list
        // is already empty, nothing changes.
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearAllListener != null) {
                    clearAllListener.clearAll(mHasAddErpGoods);
                }
                if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
                    mHasAddErpGoods.clear();
                    mCartMoney = 0;
                    cartNumber = 0;
                    judgeDataToView();
                }
            }
        });
        shoppingView.addView(clearTagView);

        View lineTagView = new View(activity);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A one-pixel divider under the header.
        lineParams.height = 1;
        lineParams.addRule(RelativeLayout.BELOW, R.id.erp_cart_detail_heart);
        lineTagView.setLayoutParams(lineParams);
        lineTagView.setId(R.id.erp_cart_detail_line_heart);
        lineTagView.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
        shoppingView.addView(lineTagView);

        mGoodsListLayout = new ListView(activity);
        RelativeLayout.LayoutParams goodsDetailListParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The bottom margin keeps the list from running under the bar, which is aligned to the
        // bottom of the same layout.
        goodsDetailListParams.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.camara_photo_min_high);
        goodsDetailListParams.addRule(RelativeLayout.BELOW, R.id.erp_cart_detail_line_heart);
        shoppingView.addView(mGoodsListLayout, goodsDetailListParams);

        View bottomShowView = LayoutInflater.from(activity).inflate(R.layout.erp_goods_cart_show_layout, null);

        mCartCountTv = bottomShowView.findViewById(R.id.count_tv);
        mCartMoneyTv = bottomShowView.findViewById(R.id.erp_shopping_cart_money_tv);
        if (billType == ErpCommonEnum.BillType.TOOLS_CONTROLS) {
            mCartMoneyTv.setVisibility(View.GONE);
        }
        mErpSendGoodsTv = bottomShowView.findViewById(R.id.erp_to_send_goods_tv);
        // The send button runs the caller's click handler, with the caller's text.
        mErpSendGoodsTv.setOnClickListener(goodsCartOnClick);
        mErpSendGoodsTv.setText(goodsCartSendText);
        RelativeLayout cartItem = bottomShowView.findViewById(R.id.erp_shopping_goods_rl);
        mCartRedNumberView = bottomShowView.findViewById(R.id.erp_cart_red_count);

        // Tapping the cart area on the bar closes the popup, if it is showing.
        cartItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        RelativeLayout.LayoutParams bottomViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //设置控件到底部
        bottomViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        shoppingView.addView(bottomShowView, bottomViewParams);

        if (listItemAdapter == null) {
            loadingAdapter();
        }

        listItemAdapter.setList(mHasAddErpGoods);
        mGoodsListLayout.setAdapter(listItemAdapter);
        // This must run after the bar views are bound, because it writes their text and state, and
        // its empty branch uses them without a null check.
        shoppingCartDetail();
        int height = activity.getResources().getDimensionPixelSize(R.dimen.erp_pop_height);
        // The popup gets the erp_pop_height dimension as its height and the BOTTOM gravity, with
        // addGoodsView passed as its anchor view.
        popupWindow = PopupWindowUtils.showSimplePopupWindow(activity, addGoodsView, shoppingView, Gravity.BOTTOM, height);

        // On dismiss the background alpha goes back to 1.0, and the adapter's current list is
        // handed to the dismiss listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupWindowUtils.backgroundAlpha(1.0f);
                if (popWindDissMissFace != null && listItemAdapter != null) {
                    popWindDissMissFace.disMissToGoods(listItemAdapter.getList());
                }
            }
        });
        return popupWindow;
    }

    /**
     * Fired with the row's item when the left part of a row is tapped.
     */
    private CallBack<ErpGoodsModel> itemCallBack;

    public void setOnItemClick(CallBack<ErpGoodsModel> itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public void setItemRemoveCallBack(CallBack<ErpGoodsModel> itemRemoveCallBack) {
        this.itemRemoveCallBack = itemRemoveCallBack;
    }

    /**
     * Fired with the removed item after removeCartView has taken a row out and updated the totals.
     */
    private CallBack<ErpGoodsModel> itemRemoveCallBack;

    /**
     * Builds the row adapter. Each bind hooks up fresh listeners that capture that position's item
     * and its unit price, so a recycled row never acts on an earlier item.
     */
    private void loadingAdapter() {

        listItemAdapter = new ListItemAdapter<ErpGoodsModel>(IworkerApplication.getContext()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final ErpGoodsModel item = listItemAdapter.getItem(position);

                //应用到当前报价单、采购单等单据的售价或成本价
                String key = billType != null ? billType.getObject_key() : "";
                final double price = ToolsUnitUtil.getCorrectPrice(item, key);
                ViewHold viewHold;
                // ViewHold pattern: a new row inflates and tags its holder, and a recycled row
                // reads the holder back from its tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.erp_swipe_shopp_cart_item_layout, null);
                    viewHold = new ViewHold(convertView);
                } else {
                    viewHold = (ViewHold) convertView.getTag();
                }

                viewHold.detailLeftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemCallBack != null)
                            itemCallBack.callBack(item);
                    }
                });

                viewHold.mTitle.setText(item.getName());
                viewHold.mPrice.setText("¥  " + ErpUtils.getPriceString(price));
                if (!showPrice) {
                    viewHold.mPrice.setVisibility(View.GONE);
                } else {
                    viewHold.mPrice.setText("¥  " + ErpUtils.getPriceString(price));
                }
                // The delete view carries the goods id, boxed as a Long. The delete handler
                // unboxes it to find the row.
                viewHold.mDelete.setTag(item.getId());
                // The quantity is shown as "X" and the number formatted with the unit's decimal
                // count.
                viewHold.mCartInventory.setText("X" + ErpUtils.getStringFormat(item.getCartnNumber(), item.getUnit_decimal()));
                viewHold.mGoodsNum.setNumber(item.getCartnNumber());
                final ViewHold finalViewHold = viewHold;
                // When the batch dialog is confirmed, the widget shows the number worked out from
                // the chosen batches. The batch-list refreshCartNum then stores the batches and
                // sets the cart quantity to the number of entries.
                viewHold.mGoodsNum.setGoodsModel(item, billType, new WidgetBatchListDialog.DialogCallBack<WidgetBatchListDialog>() {
                    @Override
                    public void enSure(WidgetBatchListDialog dialog) {
                        RealmList<ProductBatchDetailBean> batchList = dialog.getBatchList();
                        double batchNumber = GoodsBatchHelper.getBatchNumber(batchList, new GoodsBatchHelper(item, billType));
                        finalViewHold.mGoodsNum.setNumber(batchNumber);
                        refreshCartNum(item.getId(), batchList);
                    }

                    @Override
                    public void enCancel(WidgetBatchListDialog dialog) {

                    }
                });
                viewHold.mGoodsNum.setNumberFormat(ErpUtils.getDecimalFormat(item.getUnit_decimal()));
                // Both step buttons report the number the widget now holds, and refreshCartNum
                // applies the difference to the totals.
                viewHold.mGoodsNum.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {
                    @Override
                    public void downClick() {
                        refreshCartNum(item.getId(), finalViewHold.mGoodsNum.getNumber());
                    }

                    @Override
                    public void upClick() {
                        refreshCartNum(item.getId(), finalViewHold.mGoodsNum.getNumber());
                    }
                });
                // Typed quantities use the same delta arithmetic as refreshCartNum with the
                // captured price. Example: cartNumber 5, item holds 2, input 3 gives 5-2+3=6, and
                // at price 10 an amount of 50 becomes 50-20+30=60. Unlike refreshCartNum, a zero
                // entry keeps the row and the list is not notified.
                ErpUtils.setEditTextAccuracy(viewHold.mGoodsNum.getNumberText(), item.getUnit_decimal(), new ErpUtils.EditTextCallBack() {
                    @Override
                    public void callBack(CharSequence s) {

                        double inputNumber = finalViewHold.mGoodsNum.getNumber();
                        long goodsId = item.getId();
                        for (ErpGoodsModel hasAddErpGoods : mHasAddErpGoods) {
                            if (hasAddErpGoods.getId() == goodsId) {
                                cartNumber = cartNumber - hasAddErpGoods.getCartnNumber() + inputNumber;
                                if (billType == ErpCommonEnum.BillType.TOOLS_CONTROLS) {
                                    mCartCountTv.setText(String.valueOf(mHasAddErpGoods.size()));
                                } else {
                                    mCartCountTv.setText(ErpUtils.getStringFormat(cartNumber, 0));
                                }
                                mCartMoney = mCartMoney - hasAddErpGoods.getCartnNumber() * price + price * inputNumber;

                                mCartMoneyTv.setText("¥  " + ErpUtils.getStringFormat(mCartMoney));
                                hasAddErpGoods.setCartnNumber(inputNumber);
                                break;
                            }
                        }
                        if (CollectionUtils.isEmpty(mHasAddErpGoods)) {
                            if (mErpSendGoodsTv != null) {
                                mErpSendGoodsTv.setEnabled(false);
                                mCartRedNumberView.setVisibility(View.GONE);
                                DecimalFormat decimal = new DecimalFormat("#,##0.00");
                                mCartMoneyTv.setText((decimal.format(mCartMoney)));
                            }
                        }
                    }
                });
                viewHold.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the row by the id stored on the delete view.
                        removeCartView((long) v.getTag());
                    }
                });
                return convertView;
            }

            // Holds one row's views. It is tagged onto the row so recycled views skip the lookups.
            class ViewHold {
                TextView mDelete;
                RelativeLayout detailLeftLayout;
                TextView mTitle;
                TextView mPrice;
                TextView mCartInventory;
                NumericGoodsLinearLayout mGoodsNum;

                public ViewHold(View view) {
                    this.mDelete = view.findViewById(R.id.tv_delete);
                    this.detailLeftLayout = view.findViewById(R.id.item_detail_left_layout);
                    this.mTitle = view.findViewById(R.id.erp_cart_item_title_tv);
                    this.mPrice = view.findViewById(R.id.erp_cart_item_price_tv);
                    this.mCartInventory = view.findViewById(R.id.erp_cart_item_inventory_tv);
                    this.mGoodsNum = view.findViewById(R.id.goods_cart_num_layout);
                    // setCartNumberShow(false) hides the quantity widget on the rows inflated
                    // after it.
                    if (!showNumberView) {
                        mGoodsNum.setVisibility(View.GONE);
                    }
                    view.setTag(this);
                }
            }

        };

    }

    /**
     * 修改数目判断
     */
    private void refreshCartNum(long id, double inputNumber) {
        for (ErpGoodsModel hasAddErpGoods : mHasAddErpGoods) {
            if (hasAddErpGoods.getId() == id) {
                //应用到当前报价单、采购单等单据的售价或成本价
                String key = billType != null ? billType.getObject_key() : "";
                double floatPrice = ToolsUnitUtil.getCorrectPrice(hasAddErpGoods, key);

                cartNumber = cartNumber - hasAddErpGoods.getCartnNumber() + inputNumber;
                // For TOOLS_CONTROLS the badge shows how many rows there are, not the summed
                // quantity.
                if (billType == ErpCommonEnum.BillType.TOOLS_CONTROLS) {
                    mCartCountTv.setText(String.valueOf(mHasAddErpGoods.size()));
                } else {
                    mCartCountTv.setText(ErpUtils.getStringFormat(cartNumber, 0));
                }
                mCartMoney = mCartMoney - hasAddErpGoods.getCartnNumber() * floatPrice + floatPrice * inputNumber;

                mCartMoneyTv.setText("¥  " + ErpUtils.getStringFormat(mCartMoney));
                hasAddErpGoods.setCartnNumber(inputNumber);
                if (inputNumber == 0) {//判断是否为空，删除当前项
                    removeCartView(id);
                }
                break;
            }

        }
        // Runs even when no id matched, so the list is still notified.
        judgeDataToView();
    }

    /**
     * Sets the single batch text on the matching goods. Blank text removes the row, and the loop
     * stops at the first match because the list may have changed.
     */
    private void refreshCartNum(long id, String title) {
        for (ErpGoodsModel hasAddErpGoods : mHasAddErpGoods) {
            if (hasAddErpGoods.getId() == id) {
                hasAddErpGoods.setBatch_number(title);
                if (StringUtils.isBlank(title)) {
                    removeCartView(id);
                }
                break;
            }

        }
        judgeDataToView();
    }

    /**
     * 多批次模式
     *
     * @param id
     * @param titles
     */
    private void refreshCartNum(long id, RealmList<ProductBatchDetailBean> titles) {
        for (ErpGoodsModel hasAddErpGoods : mHasAddErpGoods) {
            if (hasAddErpGoods.getId() == id) {
                hasAddErpGoods.setChoosePickerList(titles);
                if (CollectionUtils.isEmpty(titles)) {
                    removeCartView(id);
                }
                String pickerString = GoodsBatchHelper.getPickerString(titles);
                hasAddErpGoods.setBatch_number(pickerString);
                double numberSize = titles.size();
                refreshCartNum(id, numberSize);
                break;
            }

        }
        judgeDataToView();
    }

    /**
     * 删除后重新计算
     */
    private void removeCartView(long goodsId) {
        if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
            int index = mHasAddErpGoods.size();
            ErpGoodsModel goodsDetailBean;
            // The bound is read before the loop, so the break after a removal is needed to stay
            // inside the shrunken list.
            for (int i = 0; i < index; i++) {
                goodsDetailBean = mHasAddErpGoods.get(i);
                if (goodsDetailBean != null && goodsDetailBean.getId() == goodsId) {
                    //应用到当前报价单、采购单等单据的售价或成本价
                    String key = billType != null ? billType.getObject_key() : "";
                    double floatPrice = ToolsUnitUtil.getCorrectPrice(goodsDetailBean, key);
                    mHasAddErpGoods.remove(goodsDetailBean);
                    cartNumber = cartNumber - goodsDetailBean.getCartnNumber();
                    mCartMoney = mCartMoney - floatPrice * goodsDetailBean.getCartnNumber();
                    // "#,##0" groups thousands with no decimals, so 1234.4 shows "1,234". The
                    // amount below keeps two decimals, so 1234.5 shows "1,234.50".
                    DecimalFormat decimal = new DecimalFormat("#,##0");
                    if (billType == ErpCommonEnum.BillType.TOOLS_CONTROLS) {
                        mCartCountTv.setText(String.valueOf(mHasAddErpGoods.size()));
                    } else {
                        mCartCountTv.setText(decimal.format(cartNumber));
                    }

                    DecimalFormat cartDecimal = new DecimalFormat("#,##0.00");
                    mCartMoneyTv.setText("¥  " + cartDecimal.format(mCartMoney));
                    judgeDataToView();
                    if (itemRemoveCallBack != null) {//回调当前元素信息
                        itemRemoveCallBack.callBack(goodsDetailBean);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 判断是否需要刷新数据
     */
    private void judgeDataToView() {
        if (CollectionUtils.isEmpty(mHasAddErpGoods)) {
            if (mErpSendGoodsTv != null) {
                mErpSendGoodsTv.setEnabled(false);
                mCartRedNumberView.setVisibility(View.GONE);
                DecimalFormat decimal = new DecimalFormat("#,##0.00");
                mCartMoneyTv.setText((decimal.format(mCartMoney)));
            }

        }

        if (listItemAdapter != null) {
            listItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds both totals from the whole list. Example: a quantity of 2 at price 10 and 1 at
     * price 4 gives a count of "3" and an amount of "24.00". A non-empty list enables sending and
     * shows the badge.
     */
    private void shoppingCartDetail() {
        cartNumber = 0;
        mCartMoney = 0;
        if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
            for (ErpGoodsModel id : mHasAddErpGoods) {
                //应用到当前报价单、采购单等单据的售价或成本价
                String key = billType != null ? billType.getObject_key() : "";
                double floatPrice = ToolsUnitUtil.getCorrectPrice(id, key);
                // Adds onto the totals, which were reset to zero above.
                cartNumber += id.getCartnNumber();
                mCartMoney += floatPrice * id.getCartnNumber();
            }
            if (mErpSendGoodsTv != null) {
                mErpSendGoodsTv.setEnabled(true);
                mCartRedNumberView.setVisibility(View.VISIBLE);
                DecimalFormat decimal = new DecimalFormat("#,##0");
                if (billType == ErpCommonEnum.BillType.TOOLS_CONTROLS) {
                    mCartCountTv.setText(String.valueOf(mHasAddErpGoods.size()));
                } else {
                    mCartCountTv.setText(decimal.format(cartNumber));
                }
                DecimalFormat cartDecimal = new DecimalFormat("#,##0.00");
                mCartMoneyTv.setText((cartDecimal.format(mCartMoney)));
            }
        } else {
            // An empty list disables sending and hides the badge. It uses the bar views directly,
            // so it needs them bound.
            mErpSendGoodsTv.setEnabled(false);
            mCartRedNumberView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the cart list while it still holds the items, just before the clear button empties
     * it.
     */
    public interface OnClearAllListener {
        void clearAll(List<ErpGoodsModel> dataList);
    }

    public void setClearAllListener(OnClearAllListener listener) {
        clearAllListener = listener;
    }

    /**
     * Applies to rows bound after the call, because getView reads the flag.
     */
    public void setShowPrice(boolean show) {
        this.showPrice = show;
    }

    /**
     * Receives the adapter's list when the popup is dismissed.
     */
    public interface PopWindDissMissFace {
        void disMissToGoods(List<ErpGoodsModel> list);
    }
}
