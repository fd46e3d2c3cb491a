/*
 * Backs a ListView that shows an OrgNode tree as a flat, indented list with expandable nodes. The
 * tree is flattened depth-first into data, starting from the root given to the constructor or
 * setData, and descends only into nodes that are roots or already expanded. expandOrCollapse later
 * inserts or removes the rows under one node in place and redraws the list. Each row is indented
 * by the node's level and shows a checkmark when its node is in the selected list. When a
 * lower-org id list is set, rows whose node id is not in it are greyed out. Row and arrow taps are
 * passed with their position to SelectOrgBack, and when showStaff is false leaf nodes are left
 * out.
 */
package com.jw.iworker.module.publicModule.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.publicModule.ui.bean.OrgNode;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectOrgAdapter extends BaseAdapter {

    private static final int ICON_FOLDER_OPEND = R.mipmap.icon_jw_doc_folder_open;
    private static final int ICON_FOLDER = R.mipmap.icon_jw_doc_folder;
    private static final int ICON_FILE = R.mipmap.icon_jw_doc_file;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Visible nodes in display order; indexes here are the positions handed to callbacks and
     * accepted by expandOrCollapse.
     */
    private List<OrgNode<MyUser>> data = new ArrayList<OrgNode<MyUser>>();
    /**
     * Nodes that get the checkmark, matched with contains and so by the node's equals.
     */
    private List<OrgNode<MyUser>> mHasSelectData= new ArrayList<>();
    /**
     * When non-empty, only nodes whose id it contains are drawn enabled in black; while empty,
     * getView does not touch the enabled state or text colour.
     */
    private List<Long> mLowerOrgId = new ArrayList<>();
    private int myUserId;
    /**
     * Set to data's size right after the current user's node is reached, which is its one-based
     * index when it was just appended; stays 0 if never reached.
     */
    private int myPosition;
    private  int mPosition;
    private SelectOrgBack mSelectOrgBack;
    /**
     * Read by buildTree2List and addItem; the constructor flattens before any setter can run, so a
     * change takes effect on the next setData or expansion.
     */
    private boolean showStaff = true;

    private static Bitmap icon;
    /**
     * Indent per tree level in pixels; replaced by the closed-arrow bitmap's width when it
     * decodes, otherwise stays 25.
     */
    private int mIconWidth = 25;

    public void setShowStaff(boolean showStaff) {
        this.showStaff = showStaff;
    }

    public SelectOrgAdapter(Context context,OrgNode node) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Compared with node ids in buildTree2List to find the current user's row.
        myUserId = IntegerUtils.parse(PreferencesUtils.getPreferenceValue("iworker.userid",0L));
        if(node != null){
            node.setExpanded(true);
            buildTree2List(node);
        }
        // The bitmap is decoded only to measure its width and is recycled at once, so the static
        // field is null afterwards.
        icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iworker_org_close);
        if(icon != null){
            mIconWidth = icon.getWidth();
            icon.recycle();
            icon = null;
        }
    }


    /**
     * Appends root, then each child in getShowAllchildren order, setting its parent link. It
     * recurses into a child only when that child is a root or expanded and has children, so a
     * collapsed branch adds just its own row. The contains checks stop a node that is reached
     * twice from appearing twice.
     */
    private void buildTree2List(OrgNode<MyUser> root){
        if(root != null){
            if(!data.contains(root)){
                data.add(root);
            }
            for(OrgNode<MyUser> child:root.getShowAllchildren()){
                child.setParent(root);
                // Hidden leaves are skipped before the myPosition check, so they never set it.
                if(!showStaff && child.isLeaf()){
                    continue;
                }
                if(!data.contains(child)){
                    data.add(child);
                }
                if(child.getId() == myUserId){
                   // Example: if the user's node is the sixth one appended, myPosition becomes 6
                   // and getMyPosition returns 3.
                   myPosition = data.size();
                }
                if((!(child).isRoot()) && !child.isExpanded()){
                    continue;
                }
                if(CollectionUtils.isEmpty(child.getShowAllchildren())){
                    continue;
                }
                buildTree2List(child);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // Child views are looked up only for a new row; recycled rows reuse the holder from the
        // tag, so every per-node state below must be set again on each bind.
        if(convertView == null ){
            convertView = mInflater.inflate(R.layout.select_org_item_layout, null);
            viewholder = new ViewHolder();
            viewholder.mUserHeadView = convertView.findViewById(R.id.org_user_head_view);
            viewholder.openArrowIv = (ImageView)convertView.findViewById(R.id.org_is_open_iv);
            viewholder.userLogoIv = (ImageView)convertView.findViewById(R.id.user_logo_imageview);
            viewholder.vipIv = (ImageView)convertView.findViewById(R.id.user_vip_logo_iv);
            viewholder.nameTv = (TextView)convertView.findViewById(R.id.org_name_tv);
            viewholder.mManagerLogoIv = (ImageView)convertView.findViewById(R.id.org_manager_logo_iv);
            viewholder.mSelectIv = (ImageView)convertView.findViewById(R.id.company_user_check_mark_iv);
            convertView.setTag(viewholder);
        }else{
            viewholder = (ViewHolder)convertView.getTag();
        }
        final OrgNode<MyUser> org =  data.get(position);
        viewholder.mManagerLogoIv.setVisibility(View.GONE);
        if(org!=null) {
            if (!CollectionUtils.isEmpty(org.getShowAllchildren())) {
                viewholder.openArrowIv.setVisibility(View.VISIBLE);
                viewholder.openArrowIv.setEnabled(true);
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space, so names stay aligned
                // between parents and leaves.
                viewholder.openArrowIv.setVisibility(View.INVISIBLE);
                viewholder.openArrowIv.setEnabled(false);
            }

            viewholder.nameTv.setText(org.getName());
            //不在下级组织列表中的节点置灰且不可点击
            if (CollectionUtils.isNotEmpty(mLowerOrgId)) {
                if (!mLowerOrgId.contains(org.getId())) {
                    convertView.setEnabled(false);
                    viewholder.nameTv.setTextColor(mContext.getResources().getColor(R.color.gray));
                } else {
                    convertView.setEnabled(true);
                    viewholder.nameTv.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            }

            if (mHasSelectData!=null&&mHasSelectData.contains(org)){
                viewholder.mSelectIv.setVisibility(View.VISIBLE);
            }else {
                viewholder.mSelectIv.setVisibility(View.GONE);
            }

            viewholder.mManagerLogoIv.setVisibility(View.GONE);
            viewholder.mUserHeadView.setVisibility(View.GONE);
            // Listeners are re-created on every bind so they capture this row's position;
            // mSelectOrgBack must be registered through setSelectOrgBacl before any tap, as it is
            // called without a null check.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectOrgBack.convertViewClick(position,v);
                }
            });
            viewholder.openArrowIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectOrgBack.openArrowIvClick(position,v);
                }
            });
            if (org.isExpanded()) {
                viewholder.openArrowIv.setImageResource(R.mipmap.iworker_org_open);
            } else {
                viewholder.openArrowIv.setImageResource(R.mipmap.iworker_org_close);
            }
            // Indent grows with depth: level 2 with a 40-pixel icon width gives 80 pixels of left
            // padding.
            convertView.setPadding(mIconWidth * org.getLevel(), 0, 0, 0);
        }
        return convertView;
    }

    /**
     * Toggles the node at position. If it was expanded, each visible child is removed along with
     * its visible descendants; if it was collapsed, its direct children are inserted right after
     * it. The list is redrawn in both cases.
     */
    public void expandOrCollapse(int position) {
        OrgNode<MyUser> n = (OrgNode<MyUser>)getItem(position);
        if(n != null ){
            boolean isold = n.isExpanded();
            n.setExpanded(!isold);
            if(isold){
                for(OrgNode<MyUser> child:n.getShowAllchildren()){
                    if(data.contains(child)){
                        removeItem(child);
                    }
                }
            }else{
                addItem(position,n);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Removes descendants depth-first before root itself, and marks each removed node collapsed,
     * so a later expansion shows only one level again.
     */
    private void removeItem(OrgNode<MyUser> root) {
        if(root == null){
            return ;
        }
        if(!CollectionUtils.isEmpty(root.getShowAllchildren())){
            for(OrgNode<MyUser> child:root.getShowAllchildren()){
                if(data.contains(child)){
                    removeItem(child);
                }
            }
        }
        root.setExpanded(false);
        data.remove(root);
    }


    /**
     * Inserts direct children only, each after the previous one to keep order: a node at 4 with
     * children A and B puts A at 5 and B at 6. Children already in data are skipped without moving
     * the insert point, and hidden leaves are filtered as in buildTree2List.
     */
    private void addItem(int position, OrgNode<MyUser> n) {
        if(n == null){
            return;
        }

        if(!CollectionUtils.isEmpty(n.getShowAllchildren())){
            for(OrgNode<MyUser> child:n.getShowAllchildren()){
                if(!showStaff && child.isLeaf()){
                    continue;
                }
                if(!data.contains(child)){
                    data.add(position+1,child);
                    child.setParent(n);
                    position++;
                }
            }
        }

    }

    /**
     * Toggles the first node whose id equals userId, so a node that is already expanded gets
     * collapsed.
     */
    public void expandCurrentFloder(int userId) {
        int position = 0;
        for(OrgNode<MyUser> org:data){
            if(userId == org.getId()){
                expandOrCollapse(position);
                // Stopping here matters: expandOrCollapse changes data, and going on with the
                // for-each over it can throw ConcurrentModificationException.
                break;
            }
            position ++;
        }

    }

    private class ViewHolder{
        View mUserHeadView;
        ImageView openArrowIv;
        ImageView userLogoIv;
        ImageView vipIv;
        TextView nameTv;
        ImageView mManagerLogoIv;
        ImageView mSelectIv;
    }

    /**
     * Rebuilds the flattened list from root with the root expanded; the ListView is not notified
     * here, and myPosition keeps its old value unless the user's node is reached again.
     */
    public void setData(OrgNode root) {
        data.clear();
        if(root != null){
            root.setExpanded(true);
            buildTree2List(root);
        }
    }

    /**
     * Returns the recorded one-based index minus 3: myPosition 6 gives 3, and with no user node
     * found the result is -3.
     */
    public int getMyPosition() { return myPosition-3;
    }

    public void setMyPosition(int myPosition) {
        this.myPosition = myPosition;
    }

    /**
     * Registers the single receiver for row and arrow taps; a later call replaces it.
     */
    public void setSelectOrgBacl(SelectOrgBack  selectOrgBacl){
        this.mSelectOrgBack = selectOrgBacl;

    }

    /**
     * Both callbacks get the data position of the tapped row, usable with getItem and
     * expandOrCollapse, and the view that was tapped: the row or its arrow.
     */
    public interface SelectOrgBack{
        void convertViewClick(int position,View view);
        void openArrowIvClick(int position,View view);

    }

    /**
     * 设置已经选择好的结构
     * @param hassOrg
     */
    public void setHasSelectData(List<OrgNode<MyUser>> hassOrg) {
        // Copies the given list, so later changes to the caller's list are not seen; checkmarks
        // update only on the next bind.
        mHasSelectData.clear();
        mHasSelectData.addAll(hassOrg);
    }

    /**
     * 选择下级结构
     * @param selectOrgIdList
     */
    public void SelectLowerOrg(List<Long> selectOrgIdList) {
        // Keeps the caller's list itself rather than a copy, so changes the caller makes to it
        // show up on the next bind.
        this.mLowerOrgId = selectOrgIdList;
    }
}
