/*
 * Listener with empty default methods, so subclasses override only the callbacks they need.
 */
package com.jw.iworker.commons;

public class OnSimpleDialogClickInvoke {
    public void onPositiveInvoke(String... values) {
    }

    public void onNegativeInvoke() {
    }

    public void onInputOkInvoke(CharSequence str) {

    }
}
