/*
 * Lists devices, showing a name, two label/value pairs and a running-or-stopped badge on each row.
 * When the holder is built, it caches its TextViews and the badge's original background state.
 * bindData uses that state to put the original background back whenever a row that last showed a
 * stopped device is reused for a running one.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesBsDeviceModel;

/**
 * 类描述：设备管控列表适配器
 */
public class MesDeviceControlListAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    public MesDeviceControlListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View inflate) {
        return new MesBsDeviceHolder(inflate);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        MesBsDeviceHolder holder = (MesBsDeviceHolder) baseViewHolder;
        // The cast requires mData to hold only MesBsDeviceModel items; a null entry returns early
        // and leaves the recycled row's old text in place.
        MesBsDeviceModel model = (MesBsDeviceModel) mData.get(position);
        if (model == null) {
            return;
        }
        holder.device_nameTv.setText(model.getName());
        // A colon is appended to each label so the row reads "label: value"; string concatenation
        // turns a null name into "null:".
        holder.Show_One_NameTv.setText(model.getShow_One_Name()+":");
        holder.Show_One_ValueTv.setText(model.getShow_One_Value());
        holder.Show_Two_NameTv.setText(model.getShow_Two_Name()+":");
        holder.Show_Two_ValueTv.setText(model.getShow_Two_Value());
        holder.Show_Two_ValueTv.setText(model.getShow_Two_Value());

        // Any status text other than exactly "停止" is treated as running, and the badge shows one
        // of two fixed strings instead of the model's status name.
        if (!model.getStatus_name().equals("停止")){
            // newDrawable builds a fresh Drawable from the shared original state, so the
            // background replaced by the solid color in the other branch can be put back on a
            // recycled row; when the layout had no background, null clears it.
            holder.device_StatusTv.setBackgroundDrawable(holder.statusBackground == null ? null : holder.statusBackground.newDrawable());
            holder.device_StatusTv.setText("运行");
        }else {
            // parseColor reads an eight-digit value as alpha, red, green, blue, so the stopped
            // badge gets a partly transparent solid fill.
            holder.device_StatusTv.setBackgroundColor(Color.parseColor("#D2F44336"));
            holder.device_StatusTv.setText("停止");
        }
    }


    @Override
    protected int getViewResId() {
        return R.layout.mes_device_control_item_layout;
    }

    private class MesBsDeviceHolder extends BaseViewHolder {
        private TextView device_nameTv;
        private TextView Show_One_NameTv;
        private TextView Show_One_ValueTv;
        private TextView Show_Two_NameTv;

        private TextView Show_Two_ValueTv;

        private TextView device_StatusTv;

        private Drawable.ConstantState statusBackground;

        public MesBsDeviceHolder(View itemView) {
            super(itemView);
            device_nameTv = itemView.findViewById(R.id.mes_device_name_hint_tv);
            Show_One_NameTv = itemView.findViewById(R.id.mes_device_Show_One_Name_tv);
            Show_One_ValueTv = itemView.findViewById(R.id.mes_device_Show_One_Value_tv);
            Show_Two_NameTv = itemView.findViewById(R.id.mes_device_Show_Two_Name_tv);
            Show_Two_ValueTv = itemView.findViewById(R.id.mes_device_Show_Two_Value_tv);
            device_StatusTv = itemView.findViewById(R.id.mes_device_Status_tv);
            // The state is captured here, before any bind runs, because setBackgroundColor
            // replaces the original drawable on the view.
            Drawable statusBg = device_StatusTv.getBackground();
            statusBackground = statusBg == null ? null : statusBg.getConstantState();

        }
    }
}
