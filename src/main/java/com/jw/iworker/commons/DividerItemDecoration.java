package com.jw.iworker.commons;

import android.content.Context;

/**
 * The list divider of widget.pullRecycler.DividerItemDecoration, under the name the older screens import.
 */
public class DividerItemDecoration extends com.jw.iworker.widget.pullRecycler.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
