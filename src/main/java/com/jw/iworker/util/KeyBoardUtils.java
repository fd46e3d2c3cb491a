/*
 * Wraps InputMethodManager and ClipboardManager calls and skips the work when a service is
 * unavailable.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard; copies text to the clipboard.
 */
public class KeyBoardUtils {

    public static void openKeybord(EditText editText, Context context) {
        // Focus is requested first because the input method shows for the focused view;
        // SHOW_IMPLICIT marks the request as implicit rather than user-requested.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeybord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of a view in the window, so a null view does nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeNewKeybord(View view, Context context) {
        closeKeybord(view, context);
    }

    public static void hideInputManager(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no token to hide from, so nothing happens.
        if (focus != null) {
            closeKeybord(focus, activity);
        }
    }

    public static void copyContent(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Null text is copied as an empty string, so the clip is always set.
            clipboard.setPrimaryClip(ClipData.newPlainText("content", content == null ? "" : content));
        }
    }
}
