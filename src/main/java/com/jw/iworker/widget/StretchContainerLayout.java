/*
 * Builds a vertical collapsible section: an inflated header row with title, arrow and divider on
 * top, and below it a FrameLayout that holds one content view. Tapping the header toggles the
 * expanded flag, which shows or hides the content and animates the arrow's rotation. Callers fill
 * the section through addContentView and style the header through the title and bottom-line
 * setters.
 */
package com.jw.iworker.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class StretchContainerLayout extends LinearLayout {

    private View stretcHeaderView;

    private View mViewBottomLine;

    private ImageView mIvArrow;

    private TextView mTvTitle;

    private FrameLayout contentContainerLayout;

    /**
     * The section starts expanded; only the two-argument constructor sets isForTabs.
     */
    private boolean isForTabs, isExpanded = true;

    private View headView;
    public StretchContainerLayout(Context context) {
        super(context);
        init();
    }

    public StretchContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StretchContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public StretchContainerLayout(Context context, boolean isForTabs) {
        super(context);
        // Assigned before init so that init can hide the header for this constructor.
        this.isForTabs = isForTabs;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        stretcHeaderView = inflate(getContext(), R.layout.erp_send_goods_group_item_layout, null);
        headView = stretcHeaderView.findViewById(R.id.erp_send_goods_group_main_container);
        mTvTitle = (TextView) stretcHeaderView.findViewById(R.id.erp_send_goods_group_title_tv);
        mIvArrow = (ImageView) stretcHeaderView.findViewById(R.id.erp_send_goods_group_status_arrow_tv);
        mViewBottomLine = stretcHeaderView.findViewById(R.id.erp_send_goods_group_divide_line);
        headView.setBackgroundColor(Color.WHITE);
        // The header is added first so it sits above the content container in the vertical layout.
        this.addView(stretcHeaderView);

        if (isForTabs) {
            stretcHeaderView.setVisibility(View.GONE);
        }

        contentContainerLayout = new FrameLayout(getContext());
        // The content container fills the width and wraps its content's height.
        this.addView(contentContainerLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        headView.setClickable(true);
        headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are handled on the inner container, not on the whole inflated header.
                setExpandedStatus(!isExpanded);
            }
        });

        mIvArrow.setImageResource(R.mipmap.blue_circle_top_arrow);
        contentContainerLayout.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, leaving the previous text in place.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    public void setTitleSize(int titleSize){
        // TextView.setTextSize with one argument takes scaled-pixel units.
        mTvTitle.setTextSize(titleSize);
    }
    public void setTitleColor(int color){
        if (mTvTitle != null){
            mTvTitle.setTextColor(color);
        }
    }

    public void setExpandedStatus(boolean expanded) {
        this.isExpanded = expanded;

        if (isExpanded) {
            // Expanding animates the arrow from 0 to 180 degrees and collapsing from 180 back to
            // 0, so the end angle marks the state.
            ObjectAnimator anim = ObjectAnimator.ofFloat(mIvArrow, "rotation", new float[]{0.0F, 180F});
            anim.start();

            contentContainerLayout.setVisibility(View.VISIBLE);
        } else {
            ObjectAnimator anim = ObjectAnimator.ofFloat(mIvArrow, "rotation", new float[]{180.0F, 0.0F});
            anim.start();

            contentContainerLayout.setVisibility(View.GONE);
        }
    }

    public void addContentView(View view) {
        // Holds at most one child: each call removes what was there, and a null view just empties
        // the section.
        contentContainerLayout.removeAllViews();
        if (view != null) {
            contentContainerLayout.addView(view);
        }
    }

    public void addContentView(View view, int width, int height) {
        contentContainerLayout.removeAllViews();
        if (view != null) {
            contentContainerLayout.addView(view, width, height);
        }
    }

    public void setBottomLine(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        mViewBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomLinePadding(int left, int top, int right, int bottom) {
        mViewBottomLine.setPadding(left, top, right, bottom);
    }

}
