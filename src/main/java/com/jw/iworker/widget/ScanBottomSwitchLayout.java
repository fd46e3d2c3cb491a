/*
 * Shows a two-option switch whose labels slide sideways when the user picks the other option. A
 * label's click handler does nothing while an animation runs or when its option is already
 * selected. Otherwise it updates state, recolors both labels, records their current x, creates the
 * animators if needed, notifies the OnSwitchClickListener and starts the slide. Both labels move
 * by the same offset, right for the first option and left for the second, while the anitmating
 * flag blocks further clicks. onDetachedFromWindow cancels and drops the animators, so the next
 * click rebuilds them.
 */
package com.jw.iworker.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

public class ScanBottomSwitchLayout extends LinearLayout {

    private Context context;
    private TextView firstStateText;
    private TextView secondStateText;
    private ValueAnimator toFirstAnimator;
    private ValueAnimator toSecondAnimator;
    /**
     * These are public static but not final. state holds one of these two values and starts at
     * FIRST.
     */
    public static int FIRST = 0;
    public static int SECOND = 1;
    private float firstTextLeft;
    private float secondTextLeft;
    /**
     * Every animation frame sets this, and only the frame whose value reaches the full offset
     * clears it. While it is true, both click handlers return early.
     */
    private boolean anitmating = false;
    private int state = FIRST;

    public ScanBottomSwitchLayout(Context context) {
        super(context);
        init(context);
    }

    public ScanBottomSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanBottomSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScanBottomSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.scan_bottom_switch_layout,this);
        firstStateText = (TextView) findViewById(R.id.first_state_text);
        secondStateText = (TextView) findViewById(R.id.second_state_text);
        firstStateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anitmating) {
                    return;
                }
                if (state == FIRST){
                    return;
                } else {
                    state = FIRST;
                }
                // The selected label turns fully white and the other a translucent white.
                secondStateText.setTextColor(Color.parseColor("#8FFFFFFF"));
                firstStateText.setTextColor(Color.parseColor("white"));
                // Positions are sampled at click time, so each slide starts from where the labels
                // currently sit. The listener fires before the slide starts.
                firstTextLeft = firstStateText.getX();
                secondTextLeft = secondStateText.getX();
                // initValueAnimator builds both animators, so either null check creates the pair.
                if (toFirstAnimator == null){
                    initValueAnimator();
                }
                if (listener != null){
                    listener.onFirstClick();
                }
                toFirstAnimator.start();
            }
        });
        secondStateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anitmating) {
                    return;
                }
                if (state == SECOND){
                    return;
                } else {
                    state = SECOND;
                }
                secondStateText.setTextColor(Color.parseColor("white"));
                firstStateText.setTextColor(Color.parseColor("#8FFFFFFF"));
                firstTextLeft = firstStateText.getX();
                secondTextLeft = secondStateText.getX();
                if (toSecondAnimator == null){
                    initValueAnimator();
                }
                if (listener != null){
                    listener.onSecondClick();
                }
                toSecondAnimator.start();
            }
        });
    }

    private void initValueAnimator() {
        // Both animators run once from 0 to the same ViewUtils.dip2px(68f) end over 300 ms. Each
        // update adds the value to the recorded x; with an end of 204, for example, a label
        // recorded at 100 finishes at 304.
        toFirstAnimator = ValueAnimator.ofFloat(0,ViewUtils.dip2px(68f));
        toFirstAnimator.setDuration(300);
        toFirstAnimator.setRepeatCount(0);
        toFirstAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                anitmating = true;
                float x = (float) animation.getAnimatedValue();
                firstStateText.setX(firstTextLeft+x);
                secondStateText.setX(secondTextLeft+x);
                // Exact float comparison against the end value. The last frame of an uncancelled
                // animation reports the end value, which clears the flag.
                if (x == ViewUtils.dip2px(68f)){
                    anitmating = false;
                }
            }
        });
        toSecondAnimator = ValueAnimator.ofFloat(0,ViewUtils.dip2px(68f));
        toSecondAnimator.setDuration(300);
        toSecondAnimator.setRepeatCount(0);
        toSecondAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                anitmating  =true;
                float x = (float) animation.getAnimatedValue();
                // Subtracting mirrors the first animator, so this slide moves both labels left by
                // the same amount.
                firstStateText.setX(firstTextLeft-x);
                secondStateText.setX(secondTextLeft-x);
                if (x == ViewUtils.dip2px(68f)){
                    anitmating = false;
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling can skip the final frame that clears the flag, so anitmating is reset below.
        // Nulling the fields makes the next click rebuild both animators.
        if (toFirstAnimator != null){
            toFirstAnimator.cancel();
            toFirstAnimator = null;
        }
        if (toSecondAnimator != null){
            toSecondAnimator.cancel();
            toSecondAnimator = null;
        }
        anitmating = false;
        super.onDetachedFromWindow();
    }

    private OnSwitchClickListener listener;

    public int getState() {
        return state;
    }

    public void setSwitchClickListener(OnSwitchClickListener listener){
        this.listener = listener;
    }

    /**
     * Blank titles are skipped, so those labels keep their current text.
     */
    public void setStateTitle(String firstTitle , String secondTitle){

        if (firstStateText != null){
            if (StringUtils.isNotBlank(firstTitle)){
                firstStateText.setText(firstTitle);
            }
        }
        if (secondStateText != null){
            if (StringUtils.isNotBlank(secondTitle)){
                secondStateText.setText(secondTitle);
            }
        }
    }

    public interface OnSwitchClickListener{
        void onFirstClick();
        void onSecondClick();
    }
}
