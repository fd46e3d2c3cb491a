/*
 * Splits a list of item maps into pages of nine. Each page is a three-column GridView backed by
 * its own GridViewAdapter over a subList of the input. All grids are built in the constructor, and
 * the pager only adds and removes them. A tap dismisses the popup held by PopupWindowUtils, then
 * calls the listener stored under "click" in the tapped item.
 */
package com.jw.iworker.commons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.jw.iworker.R;
import com.jw.iworker.util.PopupWindowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyViewPagerGridViewAdapter extends PagerAdapter {
    private static final int LENGTH = 9;
    List<GridView> view = new ArrayList<GridView>();

    public MyViewPagerGridViewAdapter(final List<Map<String, Object>> res, Context context, boolean textVisible) {
        // Ceiling division: 20 items make 3 pages, 18 make 2, and 0 make none.
        int gridCount = res.size() % LENGTH == 0 ? res.size() / LENGTH : res.size() / LENGTH + 1;
        for (int i = 0; i < gridCount; i++) {
            final GridView gridView = new GridView(context);
            gridView.setNumColumns(3);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setGravity(Gravity.CENTER);
            // With 20 items, the pages cover [0,9), [9,18) and [18,20). Each subList is a view
            // backed by res, so res must not change size afterwards.
            List<Map<String, Object>> resAfterFilter = res.subList(i * LENGTH, res.size() - (i + 1) * LENGTH > 0 ? (i + 1) * LENGTH : res.size());
            GridViewAdapter gridViewAdapter = new GridViewAdapter(resAfterFilter, context, R.layout.grid_layout_item);
            gridViewAdapter.setTextVisible(textVisible);
            gridView.setAdapter(gridViewAdapter);
            // Copies the page index into a final local so the click listener can work out the
            // global item index.
            final int p = i;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Runs before the listener. For a tap on page 1 at position 2, the listener
                    // comes from item 11 (1*9+2), but onClick receives the in-page position 2.
                    if (PopupWindowUtils.getmPopupWindow() != null) {
                        PopupWindowUtils.getmPopupWindow().dismiss();
                    }
                    ((GridViewAdapter.PopupItemClickListener) res.get(p * LENGTH + position).get(Constants.POPUP_GRID_VIEW_CLICK)).onClick(view, position);
                }
            });
            view.add(gridView);
        }
    }

    @Override
    public int getCount() {
        return view.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the GridView itself, which isViewFromObject then matches by identity.
        container.addView(view.get(position));
        return view.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(view.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
