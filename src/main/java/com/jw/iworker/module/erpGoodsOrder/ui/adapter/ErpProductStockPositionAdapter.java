/*
 * Lists stock-position records, showing the stock name, the position name and the usable quantity
 * with its unit, and passes a tapped row's position and model to an optional listener. addModels
 * appends and redraws. clearModels empties the list and redraws as well, so a clear followed by no
 * add still shows an empty list. getDataCount reports the list size to BaseListAdapter, which
 * drives the holder's bind and click methods by position.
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

public class ErpProductStockPositionAdapter extends BaseListAdapter {

    /**
     * The field is never reassigned, so it is always non-null. Incoming lists are copied into it
     * by addAll rather than kept.
     */
    private List<ErpAssignStoreModel> models = new ArrayList<>();
    private Context context;

    public ErpProductStockPositionAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder onCreateItemView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.erp_product_stock_position_adapter_item_layout, parent, false);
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
        // Returning early on an already empty list also skips the redraw, since nothing has
        // changed.
        if (CollectionUtils.isEmpty(models)) {
            return;
        }
        models.clear();
        notifyDataSetChanged();
    }

    public void addModels(List<ErpAssignStoreModel> models) {
        // Null or empty input is ignored without a redraw.
        if (CollectionUtils.isEmpty(models)) {
            return;
        }
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public interface onItemClickListener{
        void onClick(int position, ErpAssignStoreModel model);
    }
    /**
     * This field uses ErpProductStockAdapter's listener interface, so the owner passes an
     * implementation of that interface to both adapters.
     */
    private ErpProductStockAdapter.onItemClickListener itemClickListener;

    public void setItemClickListener(ErpProductStockAdapter.onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends BaseViewHolder{
        private TextView stockNameText;
        private TextView positionNameText;
        private TextView restCountText;
        public ViewHolder(View itemView) {
            super(itemView);
            stockNameText = (TextView) itemView.findViewById(R.id.stock_name_text);
            positionNameText = (TextView) itemView.findViewById(R.id.position_name_text);
            restCountText = (TextView) itemView.findViewById(R.id.rest_count_text);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Out-of-range positions are dropped, so the listener only receives an existing model.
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
            // All three texts are blanked first, so a recycled row never shows old values when the
            // position is out of range.
            stockNameText.setText("");
            positionNameText.setText("");
            restCountText.setText("");
            if (position < 0|| position >= models.size()){
                return;
            }
            ErpAssignStoreModel model = models.get(position);
            String stockName = model.getStock_name();
            String positionName = model.getPosition_name();
            double restCount = model.getCan_user_qty();
            String unit = model.getUnit();
            int unitDecimal = model.getUnit_decimal();
            stockNameText.setText(stockName);
            positionNameText.setText(positionName);
            // The quantity is formatted to the unit's decimal places, with the unit name appended
            // directly, no space between.
            restCountText.setText(ErpUtils.getStringFormat(restCount,unitDecimal) + unit);
        }
    }
}
