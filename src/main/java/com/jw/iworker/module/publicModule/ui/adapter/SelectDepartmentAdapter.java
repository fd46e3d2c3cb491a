/*
 * Lists departments or groups by name and shows a check mark on each row whose id matches an entry
 * in the selected list. setData replaces the rows only when it gets a non-empty list.
 * setHasSelectData copies the selection into the adapter's own list. Neither method notifies the
 * view, so the caller has to call notifyDataSetChanged afterwards.
 */
package com.jw.iworker.module.publicModule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.publicModule.ui.bean.SelectDepartmentData;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentAdapter extends BaseAdapter{
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_DEPARTMENT = 1;

    private Context mContext;
    private List<SelectDepartmentData> mData;
    private List<SelectDepartmentData> mHasSelectData;

    public SelectDepartmentAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        mHasSelectData = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            convertView = inflate.inflate(R.layout.company_member_item, null);
            // Hidden once, when the row is inflated; recycled rows keep it hidden.
            convertView.findViewById(R.id.work_mobile).setVisibility(View.GONE);
            holder.mNameTv = (LogTextView) convertView.findViewById(R.id.company_user_name_tv);
            holder.mCheckImage = (ImageView) convertView.findViewById(R.id.company_user_check_mark_iv);
            holder.mUserView = convertView.findViewById(R.id.user_header_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelectDepartmentData data = mData.get(position);
        // Each item that does not match hides the mark, and the first match shows it and stops.
        // Example: with selected ids 5 and 9 and a row with id 9, the first pass hides the mark
        // and the second shows it.
        if (CollectionUtils.isNotEmpty(mHasSelectData)){
            for (SelectDepartmentData item:mHasSelectData){
                if (item.getId()==data.getId()){
                    holder.mCheckImage.setVisibility(View.VISIBLE);
                    break;
                }else {
                    holder.mCheckImage.setVisibility(View.GONE);
                }
            }

        }else {
            holder.mCheckImage.setVisibility(View.GONE);
        }
        holder.mNameTv.setText(data.getName());
        // Hidden on every bind, because this list shows no user avatar.
        holder.mUserView.setVisibility(View.GONE);
        return convertView;
    }


    /**
     * A null or empty list leaves the previous rows in place, so this cannot be used to clear the
     * list.
     */
    public void setData(List<SelectDepartmentData> mDepartments) {
        if (CollectionUtils.isNotEmpty(mDepartments)) {
            mData.clear();
            mData.addAll(mDepartments);
        }

    }

    /**
     * Copies the entries, so later changes to the caller's list do not change the check marks.
     */
    public void setHasSelectData(ArrayList<SelectDepartmentData> mHasSelectData) {
        this.mHasSelectData.clear();
        this.mHasSelectData.addAll(mHasSelectData);
    }


    class ViewHolder {
        private TextView mNameTv;
        private ImageView mCheckImage;
        private View mUserView;
    }

}
