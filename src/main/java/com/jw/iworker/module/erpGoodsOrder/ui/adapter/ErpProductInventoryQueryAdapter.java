/*
 * Shows warehouse-inventory query results as a recycler list, one row per ErpGoodsModel with a
 * thumbnail, the number and name, a price, a retail price, the product detail and the actual
 * quantity. Every figure comes from a ToolsUnitUtil lookup keyed by the warehouse-inventory bill
 * type, so the values follow whatever unit that helper picks for that type. createViewHolder,
 * getViewResId and bindData are the hooks of BaseRecyclerViewAdapter, which holds the row data in
 * mData.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToolsUnitUtil;

public class ErpProductInventoryQueryAdapter extends BaseRecyclerViewAdapter<ErpGoodsModel>{

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new TaskFlowListViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TaskFlowListViewHolder itemHolder = (TaskFlowListViewHolder) holder;
        ErpGoodsModel model = mData.get(position);
        Glide.with(IworkerApplication.getContext()).load(model.getThumbnail_pic()).centerCrop().placeholder(R.mipmap.erp_default_graph).into(itemHolder.mErpGoodsIv);
        // Number and name are joined with one space; by Java string concatenation, a null part
        // shows as the text "null".
        itemHolder.mGoodsDescribeTv.setText(model.getNumber() + " "+ model.getName());
        double price = ToolsUnitUtil.getCorrectPrice(model, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
        // Prices are shown as plain String.valueOf doubles, e.g. 10 shows as "10.0" and 12.5 as
        // "12.5", with no currency sign or grouping, unlike the quantity below.
        itemHolder.mGoodsPriceTv.setText(String.valueOf(price));
        double retail_prices = ToolsUnitUtil.getCorrectRetailPrice(model, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
        itemHolder.mGoodsRetailPriceTv.setText(String.valueOf(retail_prices));
        double actual_qty = ToolsUnitUtil.getCorrectActualQty(model, ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());
        // The decimal count comes from the same unit lookup as the quantity, so the quantity is
        // formatted to that unit's accuracy.
        int decimal = ToolsUnitUtil.getCorrectUnitAccuracy(model,ErpCommonEnum.BillType.WAREHOUSE_INVENTORY.getObject_key());

        itemHolder.mGoodsProductDetailTv.setText(StringUtils.checkString(model.getProduct_detail()));
        // The quantity row is made visible on every bind, whatever its visibility in the layout.
        itemHolder.actualQtyLayout.setVisibility(View.VISIBLE);
        itemHolder.actualQtyTv.setText(ErpUtils.getThousands(actual_qty,decimal));
    }

    @Override
    protected int getViewResId() {
        return R.layout.erp_query_goods_item_show_layout2;
    }

    /**
     * Looks up the row's views once per inflated row, so bindData only fills them.
     */
    private class TaskFlowListViewHolder extends BaseViewHolder{
        private ImageView mErpGoodsIv;
        private TextView mGoodsDescribeTv;
        private TextView mGoodsPriceTv,mGoodsProductDetailTv;
        private TextView mGoodsRetailPriceTv;
        private TextView actualQtyTv;
        private RelativeLayout actualQtyLayout;
        public TaskFlowListViewHolder(View itemView) {
            super(itemView);
            this.mErpGoodsIv = (ImageView)itemView.findViewById(R.id.erp_goods_describe_image);
            this.mGoodsDescribeTv = (TextView)itemView.findViewById(R.id.erp_goods_describe_tv);
            this.mGoodsRetailPriceTv = (TextView)itemView.findViewById(R.id.erp_goods_retail_price);
            this.mGoodsPriceTv = (TextView)itemView.findViewById(R.id.erp_goods_price);
            this.mGoodsProductDetailTv = (TextView)itemView.findViewById(R.id.erp_goods_product_detail_tv);
            this.actualQtyLayout = (RelativeLayout) itemView.findViewById(R.id.erp_goods_actual_qty_layout);
            this.actualQtyTv = (TextView)itemView.findViewById(R.id.erp_goods_actual_qty_tv);

        }
    }
}
