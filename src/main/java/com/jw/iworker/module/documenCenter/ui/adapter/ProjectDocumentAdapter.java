/*
 * Backs a list view showing a document tree flattened into indented rows. Data handling matches
 * DocumentAdapter; only row drawing differs. setData sets the rows and a mode, and in mode 1
 * folder rows can show a check mark for the item held by setSelectData. Outside mode 1, every
 * non-file row is drawn black as an open or closed folder, with no permission check. A file row
 * without file data draws its generic icon as a background. removeItem collapses a subtree by
 * dropping its visible rows; callers refresh the list after either change.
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

public class ProjectDocumentAdapter extends BaseAdapter {

    private Context mContext;
    private List<FileDocumentInfo> mData = null;
    private FileDocumentInfo mSelectItem;
    /**
     * Mode from setData; 1 enables the check mark on folder rows.
     */
    private int type = 0;
    /**
     * Pixels of left indent per tree level.
     */
    private int mIconWidth = 25;
    private final static int ICON_FOLDER = R.mipmap.icon_jw_doc_folder;
    private final static int ICON_FOLDER_OPEND = R.mipmap.icon_jw_doc_folder_open;
    private final static int ICON_FILE = R.mipmap.icon_jw_doc_file;
    /**
     * Maps a lower-case extension to an icon resource, read by getIcon.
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

    public ProjectDocumentAdapter(Context context) {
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
        // Position doubles as the id, so ids shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are recycled; inflation and ViewHolder lookup happen only for a new row.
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
            holder.mItemSizeTv.setVisibility(View.GONE);
            // Clearing the background undoes the generic file icon that the missing-file-data
            // branch sets as a background, in case this row was recycled.
            holder.mItemNameIv.setBackgroundResource(0);
            int allTypes = tempData.getAllType();

            holder.mItemNameTv.setText(tempData.getTitle());
            // allType 1: file entry; otherwise a folder
            if (allTypes == 1) {
                holder.mItemNameTv.setTextColor(mContext.getResources().getColor(R.color.black));
                // The check mark is hidden here for files; folder rows outside mode 1 leave it as
                // it was.
                holder.mSelectIv.setVisibility(View.GONE);
                FileInfo file = tempData.getFile_data();
                if (file != null) {
                    holder.mItemNameIv.setImageResource(getIcon(file.getFile_type()));
                    holder.mItemSizeTv.setVisibility(View.VISIBLE);
                    holder.mItemSizeTv.setText(file.getFilesize());
                } else {
                    // The drawable is cleared so only the background icon shows for an entry
                    // without file data.
                    holder.mItemNameIv.setImageDrawable(null);
                    holder.mItemNameIv.setBackgroundResource(R.mipmap.icon_jw_doc_file);
                }
            } else if (type == 1) {
                holder.mItemNameTv.setTextColor(mContext.getResources().getColor(R.color.black));
                if (tempData.isExpanded()) {
                    holder.mItemNameIv.setImageResource(R.mipmap.icon_jw_doc_folder_open);
                } else {
                    holder.mItemNameIv.setImageResource(R.mipmap.icon_jw_doc_folder);
                }
                if (mSelectItem != null) {
                    // Selection compares ids, so any object with the selected id is marked.
                    if (tempData.getId() == mSelectItem.getId()) {
                        holder.mSelectIv.setVisibility(View.VISIBLE);
                    } else {
                        holder.mSelectIv.setVisibility(View.GONE);
                    }
                } else {
                    holder.mSelectIv.setVisibility(View.GONE);
                }
            } else {
                // Outside mode 1 every folder is black, whatever its permission or children.
                holder.mItemNameTv.setTextColor(mContext.getResources().getColor(R.color.black));
                if (tempData.isExpanded()) {
                    holder.mItemNameIv.setImageResource(R.mipmap.icon_jw_doc_folder_open);
                } else {

                    holder.mItemNameIv.setImageResource(R.mipmap.icon_jw_doc_folder);
                }
            }
            // Left padding is 25 * level + 5, so a level-3 row is indented 80 px; the other sides
            // stay 5 px.
            convertView.setPadding(mIconWidth * tempData.getLevel() + 5, 5, 5, 5);
        }
        return convertView;
    }

    /**
     * Copies the entries into the adapter's own list; null leaves it empty. Observers are not
     * notified here.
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
        // Case is folded with Locale.US, so "PDF" maps to the pdf icon; blank or unlisted types
        // such as "zip" fall back to ICON_FILE.
        fileType = fileType.toLowerCase(Locale.US);
        Integer icon = FILE_ICONS.get(fileType);
        if (icon == null) {
            icon = ICON_FILE;
        }
        return icon;
    }

    /**
     * Recursion removes descendants still in mData before the node, so an expanded subtree
     * disappears in one call; each removed node is marked collapsed.
     */
    public void removeItem(TreeNode<FileInfo> node) {
        if (node != null) {
            if (CollectionUtils.isNotEmpty(node.getChildren())) {
                for (TreeNode<FileInfo> tempNode : node.getChildren()) {
                    if (mData.contains(tempNode)) {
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
     * Toggle: passing the selected id again clears it, another item replaces it, and null clears
     * it.
     */
    public void setSelectData(FileDocumentInfo data) {
        if (mSelectItem != null && data != null) {
            if (mSelectItem.getId() == data.getId()) {
                mSelectItem = null;
            } else {
                mSelectItem = data;
            }
        } else {
            this.mSelectItem = data;
        }
    }

    /**
     * The current selection, or null if none.
     */
    public FileDocumentInfo getSelect() {
        return mSelectItem;
    }
}
