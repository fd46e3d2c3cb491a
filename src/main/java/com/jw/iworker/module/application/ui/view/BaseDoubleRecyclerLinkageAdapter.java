package com.jw.iworker.module.application.ui.view;

import com.jw.iworker.widget.pullRecycler.BaseListAdapter;

import java.util.List;

/**
 * Base adapter of the two lists of DoubleRecyclerLinkageView: holds the list shown in mDataList.
 * setListData replaces the list and redraws.
 */
public abstract class BaseDoubleRecyclerLinkageAdapter<T> extends BaseListAdapter {
    protected List<T> mDataList;

    public void setListData(List<T> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public List<T> getListData() {
        return mDataList;
    }
}
