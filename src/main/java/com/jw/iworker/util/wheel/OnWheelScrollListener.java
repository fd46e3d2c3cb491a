package com.jw.iworker.util.wheel;

/**
 * For listeners that should act once scrolling ends, not on every step.
 */
public interface OnWheelScrollListener {
	
	/**
	 * Callback for rolling ending
	 *
	 * @param wheel
	 */
    public void onScrollingFinished(JW_WheelView wheel);
}
