/*
 * Callback taking a JW_WheelView and its old and new int values.
 */
package com.jw.iworker.interfaces;

import com.jw.iworker.util.wheel.JW_WheelView;

public interface OnWheelChangedListener {
	void onChanged(JW_WheelView wheel, int oldValue, int newValue);
}
