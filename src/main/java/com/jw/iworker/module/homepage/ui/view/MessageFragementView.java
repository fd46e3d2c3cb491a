/*
 * Declares a view contract that adds one data-loading callback, onLoadData, to IView.
 */
package com.jw.iworker.module.homepage.ui.view;

import com.jw.iworker.module.base.baseInterface.IView;

public interface MessageFragementView extends IView {

    public void onLoadData();
}
