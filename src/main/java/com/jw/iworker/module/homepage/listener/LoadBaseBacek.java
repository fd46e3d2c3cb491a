/*
 * Callback with a single method, run once a data load finishes.
 */
package com.jw.iworker.module.homepage.listener;

public interface LoadBaseBacek {

    void loadDataBack();
}
