/*
 * Binds rows of a work-process plan list, each backed by a MesRcWpentryPlanModel from mData, into
 * the label views of MesWpentryPlanHolder. bindData blanks the header status and shows the operate
 * date when it is non-zero. It fills labels for the bill, SKU, product, process, department and
 * three quantities. It also wires the row's more area to open MesShowCustomHelper's dialog with
 * the whole model as JSON. The holder reuses the header view ids that MesReportNookListAdapter
 * also looks up, so both row layouts must define them.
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
import com.jw.iworker.module.mes.ui.query.module.MesRcWpentryPlanModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView;
import com.jw.iworker.util.DateUtils;

public class MesRcWpentryPlanListAdapter extends BaseRecyclerViewAdapter{

    private Context context;
    public MesRcWpentryPlanListAdapter(Context context){
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesWpentryPlanHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MesWpentryPlanHolder mesWpHolder = (MesWpentryPlanHolder) holder;
        MesRcWpentryPlanModel model = (MesRcWpentryPlanModel) mData.get(position);
        if (model == null) {
            return;
        }
        // This list has no status, so the text is cleared and the view made INVISIBLE, which keeps
        // its space in the header.
        mesWpHolder.mStatusTV.setText("");
        mesWpHolder.mStatusTV.setVisibility(View.INVISIBLE);

        // Zero means no date and shows nothing; otherwise the text is "操作日期 " plus the formatted
        // time. Any exception while formatting leaves the field blank instead of failing the bind.
        try {
            long time = model.getOperate_date();
            mesWpHolder.mTimeTv.setText(model.getOperate_date() == 0 ? "" : "操作日期 " + DateUtils.format(DateUtils.getDateTime(time),"yyyy-MM-dd HH:mm:ss"));
        }catch (Exception e) {
            mesWpHolder.mTimeTv.setText("");
        }
        mesWpHolder.rc_noLabel.setTvValue(model.getRc_bill_no());


        mesWpHolder.sku_noLabel.setTvValue(model.getSku_no());
        mesWpHolder.sku_nameLabel.setTvValue(model.getSku_name());

        mesWpHolder.productDetailLabel.setTvValue(model.getProduct_detail());

        // Order number and process name are joined with a hyphen, e.g. order_no 2 and wp_name
        // "Cut" give "2-Cut".
        mesWpHolder.wp_nameLabel.setTvValue(model.getOrder_no()+"-"+model.getWp_name());
        mesWpHolder.dept_nameLabel.setTvValue(model.getDept_name());
        // The three quantities go through String.valueOf, so they show as Java's default number
        // text, with no grouping or fixed decimals.
        mesWpHolder.jobbill_uqtyLabel.setTvValue(String.valueOf(model.getJobbill_uqty()));
        mesWpHolder.exe_jobbill_uqtyLebal.setTvValue(String.valueOf(model.getExe_jobbill_uqty()));
        mesWpHolder.subplus_jobbill_uqtyLebal.setTvValue(String.valueOf(model.getSubplus_jobbill_uqty()));

        // A new listener replaces the old one on every bind, so a click always refers to the model
        // of the row currently shown.
        mesWpHolder.fl_more.setOnClickListener(view -> {
            // Round-trips the model through fastjson: it is serialized to a JSON string and parsed
            // back. The dialog therefore gets a JSONObject of the model's properties rather than
            // the model itself.
            JSONObject paramsJsonObject = JSONObject.parseObject(JSON.toJSONString(model));
            MesShowCustomHelper.Companion.get().showDialog(context, view, paramsJsonObject);
        });
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_wp_plan_edit_item_layout_new;
    }


    /**
     * Holds the header views, the more area and one MesCommonListItemView per labelled field, all
     * looked up once per row view.
     */
    private class MesWpentryPlanHolder extends BaseViewHolder{
        private TextView mTimeTv;
        private TextView mStatusTV;
        private RelativeLayout fl_more;

        private MesCommonListItemView rc_noLabel;
        private MesCommonListItemView sku_noLabel;
        private MesCommonListItemView sku_nameLabel;
        private MesCommonListItemView productDetailLabel;
        private MesCommonListItemView dept_nameLabel;
        private MesCommonListItemView wp_nameLabel;
        private MesCommonListItemView jobbill_uqtyLabel;
        private MesCommonListItemView exe_jobbill_uqtyLebal;
        private MesCommonListItemView subplus_jobbill_uqtyLebal;

        public MesWpentryPlanHolder(View itemView) {
            super(itemView);
            mStatusTV = itemView.findViewById(R.id.tv_mes_job_report_nook_item_header_status);
            mTimeTv = itemView.findViewById(R.id.tv_mes_job_report_nook_item_header_time);

            rc_noLabel = itemView.findViewById(R.id.mcl_mes_wp_plan_edit_item_rc_bill_no);

            sku_noLabel = itemView.findViewById(R.id.mcl_mes_wp_plan_edit_item_sku_no);
            sku_nameLabel = itemView.findViewById(R.id.mcl_mes_wp_plan_edit_item_sku_name);
            productDetailLabel = itemView.findViewById(R.id.mcl_mes_wp_plan_edit_item_product_detail);
            wp_nameLabel = itemView.findViewById(R.id.mcl_mes_wp_plan_edit_item_sort_wpname);
            dept_nameLabel = itemView.findViewById(R.id.mcl_mes_wp_plan_edit_item_sort_wpdept);
            jobbill_uqtyLabel = itemView.findViewById(R.id.mcl_mes_wp_plan_edit_item_jobbill_uqty);
            exe_jobbill_uqtyLebal =  itemView.findViewById(R.id.mcl_mes_wp_plan_edit_item_exe_jobbill_uqty);
            subplus_jobbill_uqtyLebal = itemView.findViewById(R.id.mcl_mes_wp_plan_edit_item_subplus_jobbill_uqty);
            fl_more = itemView.findViewById(R.id.rl_more_label);
        }
    }
}
