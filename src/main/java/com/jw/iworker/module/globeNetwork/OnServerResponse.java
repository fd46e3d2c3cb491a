/*
 * Receives the events that IWSocket.open forwards, one method per Socket.IO event, each given the
 * listener's raw argument array; an implementation must supply every method, including the five
 * reconnect stages.
 */
package com.jw.iworker.module.globeNetwork;

public interface OnServerResponse {

    void onConnect(Object[] arg);

    void onOpen(Object[] arg);

    void onDisconnect(Object[] arg);

    void onError(Object[] args);

    void onMessage(Object[] arg);

    void onRed(Object[] arg);

    void onUnread(Object[] args);

    void onBaseConfig(Object[] args);

    void onAndroidPush(Object[] arg);

    void onOrgChange(Object[] args);

    void onUserChange(Object[] args);

    void onReconnect(Object[] args);

    void onReconnectAttempt(Object[] args);

    void onReconnectFailed(Object[] args);

    void onReconnectError(Object[] args);

    void onReconnecting(Object[] args);

}
