/*
 * Shows job report rows for defective output, each a MesjobbillModel from mData, through
 * MesjobbillHolder. bindData colors a status badge from the status name and formats the operate
 * time. It fills the bill, SKU, product, process and report-quantity labels. It also makes the
 * more area open MesShowCustomHelper's dialog with the model converted to a JSONObject. It follows
 * the same structure as MesRcWpentryPlanListAdapter but differs in two ways: the status badge, and
 * reading the operate date as a string that is scaled by 1000.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView;
import com.jw.iworker.util.DateUtils;

public class MesReportNookListAdapter extends BaseRecyclerViewAdapter{

    private Context context;
    public MesReportNookListAdapter(Context context){
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesjobbillHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MesjobbillHolder mesWpHolder = (MesjobbillHolder) holder;
        MesjobbillModel model = (MesjobbillModel) mData.get(position);
        if (model == null) {
            return;
        }
        // getStatus_name must be non-null, since contains is called on it directly. A name
        // containing "开工" gets the green text color and drawable; any other name gets the red
        // ones. Both branches set the badge, so recycled rows never keep the previous row's
        // colors.
        mesWpHolder.mStatusTV.setText(model.getStatus_name());
        if (model.getStatus_name().contains("开工")) {
            mesWpHolder.mStatusTV.setTextColor(context.getResources().getColor(R.color.mes_tv_status_green));
            mesWpHolder.mStatusTV.setBackground(context.getResources().getDrawable(R.drawable.shape_mes_status_tv_green));
        }else {
            mesWpHolder.mStatusTV.setTextColor(context.getResources().getColor(R.color.mes_tv_status_red));
            mesWpHolder.mStatusTV.setBackground(context.getResources().getDrawable(R.drawable.shape_mes_status_tv_red));
        }


        try {
            // The date arrives as a string; it is parsed and multiplied by 1000 before formatting,
            // e.g. "120" becomes 120000. A null or non-numeric string throws, and the catch blanks
            // the field. Unlike the plan list, "0" is not special here and is formatted like any
            // other value.
            Long time = Long.parseLong(model.getOperate_date()) * 1000;
            mesWpHolder.mTimeTv.setText("操作时间 " + DateUtils.dateStringToFormat(time, "yyyy-MM-dd HH:mm"));
        }catch (Exception e) {
            mesWpHolder.mTimeTv.setText("");
        }

        // Uses the same hyphen join as the plan list, e.g. order_no 2 and wp_name "Cut" give
        // "2-Cut".
        mesWpHolder.wp_nameLabel.setTvValue(model.getOrder_no()+"-"+model.getWp_name());

        mesWpHolder.bill_noLabel.setTvValue(model.getBill_no());

        mesWpHolder.sku_nameLabel.setTvValue(model.getSku_name());

        // The report quantity label shows subplusuqty.
        mesWpHolder.reportqtyLabel.setTvValue(String.valueOf(model.getSubplusuqty()));

        mesWpHolder.rc_noLabel.setTvValue(model.getRc_no());
        mesWpHolder.sku_noLabel.setTvValue(model.getSku_no());
        mesWpHolder.procudeDetailLabel.setTvValue(model.getProduct_detail());

        // The listener is set on every bind, so the dialog gets the current row's model; fastjson
        // serializes it and parses it back into a JSONObject.
        mesWpHolder.more_layout.setOnClickListener(view -> {
            JSONObject paramsJsonObject = JSONObject.parseObject(JSON.toJSONString(model));
            MesShowCustomHelper.Companion.get().showDialog(context, view, paramsJsonObject);
        });
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_job_report_nook_item_layout_new;
    }


    /**
     * Caches the header views, the more area and the labelled fields once per row view.
     */
    private class MesjobbillHolder extends BaseViewHolder{
        private TextView mTimeTv;
        private TextView mStatusTV;
        private RelativeLayout more_layout;

        private MesCommonListItemView rc_noLabel;
        private MesCommonListItemView bill_noLabel;
        private MesCommonListItemView sku_noLabel;
        private MesCommonListItemView sku_nameLabel;
        private MesCommonListItemView procudeDetailLabel;
        private MesCommonListItemView wp_nameLabel;
        private MesCommonListItemView reportqtyLabel;


        public MesjobbillHolder(View itemView) {
            super(itemView);
            mStatusTV = itemView.findViewById(R.id.tv_mes_job_report_nook_item_header_status);
            mTimeTv = itemView.findViewById(R.id.tv_mes_job_report_nook_item_header_time);

            rc_noLabel = itemView.findViewById(R.id.mcl_mes_job_report_nook_item_rc_no);

            bill_noLabel = itemView.findViewById(R.id.mcl_mes_job_report_nook_item_bill_no);
            sku_noLabel = itemView.findViewById(R.id.mcl_mes_job_report_nook_item_sku_no);
            sku_nameLabel = itemView.findViewById(R.id.mcl_mes_job_report_nook_item_sku_name);
            procudeDetailLabel = itemView.findViewById(R.id.mcl_mes_job_report_nook_item_product_detail);


            wp_nameLabel = itemView.findViewById(R.id.mcl_mes_job_report_nook_item_wp_name);
            reportqtyLabel = itemView.findViewById(R.id.mcl_mes_job_report_nook_item_report_qty);
            more_layout = itemView.findViewById(R.id.rl_more_label);
        }
    }
}
