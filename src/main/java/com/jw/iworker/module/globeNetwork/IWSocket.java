/*
 * Wraps a Socket.IO client connection for the app. initSocket builds the socket with connection
 * options and a query string of company and OAuth values read from SocketConfig and URLConstants.
 * open then replaces every event handler with ones that log and forward each event to a single
 * OnServerResponse, and starts connecting. release tears the socket down and clears the field,
 * after which connect rebuilds it through initSocket. The socket field is the shared state; open,
 * release, connect, disconnect and isconnected check it for null first, while getSocket returns it
 * as is.
 */
package com.jw.iworker.module.globeNetwork;

import android.content.Context;
import android.util.Log;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.util.PreferencesUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

public class IWSocket {
    /**
     * Set by initSocket when the URL parses, and set to null by release.
     */
    private Socket mSocket;
    /**
     * Holds the instance most recently made by getInstance.
     */
    private static IWSocket iwSocket;
    /**
     * Gates logMsg; it starts true and nothing in this class changes it.
     */
    private boolean isLog = true;

    private IWSocket() {
        initSocket();
    }

    /**
     * Builds a new socket but does not connect it. forceNew gives it its own manager instead of
     * sharing a cached connection, WebSocket is tried before long polling, and the client
     * reconnects automatically.
     */
    public void initSocket() {
        Context mContext = IworkerApplication.getContext();
        try {
            IO.Options opts = new IO.Options();
            opts.forceNew = true;
            opts.transports = new String[]{"websocket", "polling"};
            opts.reconnection = true;
            // In the Socket.IO client a negative timeout means no connect timeout is scheduled, so
            // a connection attempt waits without limit.
            opts.timeout = -1;// 毫秒
            // A failure while building the query is only printed; the socket is still created,
            // just without these values in opts.query.
            try {
                StringBuffer param = new StringBuffer();
                // The result has the shape
                // version=1.0&company_id=...&access_token=...&token_secret=...&consumer_key=...&consumer_secret=...,
                // sent with the connection request.
                param.append("version=1.0")
                        .append("&company_id="+ SocketConfig.getCompanyId(mContext))
                        .append("&access_token="+SocketConfig.getToken(mContext))
                        .append("&token_secret="+SocketConfig.getTokenSecret(mContext))
                        .append("&consumer_key="+ URLEncoder.encode(URLConstants.getOauthKey(), "UTF-8"))
                        .append("&consumer_secret="+URLConstants.getOauthSecret());
                opts.query=param.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The server address comes from the preference key.app.socket.url, falling back to
            // URLConstants.getIP() when it is unset; a URISyntaxException is printed and leaves
            // mSocket as it was.
            mSocket = IO.socket((String) PreferencesUtils.getPreferenceValue("key.app.socket.url", URLConstants.getIP()),opts);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructs and stores a new IWSocket, and so a new unconnected socket, on every call rather
     * than reusing an earlier one; callers must keep the returned instance to release it later.
     */
    public static IWSocket getInstance() {
        return iwSocket = new IWSocket();
    }


    /**
     * Does nothing when no socket exists. Otherwise each handler logs where shown and forwards the
     * raw argument array to onServerResponse; when that is null, events are only logged.
     */
    public void open(final OnServerResponse onServerResponse) throws MalformedURLException {
        if (null==mSocket){
            return;
        }
        // Removing all existing handlers first means calling open again replaces the handlers
        // instead of adding a second set, so each event reaches only the latest callback.
        mSocket.off();
        mSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logMsg("socket[%s]", Socket.EVENT_CONNECT);
                if (onServerResponse != null) onServerResponse.onConnect(args);

            }
        }).on("open", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logMsg("socket[%s]", "open"+args);
                if (onServerResponse != null) onServerResponse.onOpen(args);
            }
        }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logMsg("socket[%s]", Socket.EVENT_DISCONNECT);
                if (onServerResponse != null) onServerResponse.onDisconnect(args);
            }
        }).on(Socket.EVENT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // This and the later logging lines read args[0], so these events are expected to
                // carry at least one argument.
                logMsg("socket[%s] error", args[0].toString());
                if (onServerResponse != null) onServerResponse.onError(args);
            }
        }).on("chatevent", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logMsg("socket [%s]", "chatevent" + args[0].toString());
                if (onServerResponse != null) onServerResponse.onMessage(args);
            }
        }).on("red", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logMsg("socket [%s]", "red" + args[0].toString());
                if (onServerResponse != null) onServerResponse.onRed(args);
            }
        }).on("unread", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logMsg("unread", "unread" + args[0].toString());
                if (onServerResponse != null) onServerResponse.onUnread(args);
            }
        }).on("android_push", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Unlike the other handlers, this one logs only when a callback is present.
                if (onServerResponse != null) {
                    logMsg("socket_androidpush [%s]", "chatevent" + args[0].toString());
                    onServerResponse.onAndroidPush(args);
                }
            }
        }).on("companyconfig", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logMsg("socket_company_set[%s]", "companyconfig" + args[0].toString());
                if(onServerResponse != null) onServerResponse.onBaseConfig(args);
            }
        }).on("company.org", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logMsg("socket_company.org[%s]", "company.org" + args[0].toString());
                if(onServerResponse != null) onServerResponse.onOrgChange(args);
            }
        }).on("company.user", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                logMsg("socket_company.org[%s]", "company.org" + args[0].toString());
                if(onServerResponse != null) onServerResponse.onUserChange(args);
            }
        }).on("reconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The reconnect-stage handlers here and below forward their arguments without
                // logging.
                if(onServerResponse != null) onServerResponse.onReconnect(args);
            }
        }).on("reconnect_attempt", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if(onServerResponse != null) onServerResponse.onReconnectAttempt(args);
            }
        }).on("reconnect_failed", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if(onServerResponse != null) onServerResponse.onReconnectFailed(args);
            }
        }).on("reconnect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if(onServerResponse != null) onServerResponse.onReconnectError(args);
            }
        }).on("reconnecting", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if(onServerResponse != null) onServerResponse.onReconnecting(args);
            }
        });
        // Connecting starts only after every handler is in place, so an early connect or error
        // event is not missed.
        mSocket.connect();
    }

    /**
     * Writes a verbose log entry whose tag wraps type in "socket [...]"; for example type
     * "socket[%s]" gives the tag "socket [socket[%s]]", and the %s is not filled in.
     */
    public void logMsg(String type, String msg) {
        if (isLog) {
            Log.v("socket" + " [" + type + "]", msg);
        }
    }


    /**
     * Disconnects, drops every handler and closes the socket, then clears the field so a later
     * connect builds a fresh socket through initSocket.
     */
    public void release() {
        if(null == mSocket){
            return;
        }
        mSocket.disconnect();
        mSocket.off(Socket.EVENT_CONNECT);
        mSocket.off(Socket.EVENT_DISCONNECT);
        mSocket.off(Socket.EVENT_ERROR);
        mSocket.off(Socket.EVENT_MESSAGE);
        mSocket.off();
        mSocket.close();
        mSocket = null;
    }

    /**
     * Connects the existing socket, or first rebuilds it through initSocket when release has
     * cleared it.
     */
    public void connect() {
        if (null==mSocket){
            initSocket();
            mSocket.connect();
        }else {
            mSocket.connect();
        }
    }

    public void disconnect() {
        if (null != mSocket){
            mSocket.disconnect();
        }
    }

    /**
     * False when no socket exists; otherwise the client's own connected state.
     */
    public boolean isconnected() {
        if (mSocket == null) {
            return false;
        } else {
            return mSocket.connected();
        }
    }

    /**
     * May be null before a successful initSocket or after release.
     */
    public Socket getSocket() {
        return mSocket;
    }
}
