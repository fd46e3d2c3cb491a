/*
 * Backs a list view that shows a document tree flattened into rows, each indented by its level.
 * setData replaces the rows and a mode value. In mode 1, folder rows can carry a check mark for
 * the single item held by setSelectData; in other modes, folders with no permission above PERM_NO
 * and no children are greyed. File rows get an icon chosen from the file extension and show their
 * size. removeItem collapses a node by taking it and its visible descendants out of the rows.
 * Neither setData nor removeItem notifies the list, so callers refresh it.
 */
package com.jw.iworker.module.documenCenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jw.iworker.R;
import com.jw.iworker.module.addressList.bean.TreeNode;
import com.jw.iworker.module.documenCenter.ui.bean.FileDocumentInfo;
import com.jw.iworker.module.documenCenter.ui.bean.FileInfo;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DocumentAdapter extends BaseAdapter {
    private Context mContext;
    private List<FileDocumentInfo> mData = null;
    private FileDocumentInfo mSelectItem;
    /**
     * Display mode from setData; 1 enables the selection check mark on folder rows.
     */
    private int type = 0;
    /**
     * Indent per tree level in pixels, used in getView's left padding.
     */
    private int mIconWidth = 25;
    private final static int ICON_FOLDER = R.mipmap.icon_jw_doc_folder;
    private final static int ICON_FOLDER_OPEND = R.mipmap.icon_jw_doc_folder_open;
    private final static int ICON_FILE = R.mipmap.icon_jw_doc_file;
    /**
     * Maps a lower-case extension to an icon resource; getIcon falls back to ICON_FILE for
     * anything not listed here.
     */
    private final static Map<String, Integer> FILE_ICONS = new HashMap<String, Integer>();

    static {
        FILE_ICONS.put("txt", R.mipmap.icon_jw_doc_file);
        FILE_ICONS.put("jpg", R.mipmap.icon_jw_doc_file_img);
        FILE_ICONS.put("png", R.mipmap.icon_jw_doc_file_img);
        FILE_ICONS.put("gif", R.mipmap.icon_jw_doc_file_img);
        FILE_ICONS.put("bmp", R.mipmap.icon_jw_doc_file_img);
        FILE_ICONS.put("pdf", R.mipmap.icon_jw_doc_file_pdf);
        FILE_ICONS.put("doc", R.mipmap.icon_jw_doc_file_doc);
        FILE_ICONS.put("docx", R.mipmap.icon_jw_doc_file_doc);
        FILE_ICONS.put("xls", R.mipmap.icon_jw_doc_file_xls);
        FILE_ICONS.put("xlsx", R.mipmap.icon_jw_doc_file_xls);

    }

    public DocumentAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<FileDocumentInfo>();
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
        // Position is used as the id, so ids change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled: a view is inflated and its ViewHolder stored as the tag only when
        // convertView is null.
        if (convertView == null) {
            LayoutInflater inflate = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflate.inflate(R.layout.act_document_item_adapter_layout, null);
            holder = new ViewHolder();

            holder.mItemNameIv = (LogImageView) convertView.findViewById(R.id.document_floder_state);
            holder.mItemNameTv = (LogTextView) convertView.findViewById(R.id.document_item_name);
            holder.mItemSizeTv = (LogTextView) convertView.findViewById(R.id.document_item_size);
            holder.mSelectIv = (ImageView) convertView.findViewById(R.id.company_user_check_mark_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        FileDocumentInfo tempData = mData.get(position);

        if (tempData != null) {
            // The size text and check mark are hidden first because a recycled row may still show
            // them from an earlier item; later branches re-show them only where needed.
            holder.mItemSizeTv.setVisibility(View.GONE);
            holder.mSelectIv.setVisibility(View.GONE);
            int allType = tempData.getAllType();

            holder.mItemNameTv.setText(tempData.getTitle());
            // allType 1: file entry; otherwise a folder
            if (allType == 1) {
                // Black is set explicitly on each branch that wants it, because a recycled row may
                // still be grey from the last branch.
                holder.mItemNameTv.setTextColor(mContext.getResources().getColor(R.color.black));
                FileInfo file = tempData.getFile_data();
                if(file != null){
                    // The icon follows the extension, and the size text is shown exactly as
                    // getFilesize returns it.
                    holder.mItemNameIv.setImageResource(getIcon(file.getFile_type()));
                    holder.mItemSizeTv.setVisibility(View.VISIBLE);
                    holder.mItemSizeTv.setText(file.getFilesize());
                }else {
                    // Without file data, a generic file icon is shown.
                    holder.mItemNameIv.setImageResource(R.mipmap.icon_jw_doc_file);
                }

            } else if (type == 1) {
                holder.mItemNameTv.setTextColor(mContext.getResources().getColor(R.color.black));
                if (tempData.isExpanded()) {
                    holder.mItemNameIv.setImageResource(R.mipmap.icon_jw_doc_folder_open);
                } else {
                    holder.mItemNameIv.setImageResource(R.mipmap.icon_jw_doc_folder);
                }
                if(mSelectItem != null){
                    // Selection is matched by id, not by reference, so a fresh object with the
                    // same id still shows the mark.
                    if(tempData.getId() == mSelectItem.getId()){
                        holder.mSelectIv.setVisibility(View.VISIBLE);
                    }else{
                        holder.mSelectIv.setVisibility(View.GONE);
                    }
                }else{
                    holder.mSelectIv.setVisibility(View.GONE);
                }
            } else if(tempData.getPerm() > FileDocumentInfo.PERM_NO || tempData.getHas_children() > 0){
                holder.mItemNameTv.setTextColor(mContext.getResources().getColor(R.color.black));
                if (tempData.isExpanded()) {
                    holder.mItemNameIv.setImageResource(R.mipmap.icon_jw_doc_folder_open);
                } else {

                    holder.mItemNameIv.setImageResource(R.mipmap.icon_jw_doc_folder);
                }
            }else {
                holder.mItemNameIv.setImageResource(R.mipmap.icon_jw_doc_folder);
                holder.mItemNameTv.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
            // Indent grows with depth: level 2 gives 25 * 2 + 5 = 55 px on the left, with 5 px on
            // the other sides.
            convertView.setPadding(mIconWidth * tempData.getLevel() + 5, 5, 5, 5);
        }
        return convertView;
    }

    /**
     * The incoming entries are copied into the adapter's own list, so later changes to the
     * caller's list do not alter the rows; null leaves the adapter empty.
     */
    public void setData(List<FileDocumentInfo> data, int type) {
        this.type = type;
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    private static int getIcon(String fileType) {
        if (StringUtils.isBlank(fileType)) {
            return ICON_FILE;
        }
        // Lower-casing with Locale.US keeps matching independent of the device language. "JPG"
        // finds the "jpg" entry, while "zip" or a blank type gets ICON_FILE.
        fileType = fileType.toLowerCase(Locale.US);
        Integer icon = FILE_ICONS.get(fileType);
        if (icon == null) {
            icon = ICON_FILE;
        }
        return icon;
    }

    /**
     * Children are removed before the node itself, depth first, so a whole expanded subtree leaves
     * the rows. Children absent from mData are skipped together with their own descendants. Every
     * removed node is marked collapsed.
     */
    public void removeItem(TreeNode<FileInfo> node){
        if(node != null){
            if(CollectionUtils.isNotEmpty(node.getChildren())){
                for (TreeNode<FileInfo> tempNode:node.getChildren()){
                    if(mData.contains(tempNode)){
                        removeItem(tempNode);
                    }
                }
            }
            node.setExpanded(false);
            mData.remove(node);
        }
    }

    private class ViewHolder {
        public LogImageView mItemNameIv;
        public LogTextView mItemNameTv;
        public LogTextView mItemSizeTv;
        public ImageView mSelectIv;
    }

    /**
     * Acts as a toggle: passing the item already selected (same id) clears the selection, another
     * item replaces it, and null always clears it.
     */
    public void setSelectData(FileDocumentInfo data) {
        if(mSelectItem != null && data != null){
            if(mSelectItem.getId() == data.getId()){
                mSelectItem = null;
            }else{
                mSelectItem = data;
            }
        }else{
            this.mSelectItem = data;
        }
    }

    /**
     * Returns the folder chosen via setSelectData, or null when none is chosen or it was toggled
     * off.
     */
    public FileDocumentInfo getSelect() {
        return mSelectItem;
    }
}
