/*
 * Binds each MyGroup in the inherited data list to one row of the item_group_list layout, showing
 * its name and a circular logo through GlideUtils with a default group logo resource. The base
 * adapter builds rows with createViewHolder on the layout from getViewResId, then calls bindData
 * once per position.
 */
package com.jw.iworker.module.groupModule.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MyGroup;
import com.jw.iworker.util.GlideUtils;

public class GroupListAdapter extends BaseRecyclerViewAdapter<MyGroup>{

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new GroupListHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int i) {
        // The cast holds because createViewHolder returns a GroupListHolder for every row.
        GroupListHolder groupListHolder= (GroupListHolder) holder;
        MyGroup myGroup=mData.get(i);
        groupListHolder.leftTextView.setText(myGroup.getName());
        GlideUtils.loadCircle(myGroup.getProfile_image_url(), com.jw.iworker.R.mipmap.icon_jw_group_default_logo,groupListHolder.leftImageView);
    }

    @Override
    protected int getViewResId() {
        return com.jw.iworker.R.layout.item_group_list;
    }

    private class GroupListHolder extends BaseViewHolder{
        ImageView leftImageView;
        TextView leftTextView;


        public GroupListHolder(View itemView) {
            super(itemView);
            // Both views are looked up once when the holder is created, so bindData only sets
            // their content.
            this.leftImageView= (ImageView) itemView.findViewById(R.id.iv_leftImageView);
            this.leftTextView= (TextView) itemView.findViewById(R.id.tv_leftTextView);
        }
    }
}
