/*
 * Text field that tells a registered listener when the back key is released, seeing the key before
 * the input method does. It then lets normal back handling continue.
 */
package com.jw.iworker.util.payManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Description: 返回事件<br>
 */
public class OnKeyBackEditText extends EditText {
    /**
     * Null until setBackListener is called. While null, back presses are passed on without a
     * callback.
     */
    private BackListener listener;

    public OnKeyBackEditText(Context context) {
        super(context);
    }

    public OnKeyBackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnKeyBackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnKeyBackEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setBackListener(BackListener listener) {
        this.listener = listener;
    }



    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP triggers the listener, so one back press gives one callback rather than
        // one for down and one for up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null) {
                listener.back(this);
            }
        }
        // Returning false leaves the event unconsumed, so the input method and the rest of the
        // window still receive the back key.
        return false;
    }

    /**
     * Receives the field that saw the back key, so one listener can serve several fields.
     */
    public interface  BackListener{
        void back(TextView view);
    }
}
