/*
 * View contract adding loading-dialog show and hide calls, with an optional cancel flag.
 */
package com.jw.iworker.module.base.baseInterface;

public interface ILoadViewInterface extends IView{
    void showLoadDialog(String message);

    void hideLoadDialog();

    void showLoadDialog(String message, boolean isAllowDialogCancel);
}
