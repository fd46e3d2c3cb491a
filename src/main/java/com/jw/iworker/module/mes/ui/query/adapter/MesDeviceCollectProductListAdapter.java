/*
 * Binds device-collection report records to list rows. The base adapter gets the row layout from
 * getViewResId, and createViewHolder wraps each row view in a holder that looks up its sixteen
 * TextViews once. bindData then fills those views from the model at the requested position in
 * mData. Plain fields are shown through String.valueOf; the three timestamp fields are formatted
 * as date-time text, or left blank when zero.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceCollectProductModel;
import com.jw.iworker.util.DateUtils;

/**
 * 类描述：设备采集报工查询列表适配器
 */
public class MesDeviceCollectProductListAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    public MesDeviceCollectProductListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View inflate) {
        return new MesDeviceCollecProducttHolder(inflate);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        // Both casts assume the base adapter returns the holder made by createViewHolder and that
        // mData holds only MesDeviceCollectProductModel items; any other element type throws
        // ClassCastException here.
        MesDeviceCollecProducttHolder holder = (MesDeviceCollecProducttHolder) baseViewHolder;
        MesDeviceCollectProductModel model = (MesDeviceCollectProductModel) mData.get(position);
        // A null entry returns before any field is written, so a recycled row keeps the text from
        // its previous binding.
        if (model == null) {
            return;
        }

        // String.valueOf turns numbers into decimal text and a null object value into the literal
        // text "null", so missing values are not blanked the way the zero timestamps below are.
        holder.jobbillnoTv.setText(String.valueOf(model.getJobbill_no()));
        holder.worknoTv.setText(String.valueOf(model.getWork_no()));
        holder.mnumberTv.setText(String.valueOf(model.getDevice_number()));
        holder.reportstatusnameTv.setText(String.valueOf(model.getReport_status_name()));
        holder.skunoTv.setText(String.valueOf(model.getSku_no()));
        holder.skunameTv.setText(String.valueOf(model.getSku_name()));
        holder.actstartqtyTv.setText(String.valueOf(model.getAct_start_qty()));
        holder.actendqtyTv.setText(String.valueOf(model.getAct_end_time()));
        holder.reportqtyTv.setText(String.valueOf(model.getReport_qty()));
        holder.reportokqtyTv.setText(String.valueOf(model.getReport_okqty()));
        holder.reportnookqtyTv.setText(String.valueOf(model.getReport_nookqty()));
        holder.processtimeTv.setText(String.valueOf(model.getProcess_time()));
        holder.operatornameTv.setText(String.valueOf(model.getOperator_name()));
        // Zero marks an absent timestamp and shows as an empty string; any other value goes
        // through DateUtils.getDateTime and is formatted to seconds precision, giving 19
        // characters of the form yyyy-MM-dd HH:mm:ss.
        holder.starttimeTv.setText(model.getAct_start_time() == 0 ? ""
                : DateUtils.format(DateUtils.getDateTime(model.getAct_start_time()), "yyyy-MM-dd HH:mm:ss"));
        // Same zero-means-blank rule as the start time, applied to the end time.
        holder.endtimeTv.setText(model.getAct_end_time() == 0 ? ""
                : DateUtils.format(DateUtils.getDateTime(model.getAct_end_time()), "yyyy-MM-dd HH:mm:ss"));
        // Same zero-means-blank rule, applied to the operate date.
        holder.operatedateTv.setText(model.getOperate_date() == 0 ? ""
                : DateUtils.format(DateUtils.getDateTime(model.getOperate_date()), "yyyy-MM-dd HH:mm:ss"));
    }


    /**
     * Layout id for each row; every id looked up in the holder constructor must exist in this
     * layout.
     */
    @Override
    protected int getViewResId() {
        return R.layout.mes_device_control_report_item;
    }

    /**
     * Holds the looked-up TextViews so a recycled row does its findViewById calls once, in the
     * constructor, rather than on every bind.
     */
    private class MesDeviceCollecProducttHolder extends BaseViewHolder {
        private TextView mnumberTv;
        private TextView starttimeTv;
        private TextView endtimeTv;
        private TextView operatedateTv;
        private TextView jobbillnoTv;
        private TextView worknoTv;
        private TextView reportstatusnameTv;
        private TextView skunoTv;
        private TextView skunameTv;
        private TextView actstartqtyTv;
        private TextView actendqtyTv;
        private TextView reportqtyTv;
        private TextView reportokqtyTv;
        private TextView reportnookqtyTv;
        private TextView processtimeTv;
        private TextView operatornameTv;
        public MesDeviceCollecProducttHolder(View itemView) {
            super(itemView);
            // A missing id leaves the field null, and the matching setText in bindData then throws
            // NullPointerException.
            mnumberTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_number);
            starttimeTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_act_start_time);
            endtimeTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_act_end_time);
            operatedateTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_operate_date);

            jobbillnoTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_jobbill_no);
            worknoTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_work_no);
            reportstatusnameTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_report_status_name);
            skunoTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_sku_no);
            skunameTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_sku_name);
            actstartqtyTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_act_start_qty);
            actendqtyTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_act_end_qty);
            reportqtyTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_report_qty);
            reportokqtyTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_report_okqty);
            reportnookqtyTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_report_nookqty);
            processtimeTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_process_time);
            operatornameTv = itemView.findViewById(R.id.tv_mes_device_control_report_item_operator_name);
        }
    }
}
