/*
 * Shows a list of files and folders from FileItem objects, each with a type icon, modification
 * time, size and a selection mark. setData copies the given items into the adapter's own list.
 * getData returns clones, so callers can change them without touching the rows. getView treats an
 * item as a file when getIsFileType is 0; it then picks an icon from the type string and shows
 * time and size. For any other value it shows the folder icon and hides time and size.
 */
package com.jw.iworker.module.publicModule.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectDocAdapter extends BaseAdapter {

    private List<FileItem> data = new ArrayList<>();

    private LayoutInflater inflate;

    public SelectDocAdapter(Context context){
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<FileItem> getData(){
        if (CollectionUtils.isEmpty(data)){
            // Returns null instead of an empty list when nothing is held.
            return null;
        }
        List<FileItem> items = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            try {
                // An item that cannot be cloned is logged and left out, so the result can be
                // shorter than getCount.
                FileItem fileItem = (FileItem) data.get(i).clone();
                items.add(fileItem);
            } catch (CloneNotSupportedException e) {
                Log.e("",e.toString());
            }
        }
        return items;
    }

    public void setData(List<FileItem> items) {
        // Clears the list first, so a null or empty input leaves an empty list.
        data.clear();
        if ( !CollectionUtils.isEmpty(items)){
            data.addAll(items);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.attacment_item, null);
            holder = new ViewHolder();
            holder.fileName = (TextView) convertView.findViewById(R.id.attacment_name);
            holder.fileSize = (TextView) convertView.findViewById(R.id.attacment_size);
            holder.fileTime = (TextView) convertView.findViewById(R.id.attacment_time);
            holder.fileTypeLogoIv = (ImageView) convertView.findViewById(R.id.iv_file_type);
            holder.fileSelectIv = (ImageView) convertView.findViewById(R.id.file_select_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind, because folder rows hide these views and the row views are reused.
        holder.fileTime.setVisibility(View.VISIBLE);
        holder.fileSize.setVisibility(View.VISIBLE);
        FileItem item = data.get(position);
        if (item!=null){
            holder.fileName.setText(item.getName());
            if (item.getIsFileType() == 0){
                // The comparison is exact and case-sensitive, so a type of "PDF" falls through to
                // the generic file icon.
                if (item.getType().equals("pdf")){
                    holder.fileTypeLogoIv.setBackgroundResource(R.mipmap.icon_jw_doc_file_pdf);
                }else if (item.getType().equals("doc") || item.getType().equals("docx")){
                    holder.fileTypeLogoIv.setBackgroundResource(R.mipmap.icon_jw_doc_file_doc);
                }else if (item.getType().equals("xls") || item.getType().equals("xlsx")) {
                    holder.fileTypeLogoIv.setBackgroundResource(R.mipmap.icon_jw_doc_file_xls);
                }else if (item.getType().equals("ppt") || item.getType().equals("pptx")) {
                    holder.fileTypeLogoIv.setBackgroundResource(R.mipmap.icon_jw_doc_file_xls);
                }else {
                    holder.fileTypeLogoIv.setBackgroundResource(R.mipmap.icon_jw_doc_file);
                }
                // With pattern "M-d HH:mm", the 7th of March at 14:05 is shown as "3-7 14:05".
                holder.fileTime.setText(DateUtils.format(item.getLastUpdateTime(),"M-d HH:mm"));
                holder.fileSize.setText(FileUtils.getFileStrSize(item.getFileSize()));
            }else {
                holder.fileTime.setVisibility(View.GONE);
                holder.fileSize.setVisibility(View.GONE);
                holder.fileTypeLogoIv.setBackgroundResource(R.mipmap.icon_jw_doc_folder);
            }
            // The icon is set each time the mark is shown, and hidden otherwise, so recycled rows
            // never keep a stale mark.
            if(item.isSelect()){
                holder.fileSelectIv.setVisibility(View.VISIBLE);
                holder.fileSelectIv.setBackgroundResource(R.mipmap.icon_jw_select_logo);
            }else {
                holder.fileSelectIv.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    class ViewHolder{
        TextView fileName;
        TextView fileSize;
        TextView fileTime;
        ImageView fileTypeLogoIv;
        ImageView fileSelectIv;
    }
}
