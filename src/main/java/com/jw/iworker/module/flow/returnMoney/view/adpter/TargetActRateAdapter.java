/*
 * Renders completion-rate rows in a ListView. setData copies a list of CompletedRateSituation into
 * the adapter. getView then inflates or reuses a row and fills in its title, its rate and three
 * labelled amounts. A TargetExpectedActLineModel given at construction supplies the labels for the
 * target, expected and actual lines and decides which of the three lines is visible. Rows are
 * recycled through a ViewHolder stored in each view's tag.
 */
package com.jw.iworker.module.flow.returnMoney.view.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.flow.returnMoney.bean.CompletedRateSituation;
import com.jw.iworker.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class TargetActRateAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The adapter keeps its own list: setData replaces the contents rather than the reference, so
     * the caller's list object is not stored. The constructor assigns a fresh empty list again.
     */
    private List<CompletedRateSituation> mReportData = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    public final String _FORMAT = "%1$.2f";

    /**
     * Labels are read from this model on every bind, but its visibility flags are read only when a
     * row is first inflated.
     */
    private TargetExpectedActLineModel model;

    public TargetActRateAdapter(Context context, TargetExpectedActLineModel lineModel){
        this.mContext = context;
        this.model = lineModel;
        mLayoutInflater = LayoutInflater.from(mContext);
        mReportData = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mReportData.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0..size-1 return null instead of throwing; with three items, position
        // 3 or -1 gives null.
        if(position >= 0 && position <= mReportData.size() -1){
            return mReportData.get(position);

        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // Lines are shown or hidden only while a new row is built. A recycled row keeps the
        // visibility it got at inflation, even if the model's flags change later.
        if(null == view){
            // Inflated without a parent, so the item layout's root is not attached to, or measured
            // against, the list.
            view = mLayoutInflater.inflate(R.layout.target_act_rate_item_layout,null);
            holder = new ViewHolder();
            holder.titleName = (TextView)view.findViewById(R.id.title_name);
            holder.completionRate = (TextView)view.findViewById(R.id.completion_rate);
            holder.targetText = (TextView)view.findViewById(R.id.target_line_text);
            holder.targetAmount = (TextView)view.findViewById(R.id.target_line_amount);
            holder.expectedText = (TextView)view.findViewById(R.id.expected_line_text);
            holder.expectedAmount = (TextView)view.findViewById(R.id.expected_line_amount);
            holder.actText = (TextView)view.findViewById(R.id.act_line_text);
            holder.actAmount = (TextView)view.findViewById(R.id.act_line_amount);
            holder.targetLine = (LinearLayout)view.findViewById(R.id.target_line_layout);
            holder.targetLine.setVisibility(model.isTargetShow()?View.VISIBLE:View.GONE);
            holder.expectedLine = (LinearLayout)view.findViewById(R.id.expected_line_layout);
            holder.expectedLine.setVisibility(model.isExpectedShow()?View.VISIBLE:View.GONE);
            holder.actLine = (LinearLayout)view.findViewById(R.id.act_line_layout);
            holder.actLine.setVisibility(model.isActShow()?View.VISIBLE:View.GONE);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Unlike getItem, this reads the list with no bounds check; the ListView asks only for
        // positions below getCount.
        CompletedRateSituation situation = mReportData.get(position);
        float plan = 0,expect = 0,act =0,rate = 0;
        if(situation != null){
            plan = situation.getPlan();
            expect = situation.getExpect();
            act = situation.getAct();
            rate = situation.getRate();
            // No plan but some actual amount counts as fully completed
            if(plan<=0 && act >0){
                rate=100;
            }

        }
        holder.titleName.setText(situation.getName());
        // Each figure is formatted by NumberUtils.getDoubleBy2Float. The rate gets a "%" suffix
        // and each of the three amounts gets "万".
        holder.completionRate.setText(NumberUtils.getDoubleBy2Float(rate)+"%");

        holder.targetText.setText(model.getTargetText());
        holder.targetAmount.setText(NumberUtils.getDoubleBy2Float(plan)+"万");

        holder.expectedText.setText(model.getExpectedText());
        holder.expectedAmount.setText(NumberUtils.getDoubleBy2Float(expect)+"万");

        holder.actText.setText(model.getActText());
        holder.actAmount.setText(NumberUtils.getDoubleBy2Float(act)+"万");
        return view;
    }

    /**
     * Clears first and then copies. A null list makes addAll throw NullPointerException after the
     * old rows are already gone. notifyDataSetChanged makes the ListView rebind its visible rows.
     */
    public void setData(List<CompletedRateSituation> data){
        mReportData.clear();
        mReportData.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Caches a row's views so that findViewById runs only once per inflated row.
     */
    class ViewHolder{
        public TextView titleName;
        public TextView completionRate;
        public TextView targetText;
        public LinearLayout targetLine;
        public TextView targetAmount;
        public TextView expectedText;
        public LinearLayout expectedLine;
        public TextView expectedAmount;
        public TextView actText;
        public LinearLayout actLine;
        public TextView actAmount;

    }


}
