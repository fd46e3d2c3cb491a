/*
 * Watches global layout changes of the window's decor view and infers the keyboard by comparing
 * the bottom of the visible frame with the screen height. onCreate must run first, because it
 * fills the decor view and screen height and registers the listener. The status listener can be
 * set at any time and is consulted only when a change is detected.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens (with its height) and closes, from the size of the visible
 * part of the window.
 */
public class KeyBoardHelper {

    public interface OnKeyBoardStatusChangeListener {
        void OnKeyBoardPop(int keyBoardheight);

        void OnKeyBoardClose(int oldKeyBoardheight);
    }

    private final Activity activity;
    private OnKeyBoardStatusChangeListener listener;
    private int screenHeight;
    private int keyBoardHeight;
    private View decorView;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int height = screenHeight - rect.bottom;
            // The gap counts as a keyboard only when it exceeds a fifth of the screen. On a
            // 1920-pixel screen the limit is 384, so a visible bottom of 1100 reports 820. A new
            // height while the keyboard is open reports again.
            if (height > screenHeight / 5 && keyBoardHeight != height) {
                keyBoardHeight = height;
                if (listener != null) {
                    listener.OnKeyBoardPop(height);
                }
            } else if (height <= screenHeight / 5 && keyBoardHeight != 0) {
                int old = keyBoardHeight;
                keyBoardHeight = 0;
                if (listener != null) {
                    listener.OnKeyBoardClose(old);
                }
            }
        }
    };

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        decorView = activity.getWindow().getDecorView();
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener listener) {
        this.listener = listener;
    }
}
