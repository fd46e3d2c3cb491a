/*
 * Lists traceability cards from MesRcCardModel through BaseRecyclerViewAdapter. The base class
 * inflates mes_quality_traceability_item_new, wraps it in MesRcCardHolder and calls bindData for
 * each position. Binding fills a creation-time header and labelled MesCommonListItemView rows with
 * the bill, order, customer, product, quantity and end-time values. It also wires the row's "more"
 * area to open a dialog through MesShowCustomHelper, passing the model converted to a fastjson
 * JSONObject. The context given to the constructor is the one handed to that dialog.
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
import com.jw.iworker.module.mes.ui.query.module.MesRcCardModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView;
import com.jw.iworker.util.DateUtils;

public class MesRcCardListAdapter extends BaseRecyclerViewAdapter{

    private Context context;
    public MesRcCardListAdapter(Context context){
     this.context =context;
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MesRcCardHolder mesStatementHolder = (MesRcCardHolder) holder;
        final MesRcCardModel model = (MesRcCardModel) mData.get(position);
        // A null entry returns early and leaves the recycled row as last bound.
        if(model == null){
            return;
        }
        // INVISIBLE keeps the status view's space in the layout but shows nothing.
        mesStatementHolder. mStatusTV.setVisibility(View.INVISIBLE);
        // A build date of 0 means there is none and leaves the header empty. Otherwise the header
        // reads "制单时间 " followed by the date as yyyy-MM-dd HH:mm. An exception from formatting
        // also leaves the header empty instead of stopping the bind.
        try {
            mesStatementHolder. mTimeTv.setText(model.getBuild_date()== 0 ? "" : "制单时间 " + DateUtils.format((double) model.getBuild_date(), "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            mesStatementHolder.mTimeTv.setText("");
        }
        mesStatementHolder. bill_noLabel.setTvValue(String.valueOf(model.getBill_no()));
        mesStatementHolder. seordernoLabel.setTvValue(String.valueOf(model.getSeorder_no()));
        mesStatementHolder. customernameLabel.setTvValue(String.valueOf(model.getCustomer_name()));
        mesStatementHolder. skunoLabel.setTvValue(String.valueOf(model.getSku_no()));
        mesStatementHolder. skunameLabel.setTvValue(model.getSku_name());
        mesStatementHolder. product_detailLabel.setTvValue(model.getProduct_detail());
        mesStatementHolder. uqtyLebal.setTvValue(String.valueOf(model.getUqty()));
        mesStatementHolder. okqtyLabel.setTvValue(String.valueOf(model.getOk_qty()));
        mesStatementHolder. scharpqtyLabel.setTvValue(String.valueOf(model.getScrap_qty()));
        // An end time of 0 shows empty. Any other value goes through DateUtils.getDateTime and is
        // shown with seconds, and this step has no try block around it.
        mesStatementHolder. endtimeLabel.setTvValue(model.getAct_end_time()== 0 ? "" : DateUtils.format(DateUtils.getDateTime(model.getAct_end_time()), "yyyy-MM-dd HH:mm:ss"));
        // The model is turned into a JSON string and parsed back into a JSONObject, so the dialog
        // receives the model's fields as key/value pairs. The lambda captures this bind's model,
        // and because the listener is set again on every bind it replaces the one left from a
        // recycled row.
        mesStatementHolder.rl_more.setOnClickListener(v -> {
                    MesShowCustomHelper.Companion.get().showDialog(context, v, JSONObject.parseObject(JSON.toJSONString(model)));
                }
        );
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesRcCardHolder(view);
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_quality_traceability_item_new;
    }
    private class MesRcCardHolder extends BaseViewHolder{
        private TextView mTimeTv;
        private TextView mStatusTV;
        private MesCommonListItemView bill_noLabel;
        private MesCommonListItemView seordernoLabel;
        private MesCommonListItemView customernameLabel;
        private MesCommonListItemView skunoLabel;
        private MesCommonListItemView skunameLabel;
        private MesCommonListItemView product_detailLabel;
        private MesCommonListItemView uqtyLebal;
        private MesCommonListItemView okqtyLabel;
        private MesCommonListItemView scharpqtyLabel;
        private MesCommonListItemView endtimeLabel;
        private RelativeLayout rl_more;

        /**
         * All labelled rows and the "more" area are looked up once per holder and reused on every
         * bind.
         */
        public MesRcCardHolder(View view){
            super(view);
            mStatusTV = view.findViewById(R.id.tv_item_status_commion);
            mTimeTv = view.findViewById(R.id.tv_item_time_meslist_com);
            bill_noLabel = view.findViewById(R.id.mi_bill_no_list);
            seordernoLabel = view.findViewById(R.id.mi_seorder_no_list);
            customernameLabel = view.findViewById(R.id.mi_customer_name_list);
            skunoLabel = view.findViewById(R.id.mi_sku_no_list);
            skunameLabel = view.findViewById(R.id.mi_sku_name_list);
            product_detailLabel = view.findViewById(R.id.mi_product_detail_list);
            uqtyLebal = view.findViewById(R.id.mi_uqty_list);
            okqtyLabel = view.findViewById(R.id.mi_ok_qty_list);
            scharpqtyLabel = view.findViewById(R.id.mi_scharp_qty_list);
            endtimeLabel = view.findViewById(R.id.mi_act_end_time_list);
            rl_more = view.findViewById(R.id.rl_more_label);



        }
    }
}
