package com.jw.iworker.module.homepage.ui.adapter;

import android.content.Context;

/**
 * The list adapter over a list of T as imported from this package; it is the shared
 * widget.BaseWidget.ListItemAdapter (subclasses only write getView).
 */
public abstract class ListItemAdapter<T> extends com.jw.iworker.widget.BaseWidget.ListItemAdapter<T> {

    public ListItemAdapter(Context context) {
        super(context);
    }
}
