/*
 * Shows an organisation tree of OrgNode departments and users as a flat RecyclerView list held in
 * mData. setData marks the root expanded and flattens the visible tree depth first into a new
 * list, which it returns. expandOrCollapse then inserts or removes a department's children in
 * mData around the tapped position. bindData indents each row by its tree level and draws users
 * and departments differently. As a HeaderAdapter it reports a header state for each position and
 * fills a pinned group header.
 */
package com.jw.iworker.module.addressList.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.publicModule.ui.bean.OrgNode;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.OrgSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrgNewAdapter extends BaseRecyclerViewAdapter implements OrgSwipeRefreshLayout.HeaderAdapter {
    /**
     * Read once when the adapter is built, with 0 as the default; buildTree2List compares node ids
     * against it.
     */
    private long myUserId;
    private int mIconWidth = 25;
    /**
     * Set to the list size at the moment buildTree2List reaches the signed-in user's node.
     */
    private int myPosition;

    public MyOrgNewAdapter() {
        myUserId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
    }

    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return new OrgViewHolder(convertView);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        OrgViewHolder viewHolder = (OrgViewHolder) holder;
        // Reset before every bind so a recycled holder does not keep a user's position line; they
        // are shown again only for leaves with a position.
        viewHolder.fiddlerTv.setVisibility(View.GONE);
        viewHolder.positionTv.setVisibility(View.GONE);
        OrgNode node = (OrgNode) mData.get(position);
        // Returns once the Realm database is closed, leaving the rest of the recycled row as it
        // was.
        if (node == null || DbHandler.realmIsClose()) {
            return;
        }
        if (node.isLeaf()) {
            viewHolder.nameTv.setText(node.getName());
            viewHolder.nameTv.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.black));
            if(!TextUtils.isEmpty(node.getPosition())){
                viewHolder.positionTv.setText(node.getPosition());
                viewHolder.positionTv.setVisibility(View.VISIBLE);
                viewHolder.fiddlerTv.setVisibility(View.VISIBLE);
            }
            // A leaf's source is cast to MyUser, so leaf nodes must carry a MyUser.
            GlideUtils.loadUserCircle((MyUser) node.getSource(), viewHolder.userLogoIv);
            viewHolder.mUserHeadView.setVisibility(View.VISIBLE);
            viewHolder.openArrowIv.setVisibility(View.GONE);
            viewHolder.mManagerLogoIv.setVisibility(View.GONE);
            // Sort 2 shows the manager logo and sort 1 the other-manager logo; any other value
            // leaves the logo hidden from the line above.
            if (node.getSort() == 2) {
                viewHolder.mManagerLogoIv.setVisibility(View.VISIBLE);
                viewHolder.mManagerLogoIv.setBackgroundResource(R.mipmap.iworker_org_manager_logo);
            } else if (node.getSort() == 1) {
                viewHolder.mManagerLogoIv.setVisibility(View.VISIBLE);
                viewHolder.mManagerLogoIv.setBackgroundResource(R.mipmap.iworker_org_other_manager_logo);
            }
            // Users are indented by dip2px(10) pixels per level plus one, plus dip2px(22); a level
            // 1 user gets 2 × dip2px(10) + dip2px(22).
            viewHolder.mainRl.setPadding(ViewUtils.dip2px(10) * (node.getLevel() + 1) + ViewUtils.dip2px(22),0,0,0);

        } else {
            // Departments show "name  (count)" and an arrow turned to match their expansion state,
            // with the indent but without the extra user offset.
            viewHolder.nameTv.setText(node.getName() + "  (" + node.getSubUsersCount() + ")");
            viewHolder.mManagerLogoIv.setVisibility(View.GONE);
            viewHolder.mUserHeadView.setVisibility(View.GONE);
            viewHolder.openArrowIv.setVisibility(View.VISIBLE);
            setImgRotation(viewHolder.openArrowIv, node.isExpanded());
            viewHolder.mainRl.setPadding(ViewUtils.dip2px(10) * (node.getLevel() + 1),0,0,0);
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.fra_org_item_layout;
    }

    private class OrgViewHolder extends BaseViewHolder {
        private View view;
        private View mUserHeadView;
        private ImageView openArrowIv;
        private ImageView userLogoIv;
        private ImageView vipIv;
        private TextView nameTv;
        private TextView positionTv;
        private TextView fiddlerTv;
        private ImageView mManagerLogoIv;
        private RelativeLayout mainRl;

        public OrgViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mUserHeadView = itemView.findViewById(R.id.org_user_head_view);
            openArrowIv = (ImageView) itemView.findViewById(R.id.org_is_open_iv);
            userLogoIv = (ImageView) itemView.findViewById(R.id.user_logo_imageview);
            vipIv = (ImageView) itemView.findViewById(R.id.user_vip_logo_iv);
            nameTv = (TextView) itemView.findViewById(R.id.org_name_tv);
            positionTv = (TextView) itemView.findViewById(R.id.org_position_tv);
            fiddlerTv = (TextView) itemView.findViewById(R.id.org_position_fiddler);
            mManagerLogoIv = (ImageView) itemView.findViewById(R.id.org_manager_logo_iv);
            mainRl = (RelativeLayout) itemView.findViewById(R.id.main_content_layout);
        }

        public View getHoldeView() {
            return view;
        }
    }

    private void setImgRotation(ImageView imageView, boolean expanded) {
        // Turns about the centre of a 12dp box: 90 degrees when expanded and 0 when collapsed.
        imageView.setPivotX(ViewUtils.dip2px(12) / 2);
        imageView.setPivotY(ViewUtils.dip2px(12) / 2);
        if (expanded) {
            imageView.setRotation(90);
        } else {
            imageView.setRotation(0);
        }
    }

    /**
     * A null root gives an empty list. The returned list is new and mData is left untouched, so
     * the caller decides where it goes.
     */
    public List<OrgNode<MyUser>> setData(OrgNode node) {
        List<OrgNode<MyUser>> items = new ArrayList<>();

        if (node == null) {
            return items;
        }

        node.setExpanded(true);

        buildTree2List(node, items);

        return items;
    }

    /**
     * @description 构建树结构
     */
    private void buildTree2List(OrgNode<MyUser> node, List<OrgNode<MyUser>> mDatas) {
        if (node == null) {
            return;
        }
        // The parent's loop has already added this node before recursing into it, so the check
        // stops it being listed twice.
        if (!mDatas.contains(node)) {
            mDatas.add(node);
        }
        List<OrgNode<MyUser>> children = node.getShowAllchildren();
        for (OrgNode<MyUser> item : children) {
            // Each child's parent link is set again on every flattening.
            item.setParent(node);
            if (!mDatas.contains(item)) {
                mDatas.add(item);
            }
            long itemId = item.getId();
            if (itemId == myUserId) {
                myPosition = mDatas.size();
            }
            // Each child is listed right before its own descendants, giving pre-order. Children of
            // collapsed departments are left out unless the child is a root.
            if (item.isRoot() || item.isExpanded()) {
                if (CollectionUtils.isEmpty(item.getShowAllchildren())) {
                    continue;
                }
                buildTree2List(item, mDatas);
            }
        }
    }

    public int getMyPosition() {
        return myPosition - 3;
    }

    /**
     * @description 展开或者关闭组
     */
    public void expandOrCollapse(int position) {
        // Collapsing removes every visible descendant and marks each one collapsed. Expanding
        // inserts only the direct children, so a re-expanded department shows a single level.
        OrgNode node = (OrgNode) mData.get(position);
        if (node != null) {
            boolean isExpanded = node.isExpanded();
            node.setExpanded(!isExpanded);
            if (isExpanded) {
                List<OrgNode> childList = node.getShowAllchildren();
                for (int i = 0; i < childList.size(); i++) {
                    OrgNode item = childList.get(i);
                    if (mData.contains(item)) {
                        removeItem(item);
                    }
                }
            } else {
                addItem(position, node);
            }
        }
        // Redraws the whole list rather than only the changed range.
        notifyDataSetChanged();
    }

    /**
     * Removes visible descendants depth first before the node itself, so no orphaned rows remain
     * in mData.
     */
    private void removeItem(OrgNode<MyUser> node) {
        if (node == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(node.getShowAllchildren())) {
            for (OrgNode<MyUser> item : node.getShowAllchildren()) {
                if (mData.contains(item)) {
                    removeItem(item);
                }
            }
        }
        node.setExpanded(false);
        mData.remove(node);
    }

    /**
     * Inserts children right after the department in order; for example, a node at 4 with children
     * c1 and c2 gives c1 at 5 and c2 at 6. A child that is already present is skipped and does not
     * advance the position.
     */
    private void addItem(int position, OrgNode<MyUser> node) {
        if (node == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(node.getShowAllchildren())) {
            for (OrgNode<MyUser> item : node.getShowAllchildren()) {
                if (!mData.contains(item)) {
                    position += 1;
                    item.setParent(node);
                    mData.add(position, item);
                }
            }
        }
    }

    @Override
    public int getHeaderState(int position) {
        // The node is read before any check, so position must be a valid index into mData.
        boolean isLeaf = ((OrgNode) mData.get(position)).isLeaf();
        // Position 1 returns 0, any other department returns 2, and a user returns 1.
        if (position - 1 == 0) {
            return 0;
        }
        if (!isLeaf) {
            return 2;
        }
        return 1;
    }

    @Override
    public void configureHeader(View headerView, int position) {
        // The header title has no spaces before the count, unlike the row title, and its arrow
        // follows the same expansion state as the row.
        String title = ((OrgNode) mData.get(position)).getName() + "(" + ((OrgNode) mData.get(position)).getSubUsersCount() + ")";
        TextView groupName = (TextView) headerView.findViewById(R.id.groupText);
        ImageView imageView = (ImageView) headerView.findViewById(R.id.groupIcon);
        groupName.setText(title);
        setImgRotation(imageView, ((OrgNode) mData.get(position)).isExpanded());
    }
}
