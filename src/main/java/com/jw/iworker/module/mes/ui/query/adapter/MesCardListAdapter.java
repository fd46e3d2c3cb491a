/*
 * Shows card records in a list, one row per MesCard_Model, with the bill number, SKU number and
 * name, and the good and scrap quantities.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesCard_Model;

public class MesCardListAdapter extends BaseRecyclerViewAdapter {
    private Context context;

    public MesCardListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesCardlHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        MesCardlHolder holder = (MesCardlHolder) baseViewHolder;
        // The cast requires every mData entry to be a MesCard_Model; null entries leave the row
        // unchanged.
        MesCard_Model model = (MesCard_Model) mData.get(position);
        if (model == null) {
            return;
        }
        holder.mrc_bill_noTv.setText(model.getRc_bill_no());
        holder.msku_noTv.setText(model.getSku_no());
        holder.msku_nameTv.setText(model.getSku_name());
        // Quantities are passed to setText exactly as the getters return them, with no formatting.
        holder.mok_qtyTv.setText(model.getOk_qty());
        holder.msscrap_qtyTv.setText(model.getScrap_qty());
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_card_item_show_layout;
    }

    /**
     * The holder resolves its five text views once, when the row view is created.
     */
    private class MesCardlHolder extends BaseViewHolder {
        private TextView mrc_bill_noTv;
        private TextView msku_noTv;
        private TextView msku_nameTv;
        private TextView mok_qtyTv;
        private TextView msscrap_qtyTv;

        public MesCardlHolder(View item) {
            super(item);
            mrc_bill_noTv = item.findViewById(R.id.mes_card_rc_bill_no_tv);
            msku_noTv = item.findViewById(R.id.mes_card_sku_no_tv);
            msku_nameTv = item.findViewById(R.id.mes_card_sku_name_tv);
            mok_qtyTv = item.findViewById(R.id.mes_card_ok_qty_tv);
            msscrap_qtyTv = item.findViewById(R.id.mes_card_scrap_qty_tv);
        }
    }
}
