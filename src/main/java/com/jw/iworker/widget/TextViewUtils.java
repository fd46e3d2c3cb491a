/*
 * Fluent styling helper for a TextView that acts as a form field. Each getInstance call wraps the
 * view, centers its text and sets 16dp horizontal padding, and the setters return the wrapper so
 * calls can be chained. showTextView chooses the text color and a trailing triangle icon from two
 * things: whether the view has a click listener and whether its text is blank. The public static
 * ints are resource ids for use with the setters.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

public class TextViewUtils {

    /**
     * These fields hold resource ids, not pixel sizes or color values. setTextSize and
     * setTextColor resolve them through the view's resources.
     */
    public static int height0_54 = R.dimen.height0_54;
    public static int height1_54 = R.dimen.height1_54;
    public static int height2_108 = R.dimen.height2_108;
    public static int height3_162 = R.dimen.height3_162;

    public static int font1_12 = R.dimen.font1_12;
    public static int font2_14 = R.dimen.font2_14;
    public static int font2_15 = R.dimen.font2_15;
    public static int font3_17 = R.dimen.font3_17;

    public static int black1_666666 = R.color.black1_666666;
    public static int black2_333333 = R.color.black2_333333;
    public static int blue1_4a90e2 = R.color.blue1_4a90e2;
    public static int grey1_f5f5f5 = R.color.grey1_f5f5f5;
    public static int grey2_dedfe0 = R.color.grey2_dedfe0;
    public static int grey3_999999 = R.color.grey3_999999;
    public static int orange1_fda737 = R.color.orange1_fda737;
    public static int red1_e15025 = R.color.red1_e15025;
    public static int white_fff = R.color.white_fff;
    public static int green1_45bf7b = R.color.green1_45bf7b;

    private final TextView textView;
    private final Context context;
    private static TextViewUtils viewUtils;

    private TextViewUtils(TextView textView){
        this.textView = textView;
        this.context = textView.getContext();
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ViewUtils.dip2px(16),0,ViewUtils.dip2px(16),0);
    }


    /**
     * Every call builds a new wrapper and resets gravity and padding. The wrapper is not kept
     * after it is returned.
     */
    public static TextViewUtils getInstance(TextView textView) {
        TextViewUtils viewUtils = new TextViewUtils(textView);
        return viewUtils;

    }

    public  TextViewUtils setTextColor(int color){
        // The argument must be a color resource id, which is resolved to a color before it is
        // applied.
        textView.setTextColor(context.getResources().getColor(color));
        return this;
    }

    public TextViewUtils setTextSize(int size){
        // The dimension is resolved to pixels and applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(size));
        return this;
    }

    public TextViewUtils setTextClickListener(View.OnClickListener listener){
        textView.setOnClickListener(listener);
        // The listener is set before styling so that showTextView sees it and applies the
        // clickable style.
        showTextView();
        return this;
    }

    public void showTextView(){
        String s = textView.getText().toString();
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_jw_triangle_select);
        // A clickable field gets blue text when non-blank and grey text when blank, plus the
        // triangle icon on the right with a 16dp gap.
        if (textView.hasOnClickListeners()) {

            if(StringUtils.isNotBlank(s.trim())){
                setTextColor( blue1_4a90e2);
            }else {
                setTextColor(grey3_999999);
            }

            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(), drawable.getMinimumHeight());

            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textView.setCompoundDrawablePadding(ViewUtils.dip2px(16));
        } else {
            if(StringUtils.isNotBlank(s.trim())){
                setTextColor(black2_333333);
            }else {
                setTextColor(grey3_999999);
            }
            // A non-clickable field gets no icon, but its right padding is 32dp plus the icon
            // width. This matches a clickable field's 16dp padding, 16dp icon gap and icon width,
            // so text in both kinds of field lines up.
            int i = drawable.getIntrinsicWidth();
            textView.setPadding(ViewUtils.dip2px(16),0,ViewUtils.dip2px(32) + i,0);
        }
    }


    /**
     * Builds a fresh wrapper, which resets gravity and padding, then styles the view from its
     * current listener and text.
     */
    public static void formatShow(TextView textView){
        getInstance(textView).showTextView();
    }
}
