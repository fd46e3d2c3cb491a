/*
 * Shows one RecyclerView list of selectable departments, groups and projects, separated by header
 * rows, and maps a tapped row back to the id and name of its item. refresh supplies two things:
 * the header label list, whose size is the number of header rows, and the SelectGroupData holding
 * the org, group and project lists. getItemViewType, onBindViewHolder and getGroupdata all work
 * out the same row layout from those list sizes. Each re-reads the stored user id, and when
 * PermissionUtils.isExternal accepts it, uses a single groups header followed by groups. Otherwise
 * it uses departments, groups and projects, each under its own header. Child rows carry their
 * adapter position as a view tag, which the click listener hands to the registered
 * RecyclerItemClick.
 */
package com.jw.iworker.module.publicModule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.module.publicModule.ui.bean.SelectGroupData;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectGroupAdapter  extends RecyclerView.Adapter{

    /**
     * View type for header rows; onCreateViewHolder builds a child row for any other type, which
     * here is GROUP_CHILDR.
     */
    private static final int GROUP = 2;
    private static final int GROUP_CHILDR = 1;
    private Context context;
    /**
     * Only its size is read, as the number of header rows added to the item count.
     */
    private List<String> groupString = new ArrayList<>();
    /**
     * Stays null until refresh runs, and refresh must run before any child row is bound or
     * getGroupdata is called, since both read its lists without a null check.
     */
    private SelectGroupData selectGroupData;
    private RecyclerItemClick mRecyclerItemClick;


    public SelectGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the header labels and keeps a reference to the data object; no notify call is made
     * here, so the list redraws only when the caller requests it.
     */
    public void refresh(List<String> group, SelectGroupData selectGroupData){
        groupString.clear();
        groupString.addAll(group);
        this.selectGroupData = selectGroupData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // GROUP gets the header layout; every other type gets the child layout.
        if (viewType == GROUP) {
            return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_layout, parent, false));
        } else {
            return new GroupChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_child_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if( holder instanceof GroupViewHolder) {
            GroupViewHolder groupVH = (GroupViewHolder) holder;
            // External layout: row 0 is the groups header and group rows follow from position 1.
            if (PermissionUtils.isExternal((Long)PreferencesUtils.getPreferenceValue("iworker.userid",0L))){
                if (position == 0) {
                    groupVH.mGroupName.setText("群组");
                    groupVH.mGroupName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_jw_status_detail_project),null,null,null);
                }
            }else{
                if (position == 0) {
                    groupVH.mGroupName.setText("部门");
                    groupVH.mGroupName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_jw_status_department),null,null,null);
                } else{
                    // With 2 department rows the groups header sits at position 3, after the
                    // departments header and those two rows.
                    if (position == selectGroupData.getOrg().size() + 1) {
                        groupVH.mGroupName.setText("群组");
                        groupVH.mGroupName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_jw_status_detail_project),null,null,null);
                    }else{
                        // The projects header follows the departments header, org rows, groups
                        // header and group rows; with 2 orgs and 3 groups it is at position 7.
                        if (position == selectGroupData.getOrg().size() + selectGroupData.getGroup().size() + 2) {
                            groupVH.mGroupName.setText("项目");
                            groupVH.mGroupName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_jw_write_status_connect_group_logo_prs),null,null,null);
                        }
                    }
                }
            }
        }else if( holder instanceof GroupChildViewHolder){
            GroupChildViewHolder groupChildVH = (GroupChildViewHolder)holder;
            // The position is stored on the row so the listener set in GroupChildViewHolder can
            // report it without asking the adapter.
            holder.itemView.setTag(position);
            if (PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
                // Position 1 maps to group index 0 because row 0 is the header.
                if (position > 0 && position <= selectGroupData.getGroup().size()) {
                    groupChildVH.mGroupChildName.setText(selectGroupData.getGroup().get(position - 1).getName());
                }

            } else {
                if (position > 0 && position <= selectGroupData.getOrg().size()) {
                    groupChildVH.mGroupChildName.setText(selectGroupData.getOrg().get(position - 1).getName());
                } else if (position > selectGroupData.getOrg().size() + 1 && position < selectGroupData.getOrg().size() + selectGroupData.getGroup().size()+2) {
                    groupChildVH.mGroupChildName.setText(selectGroupData.getGroup().get(position - 1 - 1 - selectGroupData.getOrg().size()).getName());
                } else if (position >= selectGroupData.getOrg().size() + selectGroupData.getGroup().size() + 3) {
                    groupChildVH.mGroupChildName.setText(selectGroupData.getProject().get(position - 3 - selectGroupData.getOrg().size() - selectGroupData.getGroup().size()).getName());
                }
            }
        }
    }
    /**
     * Returns a map with keys name and id for the row at postition, using the same row arithmetic
     * as onBindViewHolder; header rows get null for both.
     */
    public HashMap<String,String> getGroupdata(int postition){
        HashMap<String,String> param = new HashMap<String, String>();
        String name = null;
        String id = null;
        if (PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
            if (postition > 0 && postition <= selectGroupData.getGroup().size()) {
                id = "" + selectGroupData.getGroup().get(postition - 1).getId();
                name = "" + selectGroupData.getGroup().get(postition - 1).getName();
            }
        }else {
            if (postition > 0 && postition <= selectGroupData.getOrg().size()) {
                id = "" + selectGroupData.getOrg().get(postition - 1).getId();
                name = "" + selectGroupData.getOrg().get(postition - 1).getName();
            } else if(postition > selectGroupData.getOrg().size() + 1 && postition < selectGroupData.getOrg().size() + selectGroupData.getGroup().size()+2){
                id = "" + selectGroupData.getGroup().get(postition - 1 -1 - selectGroupData.getOrg().size()).getId();
                name = selectGroupData.getGroup().get(postition - 1 -1 - selectGroupData.getOrg().size()).getName();
            }else if(postition < selectGroupData.getOrg().size() + selectGroupData.getGroup().size()+3){
                id = null;
            }
            else {
                id = "" + selectGroupData.getProject().get(postition - 3 - selectGroupData.getOrg().size() - selectGroupData.getGroup().size()).getId();
                name = selectGroupData.getProject().get(postition - 3 - selectGroupData.getOrg().size() - selectGroupData.getGroup().size()).getName();
            }
        }
        param.put("name",name);
        param.put("id",id);
        return param;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onBindViewHolder: the positions returned as GROUP here are the ones
        // bound as headers there.
        if (PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
            if (position == 0) { return GROUP; }

        }else {
            if (position == 0) { return GROUP; }
            if (position == selectGroupData.getOrg().size() + 1) {
                return GROUP;
            }
            if (position == selectGroupData.getOrg().size() + selectGroupData.getGroup().size() + 2) {
                return GROUP;
            }
        }
        return GROUP_CHILDR;
    }

    @Override
    public int getItemCount() {
        // With 2 orgs, 3 groups, 1 project and three header labels this gives 9 rows; before
        // refresh only groupString's size, initially 0, is counted.
        return selectGroupData == null?groupString.size():selectGroupData.getGroup().size()+selectGroupData.getOrg().size()+
                selectGroupData.getProject().size()+groupString.size();
    }


    private class GroupViewHolder extends RecyclerView.ViewHolder {

        private TextView mGroupName;
        public GroupViewHolder(View itemView) {
            super(itemView);
            mGroupName = (TextView) itemView.findViewById(R.id.group_name);
        }
    }

    private class GroupChildViewHolder extends RecyclerView.ViewHolder {

        private TextView mGroupChildName;
        private ImageView mGroupOkImageView;
        public GroupChildViewHolder(View itemView) {
            super(itemView);
            // Set once per holder rather than per bind, so the position comes from the tag
            // rewritten in every onBindViewHolder call.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback registered, taps on child rows do nothing.
                    if(mRecyclerItemClick != null){
                        mRecyclerItemClick.onItemClick((Integer) v.getTag());
                    }

                }
            });
            mGroupChildName = (TextView) itemView.findViewById(R.id.group_child_name);
            mGroupOkImageView = (ImageView) itemView.findViewById(R.id.ok_btn);
        }
    }


    /**
     * Registers the callback that receives the adapter position of a tapped child row; header rows
     * have no click listener.
     */
    public void setOnItemClickListener(RecyclerItemClick  itemClick) {
        this.mRecyclerItemClick = itemClick;
    }
}
