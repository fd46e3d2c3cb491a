/*
 * Lists process job reports from MesRcJobReportModel through BaseRecyclerViewAdapter. The base
 * class inflates mes_quality_traceability_prccess_report_item, wraps it in this file's holder and
 * calls bindData for each position. Binding writes the process name, employee, good and not-good
 * quantities, work center, and actual start and end times into plain TextViews.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesRcJobReportModel;
import com.jw.iworker.util.DateUtils;

public class MesRcJobReportListAdapter extends BaseRecyclerViewAdapter{

    private Context context;
    public MesRcJobReportListAdapter(Context context){
     this.context =context;
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MesRcCardHolder mesStatementHolder = (MesRcCardHolder) holder;
        // Entries in mData must be MesRcJobReportModel instances. A null entry returns early, so
        // the recycled row keeps its previous texts.
        final MesRcJobReportModel model = (MesRcJobReportModel) mData.get(position);
        if(model == null){
            return;
        }
        // Values are turned into text with String.valueOf, so numeric quantities show in their
        // default Java string form.
        mesStatementHolder.wpnameTv.setText(String.valueOf(model.getWp_name()));
        mesStatementHolder. empnameTv.setText(String.valueOf(model.getEmp_name()));
        mesStatementHolder. okqtyTv.setText(String.valueOf(model.getOkuqty()));
        mesStatementHolder. nookuqtyTv.setText(String.valueOf(model.getNookuqty()));
        mesStatementHolder. wcnameTv.setText(String.valueOf(model.getWc_name()));
        // Start and end times follow one rule. A value of 0 means the time is not set and shows
        // empty, and any other value goes through DateUtils.getDateTime and is shown as yyyy-MM-dd
        // HH:mm:ss.
        mesStatementHolder. actstarttimeTv.setText(model.getActstarttime()== 0 ? "" : DateUtils.format(DateUtils.getDateTime(model.getActstarttime()), "yyyy-MM-dd HH:mm:ss"));
        mesStatementHolder. actendtimeTv.setText(model.getActendtime()== 0 ? "" : DateUtils.format(DateUtils.getDateTime(model.getActendtime()), "yyyy-MM-dd HH:mm:ss"));


    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesRcCardHolder(view);
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_quality_traceability_prccess_report_item;
    }
    /**
     * A private class of this adapter that only shares its name with the card adapter's holder. It
     * binds the report layout's tv_mes_rc_report_* views.
     */
    private class MesRcCardHolder extends BaseViewHolder{
        private TextView empnameTv;
        private TextView wpnameTv;
        private TextView okqtyTv;
        private TextView nookuqtyTv;
        private TextView wcnameTv;
        private TextView actstarttimeTv;
        private TextView actendtimeTv;



        public MesRcCardHolder(View view){
            super(view);
            wpnameTv = view.findViewById(R.id.tv_mes_rc_report_wp_name);
            empnameTv = view.findViewById(R.id.tv_mes_rc_report_emp_name);
            okqtyTv = view.findViewById(R.id.tv_mes_rc_report_ok_uqty);
            nookuqtyTv = view.findViewById(R.id.tv_mes_rc_report_nookuqty);
            actstarttimeTv = view.findViewById(R.id.tv_mes_rc_report_actstarttime);
            actendtimeTv = view.findViewById(R.id.tv_mes_rc_report_actendtime);
            wcnameTv = view.findViewById(R.id.tv_mes_rc_report_wc_name);


        }
    }
}
