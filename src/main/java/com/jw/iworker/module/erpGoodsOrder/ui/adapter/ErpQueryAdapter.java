/*
 * Shows goods query results with a thumbnail, the number and name, a selling price and the stock
 * quantity with its unit. The constructor flag decides which price is shown: the retail price when
 * true, otherwise the plain price. Both prices, as well as the unit, its accuracy and the stock
 * quantity, are looked up through ToolsUnitUtil for the warehouse-inventory bill type.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.ToolsUnitUtil;

public class ErpQueryAdapter extends BaseRecyclerViewAdapter<ErpGoodsModel> {

    /**
     * Fixed at construction and read on every bind to choose the price source.
     */
    private boolean isStoreQuery = false;

    public ErpQueryAdapter(boolean isStoreQuery) {
        this.isStoreQuery = isStoreQuery;
    }
    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new TaskFlowListViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TaskFlowListViewHolder itemHolder = (TaskFlowListViewHolder) holder;
        ErpGoodsModel model = mData.get(position);
        Glide.with(IworkerApplication.getContext()).load(model.getThumbnail_pic()).centerCrop().placeholder(R.mipmap.erp_default_graph).into(itemHolder.mErpGoodsIv);
        // Number and name are joined by a space; a null part prints as "null" through string
        // concatenation.
        itemHolder.mGoodsDescribeTv.setText(model.getNumber() + " "+ model.getName());
        // Both branches use the same label and getPriceString formatting, and only the source
        // value differs.
        if(isStoreQuery){
            double retail_prices = ToolsUnitUtil.getCorrectRetailPrice(model, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
            itemHolder.mGoodsPriceTv.setText("售价：¥  " + ErpUtils.getPriceString(retail_prices));
        }else {
            double price = ToolsUnitUtil.getCorrectPrice(model, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
            itemHolder.mGoodsPriceTv.setText("售价：¥  " + ErpUtils.getPriceString(price));
        }

        // The unit name and accuracy come from the same bill-type lookup as the stock quantity, so
        // the number and its unit label match.
        String unitName = ToolsUnitUtil.getCorrectUnit(model, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
        int unitDecimal = ToolsUnitUtil.getCorrectUnitAccuracy(model,ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());

        double stockQty = ToolsUnitUtil.getCorrectStockQty(model, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
        // The text is the label, then the quantity formatted to unitDecimal places, then the unit
        // name with no space between.
        itemHolder.mGoodsUnventory.setText("库存："+ ErpUtils.getStringFormat(stockQty,unitDecimal) + unitName);
    }

    @Override
    protected int getViewResId() {
        return R.layout.erp_query_goods_item_show_layout;
    }

    /**
     * Looks up the row's views once per inflated row, so bindData only sets their content.
     */
    private class TaskFlowListViewHolder extends BaseViewHolder{
        private ImageView mErpGoodsIv;
        private TextView mGoodsDescribeTv;
        private TextView mGoodsPriceTv;
        private TextView mGoodsUnventory;
        public TaskFlowListViewHolder(View itemView) {
            super(itemView);
            this.mErpGoodsIv = (ImageView)itemView.findViewById(R.id.erp_goods_describe_image);
            this.mGoodsDescribeTv = (TextView)itemView.findViewById(R.id.erp_goods_describe_tv);
            this.mGoodsPriceTv = (TextView)itemView.findViewById(R.id.erp_goods_price);
            this.mGoodsUnventory = (TextView)itemView.findViewById(R.id.erp_goods_stock_qty);

        }
    }
}
