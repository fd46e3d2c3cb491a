/*
 * Lists the batches of one goods item for selection while holding no data itself: row count,
 * entries, selection state and count updates all go through a BatchAdapterListener. The batch type
 * picks the row layout when a holder is created. "xlh" gives a tap-to-select row with batch number
 * and stock age. Any other type gives a row that also shows stock and a count editor capped at
 * that stock. Without a listener the list has no rows and binding does nothing.
 */
package com.jw.iworker.module.ShopSales;

import android.content.Context;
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

import java.util.List;

/**
 * 选择批次的适配器
 */

public class ShopSalesSelectBatchAdapter extends BaseListAdapter {

    //选择监听
    private BatchAdapterListener adapterListener;
    private List<CartGoodModel> batchGoods;
    private Context context;
    //批次类型 默认为XLH
    private String batchType = "xlh";

    public ShopSalesSelectBatchAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected BaseViewHolder onCreateItemView(ViewGroup parentView) {
        BaseViewHolder holder = null;
        if ("xlh".equals(batchType)) {
            View view = LayoutInflater.from(context).inflate(R.layout.shop_sales_scan_bar_item_layout, parentView, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.shop_sales_scan_bar_item_second_layout, parentView, false);
            holder = new SecondViewHolder(view);
        }

        return holder;
    }

    @Override
    protected int getDataCount() {
        // The row count comes entirely from the listener; with none set there are zero rows.
        if (adapterListener == null) {
            return 0;
        }
        return adapterListener.getItemCount();
    }

    public void setBatchType(String batchType) {
        this.batchType = batchType;
    }

    public void setAdapterListener(BatchAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Row for the "xlh" batch type: it shows batch number, stock age and a selection icon only,
     * with no count editing.
     */
    class ViewHolder extends BaseViewHolder {
        ImageView selectImg;
        TextView batchNumberText;
        TextView stockAgeText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.selectImg = (ImageView) itemView.findViewById(R.id.select_icon);
            this.batchNumberText = (TextView) itemView.findViewById(R.id.batch_number_text);
            this.stockAgeText = (TextView) itemView.findViewById(R.id.stock_age_text);
        }

        @Override
        protected void onItemClick(View view, int position) {
            if (adapterListener != null) {
                adapterListener.select(position);
            }
        }

        @Override
        protected void onBindViewHolder(final int position) {
            if (adapterListener == null) {
                return;
            }
            CartGoodModel cartGood = adapterListener.getCartGood(position);
            if (cartGood.getBatchInfo() == null) {
                return;
            }
            String batchNumber = cartGood.getBatchNumber();
            int stockAge = cartGood.getBatchInfo().getStockAge();
            batchNumberText.setText(batchNumber);
            stockAgeText.setText("" + stockAge);
            //是否已经选择过
            CartGoodModel container = adapterListener.isContains(position);
            if (container != null) {
                selectImg.setImageResource(R.mipmap.icon_jw_select_logo);
            } else {
                selectImg.setImageResource(R.mipmap.ic_member_moudle_unselected);
            }
        }
    }

    /**
     * Row for the other batch types, adding stock shown in sale units and a count editor.
     */
    class SecondViewHolder extends BaseViewHolder {
        private ImageView selectImg;
        private TextView batchNumberText;
        private TextView stockAgeText;
        private TextView stockCountText;
        private NumericUpDownLinearLayout countLayout;

        public SecondViewHolder(View itemView) {
            super(itemView);
            this.selectImg = (ImageView) itemView.findViewById(R.id.select_icon);
            this.batchNumberText = (TextView) itemView.findViewById(R.id.good_batch_number_text);
            this.stockAgeText = (TextView) itemView.findViewById(R.id.stock_age_text);
            this.stockCountText = (TextView) itemView.findViewById(R.id.stock_count_text);
            this.countLayout = (NumericUpDownLinearLayout) itemView.findViewById(R.id.good_count_layout);
        }

        @Override
        protected void onItemClick(View view, int position) {
            if (adapterListener != null) {
                adapterListener.select(position);
            }
        }

        @Override
        protected void onBindViewHolder(final int position) {
            if (adapterListener == null) {
                return;
            }
            CartGoodModel cartGood = adapterListener.getCartGood(position);
            BatchInfoModel batchInfo = cartGood.getBatchInfo();
            // The previous change callback is removed first, so numbers set during this bind are
            // not reported through a callback made for an earlier position.
            countLayout.setEditTextChangedBack(null, 0);
            if (batchInfo == null) {
                return;
            }
            ErpGoodsModel goodModel = cartGood.getGoodModel();
            //是否已经选择过
            final CartGoodModel container = adapterListener.isContains(position);
            // A selected row shows the count stored in the selection entry; an unselected row
            // shows the count on its own cart entry.
            if (container != null) {
                //已选择的商品
                selectImg.setImageResource(R.mipmap.icon_jw_select_logo);
                countLayout.setNumber(container.getSelectCount());
            } else {
                //未选择
                selectImg.setImageResource(R.mipmap.ic_member_moudle_unselected);
                countLayout.setNumber(cartGood.getSelectCount());
            }
            //设置批次号
            batchNumberText.setText(cartGood.getBatchNumber());
            //设置库龄
            stockAgeText.setText("库龄：" + batchInfo.getStockAge());
            // Stock is held in the base unit and converted to the usual unit of this goods item.
            // The accuracy and unit for sale bills format both the stock text and the count
            // editor.
            final double qty = ToolsUnitUtil.getUsuallyFromBase(batchInfo.getQty(), goodModel);
            int correctUnitAccuracy = ToolsUnitUtil.getCorrectUnitAccuracy(goodModel, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            String correctUnit = ToolsUnitUtil.getCorrectUnit(goodModel, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
            //设置库存
            stockCountText.setText("库存：" + ErpUtils.getStringFormat(qty, correctUnitAccuracy) + correctUnit);
            //选择数量不超过库存
            countLayout.setEditTextChangedBack(new NumericUpDownLinearLayout.EditTextChangedBack() {
                @Override
                public void onChanged(NumericUpDownLinearLayout layout) {
                    double selectCount = layout.getNumber();
                    if (selectCount > qty) {
                        selectCount = qty;
                        countLayout.setNumber(qty);
                    }
                    adapterListener.setSelectCount(position, selectCount);
                }
            }, correctUnitAccuracy);
        }
    }


    /**
     * 监听
     */
    public interface BatchAdapterListener {

        /**
         * Called on row taps. The other methods supply the row count and entries, look up the
         * selection, and store counts.
         */
        void select(int position);

        int getItemCount();

        /**
         * Returns the selected cart entry for the row, or null when it is not selected. A non-null
         * result marks the row as chosen.
         */
        CartGoodModel isContains(int position);

        CartGoodModel getCartGood(int position);

        double getSelectCount(int position);

        /**
         * Receives counts that SecondViewHolder has already capped at the row's stock.
         */
        void setSelectCount(int position, double count);
    }
}
