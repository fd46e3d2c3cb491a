/*
 * Base activity for cashier screens that may drive a second display and that share one reusable
 * loading dialog. In onCreate it asks the subclass for a Presentation only when MutilDisplayUtils
 * reports multi-display support. The Presentation is shown on each resume, dismissed on pause only
 * if a subclass asks for it, and dismissed on destroy. The loading dialog is built once, reused by
 * later showLoadDialog calls, and posts an EVENT_CODE_SET_VIRTUAL_KEY event on the default
 * EventBus whenever it is dismissed.
 */
package com.jw.iworker.module.erpSystem.cashier.base;

import android.app.Presentation;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.module.base.BaseMvpActivity;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.device.MutilDisplayUtils;
import com.jw.iworker.util.PromptManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMutilScreenActivity<P extends BasePresenter>  extends BaseMvpActivity<P> {

    /**
     * Stays null when multi-display is not supported or the subclass returns null, so every
     * lifecycle hook checks it before use.
     */
    private Presentation mPresentation;
    protected MaterialDialog loadDialog; // 加载提示框
    /**
     * Set by the two-argument showLoadDialog and kept for later one-argument calls, so a false
     * value persists until it is set again.
     */
    private boolean isAllowDialogCancel = true;

    /**
     * False by default, so the secondary screen stays visible while this activity is paused unless
     * a subclass sets this.
     */
    protected boolean onPausePresentationHide; // onPause时候 是否要隐藏副屏Presentation


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MutilDisplayUtils.checkIsSupportMutilDisplay(this)){
            mPresentation = initPresentation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresentation!=null&&!mPresentation.isShowing()){
            // Presentation show and dismiss are only called on API 17 or higher, the level at
            // which Presentation was added.
            if (Build.VERSION.SDK_INT >= 17) {
                mPresentation.show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onPausePresentationHide){
            if (mPresentation!=null&&mPresentation.isShowing()){
                if (Build.VERSION.SDK_INT >= 17) {
                    mPresentation.dismiss();
                }
            }
        }
    }

    /**
     * Called once from onCreate, and only when multi-display is supported.
     */
    protected abstract Presentation initPresentation();


    public void showLoadDialog(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "数据加载中...";
        }
        // The first call builds the dialog through PromptManager and attaches the dismiss
        // listener; later calls reuse that same instance.
        if (loadDialog == null) {
            loadDialog = PromptManager.showMaterialLoadView(this, content);
            loadDialog.setCanceledOnTouchOutside(isAllowDialogCancel);
            loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_SET_VIRTUAL_KEY));
                }
            });
        } else {
            loadDialog.setCanceledOnTouchOutside(isAllowDialogCancel);
            loadDialog.setContent(content);
            // Dismissing before showing again redisplays the reused dialog with the new text; if
            // it was showing, this dismiss also runs the listener and posts the event.
            loadDialog.dismiss();
            if (!isFinishing()) {
                loadDialog.show();
            }
        }
    }

    public void showLoadDialog(String content,boolean isCanClose) {
        // Stored before delegating so it applies whether the dialog is new or reused.
        isAllowDialogCancel = isCanClose;
        showLoadDialog(content);
    }

    public void hideLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()&&!isFinishing()) {
            try {
            loadDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, dismissing whatever is still visible so neither window
        // outlives the activity.
        if (mPresentation != null && mPresentation.isShowing() && Build.VERSION.SDK_INT >= 17) {
            mPresentation.dismiss();
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            try {
                loadDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
