/*
 * A TextView styled in its constructor as a small label: blue 10sp centered text on a drawable
 * background. It has wrap-content width, a fixed height from a dimension resource, and the same
 * dimension-based padding on all four sides.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class ToolsBatchGenerateView extends TextView{
    private Context context;
    public ToolsBatchGenerateView(Context context) {
        this(context,null);
    }

    public ToolsBatchGenerateView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ToolsBatchGenerateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // These LinearLayout parameters hold only when the view is added without its own
        // parameters. Inflating from XML, or calling addView with explicit parameters, replaces
        // them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_2x));
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.tools_batch_generate);
        setTextColor(context.getResources().getColor(R.color.blue1_4a90e2));
        setGravity(Gravity.CENTER);
        // The text size is given in sp, so it follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setPadding(context.getResources().getDimensionPixelOffset(R.dimen.activity_4dp),
                context.getResources().getDimensionPixelOffset(R.dimen.activity_4dp),
                context.getResources().getDimensionPixelOffset(R.dimen.activity_4dp),
                context.getResources().getDimensionPixelOffset(R.dimen.activity_4dp));


    }

    public void setShowText(CharSequence showText){
        setText(showText);
    }
}
