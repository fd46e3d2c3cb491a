/*
 * Builds PopupWindows, shows them at the bottom or the centre of a parent view, and dims the
 * owning activity by changing its window alpha. The dimming show methods set the alpha to
 * DIM_ALPHA before showing. dissmissPopHasAlpha dismisses the popup and then sets the alpha back
 * to 1.0. A dimmed show therefore needs a matching dismiss through this class, or a setLayoutAlpha
 * call with 1.0, to make the activity fully opaque again.
 */
package com.jw.iworker.help;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup windows shown from the bottom of the screen, optionally dimming the activity behind them.
 */
public class PopWindowViewHelper {

    /**
     * Window alpha used while a popup is up. 1.0 is fully opaque, so 0.6 keeps the activity at 60%
     * opacity behind the popup until the alpha is set back.
     */
    private static final float DIM_ALPHA = 0.6f;

    /** A focusable popup of full width and the view's own height. */
    public static PopupWindow getPopWrapContent(View view) {
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that, together with outside-touchable, a tap outside the
        // popup closes it. A transparent colour keeps the view's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    public static PopupWindow getPopWrapContent(Context context, View view) {
        return getPopWrapContent(view);
    }

    public static void showPop(PopupWindow popupWindow, View parent) {
        // A null popup or one already showing is skipped, so calling this twice does not try to
        // show the same window twice.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The dim is applied before the show check, so it happens even when the popup is null or
     * already showing. It stays until dissmissPopHasAlpha or setLayoutAlpha(activity, 1.0f).
     */
    public static void showPopHasAlpha(Activity activity, PopupWindow popupWindow, View parent) {
        setLayoutAlpha(activity, DIM_ALPHA);
        showPop(popupWindow, parent);
    }

    /** Shows the popup in the middle of the screen over a dimmed activity. */
    public static void showCertMessagePop(Activity activity, PopupWindow popupWindow, View parent) {
        setLayoutAlpha(activity, DIM_ALPHA);
        // Same guard as showPop, but anchored with Gravity.CENTER instead of Gravity.BOTTOM.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public static void dissmissPopHasAlpha(Activity activity, PopupWindow popupWindow) {
        // Dismisses only a popup that is showing, so a second call is harmless.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The alpha is reset even when there was nothing to dismiss, so this call also clears a
        // dim left without a visible popup.
        setLayoutAlpha(activity, 1.0f);
    }

    /**
     * Same as the other overload with the arguments swapped.
     */
    public static void dissmissPopHasAlpha(PopupWindow popupWindow, Activity activity) {
        dissmissPopHasAlpha(activity, popupWindow);
    }

    public static void setLayoutAlpha(Activity activity, float alpha) {
        // A null activity leaves the window untouched, so callers that pass null get a popup
        // without any dimming.
        if (activity == null) {
            return;
        }
        // The attributes are read, changed and written back, because setAttributes is what applies
        // the change to the window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
