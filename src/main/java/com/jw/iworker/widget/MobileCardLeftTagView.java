/*
 * A tag made of a single CheckBox created in code, with its check mark drawable made transparent
 * so that state shows only through the background image. setChecked changes the checked flag and
 * swaps the background in one step, and isChecked reads the flag back from the checkbox.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.jw.iworker.R;

public class MobileCardLeftTagView extends RelativeLayout {

    private CheckBox checkBox;

    public MobileCardLeftTagView(Context context) {
        this(context,null);
    }

    public MobileCardLeftTagView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MobileCardLeftTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the constructor, so every instance starts unchecked with the default background.
     */
    public void initView(){
        checkBox = new CheckBox(getContext());
        checkBox.setChecked(false);
        // A transparent button drawable hides the standard box, so only the background image is
        // seen.
        checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        checkBox.setBackgroundResource(R.drawable.mobile_card_checked_back);
        this.addView(checkBox);
    }

    /**
     * Checked shows the tag image, and unchecked restores the same background that initView sets,
     * so the flag and the picture stay in step.
     */
    public void setChecked(boolean isChecked){
        checkBox.setChecked(isChecked);
        if (isChecked){
            checkBox.setBackgroundResource(R.mipmap.i_card_left_tag_iv);
        }else{
            checkBox.setBackgroundResource(R.drawable.mobile_card_checked_back);
        }
    }

    public boolean isChecked(){
        return checkBox.isChecked();
    }
}
