/*
 * Boxes created by `append` are kept in `viewList` in add order, which is also their child order,
 * so reported positions are indices into that list. Every box's click goes to `onClick`, which
 * applies the single-choice or multiple-choice rules and updates box states. `onMeasure` and
 * `onLayout` make the same wrapping walk: each visible child takes its width plus an optional left
 * gap, and a row breaks when the next child would pass the usable width. A row never breaks while
 * it is still empty. `itemSpacing` serves as the left gap, the gap between rows and the space
 * reserved around the rows.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jw.iworker.widget.logWidget.LogCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Option boxes (LogCheckBox) laid out in rows that wrap. Box states are those of LogCheckBox:
 * 0 chosen, 1 choosable, 2 not choosable.
 * Single choice: a tap on a box in state 0 or 1 makes it the only chosen box and reports the
 * state it had before the tap; a tap on a box in state 2 only reports 2. With
 * setSingleChoiceIsClear(true) a tap on the chosen box clears it instead, and the state after the
 * tap is reported. Multiple choice: a tap toggles the box between 0 and 1 and reports the box
 * with its new state.
 */
public class MultiLineRadioGroup extends ViewGroup implements View.OnClickListener {

    /**
     * `position` comes from `viewList.indexOf`, so it is -1 for a box not in that list.
     */
    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int position, int state);
    }

    /**
     * Called only in multiple-choice mode, with the box itself and its new state, `STATE_CLICK` or
     * `STATE_UN_CLICK`. It can only be set through `setChoiceMode(boolean, listener)`.
     */
    public interface OnMultiCheckedChangedListener {
        void onItemsChecked(MultiLineRadioGroup group, LogCheckBox checkBox, int state);
    }

    /**
     * Only `append` adds here. `getViewList` returns this same list, so a caller's changes to it
     * alter click positions and single-choice clearing.
     */
    private final List<LogCheckBox> viewList = new ArrayList<>();
    private boolean singleChoice = true;
    private boolean singleChoiceIsClear = false;
    private boolean allowLeftMargin = true;
    /**
     * 10 dp, so 20 px at density 2.
     */
    private int itemSpacing;
    private OnCheckedChangedListener onCheckedChangedListener;
    private OnMultiCheckedChangedListener onMultiCheckedChangedListener;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemSpacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    /**
     * Keeps any multiple-choice listener already set.
     */
    public void setChoiceMode(boolean isSingle) {
        this.singleChoice = isSingle;
    }

    public void setChoiceMode(boolean isSingle, OnMultiCheckedChangedListener listener) {
        this.singleChoice = isSingle;
        this.onMultiCheckedChangedListener = listener;
    }

    public void setSingleChoiceIsClear(boolean isClear) {
        this.singleChoiceIsClear = isClear;
    }

    /**
     * Layout is requested because the gap changes where rows break.
     */
    public void setAllowLeftMargin(boolean allowLeftMargin) {
        this.allowLeftMargin = allowLeftMargin;
        requestLayout();
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        this.onCheckedChangedListener = listener;
    }

    public List<LogCheckBox> getViewList() {
        return viewList;
    }

    public LogCheckBox append(String text) {
        return append(text, null, LogCheckBox.STATE_UN_CLICK);
    }

    public LogCheckBox append(String text, Object tag) {
        return append(text, tag, LogCheckBox.STATE_UN_CLICK);
    }

    /**
     * Padding is 8 dp left and right and half that top and bottom. A null tag leaves the box's tag
     * unset.
     */
    public LogCheckBox append(String text, Object tag, int state) {
        LogCheckBox checkBox = new LogCheckBox(getContext());
        checkBox.setText(text);
        checkBox.setButtonDrawable(null);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        checkBox.setPadding(padding, padding / 2, padding, padding / 2);
        if (tag != null) {
            checkBox.setTag(tag);
        }
        checkBox.setState(state);
        checkBox.setOnClickListener(this);
        viewList.add(checkBox);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return checkBox;
    }

    /**
     * `index` is boxed into an `Integer` tag. `isChecked` only picks the starting state.
     */
    public LogCheckBox append(String text, int index, boolean isChecked) {
        LogCheckBox checkBox = append(text, index, isChecked ? LogCheckBox.STATE_CLICK : LogCheckBox.STATE_UN_CLICK);
        return checkBox;
    }

    @Override
    public void onClick(View v) {
        if (!(v instanceof LogCheckBox)) {
            return;
        }
        LogCheckBox checkBox = (LogCheckBox) v;
        int position = viewList.indexOf(checkBox);
        int oldState = checkBox.getState();
        // Multiple choice: a box in `STATE_CAN_NOT_CLICK` is ignored with no callback, whereas the
        // single-choice path below still reports it.
        if (!singleChoice) {
            if (oldState == LogCheckBox.STATE_CAN_NOT_CLICK) {
                return;
            }
            int newState = oldState == LogCheckBox.STATE_CLICK ? LogCheckBox.STATE_UN_CLICK : LogCheckBox.STATE_CLICK;
            checkBox.setState(newState);
            if (onMultiCheckedChangedListener != null) {
                onMultiCheckedChangedListener.onItemsChecked(this, checkBox, newState);
            }
            return;
        }
        // By default the state before the tap is reported. An unchosen box tapped in plain single
        // mode becomes `STATE_CLICK`, yet the listener gets `STATE_UN_CLICK`.
        int reportState = oldState;
        // Clear mode: tapping the chosen box unchooses it and reports the new state.
        if (oldState == LogCheckBox.STATE_CLICK && singleChoiceIsClear) {
            checkBox.setState(LogCheckBox.STATE_UN_CLICK);
            reportState = LogCheckBox.STATE_UN_CLICK;
        } else if (oldState != LogCheckBox.STATE_CAN_NOT_CLICK) {
            // Every other box in `STATE_CLICK` is unchosen, so after this tap only the tapped box
            // is chosen.
            for (LogCheckBox other : viewList) {
                if (other != checkBox && other.getState() == LogCheckBox.STATE_CLICK) {
                    other.setState(LogCheckBox.STATE_UN_CLICK);
                }
            }
            checkBox.setState(LogCheckBox.STATE_CLICK);
            if (singleChoiceIsClear) {
                reportState = LogCheckBox.STATE_CLICK;
            }
        }
        if (onCheckedChangedListener != null) {
            onCheckedChangedListener.onItemChecked(this, position, reportState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An `UNSPECIFIED` width means no bound, so every child stays on one row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int usableWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth() + (allowLeftMargin ? itemSpacing : 0);
            // `lineWidth > 0` keeps a child wider than the row on its own row instead of opening
            // an empty row before it.
            if (!unbounded && lineWidth + childWidth > usableWidth && lineWidth > 0) {
                height += lineHeight + itemSpacing;
                widest = Math.max(widest, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Closes the last row. An empty group still measures `itemSpacing` plus padding in height.
        height += lineHeight + itemSpacing;
        widest = Math.max(widest, lineWidth);
        // `AT_MOST` and unbounded specs shrink to content, capped by the spec. For example,
        // `AT_MOST` 500 with widest row 320 and padding 10 + 10 gives 340. `EXACTLY` takes the
        // full size.
        int width = unbounded || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                ? Math.min(widest + getPaddingLeft() + getPaddingRight(), unbounded ? Integer.MAX_VALUE : maxWidth)
                : maxWidth;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Local coordinates, so the usable right edge is the width minus the right padding.
        int usableRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        // Half the spacing above the first row. Measure reserved one spacing per row, so the other
        // half ends up below the last row.
        int y = getPaddingTop() + itemSpacing / 2;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = allowLeftMargin ? itemSpacing : 0;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Mirrors the break rule in `onMeasure`: `x > getPaddingLeft()` plays the part of
            // `lineWidth > 0`.
            if (x + left + w > usableRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + itemSpacing;
                lineHeight = 0;
            }
            // The left gap comes before every child, including the first in each row.
            child.layout(x + left, y, x + left + w, y + h);
            x += left + w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
