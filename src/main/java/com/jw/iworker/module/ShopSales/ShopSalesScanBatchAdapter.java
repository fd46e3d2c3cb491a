/*
 * A recycler adapter for one product's batch rows that stores no data of its own and asks
 * BatchAdapterListener for the count, the rows, the selection and the click actions. Each bind
 * shows the selected cart entry's price and count, or the row's own, and strikes out the sale
 * price when it differs. It also shows stock converted from the base unit and the stock age. For
 * batch types other than "xlh" it adds an up/down counter that writes edits into the row, capped
 * at the stock.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.NumericUpDownLinearLayout;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

public class ShopSalesScanBatchAdapter extends BaseListAdapter {
    private Context context;
    /**
     * While null, the adapter reports zero rows and clicks and binds do nothing.
     */
    private BatchAdapterListener adapterListener;

    public ShopSalesScanBatchAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder onCreateItemView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_sales_scan_batch_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    protected int getDataCount() {
        return adapterListener == null ? 0 : adapterListener.getItemCount();
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView selectImg;
        TextView goodNameText;
        TextView priceText;
        TextView oldPriceText;
        TextView changePriceText;
        TextView stockAgeText;
        TextView stockCountText;
        NumericUpDownLinearLayout countLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            selectImg = (ImageView) itemView.findViewById(R.id.select_icon);
            goodNameText = (TextView) itemView.findViewById(R.id.good_name_text);
            priceText = (TextView) itemView.findViewById(R.id.price_text);
            oldPriceText = (TextView) itemView.findViewById(R.id.old_price_text);
            changePriceText = (TextView) itemView.findViewById(R.id.change_price_text);
            stockAgeText = (TextView) itemView.findViewById(R.id.stock_age_text);
            stockCountText = (TextView) itemView.findViewById(R.id.stock_count_text);
            countLayout = (NumericUpDownLinearLayout) itemView.findViewById(R.id.good_count_layout);
            oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        protected void onItemClick(View view, int position) {
            if (adapterListener == null) {
                return;
            }
            // An item click asks the listener to toggle the row's selection.
            adapterListener.selectCartGood(position);
        }

        @Override
        protected void onBindViewHolder(final int position) {
            if (adapterListener == null) {
                return;
            }
            final CartGoodModel cartGoodModel = adapterListener.getCartGood(position);
            final ErpGoodsModel good = cartGoodModel.getGoodModel();
            final BatchInfoModel batchInfo = cartGoodModel.getBatchInfo();
            if (batchInfo == null) {
                // The counter callback is detached before the early return, so edits cannot reach
                // an earlier row's model.
                countLayout.setEditTextChangedBack(null,0);
                return;
            }
            goodNameText.setText(good.getNumber()+" "+good.getName());
            CartGoodModel selectedContain = adapterListener.isContain(position);
            double currentPrice;
            // Detached before setNumber so setting this row's count cannot reach a callback left
            // by an earlier row bound to this recycled holder.
            countLayout.setEditTextChangedBack(null,0);
            // A selected entry's price and count take precedence over the row's own values.
            if (selectedContain != null) {
                selectImg.setImageResource(R.mipmap.icon_jw_select_logo);
                priceText.setText(ErpUtils.getStringFormat(selectedContain.getCurrentPrice(), ShopSalesActivity.PRICE_DECIMAL));
                countLayout.setNumber(selectedContain.getSelectCount());
                currentPrice = selectedContain.getCurrentPrice();
            }else {
                selectImg.setImageResource(R.mipmap.ic_member_moudle_unselected);
                priceText.setText(ErpUtils.getStringFormat(cartGoodModel.getCurrentPrice(), ShopSalesActivity.PRICE_DECIMAL));
                countLayout.setNumber(cartGoodModel.getSelectCount());
                currentPrice = cartGoodModel.getCurrentPrice();
            }
            final double oldPrice = ToolsUnitUtil.getCorrectOldPrice(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            // Example: current 8.50 against sale price 10.00 shows 10.00 crossed out; equal values
            // hide it.
            if (currentPrice != oldPrice) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(ErpUtils.getStringFormat(oldPrice, ShopSalesActivity.PRICE_DECIMAL));
            }else {
                oldPriceText.setVisibility(View.GONE);
            }
            // Quantity is converted from the base unit and formatted with the sale bill's unit
            // accuracy and unit name.
            final double stockCount = ToolsUnitUtil.getUsuallyFromBase(batchInfo.getQty(), good);
            int stockAge = batchInfo.getStockAge();
            final int amountAccuracy = ToolsUnitUtil.getCorrectUnitAccuracy(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            final String unit = ToolsUnitUtil.getCorrectUnit(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            stockCountText.setText("库存："+ErpUtils.getStringFormat(stockCount, amountAccuracy)+unit);
            stockAgeText.setText("库龄："+stockAge);

            // Reassigned on every bind so the click reports this holder's current position.
            changePriceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterListener.changePrice(position);
                }
            });
            if ("xlh".equals(good.getBatch_type())) {
                countLayout.setVisibility(View.GONE);
            }else {
                countLayout.setVisibility(View.VISIBLE);
                // Attached last, after setNumber. Edits above the stock are capped, so stock 5 and
                // a typed 8 store 5, and the value goes into the row model from getCartGood rather
                // than through the listener.
                countLayout.setEditTextChangedBack(new NumericUpDownLinearLayout.EditTextChangedBack() {
                    @Override
                    public void onChanged(NumericUpDownLinearLayout numericLayout) {
                        double selectCount = numericLayout.getNumber();
                        if (selectCount > stockCount) {
                            selectCount = stockCount;
                        }
                        cartGoodModel.setSelectCount(selectCount);
                    }
                }, amountAccuracy);
            }
        }
    }

    /**
     * Positions index the listener's row list; isContain returns the selected entry for a row or
     * null when it is not selected.
     */
    public interface BatchAdapterListener {
        int getItemCount();
        CartGoodModel getCartGood(int position);
        void selectCartGood(int position);
        CartGoodModel isContain(int position);
        void setSelectCount(double count, CartGoodModel cartGoodModel);
        void changePrice(int position);
    }

    public void setAdapterListener(BatchAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }
}
