/*
 * Fills one list row per job-bill item, each of which must be a MesjobbillModel. bindData sets a
 * status badge coloured by the status text and the operation time. It shows or hides an insert
 * marker and fills labelled fields, including a combined order/process label and a two-decimal
 * quantity. A "more" tap opens a dialog with the model's fields as JSON. The base adapter supplies
 * mData and the layout, and calls createViewHolder once per inflated row.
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

import java.text.DecimalFormat;

public class MesjobbillListAdapter extends BaseRecyclerViewAdapter {
    private Context context;

    public MesjobbillListAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesjobbillHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        MesjobbillHolder wpentryHolder = (MesjobbillHolder) holder;
        // Every item is cast directly, with no bean-unwrapping step; a null entry leaves the row
        // unbound.
        MesjobbillModel model = (MesjobbillModel) mData.get(position);
        if (model == null)
            return;
        // The status name must be non-null, because contains is called on it right after.
        wpentryHolder.mStatusTV.setText(model.getStatus_name());
        if (model.getStatus_name().contains("开工")) {
            wpentryHolder.mStatusTV.setTextColor(context.getResources().getColor(R.color.mes_tv_status_green));
            wpentryHolder.mStatusTV.setBackground(context.getResources().getDrawable(R.drawable.shape_mes_status_tv_green));
        } else {
            wpentryHolder.mStatusTV.setTextColor(context.getResources().getColor(R.color.mes_tv_status_red));
            wpentryHolder.mStatusTV.setBackground(context.getResources().getDrawable(R.drawable.shape_mes_status_tv_red));
        }

        try {
            // operate_date is in seconds and is multiplied by 1000 to get milliseconds. A missing
            // or non-numeric value is caught and blanks the time.
            wpentryHolder.mTimeTv.setText("操作时间 " + DateUtils.dateStringToFormat(Long.parseLong(model.getOperate_date()) * 1000, "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            wpentryHolder.mTimeTv.setText("");
        }

        // The marker shows only when is_insert_work is exactly "1". A blank value or any other
        // value hides it with GONE, and the marker then takes no space. Every path sets the
        // visibility, so recycled rows do not keep the last item's state.
        if (StringUtils.isNotBlank(model.getIs_insert_work())) {
            if ("1".equals((model.getIs_insert_work()))) {
                wpentryHolder.insert_ll.setVisibility(View.VISIBLE);
            } else {
                wpentryHolder.insert_ll.setVisibility(View.GONE);
            }
        } else {
            wpentryHolder.insert_ll.setVisibility(View.GONE);
        }

        wpentryHolder.rc_noLabel.setTvValue(model.getRc_no());
        wpentryHolder.sku_noLabel.setTvValue(model.getSku_no());
        wpentryHolder.sku_nameLabel.setTvValue(model.getSku_name());
        wpentryHolder.product_detailLabel.setTvValue(StringUtils.checkString(model.getProduct_detail()));
        wpentryHolder.prodescLabel.setTvValue(model.getProdesc());
        // String concatenation gives "10-Cut" for order 10 and process Cut, and writes any null
        // part as "null".
        wpentryHolder.wp_nameLabel.setTvValue(model.getOrder_no() + "-" + model.getWp_name());
        // The pattern "0.00" always prints two decimals with no grouping, so 1234.5 shows as
        // "1234.50"; the default rounding mode is half-even.
        DecimalFormat df = new DecimalFormat("0.00");
        wpentryHolder.uqtyLabel.setTvValue(df.format(model.getUqty()));

        // Here model is never reassigned, so the lambda captures it directly.
        wpentryHolder.more_layout.setOnClickListener(view -> {
            MesShowCustomHelper.Companion.get().showDialog(context, view, JSONObject.parseObject(JSON.toJSONString(model)));
        });
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_jobbill_item_show_layout_new;
    }

    private class MesjobbillHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        private MesCommonListItemView rc_noLabel, sku_noLabel, sku_nameLabel, wp_nameLabel, uqtyLabel, product_detailLabel, prodescLabel;
        private TextView mStatusTV, mTimeTv;
        private RelativeLayout more_layout;
        private LinearLayout insert_ll;

        public MesjobbillHolder(View itemView) {
            super(itemView);
            // These numeric ids must exist in mes_jobbill_item_show_layout_new, or the matching
            // field is null when bindData uses it.
            mStatusTV = itemView.findViewById(2131300520);
            mTimeTv = itemView.findViewById(2131300526);
            rc_noLabel = itemView.findViewById(2131298284);
            sku_noLabel = itemView.findViewById(2131298287);
            sku_nameLabel = itemView.findViewById(2131298288);
            product_detailLabel = itemView.findViewById(2131298289);
            prodescLabel = itemView.findViewById(2131298291);
            wp_nameLabel = itemView.findViewById(2131298290);
            uqtyLabel = itemView.findViewById(2131298292);
            more_layout = itemView.findViewById(R.id.rl_more_label);
            insert_ll = itemView.findViewById(R.id.insert_ll);
        }
    }

}
