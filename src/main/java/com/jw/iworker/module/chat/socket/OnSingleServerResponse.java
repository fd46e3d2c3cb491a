/*
 * Empty implementation of every callback, so subclasses override only what they need; IWSocket
 * calls the Object[] onMessage, never the JSONObject overload.
 */
package com.jw.iworker.module.chat.socket;

import org.json.JSONObject;

public class OnSingleServerResponse implements OnServerResponse {

    @Override
    public void onMessage(Object[] args) {

    }

    public void onMessage(JSONObject jsonObject) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onConnect() {

    }

    @Override
    public void onError(Object[] args) {

    }

    @Override
    public void onAuth(Object[] args) {

    }
}
