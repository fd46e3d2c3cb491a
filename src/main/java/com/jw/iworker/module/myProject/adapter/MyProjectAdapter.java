/*
 * Binds MyProjectModel rows to the item_myproject layout, showing the project name, start and end
 * dates, the manager's name and a type icon.
 */
package com.jw.iworker.module.myProject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.icon.IconUtils;
import com.jw.iworker.widget.PostTypeView;

public class MyProjectAdapter extends BaseRecyclerViewAdapter {
    @Override
    protected int getViewResId() {
        return R.layout.item_myproject;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MyProjectHolder(view);
    }
    @Override
    protected void bindData(BaseViewHolder     viewHolder, int position) {
        MyProjectHolder holder = (MyProjectHolder) viewHolder;
        // Every entry in mData must be a MyProjectModel. Its manager is read below with no null
        // check, so each project needs one.
        MyProjectModel myProjectModel = (MyProjectModel) mData.get(position);
        // Start and end dates go through the same formatter, each taken from its own field.
        holder.tvStartTime.setText(DateUtils.getStatusFormatDate(myProjectModel.getStart_date()));
        holder.tvEndTime.setText(DateUtils.getStatusFormatDate(myProjectModel.getEnd_date()));
        holder.tvName.setText(myProjectModel.getProject_name());
        holder.tvUsername.setText(myProjectModel.getManager().getName());
        // Only the icon is shown in the type view, because the label text is empty.
        holder.postTypeView.setTextWithImageRes("", IconUtils.getImageRes(myProjectModel));
    }
    private class MyProjectHolder extends BaseViewHolder {
        public TextView tvEndTime;
        public TextView tvName;
        public TextView tvStartTime;
        public TextView tvUsername;
        public PostTypeView postTypeView;
        public ImageView ivProject;
        /**
         * Views are looked up once per created row, and bindData reuses them.
         */
        public MyProjectHolder(View itemView) {
            super(itemView);
            tvEndTime = (TextView) itemView.findViewById(R.id.project_end_time);
            tvStartTime = (TextView) itemView.findViewById(R.id.project_start_time);
            ivProject = (ImageView) itemView.findViewById(R.id.project_iv);
            tvUsername = (TextView) itemView.findViewById(R.id.project_username);
            tvName = (TextView) itemView.findViewById(R.id.project_name);
            postTypeView = (PostTypeView) itemView.findViewById(R.id.postAction);
        }
    }
}
