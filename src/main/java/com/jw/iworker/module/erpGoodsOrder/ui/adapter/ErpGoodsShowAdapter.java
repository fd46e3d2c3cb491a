/*
 * Lists the goods that can be put on an ERP bill in a RecyclerView. Each row shows a picture,
 * number and name, price, optional stock and a promotion tag, plus an add button or a quantity
 * stepper. Every add, step, typed edit or batch-dialog confirm reports the new quantity to the
 * host through ErpGoodsAddBack. It also updates mHasAddErpGoods, the adapter's own cart list, and
 * binding reads that list back to restore each row's quantity. setHasAddGoods must run before any
 * row binds, and for sale bills setCurSelectedStockModel must run before quantities change,
 * because cart entries there are kept per goods and stock.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.WidgetBatchListDialog;
import com.jw.iworker.util.BeanCloneUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.GoodsSalesPromotionLayout;
import com.jw.iworker.widget.MoneyTextView;
import com.jw.iworker.widget.NumericGoodsLinearLayout;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ErpGoodsShowAdapter extends BaseRecyclerViewAdapter<ErpGoodsModel> {
    /**
     * Adapter-owned cart list. Entries match rows by goods id, and on sale bills also by stock id.
     * Several methods iterate it without a null check, so setHasAddGoods has to be called first.
     */
    private List<ErpGoodsModel> mHasAddErpGoods;
    private ErpGoodsAddBack erpGoodsAddBack;
    /**
     * Warehouse picked by the host. On sale bills its id and name are stamped onto each cart copy,
     * and it selects which cart entry's quantity a row shows.
     */
    private ErpStockInfoModel curSelectedStockModel;
    private ErpCommonEnum.BillType billType;
    /**
     * Set only by the three-argument constructor and false otherwise.
     */
    private boolean isShowGoodStockNumFlag;//商品显示商品库存


    public ErpGoodsShowAdapter(FragmentActivity context, ErpCommonEnum.BillType billType) {
        super(context);
        this.billType = billType;
    }

    public ErpGoodsShowAdapter(FragmentActivity context, ErpCommonEnum.BillType billType, boolean isShowGoodStockNumFlag) {
        this(context, billType);
        this.isShowGoodStockNumFlag = isShowGoodStockNumFlag;
    }

    /**
     * The incoming list is copied into a new ArrayList, so adds and removes made here leave the
     * caller's list alone. The goods objects themselves are still shared. Every row is then
     * rebound against the new cart.
     */
    public void setHasAddGoods(List<ErpGoodsModel> hasAddGoods) {
        if(mHasAddErpGoods != null){
            mHasAddErpGoods.clear();
        }
        mHasAddErpGoods = new ArrayList<>(hasAddGoods);
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView) {
        // Forces full-width rows whose height follows their content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new TaskFlowListViewHolder(itemView);
    }

    @Override
    protected int getViewResId() {
        return R.layout.erp_goods_item_show_layout2;
    }

    @Override
    protected void bindData(BaseViewHolder baseHolder, final int sposition) {
        final TaskFlowListViewHolder lTaskFlowListViewHolder = (TaskFlowListViewHolder) baseHolder;
        final ErpGoodsModel erpGoodsModel = mData.get(sposition);
        final ErpGoodsModel selectGoodsModel = getSelectGoodsModel(erpGoodsModel);
        final GoodsBatchHelper pickerHelper = new GoodsBatchHelper(erpGoodsModel, billType);
        Glide.with(IworkerApplication.getContext()).load(erpGoodsModel.getThumbnail_pic()).centerCrop().placeholder(R.mipmap.erp_default_graph).into(lTaskFlowListViewHolder.mErpGoodsIv);
        if (billType == ErpCommonEnum.BillType.TRANSFER_BILL) {
            lTaskFlowListViewHolder.mErpAddIv.setImageResource(R.drawable.erp_add_goods_from_transter);
        }
        // Example: a purchase-bill row with 3 in the cart shows the stepper at 3 and hides the add
        // button. Transfer, stock-taking and goods-taking rows never show the stepper from here,
        // even with a positive quantity.
        double hasAddCartNumber = getHasAddCartNumber(erpGoodsModel);
        if (hasAddCartNumber > 0) {
            if (!(billType == ErpCommonEnum.BillType.TRANSFER_BILL || billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL || billType == ErpCommonEnum.BillType.GOODS_TAKING_BILL)) {
                lTaskFlowListViewHolder.mGoodsNumericLayout.setVisibility(View.VISIBLE);
                lTaskFlowListViewHolder.mGoodsNumericLayout.setNumber(hasAddCartNumber);
                lTaskFlowListViewHolder.mErpAddIv.setVisibility(View.GONE);
            }
        } else {
            lTaskFlowListViewHolder.mGoodsNumericLayout.setVisibility(View.GONE);
            lTaskFlowListViewHolder.mErpAddIv.setVisibility(View.VISIBLE);
        }
        // The display format follows the goods' unit_decimal, so quantities show the number of
        // decimals the unit allows.
        lTaskFlowListViewHolder.mGoodsNumericLayout.setNumberFormat(ErpUtils.getDecimalFormat(erpGoodsModel.getUnit_decimal()));
        lTaskFlowListViewHolder.mGoodsDescribeTv.setText(erpGoodsModel.getNumber() + " " + erpGoodsModel.getName());

        lTaskFlowListViewHolder.mGoodsPriceTv.setMoneyText(ErpUtils.getPriceString(erpGoodsModel, billType.getObject_key()));
        // Stock views start hidden and appear only when the flag is set and stock_num parses as a
        // double. A null or non-numeric value throws, and the empty catch leaves them hidden.
        lTaskFlowListViewHolder.mGoodsUnventoryFieldTv.setVisibility(View.GONE);
        lTaskFlowListViewHolder.mGoodsUnventory.setVisibility(View.GONE);
        if (isShowGoodStockNumFlag) {
            String stock_num = erpGoodsModel.getStock_num();
            try {
                double parseDouble = Double.parseDouble(stock_num);
                lTaskFlowListViewHolder.mGoodsUnventoryFieldTv.setVisibility(View.VISIBLE);
                lTaskFlowListViewHolder.mGoodsUnventory.setVisibility(View.VISIBLE);
                lTaskFlowListViewHolder.mGoodsUnventory.setText(" " + ErpUtils.getStringFormat(parseDouble, erpGoodsModel.getUnit_decimal()) + erpGoodsModel.getUnit());
            } catch (Exception e) {
            }
        }
        lTaskFlowListViewHolder.mErpAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Batch-tracked goods on a sale bill open the batch picker instead of adding 1.
                // The quantity then comes from the dialog's enSure callback.
                if (pickerHelper.isOpenBatch() && billType == ErpCommonEnum.BillType.SALE_BILL) {
                    WidgetBatchListDialog.DialogCallBack dialogCallBack = getWidgetPickerListDialogDialogCallBack(lTaskFlowListViewHolder, sposition);
                    new WidgetBatchListDialog(mFragmentActivity, billType, selectGoodsModel, dialogCallBack);
                } else {
                    // The host hears about quantity 1 before the local cart is updated.
                    if (erpGoodsAddBack != null) {
                        erpGoodsAddBack.addGoodsToBack(lTaskFlowListViewHolder.mErpAddIv, sposition, 1);
                    }
                    // For these four bill types the add button stays visible after adding. Other
                    // types swap it for the stepper showing 1.
                    if (!(billType == ErpCommonEnum.BillType.TOOLS_CONTROLS ||
                            billType == ErpCommonEnum.BillType.TRANSFER_BILL ||
                            billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL ||
                            billType == ErpCommonEnum.BillType.GOODS_TAKING_BILL)) {
                        lTaskFlowListViewHolder.mGoodsNumericLayout.setVisibility(View.VISIBLE);
                        lTaskFlowListViewHolder.mGoodsNumericLayout.setNumber(1);
                        lTaskFlowListViewHolder.mErpAddIv.setVisibility(View.GONE);
                    }
                    refreshCartNum(erpGoodsModel, 1);
                }
            }
        });

        // Both handlers read the stepper's current number and forward it as the new total, not a
        // step. When a down click reaches 0, the row goes back to the add button and
        // refreshCartNum with 0 removes the cart entry.
        lTaskFlowListViewHolder.mGoodsNumericLayout.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {
            @Override
            public void downClick() {
                if (erpGoodsAddBack != null) {
                    erpGoodsAddBack.addGoodsToBack(lTaskFlowListViewHolder.mErpAddIv, sposition, lTaskFlowListViewHolder.mGoodsNumericLayout.getNumber());
                }
                if (lTaskFlowListViewHolder.mGoodsNumericLayout.getNumber() == 0) {
                    lTaskFlowListViewHolder.mGoodsNumericLayout.setVisibility(View.GONE);
                    lTaskFlowListViewHolder.mErpAddIv.setVisibility(View.VISIBLE);
                }
                refreshCartNum(erpGoodsModel, lTaskFlowListViewHolder.mGoodsNumericLayout.getNumber());
            }

            @Override
            public void upClick() {
                if (erpGoodsAddBack != null) {
                    erpGoodsAddBack.addGoodsToBack(lTaskFlowListViewHolder.mErpAddIv, sposition, lTaskFlowListViewHolder.mGoodsNumericLayout.getNumber());
                }
                refreshCartNum(erpGoodsModel, lTaskFlowListViewHolder.mGoodsNumericLayout.getNumber());
            }
        });

        // Stock-taking and goods-taking bills get no typed-edit listener, so typed changes there
        // reach neither the host nor the cart.
        if (!(billType == ErpCommonEnum.BillType.STOCK_TAKING_BILL ||
                billType == ErpCommonEnum.BillType.GOODS_TAKING_BILL)) {
            lTaskFlowListViewHolder.mGoodsNumericLayout.setEditTextChangedBack(new NumericUpDownLinearLayout.EditTextChangedBack() {
                @Override
                public void onChanged(NumericUpDownLinearLayout numericUpDown) {
                    if (erpGoodsAddBack != null) {
                        erpGoodsAddBack.addGoodsToBack(lTaskFlowListViewHolder.mErpAddIv, sposition, lTaskFlowListViewHolder.mGoodsNumericLayout.getNumber());
                    }
                    refreshCartNum(erpGoodsModel, lTaskFlowListViewHolder.mGoodsNumericLayout.getNumber());
                }
            }, erpGoodsModel.getUnit_decimal());
        }
        // The stepper gets the same batch callback as the add button, together with the cart
        // version of the goods.
        WidgetBatchListDialog.DialogCallBack<WidgetBatchListDialog> dialogCallBack = getWidgetPickerListDialogDialogCallBack(lTaskFlowListViewHolder, sposition);
        lTaskFlowListViewHolder.mGoodsNumericLayout.setGoodsModel(selectGoodsModel, billType, dialogCallBack);
        lTaskFlowListViewHolder.mGoodsOldPriceTv.setVisibility(View.GONE);
        lTaskFlowListViewHolder.goodsTypeView.setVisibility(View.GONE);
        // The promotion tag appears only on sale bills whose is_sale contains "reduce" or
        // "discount". For example, "discount" shows the tag and the old price, while "reduce"
        // shows only the tag.
        if (billType == ErpCommonEnum.BillType.SALE_BILL) {
            String is_sale = erpGoodsModel.getIs_sale();
            if (StringUtils.isNotBlank(is_sale)) {
                if (is_sale.contains("reduce") || is_sale.contains("discount")) {
                    lTaskFlowListViewHolder.goodsTypeView.setVisibility(View.VISIBLE);
                    lTaskFlowListViewHolder.goodsTypeView.setSalesText(IworkerApplication.getContext().getResources().getString(R.string.erp_sales_promotion));
                    lTaskFlowListViewHolder.goodsTypeView.setRedBackgroundBackFont(true);
                    if (is_sale.contains("discount")) {
                        lTaskFlowListViewHolder.mGoodsOldPriceTv.setVisibility(View.VISIBLE);
                        lTaskFlowListViewHolder.mGoodsOldPriceTv.setMoneyText(ErpUtils.getPriceString(erpGoodsModel.getOld_price()));
                    }
                }
            }
        }
    }

    /**
     * enSure totals the chosen batches with GoodsBatchHelper.getBatchNumber. It writes that total
     * to the row's goods model and the stepper, then updates the cart. The row switches between
     * add button and stepper depending on whether the total is 0. The host is told last, with the
     * final number. enCancel leaves the row and cart untouched.
     */
    private WidgetBatchListDialog.DialogCallBack<WidgetBatchListDialog> getWidgetPickerListDialogDialogCallBack(final TaskFlowListViewHolder lTaskFlowListViewHolder, final int sposition) {
        final ErpGoodsModel erpGoodsModel = mData.get(sposition);
        return new WidgetBatchListDialog.DialogCallBack<WidgetBatchListDialog>() {
            @Override
            public void enSure(WidgetBatchListDialog dialog) {
                RealmList<ProductBatchDetailBean> pickerList = dialog.getBatchList();
                double goodsNumber = GoodsBatchHelper.getBatchNumber(pickerList, new GoodsBatchHelper(erpGoodsModel, billType));
                erpGoodsModel.setCartnNumber(goodsNumber);
                lTaskFlowListViewHolder.mGoodsNumericLayout.setNumber(goodsNumber);
                refreshCartNum(erpGoodsModel, lTaskFlowListViewHolder.mGoodsNumericLayout.getNumber());
                // On sale bills the cart changes only through refreshCartNum's per-stock copy.
                // Other bills also record the batch string and picker list on the cart entry.
                if (billType != ErpCommonEnum.BillType.SALE_BILL) {
                    refreshBatchString(erpGoodsModel, pickerList);
                }
                if (goodsNumber == 0) {
                    lTaskFlowListViewHolder.mGoodsNumericLayout.setVisibility(View.GONE);
                    lTaskFlowListViewHolder.mErpAddIv.setVisibility(View.VISIBLE);
                } else {
                    lTaskFlowListViewHolder.mGoodsNumericLayout.setVisibility(View.VISIBLE);
                    lTaskFlowListViewHolder.mErpAddIv.setVisibility(View.GONE);
                }

                if (erpGoodsAddBack != null) {
                    erpGoodsAddBack.addGoodsToBack(lTaskFlowListViewHolder.mErpAddIv, sposition, lTaskFlowListViewHolder.mGoodsNumericLayout.getNumber());
                }
            }

            @Override
            public void enCancel(WidgetBatchListDialog dialog) {

            }
        };
    }

    /**
     * Linear search by id that returns the first cart entry or, failing that, the list's own
     * goods. On a sale bill with the same goods in several stocks, the first entry wins whatever
     * its stock.
     */
    public ErpGoodsModel getSelectGoodsModel(ErpGoodsModel goods) {
        for (ErpGoodsModel cartModel : mHasAddErpGoods) {
            if (cartModel.getId() == goods.getId()) {
                return cartModel;
            }
        }
        return goods;
    }

    private void setGoodsPickerNumber(long goodsId, String batchString) {
        for (int i = 0; i < mHasAddErpGoods.size(); i++) {
            ErpGoodsModel cartModel = mHasAddErpGoods.get(i);
            if (cartModel.getId() == goodsId) {
                cartModel.setBatch_number(batchString);
                int number = 0;
                try {
                    number = batchString.split(",").length;
                } catch (Exception e) {
                }
                cartModel.setCartnNumber(number);
                if (erpGoodsAddBack != null) {
                    erpGoodsAddBack.addGoodsToBack(null, i, number);
                }
                refreshCartNum(cartModel, number);
                return;
            }
        }

    }

    /**
     * A copy of mData is passed, so the rows stay available even if the base call clears mData
     * before adding them back.
     */
    public void refreshAdapter() {
        refreshAfterClear(new ArrayList<>(mData));
    }


    /**
     * Sale bills work on a clone stamped with the selected stock, so the list's goods object is
     * never put in the cart. Other bills match by id alone and add the goods object itself when it
     * is new and the number is non-zero. Any exception, such as no selected stock on a sale bill,
     * is swallowed and leaves the cart as it was.
     */
    private void refreshCartNum(ErpGoodsModel goods, double number) {
        try {
            if (billType == ErpCommonEnum.BillType.SALE_BILL) {
                ErpGoodsModel copyGoodsModel = BeanCloneUtils.cloneTo(goods);
                copyGoodsModel.setStock_id(curSelectedStockModel.getId());
                copyGoodsModel.setStock_name(curSelectedStockModel.getName());
                salesBillCartGoodsAction(copyGoodsModel, number);
            } else {
                boolean hasInHasAddList = false;
                for (ErpGoodsModel cartModel : mHasAddErpGoods) {
                    if (cartModel.getId() == goods.getId()) {
                        hasInHasAddList = true;
                        // Breaking right after remove is needed, because continuing a for-each
                        // over a list just modified throws ConcurrentModificationException.
                        if (number == 0) {
                            cartModel.setBatch_number("");
                            mHasAddErpGoods.remove(cartModel);
                            break;
                        } else {
                            cartModel.setCartnNumber(number);
                        }
                    }
                }
                if (!hasInHasAddList && number != 0) {
                    mHasAddErpGoods.add(goods);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Matches on goods id and stock id together, so the same goods from two warehouses become two
     * entries. Example: goods 7 at 2 in stock 1, then 5 in stock 2, finds no match for stock 2 and
     * adds a second entry with 5. A zero number removes a matched entry, and a non-zero one
     * overwrites its quantity.
     */
    private void salesBillCartGoodsAction(ErpGoodsModel cartGoods, double number) {
        if (cartGoods != null) {
            boolean inHasAddListFlag = false;
            for (ErpGoodsModel cartModel : mHasAddErpGoods) {
                if (cartModel.getId() == cartGoods.getId() && cartModel.getStock_id() == cartGoods.getStock_id()) {
                    inHasAddListFlag = true;
                    if (number == 0) {
                        cartModel.setBatch_number("");
                        mHasAddErpGoods.remove(cartModel);
                        break;
                    } else {
                        cartModel.setCartnNumber(number);
                    }
                }
            }
            if (!inHasAddListFlag && number != 0) {
                cartGoods.setCartnNumber(number);
                mHasAddErpGoods.add(cartGoods);
            }
        }
    }

    /**
     * The picker list is turned into a batch string. A blank result clears the matched entry's
     * batch data and removes it. Otherwise the batch string and list are stored on it. Goods not
     * yet in the cart are added only when the string is non-blank.
     */
    private void refreshBatchString(ErpGoodsModel cartGoods, RealmList<ProductBatchDetailBean> pickerList) {
        boolean isHasAddCartFlag = false;
        String batchString = GoodsBatchHelper.getPickerString(pickerList);
        for (ErpGoodsModel cartGoodsModel : mHasAddErpGoods) {
            if (cartGoodsModel.getId() == cartGoods.getId()) {
                isHasAddCartFlag = true;
                if (StringUtils.isBlank(batchString)) {
                    cartGoodsModel.setBatch_number("");
                    cartGoodsModel.setChoosePickerList(null);
                    mHasAddErpGoods.remove(cartGoodsModel);
                } else {
                    cartGoodsModel.setBatch_number(batchString);
                    cartGoodsModel.setChoosePickerList(pickerList);
                }
                break;
            }
        }
        if (!isHasAddCartFlag && StringUtils.isNotBlank(batchString)) {
            cartGoods.setChoosePickerList(pickerList);
            mHasAddErpGoods.add(cartGoods);
        }
    }

    /**
     * On sale bills with a selected stock, only the entry in that stock counts. Example: goods 7
     * is carted at 2 in stock 1 while stock 2 is selected, so the loop finds no match and returns
     * 0. With no stock selected, or on other bills, the first id match is returned.
     */
    private double getHasAddCartNumber(ErpGoodsModel goodsModel) {
        for (ErpGoodsModel cartModel : mHasAddErpGoods) {
            if (cartModel.getId() == goodsModel.getId()) {
                if (billType == ErpCommonEnum.BillType.SALE_BILL && curSelectedStockModel != null) {
                    if (cartModel.getStock_id() == curSelectedStockModel.getId()) {
                        return cartModel.getCartnNumber();
                    }
                } else {
                    return cartModel.getCartnNumber();
                }
            }
        }
        return 0;
    }

    /**
     * Copies batch number, picker list and cart quantity from a scanned goods onto the list row
     * with the same id, then rebuilds every row. The cart list is not touched, and no match
     * changes nothing.
     */
    public void refreshScanGoodsModel(ErpGoodsModel goodsModel) {
        List<ErpGoodsModel> data = getData();
        for (ErpGoodsModel erpGoodsModel : data) {
            if (erpGoodsModel.getId() == goodsModel.getId()) {
                erpGoodsModel.setBatch_number(goodsModel.getBatch_number());
                erpGoodsModel.setChoosePickerList(goodsModel.getChoosePickerList());
                erpGoodsModel.setCartnNumber(goodsModel.getCartnNumber());
                refreshAdapter();
                return;
            }
        }
    }

    /**
     * Row views are looked up once when the row is inflated and reused on every bind.
     */
    private class TaskFlowListViewHolder extends BaseViewHolder {
        private ImageView mErpGoodsIv;
        private TextView mGoodsDescribeTv;
        private final MoneyTextView mGoodsPriceTv;
        private ImageView mErpAddIv;
        private final NumericGoodsLinearLayout mGoodsNumericLayout;
        private TextView mGoodsUnventory;
        private GoodsSalesPromotionLayout goodsTypeView;
        private final MoneyTextView mGoodsOldPriceTv;
        private TextView mGoodsUnventoryFieldTv;

        public TaskFlowListViewHolder(View view) {
            super(view);
            mErpGoodsIv = (ImageView) view.findViewById(R.id.erp_goods_describe_image);
            mGoodsDescribeTv = (TextView) view.findViewById(R.id.erp_goods_describe_tv);
            mGoodsPriceTv = (MoneyTextView) view.findViewById(R.id.erp_goods_price);
            mErpAddIv = (ImageView) view.findViewById(R.id.erp_add_goods_iv);
            mGoodsNumericLayout = (NumericGoodsLinearLayout) view.findViewById(R.id.goods_numeric_layout);
            mGoodsUnventory = (TextView) view.findViewById(R.id.erp_goods_item_inventory);
            goodsTypeView = view.findViewById(R.id.goods_sales_type_tv);
            mGoodsOldPriceTv = view.findViewById(R.id.erp_goods_old_price);
            mGoodsUnventoryFieldTv = view.findViewById(R.id.erp_goods_item_inventory_field_tv);
        }
    }

    /**
     * positon is the row index in mData. inputNum is the row's new total quantity, where 0 means
     * the goods left the cart. view is the row's add button.
     */
    public interface ErpGoodsAddBack {
        //点击添加购物车菜单条回调事件
        void addGoodsToBack(View view, int positon, double inputNum);
    }

    /**
     * May be null, since every call site checks before calling.
     */
    public void setErpGoodsAddBack(ErpGoodsAddBack erpGoodsAddBack) {
        this.erpGoodsAddBack = erpGoodsAddBack;
    }

    /**
     * Read by refreshCartNum on sale bills, so it should be set before any quantity changes there.
     */
    public void setCurSelectedStockModel(ErpStockInfoModel curSelectedStockModel) {
        this.curSelectedStockModel = curSelectedStockModel;
    }
}
