/*
 * Shows feeding detail rows: the SKU number and name, the count formatted by getQtyStr, and the
 * batch number. Each bind relabels the third title and sets the visibility of the fourth field and
 * the remark.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.module.mes.ui.query.module.ProcessFeedingDetailModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class MesWpProcessFeedDetailAdapter extends BaseQuickAdapter<ProcessFeedingDetailModel,BaseViewHolder> {

    public MesWpProcessFeedDetailAdapter(int layoutResId, List<ProcessFeedingDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessFeedingDetailModel item) {
        // Visibility is set explicitly on every bind: the batch number and its title are shown and
        // the remark is hidden, so each row shows four fields and no remark.
        helper.setText(R.id.tv_value_1, item.getSku_no())
                .setText(R.id.tv_value_2,item.getSku_name())
                .setText(R.id.tv_value_3,getQtyStr(item.getCount() + ""))
                .setText(R.id.tv_value_4,item.getBatch_number())
                .setText(R.id.tv_title_3,"物料数量")
                .setVisible(R.id.tv_value_4,true)
                .setVisible(R.id.tv_title_4,true)
                .setVisible(R.id.tv_value_remark,false);
    }

    /**
     * Parses and formats with two decimals, the same as in MesWpProcessFeedCreadedAdapter, so
     * "1234.5" prints as 1,234.50 with US-style symbols. Unlike that adapter, a value that can't
     * be parsed shows an empty string instead of "0.00".
     */
    private String getQtyStr(String qty){
        String resultStr;
        try {
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            DecimalFormat format = new DecimalFormat("#,##0.00");
            Number number = numberFormat.parse(qty);
            resultStr = format.format(number);
        } catch (Exception e) {
            e.printStackTrace();
            resultStr  = "";
        }
        return resultStr;
    }
}
