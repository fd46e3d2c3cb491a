/*
 * Shows work-center capacity records in a list, one row per model, with the center's name, number
 * and quantity.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesCapacityWcModel;

public class MesCapacityWcListAdapter extends BaseRecyclerViewAdapter {
    private Context context;

    public MesCapacityWcListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesCapacityWcHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        MesCapacityWcHolder holder = (MesCapacityWcHolder) baseViewHolder;
        // Every mData entry is cast to MesCapacityWcModel; a null entry skips binding and leaves
        // the row as it was.
        MesCapacityWcModel model = (MesCapacityWcModel) mData.get(position);
        if (model == null) {
            return;
        }
        holder.mwc_nameTv.setText(model.getWc_name());
        holder.mwc_numberTv.setText(model.getWc_number());
        // The quantity is turned into text first, so setText shows the number itself rather than
        // looking it up as a resource id.
        holder.muqtyTv.setText(String.valueOf(model.getUqty()));
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_capacity_wc_show_layout;
    }

    private class MesCapacityWcHolder extends BaseViewHolder {
        private TextView mwc_nameTv;
        private TextView mwc_numberTv;
        private TextView muqtyTv;

        /**
         * View ids are resolved once per new row, inside the layout returned by getViewResId.
         */
        public MesCapacityWcHolder(View item) {
            super(item);
            mwc_nameTv = item.findViewById(R.id.mes_capacity_wc_wcname_tv);
            mwc_numberTv = item.findViewById(R.id.mes_capacity_wc_wcnumber_tv);
            muqtyTv = item.findViewById(R.id.mes_capacity_wc_uqty_tv);
        }
    }
}
