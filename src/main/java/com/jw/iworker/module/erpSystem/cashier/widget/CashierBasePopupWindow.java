/*
 * An abstract full-screen popup that frames every cashier dialog with a title, a centred box, a
 * content area and optional cancel and submit buttons. Subclasses supply the content view, the box
 * size, whether buttons show, and how to reset their state, all through abstract methods. Those
 * methods are called from the constructor, before any subclass field initializers have run, so
 * their overrides must not depend on such fields. Submit and cancel go to the
 * CashierPopupEventListener and also post EVENT_CODE_SET_VIRTUAL_KEY over EventBus, while
 * cancelNotify and submitNotify skip that post.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class CashierBasePopupWindow extends PopupWindow{

    protected Context mContext;

    protected CashierPopupEventListener mListener;

    private View rootView;

    private RelativeLayout mLlTitleContainer;   // title 容器

    /**
     * Holds the view that addContentView returns. Its height is set in setPopupWidthAndHeight as
     * the box height minus the title bar and the bottom bar.
     */
    protected FrameLayout mFlContentContainer;   // 中部内容区域
    private RelativeLayout mFlBottomContainer;  // 底部区域

    private LinearLayout mLlTopContainer;  // 弹框最顶部容器

    private TextView mTvPopTitle;  // 弹框Title

    private View mBtnClose;  // 关闭按钮

    private CashierColorButton mBtnCancel;  // 取消操作按钮
    private CashierColorButton mBtnSubmit;  // 确认操作按钮

    public CashierBasePopupWindow(Context context) {
        super(context);
        mContext = context;

        initBaseStyle();

    }

    public CashierBasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initBaseStyle();


    }

    public CashierBasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initBaseStyle();

    }

    private void initBaseStyle() {

        // The window itself fills the screen. The visible box inside it, mLlTopContainer, is sized
        // and centred separately by setPopupWidthAndHeight.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);   //设置窗体的宽度, 全屏显示
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);  //设置窗体的高度, 全屏显示

        setTouchable(true);   //设置PopupWindow可以触摸
        setOutsideTouchable(false);  // 设置非PopupWindow区域不可触摸

        //设置PopupWindow的背景
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),(Bitmap) null));

        // The frame is inflated without a parent; it becomes the window content in setContentView
        // further down.
        rootView = View.inflate(mContext, R.layout.popup_cashier_base_style, null);

        mTvPopTitle = (TextView) rootView.findViewById(R.id.popup_cashier_base_style_pop_title);
        mBtnClose = rootView.findViewById(R.id.popup_cashier_base_style_close_btn);
        mBtnCancel = (CashierColorButton) rootView.findViewById(R.id.popup_cashier_base_style_cancel_btn);
        mBtnSubmit = (CashierColorButton) rootView.findViewById(R.id.popup_cashier_base_style_submit_btn);
        mFlContentContainer = (FrameLayout) rootView.findViewById(R.id.popup_cashier_base_style_content_container);
        mFlBottomContainer = (RelativeLayout) rootView.findViewById(R.id.popup_cashier_base_style_bottom_container);
        mLlTopContainer = (LinearLayout) rootView.findViewById(R.id.popup_cashier_base_style_main_container);
        mLlTitleContainer = (RelativeLayout) rootView.findViewById(R.id.popup_cashier_base_style_title_container);

        // 底部操作按钮区域
        if (isShowBottomBtn()) {
            // The bottom bar is shown or hidden once, at construction; the same flag decides how
            // much height the content area loses.
            mFlBottomContainer.setVisibility(View.VISIBLE);
        } else {
            mFlBottomContainer.setVisibility(View.GONE);
        }

        // add content view
        mFlContentContainer.addView(addContentView());

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and cancel both dismiss and then run the cancel path, which resets the
                // subclass state.
                dismiss();
                cancelAction();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                cancelAction();
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit does not dismiss the popup; the subclass or the listener decides whether
                // to close it.
                submitAction();

            }
        });

        setContentView(rootView);
        // After the content is attached, the box is sized from the subclass's getPopupWidth and
        // getPopupHeight.
        rootView.requestLayout();

        // 根据子窗体设置的宽度和高度动态适应窗体
        setPopupWidthAndHeight(getPopupWidth(), getPopupHeight());

        // set listener
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs the cancel path on every dismissal, including ones not caused by the
                // buttons, so state is reset whenever the popup closes.
                cancelAction();
            }
        });

    }

    /**
     * 设置事件监听
     */
    public void setCashierPopupEventListener(CashierPopupEventListener listener) {
        this.mListener = listener;
    }

    /**
     * 提交事件
     */
    protected void submitAction() {

        if (mListener != null) {
            mListener.onSubmit();
        }

        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SET_VIRTUAL_KEY));

    }

    /**
     * 取消事件
     */
    protected void cancelAction() {

        // resetStatus runs before the listener, so the listener sees the state already reset.
        resetStatus();

        if (mListener != null) {
            mListener.onCancel();
        }

        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SET_VIRTUAL_KEY));

    }

    /**
     * 设置Title
     */
    public void setTitle(String title) {
        mTvPopTitle.setText(title);
    }

    /**
     * 设置弹框的宽高
     */
    public void setPopupWidthAndHeight(int width, int height) {

        // The box is centred in the full-screen window at the requested size in pixels.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;//居中显示
        mLlTopContainer.setLayoutParams(lp);

        // Height is in pixels; the content area reserves 42dp for the title plus 54dp for the
        // buttons. For example, 400dp leaves 304dp, or 358dp without buttons. A non-positive
        // height such as MATCH_PARENT passes through unchanged.
        int contentViewHeight = 0;

        // 设置Content区域高度
        if (isShowBottomBtn()) {
            contentViewHeight = height - ViewUtils.dip2px(42 + 54);
        } else {
            contentViewHeight = height - ViewUtils.dip2px(42);
        }

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(width, height > 0 ? contentViewHeight : height);
        mFlContentContainer.setLayoutParams(contentParams);

        //添加pop窗口关闭事件
        if (isOutsideTouchable()) {
            // When outside touches are enabled, a tap on the root view, which is the full-screen
            // area around the box, dismisses the popup and cancels.
            setFocusable(true);
            rootView.setClickable(true);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    cancelAction();
                }
            });
        } else {
            // Otherwise the root view does not take clicks and the window is made non-focusable.
            // initBaseStyle turns outside touches off, so this branch runs during construction.
            rootView.setClickable(false);
            setFocusable(false);
        }

    }

    /**
     * 通知取消 不发送关闭事件
     */
    protected void cancelNotify() {

        // Same reset and listener call as cancelAction, without the EventBus post.
        resetStatus();

        if (mListener != null) {
            mListener.onCancel();
        }

    }

    /**
     * 通知提交 不发送关闭事件
     */
    protected void submitNotify() {

        if (mListener != null) {

            mListener.onSubmit();

        }

    }

    /**
     * 展示popup
     */
    public void show(View parent) {

        // Focusable is set before showAtLocation because PopupWindow applies focusability when the
        // window is shown. It is always placed at the centre of the parent's window.
        setFocusable(true);

        showAtLocation(parent, Gravity.CENTER, 0, 0);

    }

    /**
     * 重置状态 每次关闭Pop窗口后进行重置操作
     */
    protected abstract void resetStatus();

    /**
     * 获取Pop弹框的Gravity
     */
    protected int getPopGravity() {
        return Gravity.CENTER;
    }

    /**
     * 是否显示底部按钮
     */
    protected abstract boolean isShowBottomBtn();

    /**
     * 添加实际的弹框操作内容
     */
    protected abstract View addContentView();

    /**
     * 获取PopWindow的宽度
     */
    protected abstract int getPopupWidth();

    /**
     * 获取PopWindow的高度
     */
    protected abstract int getPopupHeight();

    /**
     * popupWindow 事件监听
     */
    interface CashierPopupEventListener{
        /**
         * 点击提交
         */
        void onSubmit();
        /**
         * 点击取消
         */
        void onCancel();
    }
}
