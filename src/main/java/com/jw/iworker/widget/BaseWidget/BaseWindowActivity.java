/*
 * Wraps every subclass layout in a shared window frame with a title and cancel, confirm and clean
 * buttons, and makes this activity their click listener. setContentView inflates the frame, places
 * the subclass layout into its container and only then hands the combined tree to the base class,
 * so initView can find the buttons and title afterwards. Only the cancel button is handled here,
 * by going back; confirm and clean clicks reach onClick but do nothing in this class.
 */
package com.jw.iworker.widget.BaseWidget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.StringUtils;

public abstract class BaseWindowActivity extends BaseActivity implements View.OnClickListener {

    public static final String TITLE_WRITE = "title_write";

    protected View inflate;

    protected View signaturePaintCancel;
    protected View signaturePaintSure;
    protected View signaturePaintClean;
    protected String tmpPath;


    protected TextView titleText;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so the frame itself becomes the root handed to
        // super.setContentView.
        inflate=View.inflate(this,R.layout.base_window_activity,null);
        FrameLayout frameLayout= (FrameLayout) inflate.findViewById(R.id.container);
        // Passing the container as root attaches the subclass layout inside the frame instead of
        // replacing it.
        View.inflate(this,layoutResID,frameLayout);
        super.setContentView(inflate);
    }

    @Override
    protected void initView() {
        signaturePaintCancel = findViewById(R.id.fragment_cancel);
        signaturePaintSure = findViewById(R.id.fragment_sure);
        signaturePaintClean = findViewById(R.id.fragment_clean);
        titleText = (TextView) findViewById(R.id.title_text);
    }

    @Override
    public void setText(String text) {
        // A blank title hides the text view entirely rather than showing an empty bar.
        if (StringUtils.isBlank(text)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(text);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        signaturePaintCancel.setOnClickListener(this);
        signaturePaintSure.setOnClickListener(this);
        signaturePaintClean.setOnClickListener(this);
    }


    @Override
    protected int getActivityTag() {
        // Every subclass reports this same tag unless it overrides the method.
        return R.integer.SignaturePointActivity;
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fragment_cancel) {
            activity.onBackPressed();
        }

    }


}
