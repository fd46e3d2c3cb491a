/*
 * Contract for adapters that give a swipe layout id per position and refresh their data.
 */
package com.jw.iworker.widget.swipe.interfaces;

public interface SwipeAdapterInterface {
    public int getSwipeLayoutResourceId(int position);
    public void notifyDatasetChanged();
}
