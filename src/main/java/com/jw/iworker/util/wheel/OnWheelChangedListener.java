/*
 * Contract for hearing that a wheel moved from oldValue to newValue.
 */
package com.jw.iworker.util.wheel;

public interface OnWheelChangedListener {
	
    public void onChanged(JW_WheelView wheel, int oldValue, int newValue);
}
