package com.jw.iworker.widget.BaseWidget;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of T; subclasses only write getView.
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private List<T> mList = new ArrayList<T>();

    public ListItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The live list of rows.
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * Replaces the rows (null empties the list) and refreshes.
     */
    public void setList(List<T> list) {
        this.mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Appends rows and refreshes.
     */
    public void addList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one row and refreshes.
     */
    public void addItem(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Inserts one row at position and refreshes.
     */
    public void addItem(T item, int position) {
        mList.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * Removes the row at position and refreshes.
     */
    public void deleteItem(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Redraws the rows after their data changed.
     */
    public void flushAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Empties the rows and refreshes.
     */
    public void clearAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
