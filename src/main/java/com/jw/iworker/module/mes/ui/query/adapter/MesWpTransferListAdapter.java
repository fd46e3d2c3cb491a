/*
 * Fills one list row per transfer item, using the data in each item's model. Each item is either a
 * ToolsListBaseBean whose initial data is JSON, or a MesjobcheckModel. bindData turns either form
 * into a MesjobcheckModel. It then sets a coloured status badge, the operation time, a set of
 * labelled values and a "more" click that opens a dialog with every field of the model. The base
 * adapter supplies the list (mData), inflates the layout named by getViewResId and gets a holder
 * from createViewHolder; the holder looks up each row's views once.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView;
import com.jw.iworker.util.DateUtils;

public class MesWpTransferListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Used to look up the status colours and drawables, and passed to the dialog helper on a
     * "more" tap.
     */
    private Context context;

    public MesWpTransferListAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesWpentryPlanHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        MesWpentryPlanHolder wpentryHolder = (MesWpentryPlanHolder) holder;
        MesjobcheckModel model;
        // Items are either tool list beans wrapping JSON data or models directly
        try {
            // Casting a MesjobcheckModel item to ToolsListBaseBean throws ClassCastException,
            // which sends it to the fallback below. An item of any other type makes the fallback
            // cast throw out of bindData.
            model = JSONObject.parseObject(((ToolsListBaseBean) mData.get(position)).getInitial_data(), MesjobcheckModel.class);
        } catch (ClassCastException e) {
            model = (MesjobcheckModel) mData.get(position);
        }

        // Covers a null list entry, and a bean whose JSON text fastjson parses to null.
        if (model == null) return;
        // An empty status hides the badge with INVISIBLE rather than GONE, so it keeps its space
        // and the row does not shift. Both branches run on every bind, so a recycled row never
        // keeps an old badge.
        if (!TextUtils.isEmpty(model.getStatus_name())) {
            wpentryHolder.mStatusTV.setVisibility(View.VISIBLE);
            wpentryHolder.mStatusTV.setText(model.getStatus_name());
            // The badge is green when the status text contains 开工 and red for any other status
            // text.
            if (model.getStatus_name().contains("开工")) {
                wpentryHolder.mStatusTV.setTextColor(context.getResources().getColor(R.color.mes_tv_status_green));
                wpentryHolder.mStatusTV.setBackground(context.getResources().getDrawable(R.drawable.shape_mes_status_tv_green));
            } else {
                wpentryHolder.mStatusTV.setTextColor(context.getResources().getColor(R.color.mes_tv_status_red));
                wpentryHolder.mStatusTV.setBackground(context.getResources().getDrawable(R.drawable.shape_mes_status_tv_red));
            }
        } else {
            wpentryHolder.mStatusTV.setVisibility(View.INVISIBLE);
        }

        try {
            // bill_date holds seconds as text, so it is multiplied by 1000 to get the milliseconds
            // DateUtils takes: "1700000000" becomes 1700000000000. A null or non-numeric value
            // throws inside the try and the time is left blank.
            wpentryHolder.mTimeTv.setText("操作时间 " + DateUtils.dateStringToFormat(Long.parseLong(model.getBill_date()) * 1000, "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            wpentryHolder.mTimeTv.setText("");
        }

        wpentryHolder.wp_nameLabel.setTvValue(model.getWp_name());
        wpentryHolder.rc_noLabel.setTvValue(model.getRc_bill_no());
        wpentryHolder.sku_nameLabel.setTvValue(model.getSku_name());
        wpentryHolder.qtyLabel.setTvValue(String.valueOf(model.getUqty()));
        wpentryHolder.rc_noLabel.setTvValue(model.getRc_no());
        wpentryHolder.sku_noLabel.setTvValue(model.getSku_no());
        wpentryHolder.procudeDetailLabel.setTvValue(model.getProduct_detail());
        // model is assigned in both the try and the catch, so it is not effectively final and the
        // lambda cannot capture it; this copy can be.
        MesjobcheckModel finalModel = model;
        wpentryHolder.more_layout.setOnClickListener(view -> {
            // The model is serialized to a JSON string and parsed back, so the dialog gets a
            // generic key/value JSONObject holding all of its fields.
            MesShowCustomHelper.Companion.get().showDialog(context, view, JSONObject.parseObject(JSON.toJSONString(finalModel)));
        });

        wpentryHolder.canOutqQtyLabel.setTvValue(String.valueOf(model.getTransfer_can_out_uqty()));
        wpentryHolder.upWpOutQtyLabel.setTvValue(String.valueOf(model.getTransfer_upwpout_uqty()));
        wpentryHolder.downWpInUqtyLabel.setTvValue(String.valueOf(model.getTransfer_downwpin_uqty()));
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_wp_transfer_out_item_layout_new;
    }

    /**
     * Holds the views of one row; the constructor runs once per inflated row, not once per bind.
     */
    private class MesWpentryPlanHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
        private MesCommonListItemView canOutqQtyLabel;
        private MesCommonListItemView upWpOutQtyLabel;
        private MesCommonListItemView downWpInUqtyLabel;
        public MesWpentryPlanHolder(View itemView) {
            super(itemView);
            // These numeric ids must match views in the layout from getViewResId. If one does not
            // match, findViewById returns null and the first use in bindData throws.
            mStatusTV = itemView.findViewById(2131300520);
            mTimeTv = itemView.findViewById(2131300526);
            rc_noLabel = itemView.findViewById(2131298284);
            sku_noLabel = itemView.findViewById(2131298287);
            sku_nameLabel = itemView.findViewById(2131298288);
            procudeDetailLabel = itemView.findViewById(2131298289);
            wp_nameLabel = itemView.findViewById(2131298290);
            qtyLabel = itemView.findViewById(2131298291);
            canOutqQtyLabel = itemView.findViewById(2131298292);
            upWpOutQtyLabel = itemView.findViewById(2131298293);
            downWpInUqtyLabel = itemView.findViewById(2131298294);
            more_layout = itemView.findViewById(R.id.rl_more_label);
        }

        private TextView mStatusTV, mTimeTv;
        private MesCommonListItemView wp_nameLabel, rc_noLabel, sku_noLabel, sku_nameLabel, qtyLabel, procudeDetailLabel;

        private RelativeLayout more_layout;
    }

}
