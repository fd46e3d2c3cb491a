/*
 * Binds a list of BussinessModel rows to the business_item layout, showing the name, creation
 * time, manager name and a type icon.
 */
package com.jw.iworker.module.myProject.adapter;

import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.icon.IconUtils;
import com.jw.iworker.widget.PostTypeView;

public class MyBussinessAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected int getViewResId() {
        return R.layout.business_item;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MyBussinessHolder(view);
    }
    @Override
    protected void bindData(BaseViewHolder     viewHolder, int position) {
        MyBussinessHolder holder = (MyBussinessHolder) viewHolder;
        // Every entry in mData must be a BussinessModel, or this cast fails.
        BussinessModel item = (BussinessModel) mData.get(position);
        holder.mBsNameTv.setText(item.getBusiness_name());
        holder. mCreateTimeTv.setText(DateUtils.getStatusFormatDate(item.getCreated_at()));
        // The manager is optional. The name is cleared when no manager is present.
        if(item.getManager()!=null) {
            holder.mBsManagerNameTv.setText(item.getManager().getName());
        } else {
            // Rows are recycled, so without clearing, a reused row would keep the previous item's
            // manager name.
            holder.mBsManagerNameTv.setText("");
        }
        // The type view gets empty text, so only the icon IconUtils picks for this model is shown.
        holder.postTypeView.setTextWithImageRes("", IconUtils.getImageRes(item));
    }
    /**
     * Finds the row's views once, when the row is created. bindData then only sets their contents
     * each time the row is reused.
     */
    private class MyBussinessHolder extends BaseViewHolder {
        public TextView mBsNameTv;
        public TextView mCreateTimeTv;
        public TextView mBsManagerNameTv;
        public PostTypeView postTypeView;
        public MyBussinessHolder(View itemView) {
            super(itemView);
            mBsNameTv = (TextView) itemView.findViewById(R.id.bs_name_textview);
            mBsManagerNameTv = (TextView) itemView.findViewById(R.id.bs_manager_name_textview);
            mCreateTimeTv = (TextView) itemView.findViewById(R.id.bs_create_time_textview);
            postTypeView = (PostTypeView) itemView.findViewById(R.id.postAction);
        }
    }
}
