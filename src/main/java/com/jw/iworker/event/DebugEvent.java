/*
 * Event that carries one boolean, fixed at construction and read through isOpenDebug.
 */
package com.jw.iworker.event;

public class DebugEvent {
    private boolean isOpenDebug;

    public DebugEvent(boolean isOpenDebug) {
        this.isOpenDebug = isOpenDebug;
    }

    public boolean isOpenDebug() {
        return isOpenDebug;
    }
}
