/*
 * Lets activity-style business code written against ToolsEntryInterface run inside a popup window.
 * Toasts go through ToastUtils, strings are read from the host context, getIntent returns null and
 * finish does nothing. One loading dialog is created lazily, then reused and re-shown, and the
 * current cancel flag is applied to it each time.
 */
package com.jw.iworker.commonModule.iWorkerTools.popTest;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsEntryInterface;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.PopupWindowActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 业务层共同基类
 *
 */
public abstract class BaseToolsEntryPopwindow extends PopupWindowActivity implements ToolsEntryInterface {

    public BaseToolsEntryPopwindow(Context context, View docView) {
        super(context, docView);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void toastLong(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public Intent getIntent() {
        return null;
    }

    @Override
    public void finish() {
        return;
    }

    @Override
    public String getString(int stringId) {
        return context.getString(stringId);
    }

    private MaterialDialog loadDialog;
    protected boolean isAllowDialogCancel = true;
    @Override
    public void showLoadDialog(String loadTipMessage) {
        // A null or empty message falls back to the default loading text.
        if (TextUtils.isEmpty(loadTipMessage)){
            loadTipMessage = "数据加载中...";
        }
        // The first call only builds the dialog. Later calls reuse it, refresh its cancel setting
        // and text, and show it again.
        if (loadDialog == null) {
            loadDialog = PromptManager.showMaterialLoadView(context, loadTipMessage);
            loadDialog.setCanceledOnTouchOutside(isAllowDialogCancel);
            loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Every dismissal, by hide or by touching outside, posts an event to the
                    // default EventBus.
                    EventBus.getDefault().post(new EventBusBean(9001001));
                }
            });
        }else {
            loadDialog.setCanceledOnTouchOutside(isAllowDialogCancel);
            loadDialog.setContent(loadTipMessage);
            // Assumes the context is an Activity, since the cast throws otherwise. Showing is
            // skipped while that activity is finishing.
            if (context != null && !((Activity)context).isFinishing()) {
                loadDialog.show();
            }
        }
    }

    @Override
    public void showLoadDialog(String loadTipMessage, boolean isAllowCancel) {
        // The flag stays set, so later one-argument calls reuse this value.
        this.isAllowDialogCancel = isAllowCancel;
        showLoadDialog(loadTipMessage);
    }

    @Override
    public void hideLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            if (!((Activity)context).isFinishing()) {
                try {
                    loadDialog.dismiss();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        }
    }
}
