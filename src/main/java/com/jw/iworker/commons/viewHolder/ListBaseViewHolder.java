/*
 * Base holder for list rows that keeps the context and the adapter's shared data list, which
 * subclasses index by position. finish and startActivityForResult act only when the context is an
 * Activity and do nothing otherwise.
 */
package com.jw.iworker.commons.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.List;

public abstract class ListBaseViewHolder<T> extends BaseViewHolder {

    protected Context mContext;
    protected List<T> mListData;

    public ListBaseViewHolder(Context mContext, View itemView, List<T> mListData) {
        super(itemView);
        this.mContext = mContext;
        this.mListData = mListData;
    }

    protected void finish() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    protected void startActivityForResult(Intent intent, int requestCode) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        }
    }


}
