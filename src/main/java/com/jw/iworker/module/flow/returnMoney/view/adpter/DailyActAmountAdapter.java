/*
 * Supplies ListView rows that each show one DetailItem's amount, with a "万" suffix, and its
 * customer name under two fixed labels passed to the constructor. Rows are grouped by day: getView
 * turns each item's timestamp into a "yyyy-MM-dd" string, and nameTopLists records the first
 * position bound for each string. Only that position shows the split line and date header. setData
 * clears both the items and that map before notifying, so grouping starts again for each new data
 * set.
 */
package com.jw.iworker.module.flow.returnMoney.view.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.flow.returnMoney.bean.DetailItem;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.NumberUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 实际回款金额 适配器
 */

public class DailyActAmountAdapter extends BaseAdapter {
    /** 数字显示统一格式 小数点后2位 */
    private final String _FORMAT = "%1$.2f";//保留俩位小数

    /**
     * Label shown next to every amount value.
     */
    private String amountTitle;
    /**
     * Label shown next to every customer value.
     */
    private String relationTitle;
    private Context context;
    private ArrayList<DetailItem> mReportData;
    /**
     * Maps a date string to the position that shows its header; it is filled while rows are bound.
     */
    private HashMap<String, Integer> nameTopLists;


    public DailyActAmountAdapter(Context c , String amountTitle , String relationTitle){
        this.nameTopLists =  new HashMap<String, Integer>();
        this.context = c;
        this.amountTitle = amountTitle;
        this.relationTitle = relationTitle;
        mReportData = new ArrayList<DetailItem>();
    }
    @Override
    public int getCount() {
        return mReportData.size();
    }

    @Override
    public Object getItem(int i) {
        // An index outside 0..size-1 returns null instead of throwing.
        if (i>=0 && i<=mReportData.size() - 1)
            return mReportData.get(i);
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder mViewHolder = null;
        // A new row view is inflated only when there is no recycled view; the ViewHolder is kept
        // in the tag for reuse.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.act_item_detail_layout , null);
            mViewHolder = new ViewHolder();
            mViewHolder.splitView = convertView.findViewById(R.id.split_line_view);
            mViewHolder.titleNameTv = (TextView) convertView.findViewById(R.id.title_name);
            mViewHolder.actAmountTextTv = (TextView) convertView.findViewById(R.id.act_amount_text_tv);
            mViewHolder.actAmountValueTv = (TextView) convertView.findViewById(R.id.act_amount_value_tv);
            mViewHolder.customerTextTv = (TextView) convertView.findViewById(R.id.customer_text_tv);
            mViewHolder.customerValueTv = (TextView) convertView.findViewById(R.id.customer_value_tv);
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        final DetailItem reportView = mReportData.get(position);
        double createAt = 0.0;

        // When created_at is 0, the item's date field is used as the timestamp instead.
        if(reportView.getCreated_at()==0)
            createAt=reportView.getDate();
        else
            createAt=reportView.getCreated_at();

        String string = "";
        // A timestamp of 0 leaves the key empty, so all undated rows share one blank header group.
        if(createAt!=0.0){
            string =  DateUtils.format(DateUtils.getDateTime(createAt), "yyyy-MM-dd");
        }


        // The header is shown only at the recorded first position for the date. Every other row
        // with that date hides it, which also resets visibility on recycled views.
        if(nameTopLists.containsKey(string)){
            int top = nameTopLists.get(string);
            if(top!=position){
                mViewHolder.splitView.setVisibility(View.GONE);
                mViewHolder.titleNameTv.setVisibility(View.GONE);
            }else{
                mViewHolder.splitView.setVisibility(View.VISIBLE);
                mViewHolder.titleNameTv.setVisibility(View.VISIBLE);
                mViewHolder.titleNameTv.setText(string);
            }

        }else{ //该日期首次出现，显示日期标题

            mViewHolder.splitView.setVisibility(View.VISIBLE);
            mViewHolder.titleNameTv.setVisibility(View.VISIBLE);
            mViewHolder.titleNameTv.setText(string);
            nameTopLists.put(string, position);
        }

        mViewHolder.actAmountTextTv.setText(amountTitle);
        mViewHolder.customerTextTv.setText(relationTitle);

        // The amount is formatted by NumberUtils and followed by "万".
        mViewHolder.actAmountValueTv.setText(NumberUtils.getDoubleBy2Float(reportView.getAmount())+"万");
        // The customer text is set when non-blank and emptied otherwise, so a recycled row does
        // not keep its previous customer name.
        if(StringUtils.isNotBlank(reportView.getCustomer_name())){
            mViewHolder.customerValueTv.setText(reportView.getCustomer_name());
        }else{
            mViewHolder.customerValueTv.setText("");
        }

        return convertView;
    }

    public void setData(List<DetailItem> dataTemp){
        // The date-to-position map is cleared on every refill, so positions recorded for the
        // earlier data are not kept.
        nameTopLists.clear();
        mReportData.clear();
        mReportData.addAll(dataTemp);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so getView avoids repeated findViewById calls.
     */
    class ViewHolder{
        public View splitView;
        public TextView titleNameTv;
        public TextView actAmountTextTv;
        public TextView actAmountValueTv;
        public TextView customerTextTv;
        public TextView customerValueTv;
    }
}
