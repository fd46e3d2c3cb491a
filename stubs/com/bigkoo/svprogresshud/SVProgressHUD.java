// Stand-in for SVProgressHUD (com.bigkoo.svprogresshud, old static API), which no served artifact provides.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.WeakHashMap;

/** A progress box with a status line shown over an activity, one per activity. */
public class SVProgressHUD {
    public enum SVProgressHUDMaskType {
        None, Clear, Black, Gradient, ClearCancel, BlackCancel, GradientCancel
    }

    private static final WeakHashMap<Context, Dialog> sShowing = new WeakHashMap<>();

    public static void showWithStatus(Context context, String string, SVProgressHUDMaskType maskType) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dismiss(context);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        TextView status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        status.setText(string);
        box.addView(status);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only Black and BlackCancel dim the screen; the library draws a gradient backdrop for
            // Gradient and GradientCancel, which get no dim here.
            boolean black = maskType == SVProgressHUDMaskType.Black || maskType == SVProgressHUDMaskType.BlackCancel;
            window.setDimAmount(black ? 0.5f : 0f);
        }
        boolean cancelable = maskType == SVProgressHUDMaskType.ClearCancel
                || maskType == SVProgressHUDMaskType.BlackCancel || maskType == SVProgressHUDMaskType.GradientCancel;
        // As a modal dialog, the box blocks touches for every mask type, None included, which the
        // library lets through to the views below.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        sShowing.put(context, dialog);
    }

    public static boolean isShowing(Context context) {
        Dialog dialog = sShowing.get(context);
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss(Context context) {
        Dialog dialog = sShowing.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
