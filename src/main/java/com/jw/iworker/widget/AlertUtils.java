/*
 * Shows a light-themed confirm and cancel dialog and passes the chosen button to an optional
 * listener.
 */
package com.jw.iworker.widget;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class AlertUtils {

    public static void showConfirm(Context context,String title,String message,final OnAlertConfirmListener listener){

        // The dialog is not cancelable, so back presses and outside taps don't close it; only its
        // two buttons do.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText("确定")
                .theme(Theme.LIGHT)
                .negativeText("取消")
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Each button dismisses the dialog before notifying the listener, and a
                        // null listener is allowed.
                        dialog.dismiss();
                        if (listener != null){
                            listener.onPositive();
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        if (listener != null){
                            listener.onNegative();
                        }
                    }
                })
                .show();
    }

    /**
     * Tells the caller which of the two buttons closed the dialog.
     */
    public interface OnAlertConfirmListener{
        void onPositive();
        void onNegative();
    }

}
