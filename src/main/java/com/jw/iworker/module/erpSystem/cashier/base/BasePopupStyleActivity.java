/*
 * Base activity that puts a subclass's view inside a shared popup-style layout with a title, a
 * close button and a bottom area. onCreate applies no-title and fullscreen window settings, and
 * may hide the virtual key area, before calling the superclass. initView then looks up the
 * containers, wires the close actions and inserts the subclass's content view. Both close paths go
 * through finishPopActivity, which subclasses can override.
 */
package com.jw.iworker.module.erpSystem.cashier.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.ViewUtils;

public abstract class BasePopupStyleActivity extends BaseActivity {
    protected TextView mTvTitle;
    protected View mBtnClose;


    private RelativeLayout rootView;
    private LinearLayout mLlPopupMainContainer;
    private FrameLayout mFlContentContainer;
    private RelativeLayout mRlBottomContainer;


    /**
     * Read in onCreate before super.onCreate, so only a subclass field initializer or constructor
     * can change it in time.
     */
    protected boolean isHideVirtualKey = true;


    @Override
    protected int getLayoutResId() {
        return R.layout.act_cashier_base_popup_style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window calls come before super.onCreate because requestWindowFeature must be
        // called before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(isHideVirtualKey) {
            ViewUtils.hideVirtualKeyArea(getWindow());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        rootView = findViewById(R.id.popup_cashier_base_parent_container);
        mLlPopupMainContainer = findViewById(R.id.popup_cashier_base_style_main_container);
        mTvTitle = findViewById(R.id.popup_cashier_base_style_pop_title);
        mBtnClose = findViewById(R.id.popup_cashier_base_style_close_btn);
        mFlContentContainer = findViewById(R.id.popup_cashier_base_style_content_container);
        mRlBottomContainer = findViewById(R.id.popup_cashier_base_style_bottom_container);

        // Tapping the backdrop closes the popup only when the subclass allows it; the close button
        // below always closes it.
        if (allowOutPopupClose()) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishPopActivity();
                }
            });
        }
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPopActivity();
            }
        });

        // getContentView is called once here, and the view it returns must not already have a
        // parent, or addView throws.
        mFlContentContainer.addView(getContentView());
        // getPopupTitle is called twice; a null or empty title keeps whatever text the layout
        // gives the title view.
        if (!TextUtils.isEmpty(getPopupTitle())) {
            mTvTitle.setText(getPopupTitle());
        }
    }

    protected abstract String getPopupTitle();

    protected abstract boolean allowOutPopupClose();

    protected abstract View getContentView();

    protected void finishPopActivity(){
        finish();
    }

    protected RelativeLayout getBottomContainerView(){
        return mRlBottomContainer;
    }

    /**
     * rootView is assigned in initView, so this and the size setter only work after initView has
     * run.
     */
    public void setPopupGravity(int gravity) {
        rootView.setGravity(gravity);
    }


    /**
     * @param width  单位 dp，大于0时转换为像素，否则原样使用（如 WRAP_CONTENT）
     * @param height 单位 dp，大于0时转换为像素，否则原样使用（如 WRAP_CONTENT）
     */
    public void setPopupWidthHeight(int width, int height) {
        // Positive sizes are dp: for example 300 becomes dip2px(300), while WRAP_CONTENT (-2) or
        // MATCH_PARENT (-1) pass through unchanged, and 0 stays 0 pixels.
        if(width> 0){
            width = ViewUtils.dip2px(width);
        }
        if(height > 0){
            height = ViewUtils.dip2px(height);
        }
        // The new params replace any margins or gravity the container had from the layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        mLlPopupMainContainer.setLayoutParams(params);
    }

}
