/*
 * Callback reporting a drag-selected time range for an item position.
 */
package com.jw.iworker.module.resourceManage.listener;

public interface OnDragTimeSelectedListener {

    void onTimeSelected(int dragPosition, String startTime, String endTime);
}
