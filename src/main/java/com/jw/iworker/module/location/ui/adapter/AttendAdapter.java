/*
 * Holds a typed list of items behind BaseListAdapter and reports its size as the data count.
 * Subclasses bind rows from listData and call setData to replace or extend it, which refreshes the
 * whole list.
 */
package com.jw.iworker.module.location.ui.adapter;

import android.content.Context;

import com.jw.iworker.widget.pullRecycler.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AttendAdapter<T> extends BaseListAdapter {

    protected Context mContext;
    protected ArrayList<T> listData = new ArrayList<T>();

    public AttendAdapter(Context mContext) {
        this.mContext = mContext;
    }



    @Override
    protected int getDataCount() {
        return listData.size();
    }
    /**
     * Returns null when position is at or past the end of the list, including when the list is
     * empty.
     */
    public T getItemAtPosition(int position){
        if(listData.size() > 0 && listData.size() > position){
            return listData.get(position);
        }
        return null;
    }
    public List<T> getAdapterData() {
        return listData;
    }
    /**
     * A null list counts as empty, so setData(null, false) clears all rows, while setData(null,
     * true) keeps them but still refreshes.
     */
    public void setData(List<T> list, boolean append){
        if (list == null){
            list = new ArrayList<T>();
        }
        if (append) {
            listData.addAll(list);
        } else {
            listData.clear();
            listData.addAll(list);
        }
        notifyDataSetChanged();
    }
}
