/*
 * Holds one process-wide socket.io client for the chat server and routes its events to an
 * OnServerResponse. The holder class creates the instance on the first getInstance() call; the
 * constructor builds the socket with forceNew and reconnection enabled but does not connect. A
 * caller sets auth info, registers handlers with open(), then calls connect(); each connect event
 * re-emits the stored auth info before it notifies the callback. If socket creation fails, mSocket
 * stays null, most methods then do nothing, and connect() tries to create the socket again.
 */
package com.jw.iworker.module.chat.socket;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.MalformedURLException;
import java.net.URISyntaxException;

import org.json.JSONObject;

public class IWSocket {
    private Socket mSocket;
    private JSONObject authInfo;

    private IWSocket() {
        try {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            options.reconnection = true;
            mSocket = IO.socket(SocketConfig.SERVER_URL, options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private static class SocketInstance {
        /**
         * Initialized when SocketInstance is first loaded, which the JVM does once, on the first
         * getInstance() call.
         */
        static IWSocket socket = new IWSocket();
    }

    public static IWSocket getInstance() {
        return SocketInstance.socket;
    }


    public void open(final OnServerResponse onServerResponse) throws MalformedURLException {
        if (mSocket != null) {
            // off() with no arguments drops every listener first, so calling open() again swaps
            // the callback instead of stacking duplicate handlers.
            mSocket.off().on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Runs on every connect, including automatic reconnects, so setAuthInfo must
                    // be called before connecting; whatever authInfo holds at that moment is what
                    // gets sent.
                    sendAuthInfo(authInfo);
                    if (onServerResponse != null) {
                        onServerResponse.onConnect();
                    }
                }
            }).on("disconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (onServerResponse != null) {
                        onServerResponse.onDisconnect();
                    }
                }
            }).on("error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (onServerResponse != null) {
                        onServerResponse.onError(args);
                    }
                }
            }).on("chatevent", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (onServerResponse != null) {
                        onServerResponse.onMessage(args);
                    }
                }
            }).on("auth", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (onServerResponse != null) {
                        onServerResponse.onAuth(args);
                    }
                }
            });
        }
    }

    public int getListeneSize(String key) {
        // -1 means no socket exists, which keeps it distinct from a socket with 0 registered
        // listeners.
        return mSocket == null ? -1 : mSocket.listeners(key).size();
    }

    public void release() {
        if (mSocket == null) {
            // Unlike the other methods, a missing socket is an error here. After close() the field
            // still points at the closed socket, so connect() reuses that socket rather than
            // building a new one.
            throw new NullPointerException("mSocket == null");
        }
        mSocket.disconnect();
        mSocket.off(Socket.EVENT_CONNECT);
        mSocket.off(Socket.EVENT_DISCONNECT);
        mSocket.off(Socket.EVENT_ERROR);
        mSocket.off("message");
        mSocket.off("chatevent");
        mSocket.off(SocketConfig.AUTH);
        mSocket.close();
    }

    public void connect() {
        try {
            if (mSocket == null) {
                IO.Options options = new IO.Options();
                options.forceNew = true;
                options.reconnection = true;
                mSocket = IO.socket(SocketConfig.SERVER_URL, options);
                mSocket.connect();
            } else {
                mSocket.connect();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    public boolean isconnected() {
        return mSocket == null ? false : mSocket.connected();
    }

    private void sendAuthInfo(JSONObject authInfo) {
        if (mSocket != null) {
            mSocket.emit(SocketConfig.AUTH, authInfo);
        }
    }

    public void setAuthInfo(JSONObject authInfo) {
        this.authInfo = authInfo;
    }


}
