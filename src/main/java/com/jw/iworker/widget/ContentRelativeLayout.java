/*
 * A settings-style row: it inflates a fixed layout holding a left label, right text, optional
 * icons, a check mark and divider lines, configures them once from XML attributes in init, then
 * exposes setters for each part. The showArrow and resId fields decide whether the right text
 * shows the arrow drawable or a custom image, and setOnClickListener reads them to restore the
 * arrow. Several setters overwrite the right text color (setShowArrow, both setOnClickListener
 * overloads), so a custom color must be applied after them. isMustInput tracks whether the red
 * marker beside the left label is shown.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.logWidget.LogImageView;

/**
 * 自定义内容样式
 */


public class ContentRelativeLayout extends RelativeLayout {
    /**
     * Holds the same view as parentsLayout, since both are looked up from R.id.rl_content.
     */
    private View contentRl;
    public RelativeLayout parentsLayout;//最外层的布局
    public TextView tvLeft;
    public TextView tvRight;
    private ImageView ivLeft;
    private View bottomLine;//底部线
    private View secondTopLine;//第二根顶部线
    public TextView mLeftRedTv;
    /**
     * Kept in step with the visibility of mLeftRedTv by setLeftRedTvVisible and by init.
     */
    private boolean isMustInput;
    private boolean isChecked;
    private LinearLayout rightCustomLayout;
    /**
     * 不跳转
     */
    public static final int formatType_noJump = 0x01;
    /**
     * Last value given to setShowArrow, from attribute index 11 (default true) at first;
     * setOnClickListener reads it to decide whether to restore the arrow.
     */
    private boolean showArrow;

    /**
     * Has a side effect: both the custom layout and tvRight are made visible before the layout is
     * returned.
     */
    public LinearLayout getRightCustomLayout() {
        rightCustomLayout.setVisibility(VISIBLE);
        tvRight.setVisibility(VISIBLE);
        return rightCustomLayout;
    }

    public boolean isMustInput() {
        return isMustInput;
    }

