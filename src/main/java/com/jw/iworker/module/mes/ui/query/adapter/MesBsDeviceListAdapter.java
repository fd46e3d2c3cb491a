/*
 * Binds device records to RecyclerView rows, one model per row, showing ids, company, name,
 * number, model and the two status ids as text.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceModel;

/**
 * Rows come from the base adapter's mData list; every entry there must be a MesBsDeviceModel or
 * the cast in bindData fails.
 */
public class MesBsDeviceListAdapter extends BaseRecyclerViewAdapter {
    private Context context;

    public MesBsDeviceListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesBsDeviceHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        MesBsDeviceHolder holder = (MesBsDeviceHolder) baseViewHolder;
        // A null entry leaves the row's views untouched, so a recycled row keeps the previous
        // item's text.
        MesBsDeviceModel model = (MesBsDeviceModel) mData.get(position);
        if (model == null) {
            return;
        }
        // Numbers go through String.valueOf because TextView.setText(int) would treat an int as a
        // string resource id.
        holder.midTv.setText(String.valueOf(model.getId()));
        holder.mopIdTv.setText(String.valueOf(model.getCompany_id()));
        holder.mrcidsTv.setText(model.getCompany_name());
        holder.mnameTv.setText(model.getName());
        holder.mnumberTv.setText(String.valueOf(model.getNumber()));
        holder.mmodelTv.setText(model.getModel());
        holder.mdebugStatusIdTv.setText(String.valueOf(model.getDebug_status_id()));
        holder.mstatusIdTv.setText(String.valueOf(model.getStatus_id()));
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_device_debug_item_layout;
    }

    /**
     * Looks up each text view once per created row, so bindData only has to set text.
     */
    private class MesBsDeviceHolder extends BaseViewHolder {
        private TextView midTv;
        private TextView mopIdTv;
        private TextView mrcidsTv;
        private TextView mnameTv;
        private TextView mnumberTv;
        private TextView mwcnameTv;
        private TextView mmodelTv;
        private TextView mdebugStatusIdTv;
        private TextView mstatusIdTv;

        public MesBsDeviceHolder(View item) {
            super(item);
            mopIdTv = item.findViewById(R.id.tv_mes_device_debug_item_companyid);
            mrcidsTv = item.findViewById(R.id.tv_mes_device_debug_item_companyname);
            mnumberTv = item.findViewById(R.id.tv_mes_device_debug_item_number);
            mnameTv = item.findViewById(R.id.tv_mes_device_debug_item_name);
            mmodelTv = item.findViewById(R.id.tv_mes_device_debug_item_model);
            mwcnameTv = item.findViewById(R.id.tv_mes_device_debug_item_wcname);
            midTv = item.findViewById(R.id.tv_mes_device_debug_item_id);
            mdebugStatusIdTv = item.findViewById(R.id.tv_mes_device_debug_item_debug_status_id);
            mstatusIdTv = item.findViewById(R.id.tv_mes_device_debug_item_status_id);
        }
    }
}
