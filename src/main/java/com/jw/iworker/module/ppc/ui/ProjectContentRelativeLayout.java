/*
 * Content row variant that, once the parent has built its views, stretches the parent layout to
 * full width with wrapping height. It also lets the left label wrap onto several lines at most 7
 * ems wide.
 */
package com.jw.iworker.module.ppc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jw.iworker.widget.ContentRelativeLayout;

public class ProjectContentRelativeLayout extends ContentRelativeLayout {

    public ProjectContentRelativeLayout(Context context) {
        this(context,null);
    }

    public ProjectContentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProjectContentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * Relies on parentsLayout and tvLeft already existing after the parent constructor.
     */
    private void initView() {
        RelativeLayout.LayoutParams contentLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        parentsLayout.setLayoutParams(contentLayoutParams);
        tvLeft.setSingleLine(false);
        tvLeft.setMaxEms(7);
    }

}
