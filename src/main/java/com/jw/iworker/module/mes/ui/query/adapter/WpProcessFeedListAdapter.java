/*
 * Fills rows of a BaseQuickAdapter list of ToolsListBaseBean items; each item's initial data is
 * parsed as raw JSON, not into a model class. convert pulls fields by key to set the status, the
 * start time, the labelled values and a grouped two-decimal batching quantity, and it colours the
 * status. Taps on three child views go to the base adapter's child-click mechanism, so the screen
 * that owns the adapter handles them.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView;
import com.jw.iworker.util.DateUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class WpProcessFeedListAdapter extends BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder> {


    /**
     * The row layout id and starting list go to BaseQuickAdapter, which inflates rows and calls
     * convert for each one.
     */
    public WpProcessFeedListAdapter(int layoutResId, List<ToolsListBaseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolsListBaseBean item) {
        // The JSON is parsed on every bind; a missing key gives null from getString.
        JSONObject jsonObject = JSON.parseObject(item.getInitial_data());
        // Registering these child ids routes their taps to the adapter's item-child click
        // listener; nothing here reacts to them.
        helper.addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
                .addOnClickListener(R.id.rl_more_label)
                .setText(2131300520, jsonObject.getString("status_name"))
                .setText(2131300526, jsonObject.containsKey("operate_date") ?
                        DateUtils.dateStringToFormat(jsonObject.getLong("operate_date") * 1000, "yyyy-MM-dd HH:mm")+" 发起" : "");

        MesCommonListItemView rc_noLabel = helper.getView(2131298284);
        MesCommonListItemView sku_sku = helper.getView(2131298287);
        MesCommonListItemView product_name = helper.getView(2131298288);
        MesCommonListItemView procudeDetailLabel = helper.getView(2131298289);
        MesCommonListItemView deptLabel = helper.getView(2131298290);
        MesCommonListItemView order_no_name = helper.getView(2131298291);
        MesCommonListItemView qtyLabel = helper.getView(2131298292);

        rc_noLabel.setTvValue(jsonObject.getString("rc_bill_no"));
        sku_sku.setTvValue(jsonObject.getString("sku_no"));
        product_name.setTvValue(jsonObject.getString("sku_name"));
        procudeDetailLabel.setTvValue(jsonObject.getString("product_detail"));
        deptLabel.setTvValue(jsonObject.getString("dept_name"));
        order_no_name.setTvValue(jsonObject.getString("order_no") + "." + jsonObject.getString("wp_name"));
        qtyLabel.setTvValue(getQtyStr(jsonObject.getString("batching_uqty")));

        TextView mStatusTV = helper.getView(2131300520);

        // status_name must be present and non-null, because contains is called on it; the same
        // value filled the text above.
        if (jsonObject.getString("status_name").contains("开工")) {
            mStatusTV.setTextColor(mContext.getResources().getColor(R.color.mes_tv_status_green));
            mStatusTV.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mes_status_tv_green));
        } else {
            mStatusTV.setTextColor(mContext.getResources().getColor(R.color.mes_tv_status_red));
            mStatusTV.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mes_status_tv_red));
        }
    }

    /**
     * Parses the dot-decimal text, then reformats with grouping and two decimals, e.g. "1234.5"
     * gives "1,234.50" where commas group digits. Null or unparseable text yields "".
     */
    private String getQtyStr(String qty) {
        String result = "";
        try {
            // Parsing with the US locale always treats "." as the decimal point, whatever the
            // device locale. The formatter is built without a locale, so its output separators
            // follow the device's default locale.
            NumberFormat nf = NumberFormat.getInstance(Locale.US);
            DecimalFormat formatter = new DecimalFormat("#,##0.00");
            result = formatter.format(nf.parse(qty));
        } catch (Exception e) {
            // Any parse failure, including null text, is only logged, so the label is set to "".
            e.printStackTrace();
        }
        return result;
    }
}
