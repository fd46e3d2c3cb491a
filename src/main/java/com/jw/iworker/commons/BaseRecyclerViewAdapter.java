/*
 * Base adapter for RecyclerView lists of RealmObject items held in mData. Subclasses supply the
 * row layout id, the ViewHolder and the binding. This class inflates each row and stores the row's
 * position as the view tag on bind. The holder's click listener reads that tag back and reports it
 * to the single registered RecyclerItemClick. The methods that change mData call
 * notifyDataSetChanged, which rebinds visible rows and renews their tags.
 */
package com.jw.iworker.commons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.util.CollectionUtils;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T extends RealmObject> extends RecyclerView.Adapter<BaseRecyclerViewAdapter<T>.BaseViewHolder> {

    protected ArrayList<T> mData;
    private RecyclerItemClick mRecyclerItemClick;

    protected FragmentActivity mFragmentActivity;

    public BaseRecyclerViewAdapter(FragmentActivity activity) {
        this.mFragmentActivity = activity;
        mData = new ArrayList();
    }

    public BaseRecyclerViewAdapter() {
        mData = new ArrayList();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only a negative resource id is rejected. getViewResId is called again for the inflate,
        // so it must return the same value both times.
        if (getViewResId() >= 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getViewResId(), parent, false);
            return createViewHolder(view);
        } else {
            throw new RuntimeException("you must return a right resId");
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // BaseViewHolder casts this tag to Integer on click, so a row must be bound before it can
        // be clicked.
        holder.itemView.setTag(position);
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        // mData is protected, so a subclass may set it to null; it is then replaced by an empty
        // list and the count is 0.
        if (mData == null) {
            mData = new ArrayList<T>();
        }
        return mData.size();
    }

    /****
     * 返回ItemView Resource Id
     */
    protected abstract int getViewResId();

    /****
     * 创建ViewHolder
     */
    protected abstract BaseViewHolder createViewHolder(View itemView);

    /****
     * 绑定数据
     */
    protected abstract void bindData(BaseViewHolder holder, int position);

    /***
     * 设置点击事件
     */
    /** A row click listener: the RecyclerItemClick of the row's position. */
    public interface OnItemClickLisener extends RecyclerItemClick {
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns row clicks off.
     */
    public void setOnItemClickListener(RecyclerItemClick itemClick) {
        mRecyclerItemClick = itemClick;
    }

    /****
     * 刷新数据 废弃不用 请使用  @refreshWithLocalData()
     */
    @Deprecated
    public void refresh(List<T> list) {
        if (list == null) {
            return;
        }
        // Ten or more items replace the contents, while one to nine items are inserted at the
        // front. For example, with 20 rows, a list of 5 gives 25 rows with the new 5 first, and a
        // list of 12 gives 12 rows. An empty list changes nothing but still notifies.
        if (list.size() >= 10) {

            mData.clear();
            mData.addAll(list);
        } else if (list.size() < 10 && list.size() > 0) {
            mData.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    /***
     * 刷新数据
     */
    public void refreshWithLocalData(List<T> list) {
        if (list == null) {
            mData = new ArrayList<>();
            notifyDataSetChanged();
            return;
        }
        // Both branches leave mData equal in content to list, but only a list of ten or more items
        // reuses the same list object. Fewer items, including none, swap in a new list, so a
        // reference taken earlier from getData stops tracking the adapter.
        if (list.size() >= 10) {
            mData.clear();
            mData.addAll(list);
        } else if (list.size() < 10 && list.size() >= 0) {
            mData = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    public void refreshAfterClear(List<T> list) {
        if (list == null) {
            return;
        }
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取某个位置的数据
     */
    public Object getDataAtPosition(int position) {
        // An empty list returns null for any position, even a negative one. Otherwise a position
        // outside 0 to size-1 throws; for example, with 3 items, position 3 throws.
        if (mData.size() == 0) {
            return null;
        }
        if (position < 0 || position >= mData.size()) {
            throw new ArrayIndexOutOfBoundsException("postion is not in 0-" + mData.size() + "position:" + position);
        }
        return mData.get(position);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            if (itemView != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, so a listener set after the holders
                        // exist still applies.
                        if (mRecyclerItemClick != null) {
                            int position = (Integer) view.getTag();
                            mRecyclerItemClick.onItemClick(position);
                        }
                    }
                });
            }
        }
    }

    public void refreshMore(List<T> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        mData.addAll(list);
        this.notifyDataSetChanged();
    }

    public void clearAllData() {
        // This assigns a new list rather than clearing the old one, so a list obtained earlier
        // from getData keeps its old items.
        mData = new ArrayList();
        this.notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the live list, not a copy; changes made through it are not shown until a notify
        // call.
        return mData;
    }
}
