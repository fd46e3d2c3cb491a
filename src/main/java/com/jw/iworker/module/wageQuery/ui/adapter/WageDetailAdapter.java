/*
 * Backs an expandable list in which each group is one WageQueryModel, shown as its title and time,
 * and its children are that model's wage entries, shown as name and money. Rows are kept in its
 * own list, mData, which the constructor fills and setDatas replaces; the caller then calls
 * notifyDataSetChanged. Group and child views inflate the same item layout and cache their views
 * in a ViewHolder. Each view method sets the visibility of the parts it uses, because recycled
 * rows keep whatever state they were last given.
 */
package com.jw.iworker.module.wageQuery.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.MyQueryWageModel;
import com.jw.iworker.db.model.WageQueryModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WageDetailAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * A private copy, so later changes to the caller's list have no effect until setDatas.
     */
    private List<WageQueryModel> mData = new ArrayList<>();

    public WageDetailAdapter(Context mContext, List<WageQueryModel> mData) {
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null or empty list leaves the adapter with no groups.
        if (CollectionUtils.isNotEmpty(mData)) {
            this.mData.addAll(mData);
        }
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty wage list counts as zero children, so the group can be expanded but
        // shows nothing.
        return CollectionUtils.isNotEmpty(mData.get(groupPosition).getWages()) ? mData.get(groupPosition).getWages().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group has no wages.
        return CollectionUtils.isNotEmpty(mData.get(groupPosition).getWages()) ? mData.get(groupPosition).getWages().get(childPosition) : null;
    }

    /**
     * Ids are plain positions, which is why hasStableIds returns false: replacing the data changes
     * which row an id refers to.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.act_wage_expandable_item, null);
            viewHolder.authorName = (TextView) convertView
                    .findViewById(R.id.person_totalpay_lable_tv);
            viewHolder.content = (TextView) convertView
                    .findViewById(R.id.person_totalpay_tv);
            viewHolder.mWageArrowIv = (ImageView) convertView
                    .findViewById(R.id.person_totalpay_Arrows);
            viewHolder.mBaseLineAllIv = (ImageView) convertView
                    .findViewById(R.id.layout_item_interval_btom_line_all);
            viewHolder.mBaseLineIv = (ImageView) convertView
                    .findViewById(R.id.layout_item_interval_btom_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Group rows show the full-width bottom line and hide the short one; child rows do the
        // opposite.
        viewHolder.mBaseLineIv.setVisibility(View.GONE);
        viewHolder.mBaseLineAllIv.setVisibility(View.VISIBLE);
        viewHolder.mWageArrowIv.setBackgroundResource(R.mipmap.iworker_wage_open);
        // The arrow image follows the expansion state each time the row is bound.
        if (isExpanded) {
            viewHolder.mWageArrowIv.setBackgroundResource(R.mipmap.iworker_wage_open);
        } else {
            viewHolder.mWageArrowIv.setBackgroundResource(R.mipmap.iworker_wage_close);
        }

        WageQueryModel mWageModle = mData.get(groupPosition);
        if (mWageModle != null) {
            viewHolder.content.setGravity(Gravity.LEFT);
            viewHolder.content.setText(mWageModle.getTime());
            // A colon is added only when a time is shown next to the title; for example, title
            // "Total" with a non-blank time becomes "Total:".
            if (StringUtils.isNotBlank(mWageModle.getTime())) {
                viewHolder.authorName.setText(mWageModle.getTitle() + ":");
            } else {
                viewHolder.authorName.setText(mWageModle.getTitle());
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.act_wage_expandable_item, null);
            viewHolder = new ViewHolder();
            viewHolder.authorName = (TextView) convertView
                    .findViewById(R.id.person_totalpay_lable_tv);
            viewHolder.detailNameTv = (TextView) convertView
                    .findViewById(R.id.person_totalpay_detail_lable_tv);
            viewHolder.content = (TextView) convertView
                    .findViewById(R.id.person_totalpay_tv);
            viewHolder.mWageArrowIv = (ImageView) convertView
                    .findViewById(R.id.person_totalpay_Arrows);
            viewHolder.mBaseLineAllIv = (ImageView) convertView
                    .findViewById(R.id.layout_item_interval_btom_line_all);
            viewHolder.mBaseLineIv = (ImageView) convertView
                    .findViewById(R.id.layout_item_interval_btom_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // INVISIBLE, unlike GONE, keeps the label's space in the row, so the text set below takes
        // up room without being seen.
        viewHolder.authorName.setVisibility(View.INVISIBLE);
        if (mData.get(groupPosition) != null) {
            viewHolder.authorName.setText(mData.get(groupPosition).getTitle() + ":");
        }
        viewHolder.mWageArrowIv.setVisibility(View.GONE);
        viewHolder.mBaseLineIv.setVisibility(View.VISIBLE);
        viewHolder.mBaseLineAllIv.setVisibility(View.GONE);

        // getChildrenCount reports zero for a null or empty wage list, so this lookup is only
        // reached for an existing index.
        MyQueryWageModel myQueryWage = mData.get(groupPosition).getWages().get(childPosition);
        if (myQueryWage != null) {
            viewHolder.detailNameTv.setText(myQueryWage.getName());
            viewHolder.detailNameTv.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.detailNameTv.setVisibility(View.VISIBLE);
            // The money is shown in its plain String.valueOf form, with no formatting.
            viewHolder.content.setText(String.valueOf(myQueryWage.getMoney()));
            // The colour is an opaque ARGB value.
            viewHolder.content.setTextColor(0xFFA0A0A0);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }

    /**
     * Holds the view lookups in the row's tag so recycled rows skip findViewById; detailNameTv is
     * filled only for child rows.
     */
    private class ViewHolder {
        private TextView authorName, content, detailNameTv;
        private ImageView mWageArrowIv, mBaseLineAllIv, mBaseLineIv;
    }

    public void setDatas(List<WageQueryModel> datas) {
        // The list replaces the rows; an empty or null one leaves none.
        mData.clear();
        if (CollectionUtils.isNotEmpty(datas)) {
            mData.addAll(datas);
        }
    }
}
