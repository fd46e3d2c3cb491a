/*
 * Listener with one callback for a dialog's positive action and one for its negative action.
 */
package com.jw.iworker.commons;

public interface OnDialogClickInvoke {
    public void onPositiveInvoke();

    public void onNegativeInvoke();
}
