/*
 * Vertical white panel built entirely in code: a centred black 16sp title in a bar of height
 * ViewUtils.dip2px(50), a one-pixel grey divider, then a LogListView. Its setters return this, so
 * title and adapter can be chained after construction, and item clicks are passed straight to the
 * list.
 */
package com.jw.iworker.widget.dashboardViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogListView;

/**
 * 用于显示list statistics
 */

public class TitleListview extends LinearLayout {

    private TextView tvTitle;
    private LogListView listview;
    private BaseAdapter mAdapter;

    public TitleListview(Context context) {
        super(context);
        initView();
    }

    public TitleListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The call order fixes the child order: title and divider first, list last.
        addTitleView();
        addListview();
    }

    private void addListview() {
        listview = new LogListView(getContext());
        addView(listview);
    }

    private void addTitleView() {
        tvTitle = new TextView(getContext());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(50));
        addView(tvTitle, params);

        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#dddddd"));
        // The divider height is a raw 1 pixel, not passed through dip2px, so it stays one pixel
        // thick on any screen.
        addView(view, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1));
    }

    public TitleListview setTitle(String title) {
        // A null title is shown as empty text.
        tvTitle.setText(title == null ? "" : title);
        return this;
    }

    public TitleListview setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        // A null adapter is stored in mAdapter but leaves the list's current adapter in place.
        if (adapter != null) {
            listview.setAdapter(adapter);
        }
        return this;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listview.setOnItemClickListener(listener);
    }
}
