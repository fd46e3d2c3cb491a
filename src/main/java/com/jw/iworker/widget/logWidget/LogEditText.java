/*
 * Adds two things to EditText. setEntrySubmit installs an editor-action listener that turns
 * several keyboard actions and a hardware enter press into one submit call back. onFocusChanged
 * copies every focus change into a flag that isHasETFocus returns.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.widget.BaseWidget.CallBack;

/**
 * An edit text that reports the submit key (enter, search, done, go) through setEntrySubmit and
 * remembers whether it holds the focus.
 */
public class LogEditText extends EditText {
    private boolean hasETFocus = false;

    public LogEditText(Context context) {
        super(context);
    }

    public LogEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The call back gets true each time the user submits the field from the keyboard.
     */
    public void setEntrySubmit(final CallBack<Boolean> callBack) {
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both paths are covered: soft keyboards report an action id, while a hardware
                // enter key sends a key event. Only the down press counts, so one key stroke
                // submits once.
                boolean submit = actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN);
                if (submit && callBack != null) {
                    callBack.callBack(true);
                }
                // Returning true marks a submit as handled even with a null call back, so the
                // default editor action is skipped; other actions are left to the default
                // handling.
                return submit;
            }
        });
    }

    public boolean isHasETFocus() {
        return hasETFocus;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Updated on every gain and loss, so the flag always reflects the most recent focus
        // change.
        hasETFocus = focused;
    }
}
