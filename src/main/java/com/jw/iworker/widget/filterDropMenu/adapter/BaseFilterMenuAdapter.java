/*
 * Keeps the tab titles, context and two listener slots that filter menu adapters share, and
 * answers the count and title queries of IFilterMenuAdapter from that list. Subclasses still
 * supply the title and drop views.
 */
package com.jw.iworker.widget.filterDropMenu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the tab titles of a filter menu; subclasses build the title and drop views.
 */
public abstract class BaseFilterMenuAdapter implements IFilterMenuAdapter {
    protected Context mContext;
    protected List<String> mMenus;
    protected CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    protected OnFilterDoneListener mFilterDoneListener;

    /**
     * Told when a dropped view is confirmed: the view, its tab position and what was chosen.
     */
    public interface OnFilterDoneListener {
        void onFilterDone(View view, int position, Object result);
    }

    public void setOnFilterDoneListener(OnFilterDoneListener filterDoneListener) {
        this.mFilterDoneListener = filterDoneListener;
    }

    public BaseFilterMenuAdapter(Context context, List<String> menus) {
        this.mContext = context;
        // A null list becomes an empty one, so every later call can use mMenus without a null
        // check and the menu then has zero tabs.
        this.mMenus = menus != null ? menus : new ArrayList<String>();
    }

    public BaseFilterMenuAdapter(Context context, String... menus) {
        // The array goes into a resizable ArrayList, not the fixed-size Arrays.asList view; a null
        // array is passed on as null and becomes an empty list.
        this(context, menus != null ? new ArrayList<String>(Arrays.asList(menus)) : null);
    }

    @Override
    public int getMenuCount() {
        return mMenus.size();
    }

    @Override
    public String getTitle(int position) {
        // A position outside the list, such as 3 with two titles, gives "" instead of throwing.
        return position >= 0 && position < mMenus.size() ? mMenus.get(position) : "";
    }

    @Override
    public int getDropViewType(int position) {
        // Unless a subclass overrides them, all tabs report view type 0 and allow their view to
        // drop.
        return 0;
    }

    @Override
    public boolean dropViewAllowPop(int position) {
        return true;
    }
}
