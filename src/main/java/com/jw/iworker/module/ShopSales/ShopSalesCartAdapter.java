/*
 * RecyclerView adapter for the cart rows of the shop sales screen. It stores no data of its own:
 * the row count and each row's CartGoodModel come from CartAdapterListener, and price-change,
 * count-change and remove clicks are sent back to it. presentMode hides the price views and the
 * change-price action. Goods with batches enabled and batch type "xlh" get no quantity stepper.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

public class ShopSalesCartAdapter extends RecyclerView.Adapter<ShopSalesCartAdapter.ViewHolder> {

    private Context context;
    private CartAdapterListener adapterListener;
    /**
     * Read only while binding, so rows that are already bound keep their old look after
     * setPresentMode until they are bound again.
     */
    private boolean presentMode = false;

    public ShopSalesCartAdapter(Context context, CartAdapterListener adapterListener) {
        this.context = context;
        this.adapterListener = adapterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_sales_cart_list_item_layout,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // getItemCount reports 0 without a listener, so this return guards binds that happen after
        // setAdapterListener(null).
        if (adapterListener == null) {
            return;
        }
        final CartGoodModel cartGood = adapterListener.getCartGood(position);
        final ErpGoodsModel goodModel = cartGood.getGoodModel();
        holder.goodNameText.setText(cartGood.getGoodModel().getName());

        double newPrice = cartGood.getCurrentPrice();
        // The reference sale-bill price is compared with the current price using exact double
        // inequality. For example, 10.0 against 10.000001 still shows a struck-through old price.
        double oldPrice = ToolsUnitUtil.getCorrectOldPrice(cartGood.getGoodModel(), ErpCommonEnum.BillType.
                SALE_BILL.getObject_key());
        holder.priceText.setText(ErpUtils.getStringFormat(newPrice, ShopSalesActivity.PRICE_DECIMAL));

        if (newPrice != oldPrice) {  //若修改过单价，还原单价显示
            // The strike-through flag is added to the paint's flags. It stays on recycled rows,
            // but the else branch hides the view.
            holder.oldPriceText.getPaint().setFlags(holder.oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //给老价格加删除线
            holder.oldPriceText.setVisibility(View.VISIBLE);
            holder.oldPriceText.setText(ErpUtils.getStringFormat(oldPrice, ShopSalesActivity.PRICE_DECIMAL));
        } else {
            holder.oldPriceText.setVisibility(View.GONE);
        }

        if (cartGood.getIsOpenBatch()) {
            holder.batchNumberText.setVisibility(View.VISIBLE);
            holder.batchNumberText.setText(ShopSalesActivity.BATCH_TITLE + " : " + cartGood.getBatchNumber());
        } else {
            holder.batchNumberText.setVisibility(View.GONE);    //不开启批次，隐藏批次号
        }

        final int unitDecimal = ToolsUnitUtil.getCorrectUnitAccuracy(goodModel,
                ErpCommonEnum.BillType.SALE_BILL.getObject_key());

        // Passing a null callback first detaches the callback left from this holder's previous
        // binding before setNumber writes this row's count.
        holder.goodCountLayout.setEditTextChangedBack(null, unitDecimal);   //必须先加数量小数精度
        holder.goodCountLayout.setNumber(cartGood.getSelectCount());

        // In present mode the old price is hidden whatever the price check above decided. The
        // earlier click listener on changePriceText stays attached, but the view is gone.
        if (presentMode) {
            holder.changePriceText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
            holder.oldPriceText.setVisibility(View.GONE);
        } else {
            holder.changePriceText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.changePriceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapterListener.changePrice(cartGood);
                }
            });
        }

        // The stepper is hidden only when batches are on and the type is "xlh". Batches off shows
        // it, and batches on with another type shows it. When hidden, the callback stays null from
        // the earlier call.
        if (!cartGood.getIsOpenBatch() || !"xlh".equals(goodModel.getBatch_type())) {
            holder.goodCountLayout.setVisibility(View.VISIBLE);
            holder.goodCountLayout.setEditTextChangedBack(
                    new NumericUpDownLinearLayout.EditTextChangedBack() {
                @Override
                public void onChanged(NumericUpDownLinearLayout numericWheel) {
                    numericWheel.getNumber();
                    adapterListener.countChange(cartGood, numericWheel);
                }
            }, unitDecimal);
        } else {
            holder.goodCountLayout.setVisibility(View.GONE);
        }

        // Each listener captures this binding's cartGood and is replaced on every bind, so a
        // recycled row acts on its current good.
        holder.removeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterListener.remove(cartGood);
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapterListener != null ? adapterListener.getItemCount() : 0;
    }

    public void setAdapterListener(CartAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void setPresentMode(boolean presentMode) {
        this.presentMode = presentMode;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView goodNameText;
        TextView priceText;
        TextView oldPriceText;
        TextView changePriceText;
        TextView batchNumberText;
        NumericUpDownLinearLayout goodCountLayout;
        TextView removeText;

        public ViewHolder(View view) {
            super(view);
            goodNameText = (TextView) view.findViewById(R.id.good_name_text);
            priceText = (TextView) view.findViewById(R.id.price_text);
            oldPriceText = (TextView) view.findViewById(R.id.old_price_text);
            changePriceText = (TextView) view.findViewById(R.id.change_price_text);
            batchNumberText = (TextView) view.findViewById(R.id.batch_number_text);
            goodCountLayout = (NumericUpDownLinearLayout) view.findViewById(R.id.good_count_layout);
            removeText = (TextView) view.findViewById(R.id.remove_text);
        }
    }

    /**
     * The adapter's only data source and action sink. getCartGood must return a non-null model for
     * every position below getItemCount, because onBindViewHolder dereferences it without a check.
     */
    public interface CartAdapterListener {
        CartGoodModel getCartGood(int position);

        int getItemCount();

        void changePrice(CartGoodModel cartGood);

        boolean countChange(CartGoodModel cartGood, NumericUpDownLinearLayout countLayout);

        void remove(CartGoodModel cartGood);
    }
}
