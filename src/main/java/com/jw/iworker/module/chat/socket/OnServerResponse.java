/*
 * Callbacks IWSocket fires for connect, disconnect, error, chat and auth events.
 */
package com.jw.iworker.module.chat.socket;

public interface OnServerResponse {
    void onMessage(Object[] args);
    void onConnect();
    void onDisconnect();
    void onError(Object[] args);
    void onAuth(Object[] args);
}
