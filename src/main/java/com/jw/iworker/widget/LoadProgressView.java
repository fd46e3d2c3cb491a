/*
 * A FrameLayout that inflates a circular progress bar with a title and toggles the whole view.
 * Every constructor calls initView, so the bar and title fields are set before show, hide or
 * setTitle runs. show starts the bar's animation and makes the view visible; hide stops the
 * animation and sets GONE, so the view takes no layout space.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class LoadProgressView extends FrameLayout{

    private ProgressBarCircularIndeterminate mCircleBar;
    private TextView mTvTitle;
    private TextView titleView;
    private ProgressBarCircularIndeterminate circleBar;


    public LoadProgressView(Context context) {
        super(context);
        initView();
    }

    public LoadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.widget_load_progress_view, null);
        mCircleBar = (ProgressBarCircularIndeterminate) rootView.findViewById(R.id.widget_load_progress_circle_bar);
        mTvTitle = (TextView) rootView.findViewById(R.id.widget_load_progress_title);
        addView(rootView);
    }

    public void show() {
        mCircleBar.onAnimationStart();
        setVisibility(VISIBLE);
    }

    public void hide() {
        mCircleBar.onAnimationEnd();
        setVisibility(GONE);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }
}
