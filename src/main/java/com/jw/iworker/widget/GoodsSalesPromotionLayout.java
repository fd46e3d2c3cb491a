/*
 * A TextView styled as a small promotion badge. It has a fixed size from dimension resources, a
 * boxed background, centred 10sp text and 2dp side padding. setRedBackgroundBackFont can switch it
 * to the red box style, and setMargins adjusts its margins through LinearLayout params.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class GoodsSalesPromotionLayout extends TextView {

    private Context context;

    /**
     * Both shorter constructors chain into the three-argument one, so initView runs exactly once.
     */
    public GoodsSalesPromotionLayout(Context context) {
        this(context,null);
    }

    public GoodsSalesPromotionLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GoodsSalesPromotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        // Width comes from text_height and height from wify_padding_left. These are
        // LinearLayout.LayoutParams, the type setMargins later casts to.
        setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.text_height), context.getResources().getDimensionPixelOffset(R.dimen.wify_padding_left)));
        setBackgroundResource(R.drawable.goods_sales_promotion_box);
        setTextColor(context.getResources().getColor(R.color.erp_goods_item_price_color));
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        setPadding(context.getResources().getDimensionPixelOffset(R.dimen.activity_2dp),0,context.getResources().getDimensionPixelOffset(R.dimen.activity_2dp),0);
    }

    public void setSalesText(CharSequence text){
        setText(text);
    }

    /**
     * Only true changes the style; false leaves the current background and colour, so there is no
     * path back to the default look.
     */
    public void setRedBackgroundBackFont(boolean boo){
        if(boo){
            setBackgroundResource(R.drawable.goods_sales_red_background_box);
            setTextColor(context.getResources().getColor(R.color.forgot_password_text_color_nor));
        }
    }

    /**
     * Requires getLayoutParams to be LinearLayout.LayoutParams, or the cast throws. Calling
     * setLayoutParams again makes the margin change take effect in layout.
     */
    public void setMargins(int left, int top, int right, int bottom){
        LinearLayout.LayoutParams temp = (LinearLayout.LayoutParams) this.getLayoutParams();
        temp.setMargins(left, top, right, bottom);
        setLayoutParams(temp);
    }
}
