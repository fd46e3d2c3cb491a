/*
 * Shows an organisation tree as a flat RecyclerView list of departments and users that can be
 * expanded and collapsed in place. setRoot builds showNodes by walking the tree depth first
 * through each node's shown children, and expandOrCollapse later edits that same list by removing
 * or inserting rows after a department. Leaves bind as user rows with an avatar, and other nodes
 * bind as department rows with a member count, both indented by tree level. Clicks are passed to
 * the onClick listener together with the live showNodes list and the row position.
 */
package com.jw.iworker.module.location.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.publicModule.ui.bean.OrgNode;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendanceOrganizationAdapter extends RecyclerView.Adapter<AttendanceOrganizationAdapter.ViewHolder> {
    /**
     * View types: nodes whose isLeaf is true use USER, and all others use ORG.
     */
    private static int ORG = 1;
    private static int USER = 2;
    private OrgNode root;
    /**
     * Visible rows in display order. A node's shown descendants follow it directly, which
     * expandOrCollapse relies on when it removes or inserts rows.
     */
    private List<OrgNode<MyUser>> showNodes = new ArrayList<OrgNode<MyUser>>();
    private Context context;
    /**
     * Must be set before rows bind, because holders attach their click listener only when this is
     * non-null at bind time.
     */
    private onClick onClick;


    public AttendanceOrganizationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        OrgNode node = showNodes.get(position);
        if (node.isLeaf()) {
            return USER;
        } else {
            return ORG;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        if (viewType == ORG) {
            inflate = LayoutInflater.from(context).inflate(R.layout.attendance_organization_adapter_item_layout, parent, false);
            OrgHolder orgHolder = new OrgHolder(inflate);
            return orgHolder;
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.attendance_organization_adapter_leaf_item_layout, parent, false);
            UserHolder userHolder = new UserHolder(inflate);
            return userHolder;
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.onBind(showNodes, position);
    }


    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(showNodes) ? 0 : showNodes.size();
    }


    public void setOnClick(AttendanceOrganizationAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Flips the node's expanded flag, then uses the old value to decide whether to collapse or
     * expand.
     */
    public void expandOrCollapse(int position) {
        OrgNode<MyUser> node = showNodes.get(position);
        if (node == null) return;
        int level = node.getLevel();
        boolean expanded = node.isExpanded();
        node.setExpanded(!expanded);
        if (expanded) {
            // Collapsing removes each following row with a deeper level and steps j back, so the
            // row that slid into index j is checked next. It stops at the first row on the same
            // level as the tapped node. Example: for a level-1 node at index 2 followed by rows at
            // levels 2, 3 and 1, the first two are removed and the loop stops at the third.
            for (int j = position + 1; j < showNodes.size(); j++) {
                OrgNode<MyUser> currentNode = showNodes.get(j);
                if (currentNode == null) continue;
                int j1 = currentNode.getLevel();
                if( j1 > level){
                    showNodes.remove(j);
                    j--;
                }else if( j1== level){
                    break;
                }
            }
        } else {
            // Children are inserted in list order, because ++position moves the insert point after
            // each one. Children already shown are skipped. Expanded children bring their own
            // shown descendants along.
            if (!CollectionUtils.isEmpty(node.getShowAllchildren())) {
                List<OrgNode<MyUser>> allchildren = node.getShowAllchildren();
                for (OrgNode<MyUser> temp : allchildren) {
                    if (!showNodes.contains(temp)) {
                        showNodes.add(++position, temp);
                        temp.setParent(node);
                        if (temp.isExpanded()) position = addShownDescendants(temp, position);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Recursively inserts the shown children of an expanded node right after position, in order.
     * It returns the index of the last inserted row, so the caller continues inserting after this
     * subtree.
     */
    private int addShownDescendants(OrgNode<MyUser> node, int position) {
        List<OrgNode<MyUser>> children = node.getShowAllchildren();
        if (CollectionUtils.isEmpty(children)) return position;
        for (OrgNode<MyUser> temp : children) {
            if (!showNodes.contains(temp)) {
                showNodes.add(++position, temp);
                temp.setParent(node);
                if (temp.isExpanded()) position = addShownDescendants(temp, position);
            }
        }
        return position;
    }

    public void setRoot(OrgNode node) {
        this.root = node;
        getShowNode();
    }

    /**
     * With a root set, nodes missing from showNodes are appended and existing entries stay;
     * without a root the list is cleared. The adapter is refreshed either way.
     */
    public void getShowNode() {
        if (root != null) {
            buildNodeTree(showNodes, root);
        } else {
            showNodes.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Depth first: each shown child is appended, and if it is a root or expanded, its own shown
     * children follow it before the next sibling. Each child's parent is set to the node being
     * walked.
     */
    private void buildNodeTree(List<OrgNode<MyUser>> showNodes, OrgNode<MyUser> node) {
        if (node == null) return;
        if (!showNodes.contains(node)) {
            showNodes.add(node);
        }
        List<OrgNode<MyUser>> shows = node.getShowAllchildren();
        for (OrgNode<MyUser> current : shows) {
            current.setParent(node);
            if (!showNodes.contains(current)) {
                showNodes.add(current);
            }
            if (current.isRoot() || current.isExpanded()) {
                if (!CollectionUtils.isEmpty(current.getShowAllchildren())) {
                    buildNodeTree(showNodes, current);
                }
            }
        }
    }


    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBind(List<OrgNode<MyUser>> showNodes, int position);
    }

    public class OrgHolder extends ViewHolder {
        ImageView expansionImg;
        TextView orgNameText;

        public OrgHolder(View view) {
            super(view);
            expansionImg = (ImageView) view.findViewById(R.id.expansion_img);
            orgNameText = (TextView) view.findViewById(R.id.node_name_text);
        }

        @Override
        public void onBind(final List<OrgNode<MyUser>> showNodes, final int position) {
            OrgNode<MyUser> node = showNodes.get(position);
            int level = node.getLevel();
            String name = node.getName();
            // Shows the name followed by the sub-user count in parentheses, for example Sales(12);
            // a blank name gives empty text.
            int agebs = node.getSubUsersCount();
            if (StringUtils.isNotBlank(name)) {
                orgNameText.setText(name + "(" + agebs + ")");

            } else {
                orgNameText.setText("");
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) expansionImg.getLayoutParams();
            // The indent is 20dp plus 10dp per level, so a level-2 department starts its expand
            // icon 40dp from the left.
            layoutParams.setMargins(ViewUtils.dip2px(20)+level * ViewUtils.dip2px(10),0,0,0);
            if(onClick !=null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the position captured at bind time, together with the live list.
                        onClick.onOrgClick(showNodes,position);
                    }
                });
            }
        }
    }

    public class UserHolder extends ViewHolder {
        ImageView userImg;
        TextView userNameText;

        public UserHolder(View itemView) {
            super(itemView);
            userImg = (ImageView) itemView.findViewById(R.id.user_img);
            userNameText = (TextView) itemView.findViewById(R.id.user_name_text);
        }


        @Override
        public void onBind(final List<OrgNode<MyUser>> showNodes, final int position) {
            OrgNode<MyUser> node = showNodes.get(position);
            int level = node.getLevel();
            String name = node.getName();
            MyUser user = node.getSource();
            GlideUtils.loadUserCircle(user,userImg);
            if (StringUtils.isNotBlank(name)) {
                userNameText.setText(name);
            } else {
                userNameText.setText("");
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userImg.getLayoutParams();
            // Uses the same 20dp plus 10dp-per-level indent as department rows, applied to the
            // avatar.
            layoutParams.setMargins(ViewUtils.dip2px(20)+level * ViewUtils.dip2px(10),0,0,0);

            if(onClick !=null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClick.onUserClick(showNodes,position);
                    }
                });
            }
        }
    }

    public interface onClick{
        void onOrgClick(List<OrgNode<MyUser>> showNodes, int position);
        void onUserClick(List<OrgNode<MyUser>> showNodes, int position);
    }

}
