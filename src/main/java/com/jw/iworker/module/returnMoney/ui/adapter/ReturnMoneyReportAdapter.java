/*
 * Feeds a list widget with one row per organisation money entry, showing its name, actual and
 * planned amounts and rate, plus an icon chosen by the entry's tag. Callers replace the whole data
 * set through setData, which copies the entries into the adapter's own list and notifies
 * observers. getCount, getItem and getView then all read that list. Rows are recycled through a
 * holder kept in each view's tag, so every field a row shows is rewritten on each bind.
 */
package com.jw.iworker.module.returnMoney.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.returnMoney.dao.ReturnMoneyOrgInfo;

import java.util.ArrayList;
import java.util.List;

public class ReturnMoneyReportAdapter extends BaseAdapter {
    /**
     * Two decimal places in the default locale, so "1234.5" becomes "1234.50".
     */
    public static final String _FORMAT = "%1$.2f";
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<ReturnMoneyOrgInfo.OrgMoney> mReturnMoneyReports = new ArrayList<>();

    public ReturnMoneyReportAdapter(Context context) {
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
        // A position outside 0 to size minus one returns null instead of throwing.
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
        // Child views are looked up once per newly inflated row. Recycled rows reuse the holder
        // from their tag, which works only because every new row sets it here.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.return_money_report_item, null);
            holder = new ViewHolder();

            holder.mNameLayout = (LinearLayout) convertView.findViewById(R.id.rm_name_layout);
            holder.mRealLayout = (LinearLayout) convertView.findViewById(R.id.rm_real_layout);
            holder.mPercentLayout = (LinearLayout) convertView.findViewById(R.id.rm_percent_layout);
            holder.mVeriableLayout = (LinearLayout) convertView.findViewById(R.id.variable_layout);

            holder.mNameTv = (TextView) convertView.findViewById(R.id.month_return_money_name_tv);
            holder.mTotalNumTv = (TextView) convertView.findViewById(R.id.month_return_money_complete_num_tv);
            holder.mActiveNumTv = (TextView) convertView.findViewById(R.id.month_return_money_active_num_tv);
            holder.mPercentTv = (TextView) convertView.findViewById(R.id.month_return_money_percent_num_tv);
            holder.mTagIv = (ImageView) convertView.findViewById(R.id.month_return_money_tag_iv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlike getItem, this indexes the list directly, so the position must be one the widget
        // got from getCount.
        ReturnMoneyOrgInfo.OrgMoney mItem = mReturnMoneyReports.get(position);

        holder.mTagIv.setVisibility(View.VISIBLE);
        holder.mNameTv.setText(mItem.getName());
        // The act, plan and rate strings are parsed as floats, and a null or non-numeric value
        // throws from parseFloat. For example, a rate of "85.567" is shown as "85.57%".
        holder.mTotalNumTv.setText(String.format(_FORMAT,Float.parseFloat(mItem.getAct())));
        holder.mActiveNumTv.setText(String.format(_FORMAT,Float.parseFloat(mItem.getPlan())));
        holder.mPercentTv.setText(String.format(_FORMAT,Float.parseFloat(mItem.getRate()))+"%");
        // Tag 0 picks the user icon and any other value picks the department icon. Both branches
        // set the background, so a recycled row never keeps the previous icon.
        if (mItem.getTag() == 0){
            holder.mTagIv.setBackgroundResource(R.drawable.iworker_rm_user);
        } else {
            holder.mTagIv.setBackgroundResource(R.drawable.iworker_rm_department);
        }
        return convertView;
    }

    public void setData(List<ReturnMoneyOrgInfo.OrgMoney> returnMoneyReports) {
        // Because the entries are copied, later changes to the caller's list do not reach the
        // adapter until setData is called again.
        mReturnMoneyReports.clear();
        mReturnMoneyReports.addAll(returnMoneyReports);
        notifyDataSetChanged();
    }

    class ViewHolder{
        LinearLayout mNameLayout;
        LinearLayout mRealLayout;
        LinearLayout mPercentLayout;
        LinearLayout mVeriableLayout;

        TextView mNameTv;
        TextView mTotalNumTv;
        TextView mActiveNumTv;
        TextView mPercentTv;
        ImageView mTagIv;
    }
}
