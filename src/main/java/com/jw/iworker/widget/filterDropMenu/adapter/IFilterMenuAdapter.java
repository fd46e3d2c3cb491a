package com.jw.iworker.widget.filterDropMenu.adapter;

import android.view.View;

/**
 * A tab menu whose tabs may drop a view down: the tab titles, the dropped views and whether a tab
 * drops anything.
 */
public interface IFilterMenuAdapter {
    int getMenuCount();

    String getTitle(int position);

    View getTitleView(int position);

    View getDropView(int position);

    int getDropViewType(int position);

    boolean dropViewAllowPop(int position);
}
