/*
 * Shows device collection records in a list, one row per model, with device name and number,
 * collected column, quantity, operation type and three times.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceCollectModel;
import com.jw.iworker.util.DateUtils;

public class MesDeviceCollectListAdapter extends BaseRecyclerViewAdapter {
    private Context context;

    public MesDeviceCollectListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesDeviceCollectHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        MesDeviceCollectHolder holder = (MesDeviceCollectHolder) baseViewHolder;
        // Every mData entry must be a MesDeviceCollectModel; a null entry skips binding.
        MesDeviceCollectModel model = (MesDeviceCollectModel) mData.get(position);
        if (model == null) {
            return;
        }
        // String.valueOf turns name and number into text whatever their type; a null object
        // reference shows as "null".
        holder.mnameTv.setText(String.valueOf(model.getDevice_name()));
        holder.mnumberTv.setText(String.valueOf(model.getDevice_number()));
        holder.collectcolTv.setText(model.getCollect_col());
        // The quantity is converted to text so setText does not read it as a resource id.
        holder.qtyTv.setText(String.valueOf(model.get_qty()));
        holder.operationtypenameTv.setText(model.getOperation_type_name());
        // A time of 0 means no value and shows blank; any other value goes through
        // DateUtils.getDateTime and is printed down to the second.
        holder.endtimeTv.setText(model.getAct_end_time() == 0 ? "" : DateUtils.format(DateUtils.getDateTime(model.getAct_end_time()), "yyyy-MM-dd HH:mm:ss"));
        holder.starttimeTv.setText(model.getAct_start_time() == 0 ? "" : DateUtils.format(DateUtils.getDateTime(model.getAct_start_time()), "yyyy-MM-dd HH:mm:ss"));
        holder.operatedateTv.setText(model.getOperate_date() == 0 ? "" : DateUtils.format(DateUtils.getDateTime(model.getOperate_date()), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_device_control_real_time_item;
    }

    /**
     * The holder resolves all eight text views once, when the row view is created.
     */
    private class MesDeviceCollectHolder extends BaseViewHolder {
        private TextView starttimeTv;
        private TextView endtimeTv;
        private TextView mnumberTv;
        private TextView operatedateTv;
        private TextView mnameTv;
        private TextView collectcolTv;
        private TextView qtyTv;
        private TextView operationtypenameTv;

        public MesDeviceCollectHolder(View item) {
            super(item);
            mnameTv = item.findViewById(R.id.tv_mes_device_control_real_time_item_name);
            mnumberTv = item.findViewById(R.id.tv_mes_device_control_real_time_item_number);
            starttimeTv = item.findViewById(R.id.tv_mes_device_control_real_time_item_act_start_time);
            endtimeTv = item.findViewById(R.id.tv_mes_device_control_real_time_item_act_end_time);
            operatedateTv = item.findViewById(R.id.tv_mes_device_control_real_time_item_operate_date);
            collectcolTv = item.findViewById(R.id.tv_mes_device_control_real_time_item_collect_col);
            qtyTv = item.findViewById(R.id.tv_mes_device_control_real_time_item_qty);
            operationtypenameTv = item.findViewById(R.id.tv_mes_device_control_real_time_item_operation_type_name);
        }
    }
}
