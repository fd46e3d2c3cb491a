/*
 * Adds no behaviour to RecyclerView; each constructor only forwards its arguments to the matching
 * parent constructor, so the view works from code or XML.
 */
package com.jw.iworker.widget.BaseWidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class LogRecyclerView extends RecyclerView {

    public LogRecyclerView(Context context) {
        super(context);
    }

    public LogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
