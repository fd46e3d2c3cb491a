/*
 * Callbacks for a dialog: continue and confirm each receive the entered text, plus a dismissal
 * callback.
 */
package com.jw.iworker.commons;

public interface OnBatchNumberDialogClickInvoker {
    void onContinueInvoke(String txt);

    void onSureInvoke(String txt);

    void onDismissDialog();
}
