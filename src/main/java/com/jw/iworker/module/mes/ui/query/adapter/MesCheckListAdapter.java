/*
 * Binds check job records to list rows: a colored status badge, a formatted report time, an
 * insert-work marker, and labeled values such as order and process name, SKU, checked quantity and
 * reporter. Tapping a row's "more" area opens a dialog from MesShowCustomHelper with the record
 * converted to a JSONObject.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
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
import com.jw.iworker.util.StringUtils;

public class MesCheckListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Needed for colors, drawables and the dialog opened from a row.
     */
    private Context context;

    public MesCheckListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesjobbillHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        MesjobbillHolder holder = (MesjobbillHolder) baseViewHolder;
        MesjobbillModel model = (MesjobbillModel) mData.get(position);
        if (model == null) {
            return;
        }
        // A blank status hides the badge with INVISIBLE, which keeps its space so the row layout
        // does not shift.
        if (StringUtils.isNotBlank(model.getStatus_name())) {
            holder.mStatusTV.setText(model.getStatus_name());
            holder.mStatusTV.setVisibility(View.VISIBLE);
            // Any status name containing "开工" gets the green badge; every other non-blank status
            // gets red.
            if (model.getStatus_name().contains("开工")) {
                holder.mStatusTV.setTextColor(context.getResources().getColor(R.color.mes_tv_status_green));
                holder.mStatusTV.setBackground(context.getResources().getDrawable(R.drawable.shape_mes_status_tv_green));
            } else {
                holder.mStatusTV.setTextColor(context.getResources().getColor(R.color.mes_tv_status_red));
                holder.mStatusTV.setBackground(context.getResources().getDrawable(R.drawable.shape_mes_status_tv_red));
            }
        } else {
            holder.mStatusTV.setVisibility(View.INVISIBLE);
        }
        try {
            // actstarttime is a numeric string converted to a Double for DateUtils.format; a blank
            // value gives empty text.
            holder.mTimeTv.setText(StringUtils.isBlank(model.getActstarttime()) ? "" : "汇报时间 " + DateUtils.format(Double.valueOf(model.getActstarttime()), "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            holder.mTimeTv.setText("");
        }
        // The insert marker shows only for exactly "1"; any other value, or a blank one, hides it
        // with GONE.
        if(StringUtils.isNotBlank(model.getIs_insert_work()) && "1".equals(model.getIs_insert_work())){
            holder.insert_ll.setVisibility(View.VISIBLE);
        }else {
            holder.insert_ll.setVisibility(View.GONE);
        }
        // Order number and process name are joined by a dash, so "A01" and "Cut" give "A01-Cut"; a
        // null part prints as "null".
        holder.wp_nameLabel.setTvValue(model.getOrder_no() + "-" + model.getWp_name());
        holder.sku_noLabel.setTvValue(model.getSku_no());
        holder.sku_nameLabel.setTvValue(model.getSku_name());
        holder.check_checkqtyLebal.setTvValue(String.valueOf(model.getSubplusuqty()));
        holder.rc_noLabel.setTvValue(model.getRc_no());
        // A null product detail is shown as empty text.
        holder.check_product_detailLabel.setTvValue(model.getProduct_detail() != null ? model.getProduct_detail() : "");
        holder.check_emp_nameLebal.setTvValue(model.getEmp_name());
        holder.rl_more.setOnClickListener(v -> {
            // The model is written to a JSON string and read back, so the helper gets a JSONObject
            // with the same fields.
            MesShowCustomHelper.Companion.get().showDialog(context,v, JSONObject.parseObject(JSON.toJSONString(model)));
        });
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_job_check_item_layout_new;
    }

    /**
     * The holder finds the badge, time, labeled rows, more button and insert marker once per
     * created row.
     */
    private class MesjobbillHolder extends BaseViewHolder {
        private TextView mStatusTV;
        private TextView mTimeTv;
        private MesCommonListItemView rc_noLabel;
        private MesCommonListItemView wp_nameLabel;
        private MesCommonListItemView sku_noLabel;
        private MesCommonListItemView sku_nameLabel;
        private MesCommonListItemView check_product_detailLabel;
        private MesCommonListItemView check_checkqtyLebal;
        private MesCommonListItemView check_emp_nameLebal;
        private RelativeLayout rl_more;
        private LinearLayout insert_ll;

        public MesjobbillHolder(View item) {
            super(item);
            mStatusTV = item.findViewById(R.id.tv_mes_job_work_item_status_name);
            mTimeTv = item.findViewById(R.id.tv_mes_job_work_item_act_start_time);
            rc_noLabel = item.findViewById(R.id.check_rclabel);
            wp_nameLabel = item.findViewById(R.id.check_wplabel);
            sku_noLabel = item.findViewById(R.id.check_skulabel);
            sku_nameLabel = item.findViewById(R.id.check_sku_namelabel);
            check_product_detailLabel = item.findViewById(R.id.check_product_detaillabel);
            check_checkqtyLebal = item.findViewById(R.id.check_checkqtylabel);
            check_emp_nameLebal = item.findViewById(R.id.check_emp_namelabel);
            rl_more = item.findViewById(R.id.rl_more_label);
            insert_ll = item.findViewById(R.id.insert_ll);

        }
    }
}
