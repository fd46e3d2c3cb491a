/*
 * A form row widget that inflates a fixed layout into itself and caches its parts: a title with a
 * required marker, a right-hand value text or replaceable container, an arrow icon with a wider
 * click area, a unit label and top and bottom divider lines. Every constructor runs init, so the
 * cached child references are set before any setter runs; the setters then change text, colour,
 * visibility or length limits of those children. createFormBaseStyleLayout bundles construction
 * with setting the title and value.
 */
package com.jw.iworker.commonModule.form.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class FormBaseStyleLayout extends LinearLayout {
    private View mTopLineView;
    private View mBottomLineView;
    private TextView mLeftTitleTv;
    private TextView mLeftIsRequireIv;
    private FrameLayout mRightValueContainer;
    private TextView mRightValueTv;
    private ImageView mRightArrowIv;
    private TextView mUnitTv;
    /**
     * Separate click target that, once made visible, forwards its clicks to the arrow icon.
     */
    private  View rightImgClick;

    public FormBaseStyleLayout(Context context) {
        super(context);
        init();
    }

    public FormBaseStyleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FormBaseStyleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates with attachToRoot true so the layout's views become children of this LinearLayout,
     * then caches them by id for the setters below.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_form_base_style_view, this, true);
        mTopLineView = findViewById(R.id.widget_form_top_line);
        mRightArrowIv = (ImageView) findViewById(R.id.view_right_arrow);
        mBottomLineView = findViewById(R.id.widget_form_bottom_line);
        mLeftTitleTv = (TextView) findViewById(R.id.widget_form_left_title);
        mLeftIsRequireIv = (TextView) findViewById(R.id.widget_form_left_is_require_ic);
        mRightValueContainer = (FrameLayout) findViewById(R.id.widget_form_right_container);
        mRightValueTv = (TextView) findViewById(R.id.widget_form_right_value);
        mUnitTv = (TextView) findViewById(R.id.input_unit_tv);
        rightImgClick = findViewById(R.id.right_click);
    }

    /**
     * Null or empty titles are ignored and the previous title stays, so this method cannot clear
     * the title.
     */
    public void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            mLeftTitleTv.setText(text);
        }
    }

    /**
     * A null text is ignored, but an empty string does clear the value.
     */
    public void setValue(String text) {
        if (text == null || mRightValueTv == null) {
            return;
        }
        mRightValueTv.setText(text);
    }

    /***
     * 说明: 设置右边内容及其文字颜色
     *
     * @param text
     * @param color
     */
    public void setValue (String text,int color){
        // When text is null the colour is left unchanged too, unlike setValueColor, which applies
        // colour alone.
        if (text == null || mRightValueTv == null) {
            return;
        }
        setValue(text);
        mRightValueTv.setTextColor(color);
    }

    public void setValueColor(int color){
        if (mRightValueTv != null){
            mRightValueTv.setTextColor(color);
        }
    }

    /**
     * Returns the text currently shown on the right, or an empty string when that view was not
     * found.
     */
    public String getValue() {
        if (mRightValueTv != null) {
            return mRightValueTv.getText().toString();
        }
        return "";
    }

    public void setRequireFlat(boolean isRequire) {
        // GONE rather than INVISIBLE, so a non-required row frees the marker's space.
        mLeftIsRequireIv.setVisibility(isRequire ? VISIBLE : GONE);
    }

    public void addViewToRightContainer(View view) {
        // Replaces any previous content, so the container holds at most one view added this way;
        // null is ignored and the old content stays.
        if (view != null) {
            mRightValueContainer.removeAllViews();
            mRightValueContainer.addView(view);
        }

    }

    public void setRightArrowIvVisibility(int visibility) {
        mRightArrowIv.setVisibility(visibility);
    }

    public void setRightArrowToOTher(int resId) {
        mRightArrowIv.setImageResource(resId);
    }

    /**
     * Sets the icon, shows it and installs the listener, then makes rightImgClick visible and
     * routes its clicks through performClick on the icon, so tapping either area runs the same
     * listener. Returns the icon for further styling.
     */
    public ImageView setRightArrowToOTher(int resId, OnClickListener clickListener) {
        mRightArrowIv.setImageResource(resId);
        mRightArrowIv.setVisibility(VISIBLE);
        mRightArrowIv.setOnClickListener(clickListener);
        rightImgClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRightArrowIv.performClick();
            }
        });
        rightImgClick.setVisibility(VISIBLE);
        return mRightArrowIv;
    }

    public void setLineShowStatus(boolean isShowTop, boolean isShowBottom) {
        mTopLineView.setVisibility(isShowTop ? VISIBLE : GONE);
        mBottomLineView.setVisibility(isShowBottom ? VISIBLE : GONE);

    }

    public static FormBaseStyleLayout createFormBaseStyleLayout(Context context, String leftText, String rightValue, boolean isRequire) {
        // Returns null for a null context, so callers must check the result; title and value then
        // follow setTitle's and setValue's skipping of empty or null input.
        if (context == null) {
            return null;
        }
        FormBaseStyleLayout mFormBaseStyleLayout = new FormBaseStyleLayout(context);
        mFormBaseStyleLayout.setTitle(leftText);
        mFormBaseStyleLayout.setValue(rightValue);
        return mFormBaseStyleLayout;
    }

    /**
     * Replaces all existing filters on the value view with a single length filter; with maxLength
     * 20, text set afterwards that is longer is cut to 20 characters.
     */
    public void setValueMaxLength(int maxLength) {
        if (mRightValueTv != null) {
            InputFilter mInputFilter = new InputFilter.LengthFilter(maxLength);
            mRightValueTv.setFilters(new InputFilter[]{mInputFilter});
        }
    }

    /**
     * @param drawable 资源图片
     * @param padding 图片与内容之间的间距
     */
    public void setLeftTitleIcon(Drawable drawable, int padding) {
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first; a null drawable removes the left icon.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        mLeftTitleTv.setCompoundDrawables(drawable, null, null, null);
        mLeftTitleTv.setCompoundDrawablePadding(padding);
    }

    /**
     * Showing is one-way: the label becomes visible even for a null or empty unit, and nothing
     * here hides it again.
     */
    public void setUnitTvData(String unit) {
        mUnitTv.setVisibility(View.VISIBLE);
        mUnitTv.setText(unit);
    }

    /***
     * 设置右边内容最多展示多少行
     *
     * @param maxLines 最多行数
     */
    public void setRightTvLines(int maxLines) {
        if (mRightValueTv != null) {
            mRightValueTv.setMaxLines(maxLines);
        }
    }
    
    /***
     * 说明:设置底部线展示状态
     */
    public void setBottomLineVisible(boolean isVisible){
        // Same effect on the bottom line as setLineShowStatus, without touching the top line, and
        // returns quietly when the view was not found.
        if (mBottomLineView == null){
            return;
        }
        if (isVisible){
            mBottomLineView.setVisibility(VISIBLE);
        }else {
            mBottomLineView.setVisibility(GONE);
        }
    }
}
