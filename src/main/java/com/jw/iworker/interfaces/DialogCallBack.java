/*
 * Callback with one no-argument method, mDialogCallBack, for callers to invoke.
 */
package com.jw.iworker.interfaces;

public interface DialogCallBack {
    void mDialogCallBack();
}
