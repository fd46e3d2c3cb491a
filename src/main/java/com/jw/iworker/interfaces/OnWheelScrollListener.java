/*
 * Callback taking the JW_WheelView whose scrolling has finished.
 */
package com.jw.iworker.interfaces;

import com.jw.iworker.util.wheel.JW_WheelView;

public interface OnWheelScrollListener {

	void onScrollingFinished(JW_WheelView wheel);
}
