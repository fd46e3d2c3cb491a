/*
 * Builds a horizontal row of segmented radio buttons from an array of labels and reports taps to a
 * listener. Each button's background comes from its position: left for the first, right for the
 * last, middle in between, and middle alone for a single item. A tap checks the button, paints
 * every label blue and the tapped one white, then calls the listener with the button's index.
 * setChecked selects an index programmatically by performing a click, so the listener fires as for
 * a real tap. Static helpers build gradient drawables and state selectors.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;

public class DateRangeRadioGroup extends FrameLayout {

    /**
     * Holds only the RadioButtons made by initItemView, which setChecked and changeRadioBtnColor
     * rely on when indexing and casting children.
     */
    private RadioGroup mRgContainer;
    private OnItemClickListener mListener;

    public DateRangeRadioGroup(Context context) {
        super(context);
        initView();
    }

    public DateRangeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DateRangeRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mRgContainer = new RadioGroup(getContext());
        mRgContainer.setOrientation(RadioGroup.HORIZONTAL);
        addView(mRgContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Removes old buttons first, so each call replaces the row; a null or empty array leaves it
     * empty.
     */
    public void setItemText(String[] itemText){

        mRgContainer.removeAllViews();

       if(CollectionUtils.isEmpty(itemText)){
           return;
       }

       initItemView(itemText);
    }

    /**
     * An out-of-range index gives a null child, which fails the instanceof check, so nothing
     * happens.
     */
    public void setChecked(int index){
        TextView radioButton = (RadioButton)mRgContainer.getChildAt(index);
        if (radioButton instanceof  RadioButton){
            ((RadioButton) radioButton).setChecked(true);
            // performClick runs the click listener, so colours update and the listener is
            // notified.
            radioButton.performClick();
        }
    }

    private void initItemView(final String[] itemText) {

        for (int i = 0; i < itemText.length; i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextSize(12);
            // A transparent button drawable hides the radio circle, leaving only text on the
            // segment background.
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

            Drawable drawable = matchBackgroundDrawable(i, itemText.length);
            if (drawable != null) {
                radioButton.setBackgroundDrawable(drawable);
            }
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT));
            radioButton.setPadding(ViewUtils.dip2px(10), ViewUtils.dip2px(8), ViewUtils.dip2px(10), ViewUtils.dip2px(8));
            radioButton.setMinWidth(ViewUtils.dip2px(56));
            radioButton.setText(itemText[i]);
            // Captured final so each listener reports its own index.
            final int position = i;
            radioButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetSelectedStatus();
                    v.setSelected(true);

                    if (v instanceof RadioButton) {
                        ((RadioButton) v).setChecked(true);
                        changeRadioBtnColor((RadioButton) v);
                    }

                    if (mListener != null) {
                        mListener.onItemClick(position, v);
                    }
                }
            });

            mRgContainer.addView(radioButton);
        }
    }


    private void resetSelectedStatus(){
    }

    /**
     * Paints every label blue, then the given button white, so only the tapped button stands out.
     */
    private void changeRadioBtnColor(RadioButton radioButton) {

        int chilCount = mRgContainer.getChildCount();

        for (int i = 0; i < chilCount; i++) {
            View v = mRgContainer.getChildAt(i);

            if (v instanceof RadioButton) {
                ((RadioButton) v).setTextColor(getResources().getColor(R.color.blue1_4a90e2));
            }
        }
        if (radioButton != null) {
            radioButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Example for four items: indexes 0, 1, 2, 3 get left, middle, middle, right. Two items get
     * left and right; one item gets middle.
     */
    private Drawable matchBackgroundDrawable(int index, int itemCount) {

        int left_drawable_id = R.drawable.widget_date_range_radio_right_style;

        switch (itemCount) {
            case 1:
                left_drawable_id = R.drawable.widget_date_range_radio_middle_style;
                break;
            case 2:

                switch (index) {

                    case 0:
                        left_drawable_id = R.drawable.widget_date_range_radio_left_style;

                        break;
                    case 1:
                        left_drawable_id = R.drawable.widget_date_range_radio_right_style;
                        break;
                }
                break;

            default:

                switch (index) {

                    case 0:
                        left_drawable_id = R.drawable.widget_date_range_radio_left_style;

                        break;

                    case 1:
                        left_drawable_id = R.drawable.widget_date_range_radio_middle_style;

                        break;
                    default:

                        if (index == itemCount - 1) {
                            left_drawable_id = R.drawable.widget_date_range_radio_right_style;
                        } else {

                            left_drawable_id = R.drawable.widget_date_range_radio_middle_style;
                        }

                }

                break;
        }

        // R.drawable ids are positive, so a drawable is always loaded here.
        return left_drawable_id > 0 ? getResources().getDrawable(left_drawable_id) : null;

    }

    private void setRadioButtonStyle(TextView view, int index, boolean isTopAndBottom) {
        //如果是第一个需要设置为选中状态。
        if (index == 0) {
            view.setSelected(true);
        }

        StateListDrawable checkBg = getSelector(getDrawable(Color.WHITE, 0.0f), getDrawable(Color.DKGRAY, 0.0f));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setPadding(30, 10, 30, 10);
            view.setBackground(checkBg);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    /**
     * 通过构造函数（GradientDrawable）生成Drawable对象
     *
     * @param color  当前的颜色值
     * @param radius 当前控件的圆角值
     * @return Drawable的对象
     */
    public static GradientDrawable getDrawable(int color, float radius) {
        // Fills with the colour, rounds every corner by radius, and draws a 1-pixel light grey
        // border.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);//内部颜色
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);//图形structure

        gradientDrawable.setCornerRadius(radius);//圆角的弧度

        gradientDrawable.setStroke(1, Color.LTGRAY);//边框的宽度：size 边框的颜色：color
        return gradientDrawable;
    }

    /**
     * 通过构造函数（GradientDrawable）生成Drawable对象
     *
     * @param color 当前的颜色值
     * @param radii 设置当前控件的四个角度的圆角
     * @return Drawable对象
     */
    public static GradientDrawable getDrawable(int color, float[] radii) {
        // Unlike the other overload, the border uses the fill colour, so it doesn't show as a
        // separate line.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);//内部颜色
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);//图形structure


        gradientDrawable.setCornerRadii(radii);//每个角的弧度，需要传入八个值的数组

        gradientDrawable.setStroke(1, color);//边框的宽度：size 边框的颜色：color
        return gradientDrawable;
    }


    /**
     * 通过构造函数（StateList）生成控件的状态背景
     *
     * @param originDrawable   初始状态的值
     * @param selectedDrawable 选中状态的值
     * @return StateListDrawable对象
     */
    public static StateListDrawable getSelector(Drawable originDrawable, Drawable selectedDrawable) {
        // StateListDrawable uses the first state set that matches, so the selected entry must come
        // before the empty catch-all; reversed, the origin drawable would always win.
        StateListDrawable selector = new StateListDrawable();

        selector.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, selectedDrawable);

        selector.addState(new int[]{}, originDrawable);

        return selector;
    }

    /**
     * 返回颜色的状态值
     *
     * @return Color
     */
    private ColorStateList createColorStateList(int selectedColor, int normalColor) {
        int[] colors = new int[]{normalColor, selectedColor};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_checked};


        return new ColorStateList(states, colors);


    }

    /**
     * An id of -1 means no drawable for that state. Entries are checked in order: pressed and
     * enabled, enabled and focused, enabled, focused, disabled, then a default using the normal
     * drawable.
     */
    public static StateListDrawable newSelector(Context context, int idNormal, int idPressed, int idFocused, int idUnable) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
        Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
        Drawable focused = idFocused == -1 ? null : context.getResources().getDrawable(idFocused);
        Drawable unable = idUnable == -1 ? null : context.getResources().getDrawable(idUnable);
        // View pressed
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        bg.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, focused);
        // View normal
        bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        bg.addState(new int[]{android.R.attr.state_focused}, focused);
        bg.addState(new int[]{-android.R.attr.state_enabled}, unable);
        // Base View

        bg.addState(new int[]{}, normal);

        return bg;
    }


    public interface OnItemClickListener {
        /**
         * index is the button's position in the label array given to setItemText.
         */
        void onItemClick(int index, View view);
    }
}
