/*
 * Lists stock records as rows of stock name and usable quantity with its unit, and passes a tapped
 * row's position and model to an optional listener. The owner fills the list through addModels,
 * which appends and redraws, and empties it through clearModels. getDataCount reports the list
 * size to BaseListAdapter, which calls the holder's bind and click methods with row positions.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpAssignStoreModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ErpProductStockAdapter extends BaseListAdapter {

    /**
     * The field is set once and never reassigned, so it is never null. addModels copies the
     * element references in, so later changes to the caller's list do not reach it.
     */
    private List<ErpAssignStoreModel> models = new ArrayList<>();
    private Context context;

    public ErpProductStockAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder onCreateItemView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.erp_product_stock_adapter_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        if (CollectionUtils.isEmpty(models)) {
            return 0;
        } else {
            return models.size();
        }
    }
    public void clearModels() {
        if (CollectionUtils.isEmpty(models)) {
            return;
        }
        models.clear();
    }

    public void addModels(List<ErpAssignStoreModel> models) {
        // Null or empty input is ignored, and no redraw happens.
        if (CollectionUtils.isEmpty(models)) {
            return;
        }
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public interface onItemClickListener{
        void onClick(int position, ErpAssignStoreModel model);
    }
    private onItemClickListener itemClickListener;

    /**
     * The listener is optional; the holder checks it for null before each call.
     */
    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends BaseViewHolder{
        private TextView stockNameText;
        private TextView restCountText;
        public ViewHolder(View itemView) {
            super(itemView);
            stockNameText = (TextView) itemView.findViewById(R.id.stock_name_text);
            restCountText = (TextView) itemView.findViewById(R.id.rest_count_text);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Positions below 0 or at or past the list size are dropped, so the listener only ever
            // gets an existing model.
            if (position < 0|| position >= models.size()){
                return;
            }
            ErpAssignStoreModel model = models.get(position);
            if (itemClickListener!=null){
                itemClickListener.onClick(position, model);
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            // Both texts are cleared before the bounds check, so an out-of-range position leaves a
            // blank row rather than a recycled row's old text.
            stockNameText.setText("");
            restCountText.setText("");
            if (position < 0|| position >= models.size()){
                return;
            }
            ErpAssignStoreModel model = models.get(position);
            String stockName = model.getStock_name();
            double restCount = model.getCan_user_qty();
            String unit = model.getUnit();
            int unitDecimal = model.getUnit_decimal();
            stockNameText.setText(stockName);
            // The quantity is formatted to the unit's decimal places, and the unit name follows it
            // directly with no space.
            restCountText.setText(ErpUtils.getStringFormat(restCount,unitDecimal) + unit);
        }
    }
}
