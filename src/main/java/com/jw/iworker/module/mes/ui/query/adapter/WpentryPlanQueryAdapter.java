/*
 * Fills one list row per work-entry plan item, each of which must be a MesWpentryPlanModel.
 * bindData sets a status badge coloured by the plan status name and clears the time text. It fills
 * labelled fields, showing the planned and executed quantities as parsed doubles. Views are found
 * through named R.id resources, once per inflated row in the holder.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesWpentryPlanModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView;

public class WpentryPlanQueryAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    public WpentryPlanQueryAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesWpHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        MesWpHolder wpentryHolder = (MesWpHolder) holder;
        // Items are cast directly; a null entry leaves the row unbound.
        MesWpentryPlanModel model = (MesWpentryPlanModel) mData.get(position);
        if (model == null)
            return;

        // getPlan_status_name must be non-null, since contains is called on it next.
        wpentryHolder.mStatusTV.setText(model.getPlan_status_name());
        if (model.getPlan_status_name().contains("开工")) {
            // The badge is green when the plan status contains 开工 and red for any other status.
            wpentryHolder.mStatusTV.setTextColor(context.getResources().getColor(R.color.mes_tv_status_green));
            wpentryHolder.mStatusTV.setBackground(context.getResources().getDrawable(R.drawable.shape_mes_status_tv_green));
        } else {
            wpentryHolder.mStatusTV.setTextColor(context.getResources().getColor(R.color.mes_tv_status_red));
            wpentryHolder.mStatusTV.setBackground(context.getResources().getDrawable(R.drawable.shape_mes_status_tv_red));
        }

        // This row never shows a time; clearing it stops a recycled row from keeping old text.
        wpentryHolder.mTimeTv.setText("");

        wpentryHolder.rc_work_no_Label.setTvValue(model.getWork_no());
        wpentryHolder.rc_noLabel.setTvValue(model.getRc_bill_no());
        wpentryHolder.sku_nameLabel.setTvValue(model.getSku_name());
        // Both quantities arrive as strings and are shown through Double.toString, so "5" becomes
        // "5.0" while "1.25" stays "1.25". The strings must be numeric: a null value throws
        // NullPointerException and non-numeric text throws NumberFormatException, and neither is
        // caught here.
        wpentryHolder.uqtyLabel.setTvValue(String.valueOf(Double.parseDouble(model.getUqty())));
        wpentryHolder.exe_uqtyLabel.setTvValue(String.valueOf(Double.parseDouble(model.getExe_uqty())));
        wpentryHolder.empLabel.setTvValue(model.getEmployee_name());
        wpentryHolder.wp_nameLabel.setTvValue(model.getWpnames());
        // The plan status name fills both the badge and this label.
        wpentryHolder.is_paichanLebal.setTvValue(model.getPlan_status_name());
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_wpentry_plan_query_prccess_item;
    }

    /**
     * Holds one row's views; every id must exist in mes_wpentry_plan_query_prccess_item, or
     * bindData throws on the missing view.
     */
    private class MesWpHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        private TextView mStatusTV, mTimeTv;
        private MesCommonListItemView rc_work_no_Label, wp_nameLabel, rc_noLabel, sku_nameLabel, uqtyLabel, exe_uqtyLabel, empLabel, is_paichanLebal;

        public MesWpHolder(View itemView) {
            super(itemView);
            mStatusTV = itemView.findViewById(R.id.wentry_plan_status);
            mTimeTv = itemView.findViewById(R.id.wentry_plan_status_time);
            rc_work_no_Label = itemView.findViewById(R.id.mes_wpentry_plan_query_1);
            rc_noLabel = itemView.findViewById(R.id.mes_wpentry_plan_query_2);
            sku_nameLabel = itemView.findViewById(R.id.mes_wpentry_plan_query_3);
            uqtyLabel = itemView.findViewById(R.id.mes_wpentry_plan_query_4);
            exe_uqtyLabel = itemView.findViewById(R.id.mes_wpentry_plan_query_5);
            wp_nameLabel = itemView.findViewById(R.id.mes_wpentry_plan_query_6);
            empLabel = itemView.findViewById(R.id.mes_wpentry_plan_query_7);
            is_paichanLebal = itemView.findViewById(R.id.mes_wpentry_plan_query_8);
        }
    }

}