    private void setMustInput(boolean mustInput) {
        isMustInput = mustInput;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The left label color switches between primary and black, replacing any color set earlier
     * through setLeftTextColor.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        checkedMarkIv.setVisibility(checked ? VISIBLE : GONE);
        tvLeft.setTextColor(checked ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.text_black_color));
    }

    public LogImageView setCheckedRes(int res) {
        checkedMarkIv.setImageResource(res);
        return checkedMarkIv;
    }

    private LogImageView checkedMarkIv;

    public ContentRelativeLayout(Context context) {
        this(context, null);
    }

    public ContentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentRelativeLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * When not clickable, the event is consumed by returning true, so it neither reaches the click
     * handling in super nor goes on to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) return true;
        return super.onTouchEvent(event);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_content_relative_layout, this, true);
        // The numbers below are positions in the contentLayout styleable array and must match its
        // declared order: 0 bottom line, 2 required, 3 left icon, 4 left text, 5 left color, 6
        // hint color, 7 hint, 8 right icon, 9 right text, 10 right color, 11 arrow.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.contentLayout);
        CharSequence leftText = ta.getText(4);
        CharSequence rightText = ta.getText(9);
        CharSequence hint = ta.getText(7);
        boolean showBottomLine = ta.getBoolean(0, true);
        // A color of 0 means the attribute was not set; the color setters ignore 0, so the layout
        // default stays.
        int leftTextColor = ta.getColor(5, 0);
        int rightTextColor = ta.getColor(10, 0);
        int rightHintColor = ta.getColor(6, 0);
        showArrow = ta.getBoolean(11, true);
        boolean mustIsInput = ta.getBoolean(2, false);

        parentsLayout = (RelativeLayout) findViewById(R.id.rl_content);
        secondTopLine = findViewById(R.id.second_top_line);
        tvLeft = (TextView) findViewById(R.id.tv_leftTextView);
        tvRight = (TextView) findViewById(R.id.tv_rightTextView);
        ivLeft = (ImageView) findViewById(R.id.iv_leftImageView);
        rightCustomLayout = findViewById(R.id.right_custom_layout);
        mLeftRedTv = (TextView) findViewById(R.id.tv_leftTextRedView);
        contentRl = findViewById(R.id.rl_content);
        checkedMarkIv = findViewById(R.id.check_mark_iv);
        bottomLine = findViewById(R.id.layout_bottom_line);
        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
        // Besides the drawable, this sets the right text to primary or grey; a non-zero right
        // color attribute applied below overrides it.
        setShowArrow(showArrow);
        if (showArrow) {
            tvRight.setHintTextColor(getResources().getColor(R.color.grey3_999999));
        }
        // The required marker is only applied when left text is given; without it the required
        // attribute has no effect.
        if (leftText != null) {
            if (mustIsInput) {
                tvLeft.setText(leftText);
                setLeftRedTvVisible(true);
            } else {
                tvLeft.setText(leftText);
            }
            setMustInput(mustIsInput);

        }
        setLeftTextColor(leftTextColor);
        if (rightText != null) {
            tvRight.setText(rightText);
        }
        setRightTextColor(rightTextColor);
        if (rightTextColor != 0) {
            tvRight.setTextColor(rightTextColor);
        }
        // Applied after the arrow's grey hint color, so an explicit hint color wins.
        if (rightHintColor != 0) {
            tvRight.setHintTextColor(rightHintColor);
        }
        if (hint != null) {
            tvRight.setHint(hint);
        }

        Drawable ivDrawable = ta.getDrawable(3);
        if (ivDrawable != null) {
            ivLeft.setImageDrawable(ivDrawable);
            ivLeft.setVisibility(VISIBLE);
        }

        // A right drawable attribute replaces the arrow set by setShowArrow above. Its id is kept in
        // resId, so a later setOnClickListener does not put the arrow back over it.
        Drawable drawable = ta.getDrawable(8);
        if (drawable != null) {
            resId = ta.getResourceId(8, 0);
            setRightImageView(drawable);
        }
        // The TypedArray must not be read after recycle, so every attribute read, including both
        // drawables, comes before this call.
        ta.recycle();
    }

    /**
     * Only the inner content view is enabled or disabled, not this layout, so clicks on this view
     * are still handled.
     */
    public void setRlContentEnable(boolean enable) {
        contentRl.setEnabled(enable);
    }


    public ImageView setLeftImageResource(int res) {
        ivLeft.setImageResource(res);
        ivLeft.setVisibility(VISIBLE);
        return ivLeft;
    }

    /**
     * The icon is made visible right away, whether or not the load has finished.
     */
    public ImageView setLeftImageUrl(String url, int defaultRes) {
        GlideUtils.load(url, defaultRes, ivLeft);
        ivLeft.setVisibility(VISIBLE);
        return ivLeft;
    }

    /**
     * getDrawable throws Resources.NotFoundException for an id that does not exist.
     */
    public void setLeftImageView(int res) {
        Drawable drawable = getResources().getDrawable(res);
        setLeftImageView(drawable);
    }

    /**
     * A null drawable leaves both the icon and its visibility unchanged.
     */
    public void setLeftImageView(Drawable ivDrawable) {
        if (ivDrawable == null) {
            return;
        }
        ivLeft.setImageDrawable(ivDrawable);
        ivLeft.setVisibility(VISIBLE);
    }

    public void setLeftRedTvVisible(boolean isShow) {
        if (isShow) {
            mLeftRedTv.setVisibility(View.VISIBLE);
        } else {
            mLeftRedTv.setVisibility(View.GONE);
        }
        setMustInput(isShow);
    }

    public TextView setLeftTextViewText(String text) {
        tvLeft.setText(text);
        return tvLeft;
    }

    /**
     * Non-zero once a right image came from the int overload or the layout; nothing sets it back
     * to 0, so from then on setOnClickListener will not restore the arrow.
     */
    private int resId = 0;
    private OnClickListener onClick;

    /**
     * The arrow is restored only if no right image was set through the int overload or the layout
     * (resId != 0).
     * The right text is then always turned grey, which overrides the primary color set by
     * setShowArrow.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.onClick = listener;
        super.setOnClickListener(onClick);
        if(showArrow && resId == 0){
            setShowArrow(true);
        }
        setRightTextColor(getResources().getColor(R.color.black1_666666));
    }

    /**
     * Only formatType_noJump has an effect: it removes the arrow and colors the right text
     * primary. Any other value only sets the listener and, unlike the single-argument overload,
     * never restores the arrow.
     */
    public void setOnClickListener(OnClickListener l, int formatType) {
        this.onClick = l;
        super.setOnClickListener(onClick);
        switch (formatType) {
            case formatType_noJump:
                setShowArrow(false);
                setRightTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }
    }

    public void setLeftTextViewTextIsRequire(String leftText) {
        // A null leftText produces the text "null" followed by the star. Only the label changes;
        // the red marker view and isMustInput stay as they are.
        String t = leftText + "<font color='red'>*</font>";
        tvLeft.setText(Utils.fromHtml(t));
    }

    public void setRightTextViewText(String rightText) {
        tvRight.setText(StringUtils.checkString(rightText));
    }

    /**
     * A Spanned argument resolves to the Spanned overload; both this one and that one pass the
     * text straight to setText without the check done for String.
     */
    public void setRightTextViewText(CharSequence text) {
        tvRight.setText(text);
    }

    public void setRightTextViewText(Spanned text) {
        tvRight.setText(text);
    }

    public void setRightTextViewText(String rightText, boolean isSingle) {
        setRightTextViewText(rightText);
        tvRight.setSingleLine(isSingle);
    }

    /**
     * maxLines is set last, so it replaces the one-line limit that setSingleLine(true) applies.
     */
    public void setRightTextViewText(String rightText, boolean isSingle, int maxLines) {
        setRightTextViewText(rightText);
        tvRight.setSingleLine(isSingle);
        tvRight.setMaxLines(maxLines);
    }

    /**
     * resId is not checked here: true puts the arrow over any custom right image, and false
     * removes that image as well.
     */
    public void setShowArrow(boolean show) {
        showArrow = show;
        if (!show) {
            tvRight.setCompoundDrawables(null, null, null, null);
        } else {
            tvRight.setCompoundDrawablesWithIntrinsicBounds
                    (0, 0, R.drawable.icon_jw_triangle_select, 0);
        }
        setRightTextColor(getResources().getColor(show ? R.color.colorPrimary : R.color.black1_666666));
    }

    /**
     * 0 is ignored, which also means a fully transparent color cannot be set this way.
     */
    public void setLeftTextColor(int color) {
        if (color != 0) {
            tvLeft.setTextColor(color);
        }
    }

    /**
     * TextView.setTextSize(float) takes scaled pixels (sp); 0 or a negative size is ignored.
     */
    public void setLeftTextSize(int size) {
        if (size > 0) {
            tvLeft.setTextSize(size);
        }
    }

    public void setRightTextColor(int color) {
        if (color != 0) {
            tvRight.setTextColor(color);
        }
    }

    /**
     * size is an offset added to the current size, not an absolute size. With getTextSize() at 30
     * and size 4, the size becomes 34 px. A negative size shrinks the text, and 0 does nothing.
     */
    public void setRightTextSize(int size) {
        if (size != 0) {
            float oldSize = tvRight.getTextSize();
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldSize + size);
        }

    }

    /**
     * Returns only the typed text, an empty string when there is none; the hint is never returned.
     */
    public String getText() {
        return tvRight.getText().toString();
    }

    public String getLeftText() {
        return tvLeft.getText().toString();
    }

    /**
     * resId is stored before the lookup, so it is already non-zero if getDrawable throws for a bad
     * id.
     */
    public void setRightImageView(int res) {
        resId = res;
        Drawable drawable = getResources().getDrawable(res);
        setRightImageView(drawable);
    }

    public void setRightImageView(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // setCompoundDrawables draws with the drawable's current bounds, which are empty for a
        // fresh drawable, so without this line the image would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvRight.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 设置顶部线为显示
     */
    public void setTopLineIsShow() {
        // The view is looked up again on each call because no field keeps it.
        findViewById(R.id.top_line).setVisibility(VISIBLE);
    }

    public void setTopLineIsShow(boolean isShow) {
        findViewById(R.id.top_line).setVisibility(isShow ? VISIBLE : GONE);
    }


    public void setRightHintText(String rightHintText) {
        tvRight.setHint(rightHintText);
    }

    /**
     * Hides or shows the whole right TextView, so its text and hint go with the image.
     */
    public void setRightImageVisibility(boolean visibility) {
        tvRight.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setVisibleBottomLine(boolean visibility) {
        bottomLine.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setLayoutBackgroud(int color) {
        parentsLayout.setBackgroundColor(color);
    }

    /**
     * With both margins at 0 the divider runs the full width of the row.
     */
    public void setBottomLineLong() {
        LayoutParams layoutParams = (LayoutParams) bottomLine.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        bottomLine.setLayoutParams(layoutParams);
    }

    /**
     * LayoutParams here is RelativeLayout.LayoutParams, so the cast holds only while both labels
     * sit directly in a RelativeLayout in the inflated layout.
     */
    public void clearLeftRightMargin() {
        LayoutParams layoutParams = (LayoutParams) tvLeft.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        tvLeft.setLayoutParams(layoutParams);

        LayoutParams layoutParams2 = (LayoutParams) tvRight.getLayoutParams();
        layoutParams2.leftMargin = 0;
        layoutParams2.rightMargin = 0;
        tvRight.setLayoutParams(layoutParams2);
    }

    /**
     * 设置右侧图片的边距
     */
    public void setRightCompoundDrawablePadding(int pading) {
        // The value is in pixels and sets the gap between the right text and its compound
        // drawable.
        tvRight.setCompoundDrawablePadding(pading);
    }


    /**
     * 设置第二根线的可见性
     */
    public void setSecondTopLineVisible(boolean isVisible) {
        // When the lookup in init returned null, the call does nothing.
        if (secondTopLine != null) {
            secondTopLine.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }
}
