/*
 * Lays a state page over the layout's own children and hides those children while the page shows.
 * Each show call builds a new page and passes it to setStatePage. setStatePage removes the
 * previous page, sets each remaining child to GONE (or back to VISIBLE for showContent) and then
 * adds the new page over the whole area. Only one page is held at a time, in statePage, so callers
 * may switch states in any order.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps content (its children) and can show instead a loading spinner, an empty state (image,
 * title, text) or an error state (image, title, text and a retry button).
 */
public class ProgressActivity extends FrameLayout {
    /**
     * The page now shown over the content, or null when the content is visible. It is the only
     * child this class adds.
     */
    private View statePage;

    public ProgressActivity(Context context) {
        super(context);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        setStatePage(null);
    }

    public void showLoading() {
        // The spinner sits centered in a plain frame, so it appears in the middle of the full-size
        // page.
        FrameLayout page = new FrameLayout(getContext());
        page.addView(new ProgressBar(getContext()),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setStatePage(page);
    }

    public void showEmpty(Drawable emptyImageDrawable, String emptyTextTitle, String emptyTextContent) {
        setStatePage(createPage(emptyImageDrawable, emptyTextTitle, emptyTextContent, null, null));
    }

    public void showError(Drawable errorImageDrawable, String errorTextTitle, String errorTextContent,
                          String errorButtonText, OnClickListener onClickListener) {
        setStatePage(createPage(errorImageDrawable, errorTextTitle, errorTextContent, errorButtonText, onClickListener));
    }

    /**
     * Builds a centered vertical column with only the parts that are given. A null drawable, or an
     * empty title, content or button text, leaves that view out, so showEmpty, which passes no
     * button text, never gets a button.
     */
    private View createPage(Drawable drawable, String title, String content, String buttonText, OnClickListener listener) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        // A clickable page takes the taps that land on it instead of letting them pass on.
        page.setClickable(true);
        if (drawable != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(drawable);
            page.addView(imageView);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setGravity(Gravity.CENTER);
            page.addView(titleView);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = new TextView(getContext());
            contentView.setText(content);
            contentView.setTextColor(Color.parseColor("#999999"));
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            contentView.setGravity(Gravity.CENTER);
            page.addView(contentView);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            Button button = new Button(getContext());
            button.setText(buttonText);
            button.setOnClickListener(listener);
            page.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return page;
    }

    private void setStatePage(View page) {
        // The old page is removed first. That way the loop below sees only the wrapped content
        // children, and the new page, added after the loop, stays visible.
        if (statePage != null) {
            removeView(statePage);
        }
        statePage = page;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(page == null ? VISIBLE : GONE);
        }
        // A null page, as from showContent, leaves only the content children, now visible again.
        if (page != null) {
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
