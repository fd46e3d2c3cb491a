/*
 * Builds the tab in code as a vertical, centred row holding a 24 dp icon and an 11 sp title 2 dp
 * below it. setTabContent fills both views. setChecked switches the icon's selected state and the
 * title colour, and the constructor calls it with false so every new tab starts unchecked.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;

/**
 * One bottom tab of the home screen: an icon over a title. The checked tab shows its icon
 * selected and its title in the primary colour.
 */
public class HomePageTabLayout extends LinearLayout {
    private ImageView mIconView;
    private TextView mTitleView;

    public HomePageTabLayout(Context context) {
        this(context, null);
    }

    public HomePageTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        mIconView = new ImageView(context);
        // dp to pixels; at density 3 the icon is 72 px square.
        int iconSize = (int) (24 * density);
        addView(mIconView, new LayoutParams(iconSize, iconSize));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) (2 * density);
        addView(mTitleView, titleParams);
        setChecked(false);
    }

    public void setTabContent(int iconResId, String title) {
        mIconView.setImageResource(iconResId);
        mTitleView.setText(title);
    }

    public void setChecked(boolean checked) {
        // The selected state lets a state-list drawable show its selected image.
        mIconView.setSelected(checked);
        mTitleView.setTextColor(getResources().getColor(checked ? R.color.colorPrimary : R.color.black_999));
    }
}
