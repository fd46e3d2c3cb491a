/*
 * Adds a reusable loading dialog to the MVP activity base. The dialog is built on the first
 * showLoadDialog call and reused afterwards, with its message and outside-touch cancel setting
 * refreshed on each call. hideLoadDialog dismisses it. Every dismissal posts an EventBusBean with
 * code 9001001 on the default EventBus, so subscribers hear about it however the dialog closed.
 */
package com.jw.iworker.module.base;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.util.PromptManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于扩展MVPActivity添加接口
 */

public abstract class BaseMvpExtendedActivity<P extends BasePresenter> extends BaseMvpActivity<P> {
    protected boolean isAllowDialogCancel = true;

    /**
     * 显示等待窗口
     * @param message 显示的消息
     */
    public void showLoadDialog(String message){
        // A null or empty message falls back to the default loading text.
        if (TextUtils.isEmpty(message)){
            message = "数据加载中...";
        }
        // First call builds the dialog and attaches the dismiss listener once. Later calls only
        // update and re-show the same instance.
        if (loadDialog == null) {
            loadDialog = PromptManager.showMaterialLoadView(this,message);
            loadDialog.setCanceledOnTouchOutside(isAllowDialogCancel);
            loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Fires on every dismissal, both from hideLoadDialog and from an outside touch
                    // when cancelling is allowed.
                    EventBus.getDefault().post(new EventBusBean(9001001));
                }
            });
        } else {
            loadDialog.setCanceledOnTouchOutside(isAllowDialogCancel);
            loadDialog.setContent(message);
            // Re-showing is skipped while the activity is finishing.
            if (!isFinishing()){
                loadDialog.show();
            }
        }
    }
    public void showLoadDialog(String message,boolean isAllowDialogCancel) {
        // The flag is kept in the field, so it carries into later calls. For example,
        // showLoadDialog("a", false) followed by showLoadDialog("b") leaves the dialog
        // non-cancelable.
        this.isAllowDialogCancel = isAllowDialogCancel;
        showLoadDialog(message);
    }

    public void hideLoadDialog(){
        // Dismisses only a dialog that exists, is showing, and whose activity is not finishing. An
        // IllegalArgumentException from dismiss is printed rather than passed up.
        if (loadDialog != null && loadDialog.isShowing() && !isFinishing()) {
            try {
                loadDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Null until the first showLoadDialog; it is shared by the show and hide methods.
     */
    private MaterialDialog loadDialog;
}
