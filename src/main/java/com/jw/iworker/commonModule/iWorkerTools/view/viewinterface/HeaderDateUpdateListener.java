/*
 * Single-method callback that receives a time string for display.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.viewinterface;

/**
 * 同步流程时间
 */

public interface HeaderDateUpdateListener {
    void update(String showtime);
}
