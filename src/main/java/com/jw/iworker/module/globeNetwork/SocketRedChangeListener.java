/*
 * Declares one no-argument refresh callback with no event data.
 */
package com.jw.iworker.module.globeNetwork;

public interface SocketRedChangeListener {
    public void onRedRefresh();
}
