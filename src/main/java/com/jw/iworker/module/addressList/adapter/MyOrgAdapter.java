/*
 * Flattens an organisation tree of OrgNode items into a list for a ListView, so that only the root
 * and the expanded branches become rows. The list is filled depth first: each node is followed by
 * its visible descendants before its next sibling. Expanding a row inserts its direct children
 * right after it. Collapsing removes all its visible descendants and marks them collapsed, and
 * both actions then call notifyDataSetChanged. Rows are indented by the node's level times the
 * width of the folder icon, and leaf rows show a user's avatar and a manager badge.
 */
package com.jw.iworker.module.addressList.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jw.iworker.R;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.OrgNode;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrgAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Visible rows in display order. A node appears at most once, since every insertion checks
     * contains first.
     */
    private List<OrgNode<UserModel>> data = new ArrayList<>();
    /**
     * Indent step in pixels per tree level. The value 25 is kept only if the icon cannot be
     * decoded.
     */
    private int mIconWidth = 25;
    private int myUserId;
    /**
     * Set to data.size() right after the signed-in user's node is visited. That is one past the
     * node's index when the node was just appended.
     */
    private int myPosition;

    public MyOrgAdapter(Context context, OrgNode rootNode) {
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myUserId = IntegerUtils.parse(PreferencesUtils.getUserID(context));
        if (rootNode != null) {
            rootNode.setExpanded(true);
            buildTree2List(rootNode);
        }

        // 获取缩进宽度
        icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iworker_org_close);
        // The bitmap is decoded only to read its width and is recycled at once.
        if (icon != null) {
            mIconWidth = icon.getWidth();
            icon.recycle();
            icon = null;
        }
    }


    /**
     * 将树形列表转换为普通列表
     *
     * @param root
     */
    private void buildTree2List(OrgNode<UserModel> root) {
        if (root != null) {
            // The root itself is added only once. Each child is added before recursing, so that
            // child's subtree follows it directly.
            if (!data.contains(root)) {
                data.add(root);
            }
            for (OrgNode<UserModel> child : root.getOrgChildren()) {
                child.setParent(root);
                if (!data.contains(child)) {
                    data.add(child);
                }
                if (child.getId() == myUserId) {
                    myPosition = data.size();
                }
                // Roots and expanded nodes with children are walked. Collapsed branches stay out
                // of the list until expandOrCollapse opens them.
                if ((child.isRoot() || child.isExpanded())
                        && !CollectionUtils.isEmpty(child.getOrgChildren())) {
                    buildTree2List(child);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fra_org_item_layout, null);
            holder = new ViewHolder();
            holder.mUserHeadView = convertView.findViewById(R.id.org_user_head_view);
            holder.openArrowIv = (ImageView) convertView.findViewById(R.id.org_is_open_iv);
            holder.userLogoIv = (ImageView) convertView.findViewById(R.id.user_logo_imageview);
            holder.vipIv = (ImageView) convertView.findViewById(R.id.user_vip_logo_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.org_name_tv);
            holder.mManagerLogoIv = (ImageView) convertView.findViewById(R.id.org_manager_logo_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrgNode node = data.get(position);
        // Recycled rows keep the badge visibility of the node they showed before, so it is reset
        // here for every row.
        holder.mManagerLogoIv.setVisibility(View.GONE);
        // Indentation example: with a 30-pixel icon, a node at level 2 gets 60 pixels of left
        // padding.
        if (node != null) {
            if (node.isLeaf()) {
                holder.nameTv.setText(node.getName());
                holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.black));
                UserModel userModel = (UserModel) node.getSource();
                if (userModel != null) {
                    Glide.with(mContext).load(userModel.getProfile_image_url())
                            .centerCrop().placeholder(R.mipmap.icon_jw_portrait)
                            .transition(DrawableTransitionOptions.withCrossFade()).into(holder.userLogoIv);
                }
                holder.mUserHeadView.setVisibility(View.VISIBLE);
                holder.openArrowIv.setVisibility(View.GONE);
                holder.mManagerLogoIv.setVisibility(View.GONE);

                //普通主管
                if (node.getSort() == 2) {
                    holder.mManagerLogoIv.setVisibility(View.VISIBLE);
                    holder.mManagerLogoIv.setBackgroundResource(R.mipmap.iworker_org_manager_logo);
                } else if (node.getSort() == 1) {
                    holder.mManagerLogoIv.setVisibility(View.VISIBLE);
                    holder.mManagerLogoIv.setBackgroundResource
                            (R.mipmap.iworker_org_other_manager_logo);
                }
            } else {
                // Folder rows show the name followed by the sub-user count, for example
                // "Sales(12)", and an arrow that follows the expanded flag instead of an avatar.
                holder.nameTv.setText(node.getName() + "("
                            + node.getSubUsersCount() + ")");
                holder.mManagerLogoIv.setVisibility(View.GONE);
                holder.mUserHeadView.setVisibility(View.GONE);
                holder.openArrowIv.setVisibility(View.VISIBLE);
                if (node.isExpanded()) {
                    holder.openArrowIv.setBackgroundResource(R.mipmap.iworker_org_open);
                } else {
                    holder.openArrowIv.setBackgroundResource(R.mipmap.iworker_org_close);
                }

            }
            // 设置item内容的缩进
            convertView.setPadding(mIconWidth * node.getLevel(), 0, 0, 0);
        }
        return convertView;
    }

    /**
     * 展开收缩当前节点
     *
     * @param position
     */
    public void expandOrCollapse(int position) {
        OrgNode<UserModel> n = (OrgNode<UserModel>) getItem(position);

        if (n != null) {
            // The flag is read before it is flipped, so a true value means this call collapses the
            // node.
            boolean flag = n.isExpanded();
            n.setExpanded(!flag);
            if (flag) {// 折叠,则移除该相关节点,及其孩子节点
                // Only direct children are checked here, and removeItem walks further down each
                // one.
                for (OrgNode<UserModel> child : n.getOrgChildren()) {
                    if (data.contains(child)) {

                        removeItem(child);
                    }
                }
            } else {// 将子节点加入到当前列表中
                // Only direct children are inserted. This matches the visible tree, because
                // collapsing reset every descendant's expanded flag.
                addItem(position, n);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除节点,及其孩子点
     *
     * @param child
     */
    private void removeItem(OrgNode<UserModel> child) {
        if (child != null) {
            // Descendants are removed before the node itself. Each one is marked collapsed, so a
            // later expand shows only one level.
            if (!CollectionUtils.isEmpty(child.getOrgChildren())) {
                for (OrgNode<UserModel> node : child.getOrgChildren()) {
                    if (data.contains(node)) {
                        removeItem(node);
                    }
                }
            }
            child.setExpanded(false);
            data.remove(child);
        }

    }

    /**
     * 将当前节点的孩子点加入到列表中
     *
     * @param position
     * @param child
     */
    private void addItem(int position, OrgNode<UserModel> child) {
        if (child != null && !CollectionUtils.isEmpty(child.getOrgChildren())) {
            for (OrgNode<UserModel> node : child.getOrgChildren()) {
                if (!data.contains(node)) {
                    // The insert index advances only for inserted nodes, so the children keep
                    // their tree order right after the parent. Children already in the list are
                    // skipped.
                    ++position;
                    node.setParent(child);
                    data.add(position, node);
                }
            }
        }
    }

    /*
     * 展开当前文件夹
     * 传递的参数：文件夹的id
     */
    public void expandCurrentFloder(int id) {
        // Linear search by id. The first matching row is toggled, so calling this on an already
        // expanded folder collapses it.
        for (int itr = 0; itr < data.size(); itr++) {
            OrgNode floder = data.get(itr);
            if (id == floder.getId()) {
                expandOrCollapse(itr);
                break;
            }
        }
    }

    /**
     * 重新设置数据
     */
    public void setData(OrgNode rootNode) {
        // Rebuilds the rows from scratch with the root expanded but does not notify the list, so
        // the caller has to call notifyDataSetChanged.
        data.clear();
        if (rootNode != null) {
            rootNode.setExpanded(true);
            buildTree2List(rootNode);
        }
    }


    private static final int ICON_FILE = R.mipmap.icon_jw_doc_file;
    private static final int ICON_FOLDER = R.mipmap.icon_jw_doc_folder;
    private static final int ICON_FOLDER_OPEND = R.mipmap.icon_jw_doc_folder_open;
    /**
     * Shared across instances and used only as a temporary in the constructor, where it is cleared
     * after measuring.
     */
    private static Bitmap icon;

    /**
     * Caches the row's child views in the row tag, so getView avoids repeated findViewById calls.
     */
    private class ViewHolder {
        View mUserHeadView;
        ImageView openArrowIv;
        ImageView userLogoIv;
        ImageView vipIv;
        TextView nameTv;
        ImageView mManagerLogoIv;
    }

    public int getMyPosition() {
        // Returns the recorded value minus three. For example, a user appended as the 10th row
        // (index 9) gives 10 - 3 = 7.
        return myPosition - 3;
    }

    public void setMyPosition(int myPosition) {
        this.myPosition = myPosition;
    }
}
