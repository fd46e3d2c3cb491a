/*
 * Fills each row of a process list from a MesRcWpentryModel taken from the base adapter's mData.
 * createViewHolder wraps the inflated row in MesWpHolder, which looks up its views once. bindData
 * then copies the model's name and quantity fields into those views. bindData also sets three
 * display states per row from the model's own numbers: whether the end-time strip is shown,
 * whether the hint arrow is shown, and which of three background colors both info strips get.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesRcWpentryModel;
import com.jw.iworker.util.DateUtils;

public class MesRcWpentryListAdapter extends BaseRecyclerViewAdapter{

    private Context context;
    public MesRcWpentryListAdapter(Context context){
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesWpHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The cast assumes every entry in mData is a MesRcWpentryModel. A null entry returns
        // early, so the recycled holder keeps whatever it showed for its previous row.
        MesWpHolder mesWpHolder = (MesWpHolder) holder;
        MesRcWpentryModel model = (MesRcWpentryModel) mData.get(position);
        if (model == null) {
            return;
        }

        // The same name goes into two views. String.valueOf turns a null name into the text
        // "null".
        mesWpHolder.wpnameTv.setText(String.valueOf(model.getWp_name()));
        mesWpHolder.wpnamenewTv.setText(String.valueOf(model.getWp_name()));
        mesWpHolder.okqtyTv.setText(String.valueOf(model.getOk_uqty()));
        mesWpHolder.nookuqtyTv.setText(String.valueOf(model.getNo_okuqty()));
        mesWpHolder.uqtyTv.setText(String.valueOf(model.getUqty()));
        mesWpHolder.qtysTv.setText(String.valueOf(model.getQtys()));
        mesWpHolder.exeuqtyTv.setText(String.valueOf(model.getExe_uqty()));
        // A zero end time means there is no end time: the text is blanked and, below, the strip
        // holding it is hidden.
        mesWpHolder.endtimeTv.setText(model.getAct_end_time() == 0 ? "" : DateUtils.format(DateUtils.getDateTime(model.getAct_end_time()), "yyyy-MM-dd HH:mm:ss"));

        // Both branches set visibility because holders are reused. Setting only GONE would leave a
        // recycled row hidden after it moves to a model that has an end time.
        if (model.getAct_end_time() == 0 ) {
            mesWpHolder.  mes_wp_time_info_Ll.setVisibility(View.GONE);
        } else {
            mesWpHolder.  mes_wp_time_info_Ll.setVisibility(View.VISIBLE);
        }

        // The values are compared as strings, so their numeric types don't matter. The arrow is
        // hidden when downwp is "0" or equals order_no: downwp 3 with order_no 3 hides it, while
        // downwp 4 with order_no 3 shows it.
        if (String.valueOf(model.getDownwp()).equals("0")||String.valueOf(model.getDownwp()).equals(String.valueOf(model.getOrder_no()))) {
            mesWpHolder.ImageViewdown.setVisibility(View.GONE);
        } else {
            mesWpHolder.ImageViewdown.setVisibility(View.VISIBLE);
        }
        // Three states come from comparing qtys with exe_uqty. Equal and non-zero, e.g. 10 and 10,
        // gives the first color. A larger exe_uqty with non-zero qtys, e.g. 10 and 12, gives the
        // second. Everything else, such as qtys 0 or 10 against 5, falls to the third. Both strips
        // always get the same color.
        if (model.getQtys() == model.getExe_uqty()&&model.getQtys() != 0){
            mesWpHolder.mes_wp_status_info_Ll.setBackgroundColor(Color.parseColor("#8BC34A"));
            mesWpHolder.mes_wp_time_info_Ll.setBackgroundColor(Color.parseColor("#8BC34A"));
        }else if (model.getQtys() < model.getExe_uqty()&&model.getQtys() != 0){
            mesWpHolder.mes_wp_status_info_Ll.setBackgroundColor(Color.parseColor("#B6B0B0"));
            mesWpHolder.mes_wp_time_info_Ll.setBackgroundColor(Color.parseColor("#B6B0B0"));
        }else {
            mesWpHolder.mes_wp_status_info_Ll.setBackgroundColor(Color.parseColor("#D2F44336"));
            mesWpHolder.mes_wp_time_info_Ll.setBackgroundColor(Color.parseColor("#D2F44336"));
        }

    }

    @Override
    protected int getViewResId() {
        // The row layout must contain every id MesWpHolder looks up; otherwise the setText calls
        // in bindData hit null views.
        return R.layout.mes_quality_traceability_prccess_item;
    }


    /**
     * Caches the row's views once per inflated row, so bindData only has to assign values.
     */
    private class MesWpHolder extends BaseViewHolder{
        private TextView wpnameTv;
        private TextView okqtyTv;
        private TextView nookuqtyTv;
        private TextView uqtyTv;
        private TextView qtysTv;
        private TextView exeuqtyTv;
        private TextView endtimeTv;
        private TextView wpnamenewTv;
        private ImageView ImageViewdown;
        private LinearLayout mes_wp_status_info_Ll;
        private LinearLayout mes_wp_time_info_Ll;
        public MesWpHolder(View itemView) {
            super(itemView);
            wpnameTv = itemView.findViewById(R.id.tv_mes_wp_item_wp_name);
            okqtyTv = itemView.findViewById(R.id.tv_mes_wp_item_ok_qty);
            nookuqtyTv = itemView.findViewById(R.id.tv_mes_wp_item_no_okuqty);
            uqtyTv = itemView.findViewById(R.id.tv_mes_wp_item_uqty);
            qtysTv = itemView.findViewById(R.id.tv_mes_wp_item_qtys);
            exeuqtyTv = itemView.findViewById(R.id.tv_mes_wp_item_exe_uqty);
            endtimeTv = itemView.findViewById(R.id.tv_mes_wp_item_act_end_time);
            wpnamenewTv = itemView.findViewById(R.id.tv_mes_wp_item_wp_namenew);
            ImageViewdown =itemView.findViewById(R.id.mes_image_hint_iv);
            mes_wp_status_info_Ll = itemView.findViewById(R.id.ll_mes_wp_status_info);
            mes_wp_time_info_Ll = itemView.findViewById(R.id.ll_mes_wp_time_info);
        }
    }
}
