/*
 * Lists device debug cards. Each row shows product name and number, card bill number, quantities,
 * work number and bill date from one MesDeviceDebugCardModel. The views go into a holder that
 * looks them up when the row is created; the base adapter gets the layout from getViewResId and
 * the holder from createViewHolder.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceDebugCardModel;

/**
 * 类描述：设备调试卡查询列表适配器
 */
public class MesDeviceDebugCardListAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    public MesDeviceDebugCardListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View inflate) {
        return new MesDeviceDebugCardHolder(inflate);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        MesDeviceDebugCardHolder holder = (MesDeviceDebugCardHolder) baseViewHolder;
        // The cast requires mData to contain only MesDeviceDebugCardModel entries; a null entry
        // returns early and leaves the recycled row's previous text in place.
        MesDeviceDebugCardModel model = (MesDeviceDebugCardModel) mData.get(position);
        if (model == null) {
            return;
        }
        // String.valueOf turns numbers into text and a null object value into "null", while the
        // bill number and work number are passed straight to setText.
        holder.tvsku_Name.setText(String.valueOf(model.getSku_name()));
        holder.tvsku_number.setText(String.valueOf(model.getSku_no()));
        holder.tvcard_no.setText(model.getRc_bill_no());
        holder.tvcard_uqty.setText(String.valueOf(model.getUqty()));
        holder.tvcard_work_no.setText(model.getWork_no());
        holder.tvcard_exeuqty.setText(String.valueOf(model.getExe_uqty()));
        holder.tvcard_billdate.setText(String.valueOf(model.getBill_date()));
    }


    @Override
    protected int getViewResId() {
        // Layout inflated for each row; the ids looked up in the holder constructor refer to views
        // in it.
        return R.layout.mes_device_debug_card_item_view;
    }

    /**
     * Caches the row's views from the row layout so binding does not repeat findViewById on every
     * scroll.
     */
    private class MesDeviceDebugCardHolder extends BaseViewHolder {
        private CheckBox ckIsSelected;

        private TextView tvsku_Name;
        private TextView tvsku_number;
        private TextView tvcard_no;
        private TextView tvcard_uqty;
        private TextView tvcard_work_no;
        private TextView tvcard_exeuqty;
        private TextView tvcard_billdate;


        public MesDeviceDebugCardHolder(View itemView) {
            super(itemView);
            ckIsSelected = itemView.findViewById(R.id.mes_device_debug_card_item_is_selected_ck);

            tvsku_Name = itemView.findViewById(R.id.tv_mes_device_debug_card_item_sku_name);
            tvsku_number = itemView.findViewById(R.id.tv_mes_device_debug_card_item_sku_no);
            tvcard_no = itemView.findViewById(R.id.tv_mes_device_debug_card_item_bill_no);
            tvcard_uqty = itemView.findViewById(R.id.tv_mes_device_debug_card_item_uqty);
            tvcard_work_no = itemView.findViewById(R.id.tv_mes_device_debug_card_item_work_no);
        }
    }
}
