/*
 * Generic callback for a view's new and previous scroll offsets.
 */
package com.jw.iworker.module.resourceManage.listener;

import android.view.View;

public interface ScrollViewListener<V extends View> {

    void onScrollChanged(V view, int x, int y, int oldX, int oldY);
}
