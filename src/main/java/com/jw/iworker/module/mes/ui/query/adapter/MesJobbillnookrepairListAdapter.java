/*
 * Shows MesjobcheckModel records as rows of labeled values, with a bill-date heading and a "more"
 * area. bindData fills each MesCommonListItemView through setTvValue, and guards the date and the
 * two object-typed fields against unparsable or null input. Tapping the "more" area converts the
 * whole model into a JSONObject and passes it to MesShowCustomHelper's dialog.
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
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;

public class MesJobbillnookrepairListAdapter  extends BaseRecyclerViewAdapter{


    /**
     * Context passed to MesShowCustomHelper when the details dialog is opened.
     */
    private Context context;
    public MesJobbillnookrepairListAdapter(Context context) {
        this.context=context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View inflate) {
        return new MesjobcheckHolder(inflate);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        MesjobcheckHolder holder = (MesjobcheckHolder) baseViewHolder;

        // The cast requires mData to hold only MesjobcheckModel items; a null entry returns before
        // any view is touched.
        MesjobcheckModel data = (MesjobcheckModel) this.mData.get(position);

        if(data == null) {
            return;
        }

        // INVISIBLE rather than GONE keeps the status view's space, so the row layout does not
        // shift while the status is hidden.
        holder.mStatusTV.setVisibility(View.INVISIBLE);

        try {
            // A blank date gives empty text. Otherwise the string is parsed as a number and
            // formatted to minute precision after the "单据日期 " prefix. Non-numeric text makes
            // Double.valueOf throw NumberFormatException, and the catch turns that, or any
            // formatting error, into an empty field.
            holder.mTimeTv.setText(StringUtils.isBlank(data.getBill_date())?"":"单据日期 " + DateUtils.format(Double.valueOf(data.getBill_date()), "yyyy-MM-dd HH:mm"));
        }catch (Exception e){
            holder.mTimeTv.setText("");
        }

        holder.wp_nameLabel.setTvValue(data.getWp_name ());
        holder.bill_noLabel.setTvValue(data.getJobbill_no());
        holder.sku_nameLabel.setTvValue(data.getSku_name());
        // The quantity goes through String.valueOf, so a null object value shows as "null" rather
        // than blank.
        holder.reportqtyLabel.setTvValue(String.valueOf(data.getUqty()));
        holder.rc_noLabel.setTvValue(data.getRc_no());
        holder.mes_nookreasonLebal.setTvValue(data.getUnqutype_name());
        holder.sku_noLabel.setTvValue(data.getSku_no());
        // These two fields are read as objects and converted with toString, with null mapped to an
        // empty string.
        holder.prodesc_Label.setTvValue(data.getProdesc()==null?"":data.getProdesc().toString());
        holder.product_detailLabel.setTvValue(data.getProduct_detail()==null?"":data.getProduct_detail().toString());


        // A new listener is set on each bind, so a click reports the model currently bound to this
        // row rather than the one from an earlier position.
        holder.rl_more.setOnClickListener(view -> {
            // The round trip through a JSON string turns the model's properties into a JSONObject
            // keyed by property name, the form showDialog takes; the clicked view goes along with
            // the adapter's context.
            JSONObject customObj = JSONObject.parseObject(JSON.toJSONString(data));
            MesShowCustomHelper.Companion.get().showDialog(context,view,customObj);
        });
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_jobbillnookrepair_item_layout_new;
    }



    /**
     * Caches the row's views. Each id must exist in the row layout, or the matching set call in
     * bindData throws NullPointerException.
     */
    private class  MesjobcheckHolder extends  BaseViewHolder{

        private TextView mStatusTV;
        private TextView mTimeTv;

        private MesCommonListItemView rc_noLabel;
        private MesCommonListItemView bill_noLabel;
        private MesCommonListItemView sku_noLabel;
        private MesCommonListItemView sku_nameLabel;
        private MesCommonListItemView product_detailLabel;
        private MesCommonListItemView wp_nameLabel;
        private MesCommonListItemView mes_nookreasonLebal;
        private MesCommonListItemView prodesc_Label;
        private MesCommonListItemView reportqtyLabel;

        private RelativeLayout rl_more;


        public MesjobcheckHolder(View inflate) {
            super(inflate);
            mStatusTV=inflate.findViewById(R.id.mes_check_status_tv);
            mTimeTv=inflate.findViewById(R.id.mes_check_time);
            rc_noLabel =inflate.findViewById(R.id.mes_rc_nolabel);
            bill_noLabel=inflate.findViewById(R.id.mes_bill_no_label);
            sku_noLabel =inflate.findViewById(R.id.mes_sku_no_label);
            sku_nameLabel =inflate.findViewById(R.id.mes_sku_name_label);
            product_detailLabel =inflate.findViewById(R.id.mes_product_detail_label);
            wp_nameLabel =inflate.findViewById(R.id.mes_wp_name_label);
            mes_nookreasonLebal =inflate.findViewById(R.id.mes_nookreason_label);
            prodesc_Label =inflate.findViewById(R.id.mes_prodesc_label);
            reportqtyLabel =inflate.findViewById(R.id.mes_reportqty_labe);
            rl_more=inflate.findViewById(R.id.rl_more_label);
        }
    }
}
