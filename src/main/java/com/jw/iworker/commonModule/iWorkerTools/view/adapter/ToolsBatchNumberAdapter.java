/*
 * Shows a list of number strings, each row holding the text and a delete icon. Tapping the icon
 * reports the row's position to DeleteItemBack, but the adapter removes nothing itself; its rows
 * change only when setNumberList is called. Rows are recycled through a holder kept in the view
 * tag. The delete icon is hidden according to isDetailView, read only when a row is first
 * inflated.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;

import java.util.ArrayList;
import java.util.List;

public class ToolsBatchNumberAdapter extends BaseAdapter {

    private List<String> numberList;
    private DeleteItemBack deleteItemBack;

    public ToolsBatchNumberAdapter() {
        numberList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return numberList.size();
    }

    @Override
    public String getItem(int position) {
        // An empty list returns null instead of throwing. A position out of range on a non-empty
        // list still throws.
        if (numberList.size() > 0) {
            return numberList.get(position);
        }
        return null;
    }

    public void setDeleteItemBack(DeleteItemBack back) {
        this.deleteItemBack = back;
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the row id.
        return id;
    }

    public void setNumberList(List<String> list) {
        // The list is replaced in place, so list must be non-null for addAll.
        numberList.clear();
        numberList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * This is read only in getView when a new row is inflated. Recycled rows keep whatever icon
     * visibility they were created with, so it should be set before rows are built.
     */
    private boolean isDetailView;

    public void setIsDetailView(boolean isDetail) {
        isDetailView = isDetail;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BatchNumberViewHold holder = null;
        View v = null;
        if (null == convertView) {
            v = View.inflate(parent.getContext(), R.layout.batch_item_number_view, null);
            holder = new BatchNumberViewHold();
            holder.deleteIv = (ImageView) v.findViewById(R.id.delete_number_iv);
            if (isDetailView) {
                holder.deleteIv.setVisibility(View.GONE);
            }
            holder.numberView = (TextView) v.findViewById(R.id.number_text_view);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (BatchNumberViewHold) v.getTag();
        }
        String numberItem = numberList.get(position);
        holder.numberView.setText(numberItem);
        // The listener is reassigned on every bind, so a recycled row reports its current
        // position, not the one it was first created for.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != deleteItemBack) {
                    deleteItemBack.deleteItem(position);
                }
            }
        });
        return v;
    }

    public class BatchNumberViewHold {
        private ImageView deleteIv;
        private TextView numberView;
    }

    public interface DeleteItemBack {
        void deleteItem(int position);
    }

}
