package com.jw.iworker.help;

import android.app.Activity;
import android.view.View;

/**
 * The number keyboard of the MES screens: NumberKeyBoardHelper with its own Callback name.
 */
public class NumberKeyBoardMesHelper extends NumberKeyBoardHelper {

    public interface Callback extends NumberKeyBoardHelper.Callback {
    }

    public NumberKeyBoardMesHelper(Activity activity, View v, boolean edit, int type, Callback callback) {
        super(activity, v, edit, type, callback);
    }

    public NumberKeyBoardMesHelper(Activity activity, View v, boolean edit, int type, int decimal, Callback callback) {
        super(activity, v, edit, type, decimal, callback);
    }
}
