/*
 * A round clock-in button shows a spinning ring while a request runs. startAnim disables the
 * label, shows and rotates the ring, and schedules a 60-second timeout. stopAnim either cancels
 * quietly or ends the spin so the animation-end listener shows a success image and the label plus
 * "成功". Half a second later a handler message restores the label and re-enables it.
 * setCurrentAttend picks the circle image from the attend state, unless setNoAddressEnable or
 * setGrayEnable has put the view into grey. isAnimation, atOnce and textContent are shared by
 * stopAnim, the listener and the handler.
 */
package com.jw.iworker.module.location.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;

public class StartAttendView extends FrameLayout {
    private TextView mStartAttendViewText;
    private ImageView mStartAttendViewBG;
    private ImageView mStartAttendViewAnim;
    private View mStartAttendBG;
    private TextView mStartAttendViewTime;
    private String textContent;

    //进入动画时间
    private long startAnimTime;

    private RotateAnimation rotateAnimation;

    //是否正在播放动画中
    private boolean isAnimation;
    private boolean isGrayEnable; //是否是灰色不可点击
    /**
     * While this is true, setCurrentAttend ignores the state and shows the grey circle with "签到".
     */
    private boolean noAddressEnable;
    private boolean atOnce; //是否立即停止动画，停止后不显示成功提示
    /**
     * Updated only by the JSON overload of setCurrentAttend. The string overload leaves it
     * unchanged.
     */
    private int attendState;
    private Handler handler;

    private String grayText;

    public int getAttendState() {
        return attendState;
    }

    public boolean isGrayEnable() {
        // The view counts as grey if either the explicit grey flag or the no-address flag is set.
        return isGrayEnable || noAddressEnable;
    }

    public StartAttendView(Context context) {
        this(context, null);
    }

    public StartAttendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public StartAttendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public void setOnTextClickListener(OnClickListener onClickListener) {
        mStartAttendViewText.setOnClickListener(onClickListener);
    }

