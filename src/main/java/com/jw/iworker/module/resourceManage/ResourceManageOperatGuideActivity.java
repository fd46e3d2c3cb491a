/*
 * Full-screen usage tip in which a gesture image slides down and back in an endless loop. Tapping
 * the container stops the animation and closes the screen.
 */
package com.jw.iworker.module.resourceManage;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.ViewUtils;

public class ResourceManageOperatGuideActivity extends BaseActivity {


    private ImageView gestureImg;
    private LinearLayout resourceManLL;
    @Override
    protected int getLayoutResId() {
        return R.layout.resource_manage_use_tips_layout;
    }

    @Override
    protected void initView() {
        resourceManLL=(LinearLayout)findViewById(R.id.resouceManLL);
        gestureImg=(ImageView)findViewById(R.id.gesture);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Clearing before finish stops the loop at once; onDestroy clears it again for other ways
        // of leaving.
        resourceManLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gestureImg.clearAnimation();
                finish();
            }
        });
        // Uses the views found in initView, so initView must run first. The Y range spans 26dp
        // converted to pixels, while equal X values mean no sideways movement.
        TranslateAnimation animation=new TranslateAnimation(gestureImg.getX(),gestureImg.getX(),gestureImg.getY(),gestureImg.getY()+ViewUtils.dip2px(26));
        animation.setDuration(1500);
        // Integer.MAX_VALUE repeats make the 1.5 s cycle run effectively forever.
        animation.setRepeatCount(Integer.MAX_VALUE);
        gestureImg.startAnimation(animation);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ResourceManageOperatGuideActivity;
    }

    @Override
    protected void onDestroy() {
        gestureImg.clearAnimation();
        super.onDestroy();
    }
}
