/*
 * Activity base that keeps a single loading dialog, created on first use and then reused by
 * updating its text and cancel setting. The dialog is shown or hidden only while the activity is
 * not finishing. Every dismissal posts an EventBusBean with code 9001001 so other components can
 * react.
 */
package com.jw.iworker.module.base;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.util.PromptManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseHasDialogActivity extends BaseActivity {
    private MaterialDialog loadDialog;//加载等待框
    /**
     * Kept across calls: the two-argument showLoadDialog stores it, and later one-argument calls
     * keep using the stored value.
     */
    protected boolean isAllowDialogCancel = false;

    public void showLoadDialog(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "数据加载中...";
        }
        if (loadDialog == null) {
            // On the first call the dialog comes from PromptManager, and the dismiss listener is
            // attached only this once.
            loadDialog = PromptManager.showMaterialLoadView(this,text);
            loadDialog.setCanceledOnTouchOutside(isAllowDialogCancel);
            loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EventBus.getDefault().post(new EventBusBean(9001001));
                }
            });
        } else {
            loadDialog.setCanceledOnTouchOutside(isAllowDialogCancel);
            loadDialog.setContent(text);
            // Showing a dialog for an activity that is finishing is skipped.
            if (!isFinishing()) {
                loadDialog.show();
            }
        }
    }

    public void showLoadDialog(String text,boolean isAllowDialogCancel) {
        this.isAllowDialogCancel = isAllowDialogCancel;
        showLoadDialog(text);
    }

    public void hideLoadDialog() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                if (!isFinishing()) {
                    try {
                        loadDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
