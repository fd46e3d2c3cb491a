/*
 * MVP version of the popup-style base, built on BaseMutilScreenActivity so it also gets the
 * secondary-display and loading-dialog handling. Its window setup, container lookup and content
 * insertion work as in the non-MVP popup base. The differences are that both close paths call
 * finish directly with no overridable hook, and that setPopupWidthHeight takes raw pixels rather
 * than dp.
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
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.util.ViewUtils;

public abstract class BasePopupStyleMvpActivity<P extends BasePresenter> extends BaseMutilScreenActivity<P> {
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
        // Window setup runs before super.onCreate, and so also before BaseMutilScreenActivity asks
        // for the Presentation.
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

        // The backdrop closes the popup only when the subclass allows it; the close button always
        // calls finish.
        if (allowOutPopupClose()) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getContentView is called once, and its view must not already have a parent.
        mFlContentContainer.addView(getContentView());
        if (!TextUtils.isEmpty(getPopupTitle())) {
            mTvTitle.setText(getPopupTitle());
        }
    }

    protected abstract String getPopupTitle();

    protected abstract boolean allowOutPopupClose();

    protected abstract View getContentView();


    protected RelativeLayout getBottomContainerView(){
        return mRlBottomContainer;
    }

    /**
     * rootView is set in initView, so the gravity and size setters must be called after it.
     */
    public void setPopupGravity(int gravity) {
        rootView.setGravity(gravity);
    }


    /**
     * @param width  单位像素，也可传 WRAP_CONTENT / MATCH_PARENT
     * @param height 单位像素，也可传 WRAP_CONTENT / MATCH_PARENT
     */
    public void setPopupWidthHeight(int width, int height) {
        // No dp conversion: for example 300 means 300 px, which on a density-2 screen is half the
        // size the non-MVP base gives for the same argument.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        mLlPopupMainContainer.setLayoutParams(params);
    }

}
