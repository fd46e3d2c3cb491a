/*
 * Shows created feeding rows with the SKU number, the name and a "count/bill quantity" pair, each
 * side formatted by getQtyStr.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.module.mes.ui.query.module.ProcessFeedingModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class MesWpProcessFeedCreadedAdapter extends BaseQuickAdapter<ProcessFeedingModel,BaseViewHolder> {
    public MesWpProcessFeedCreadedAdapter(int layoutResId, List<ProcessFeedingModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessFeedingModel item) {
        // The count is turned into text first, so count 3 and bill_qty "10" show "3.00/10.00".
        helper.setText(R.id.tv_value_1, item.getSku_no())
                .setText(R.id.tv_value_2,item.getSku_name())
                .setText(R.id.tv_value_3,getQtyStr(""+item.getCount()) + "/" + getQtyStr(item.getBill_qty()));
    }

    /**
     * Parses the dot-decimal text and prints with grouping and two decimals, so
     * "1234.5" becomes "1,234.50". Null or unparseable input gives "0.00".
     */
    private String getQtyStr(String qty){
        String resultStr;
        try {
            // Locale.US makes the parser read a dot as the decimal point, whatever the device
            // locale.
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            // The pattern is built with the device's default locale, so the printed grouping and
            // decimal symbols follow that locale.
            DecimalFormat format = new DecimalFormat("#,##0.00");
            // parse reads from the start and stops at the first character it can't use, so "12abc"
            // gives 12. Text with no leading number throws and ends in "0.00".
            Number number = numberFormat.parse(qty);
            resultStr = format.format(number);
        } catch (Exception e) {
            e.printStackTrace();
            resultStr = "0.00";
        }
        return resultStr;
    }
}