    private void init() {
        inflate(getContext(), R.layout.worker_attend_start_view, this);
        mStartAttendBG = findViewById(R.id.work_attend_start_bg);

        mStartAttendViewBG = (ImageView) findViewById(R.id.work_attend_start_anim_bg);
        mStartAttendViewAnim = (ImageView) findViewById(R.id.work_attend_start_anim);
        mStartAttendViewText = (TextView) findViewById(R.id.work_attend_start_text);
        mStartAttendViewTime = (TextView) findViewById(R.id.work_attend_start_time);

        // The no-argument Handler runs on the looper of the thread that builds the view. Message 0
        // ends the success display, and message 1 is the spin timeout.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    isAnimation = false;
                    // This clears the success image set at animation end and puts back the label
                    // that was saved in textContent.
                    mStartAttendViewText.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mStartAttendViewText.setText(textContent);
                    mStartAttendViewTime.setVisibility(View.GONE);

                    mStartAttendViewText.setEnabled(true);
                }
                else if (msg.what == 1) {
                    if (isAnimation()) {
                        // A timed-out spin is stopped with atOnce false, so it ends through the
                        // same success display as a normal stop.
                        stopAnim(false);
                    }
                }
            }
        };
    }

    /**
     * Resets the ring and label but leaves the circle background as it was.
     */
    public void initView() {
        mStartAttendViewBG.setVisibility(View.GONE);
        mStartAttendViewAnim.setVisibility(View.GONE);
        mStartAttendViewText.setText("签到");
        mStartAttendViewTime.setVisibility(View.GONE);
    }

    public void startAnim() {
        mStartAttendViewText.setEnabled(false);
        isAnimation = true;

        // A timeout left by an earlier run is removed first. stopAnim never removes this
        // message; the isAnimation check in the handler decides whether it does anything.
        handler.removeMessages(1);
        // 60 * 1000 is 60000 ms, so a spin still running after a minute is stopped by message 1.
        handler.sendEmptyMessageDelayed(1, 60 * 1000);
        mStartAttendViewBG.setVisibility(View.VISIBLE);
        mStartAttendViewAnim.setVisibility(View.VISIBLE);
        // The ring turns about its own centre once every 300 ms and repeats without end. It only
        // finishes through a cancel in stopAnim.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(300); // 设置动画持续周期
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This runs after stopAnim cancels the animation. The ring is hidden in both
                // branches.
                isAnimation = false;
                mStartAttendViewAnim.setVisibility(View.GONE);
                mStartAttendViewBG.setVisibility(View.GONE);

                // An immediate stop only re-enables the label and shows no success message.
                if (atOnce) {
                    isAnimation = false;
                    mStartAttendViewText.setEnabled(true);
                }
                else {
                    // The current label is saved before it is cleared, so "签到" shows as "签到成功" and
                    // comes back when message 0 arrives 500 ms later.
                    textContent = mStartAttendViewText.getText().toString();
                    mStartAttendViewText.setText("");
                    mStartAttendViewText.setBackgroundResource(R.mipmap.work_attend_success);
                    mStartAttendViewTime.setVisibility(View.VISIBLE);
                    mStartAttendViewTime.setText(textContent + "成功");
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mStartAttendViewAnim.startAnimation(rotateAnimation);
        startAnimTime = System.currentTimeMillis();
    }

    /**
     * The grey flag stays set until setCurrentAttend runs while no-address mode is off. grayText
     * is kept for getGrayText.
     */
    public void setGrayEnable(String text) {
        grayText = text;
        isGrayEnable = true;
        mStartAttendViewText.setText("签到");
        mStartAttendBG.setBackgroundResource(R.mipmap.work_attend_gray_cir);
    }

    public void stopAnim(boolean atOnce) {
        // atOnce is stored even when no spin is running, and the end listener reads it later.
        this.atOnce = atOnce;
        if (isAnimation) {
            // If the view's animation has already been cleared, getAnimation returns null and the
            // call throws. The saved rotateAnimation is cancelled instead.
            try {

                if (atOnce) {
                    mStartAttendViewAnim.getAnimation().cancel();
                    mStartAttendViewAnim.clearAnimation();
                }
                else {
                    mStartAttendViewAnim.getAnimation().cancel();
                    mStartAttendViewAnim.clearAnimation();
                    mStartAttendViewAnim.setVisibility(View.GONE);
                    mStartAttendViewBG.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                if (rotateAnimation != null) {
                    rotateAnimation.cancel();
                }
            }
        }
    }

    public long getAnimTimeDelayed() {
        long nowTime = System.currentTimeMillis();
        // Returns the time left until one second has passed since the spin began, so 300 ms
        // elapsed gives 700. A stop delayed by this value keeps the ring visible for at least a
        // second.
        if (nowTime - startAnimTime < 1000) {
            return 1000 - (nowTime - startAnimTime);
        }
        return 0;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    public void setCurrentAttend(String text, int state) {
        if (!noAddressEnable) {
            isGrayEnable = false;
            // States 1 and 4 give the green circle, and 2 and 3 give the red one. 0 and any other
            // value give grey.
            int color = R.mipmap.work_attend_gray_cir;
            switch (state) {
                case 0:
                    color = R.mipmap.work_attend_gray_cir;
                    break;
                case 1:
                    color = R.mipmap.work_attend_green_cir;
                    break;
                case 2:
                    color = R.mipmap.work_attend_red_cir;
                    break;
                case 3:
                    color = R.mipmap.work_attend_red_cir;
                    break;
                case 4:
                    color = R.mipmap.work_attend_green_cir;
                    break;
            }
            mStartAttendBG.setBackgroundResource(color);
            mStartAttendViewText.setText(text);
        }
        else {
            // In no-address mode the label and circle are forced to grey, and isGrayEnable is left
            // as it was.
            mStartAttendViewText.setText("签到");
            mStartAttendBG.setBackgroundResource(R.mipmap.work_attend_gray_cir);
        }
    }

    public String getGrayText() {
        return grayText;
    }

    /**
     * 是否有定位地址
     *
     * @param text 无地址时的提示文字
     */
    public void setNoAddressEnable(String text) {
        grayText = text;
        // A blank text turns no-address mode off, and grayText is overwritten either way.
        noAddressEnable = StringUtils.isNotBlank(text);
    }

    public void setCurrentAttend(JSONObject data) {
        String attendName = data.getString("attend_name");
        // fastjson's getIntValue gives 0 for a missing attend_state, which maps to the grey
        // circle.
        attendState = data.getIntValue("attend_state");
        setCurrentAttend(attendName, attendState);
    }
}
