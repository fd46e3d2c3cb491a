/*
 * Shows one row per money detail item, with its date, its amount divided by ten thousand and, for
 * customer-linked items, the customer name. setData hands the adapter a list that getCount,
 * getItem and getView all read. Rows are recycled through a holder kept in each view's tag.
 */
package com.jw.iworker.module.returnMoney.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.returnMoney.dao.ReturnMoneyInfo;
import com.jw.iworker.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ReturnUserMoneyReportAdapter extends BaseAdapter {
    public static final String _FORMAT = "%1$.2f";
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<ReturnMoneyInfo.DetialsItem> mReturnMoneyReports = new ArrayList<>();

    public ReturnUserMoneyReportAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mReturnMoneyReports = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mReturnMoneyReports.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0 to size minus one returns null.
        if (position >= 0 && position <= mReturnMoneyReports.size() - 1) {
            return mReturnMoneyReports.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The holder is created and tagged only for newly inflated rows; recycled rows read it
            // back from the tag.
            convertView = mLayoutInflater.inflate(R.layout.return_user_money_report_item, null);
            holder = new ViewHolder();

            holder.mNameTv = (TextView) convertView.findViewById(R.id.month_return_money_name_tv);
            holder.mTotalNumTv = (TextView) convertView.findViewById(R.id.month_return_money_complete_num_tv);
            holder.mPercentTv = (TextView) convertView.findViewById(R.id.month_return_money_percent_num_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The amount is printed by concatenating a double, so 25000 shows as "2.5" with no fixed
        // number of decimals.
        ReturnMoneyInfo.DetialsItem mItem = mReturnMoneyReports.get(position);
        // The back date string is parsed by DateUtils and reformatted as year-month-day, with no
        // leading zeros on month or day.
        holder.mNameTv.setText(DateUtils.format(DateUtils.getDateTime(mItem.getBack_date()),"yyyy-M-d"));
        // amount is shown in units of ten thousand
        holder.mTotalNumTv.setText(""+mItem.getAmount()/10000.0);
        // The customer view shows a name only for items linked to a customer.
        if (mItem.isLink_customer()){
            holder.mPercentTv.setText(mItem.getRelation_data().getCustomer_name());
        } else {
            // The text must be cleared because a recycled row may still show the previous item's
            // customer name.
            holder.mPercentTv.setText("");
        }
        return convertView;
    }

    public void setData(List<ReturnMoneyInfo.DetialsItem> returnMoneyReports) {
        // The list is stored as given rather than copied, so the caller and the adapter share the
        // same list object.
        this.mReturnMoneyReports = returnMoneyReports;
        notifyDataSetChanged();
    }

    class ViewHolder{

        TextView mNameTv;
        TextView mTotalNumTv;
        TextView mPercentTv;
    }
}
