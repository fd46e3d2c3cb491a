/*
 * Declares one no-argument callback with no event data passed.
 */
package com.jw.iworker.module.globeNetwork;

public interface SocketFriendAcceptlistener {
    public void onFriendAccept();
}
