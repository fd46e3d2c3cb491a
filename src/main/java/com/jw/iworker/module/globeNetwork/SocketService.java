/*
 * Android service that opens the shared IWSocket connection when it is created and turns each
 * server event into a broadcast limited to this app's package. onCreate reads the user id, company
 * id and token from SocketConfig, gets or reinitialises the socket and calls open with an
 * OnServerResponse. Its callbacks map events to CoreServiceReceiver actions and pass the first
 * argument's string as the "data" extra. On open, connect and reconnect, the engine.io session id
 * is read by reflection and broadcast. The service refuses binding, is not restarted by the
 * system, and releases the socket in onDestroy.
 */
package com.jw.iworker.module.globeNetwork;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.receiver.CoreServiceReceiver;
import com.jw.iworker.util.DesUtils;
import com.jw.iworker.util.ReflectUtils;

import io.socket.client.Manager;
import io.socket.engineio.client.Socket;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 新控件 全局 网络链接
 */
public class SocketService extends Service {
    /**
     * Holds the shared socket from IWSocket.getInstance(); onDestroy sets it to null, and
     * sendSocketSessionIdBroad returns early in that case.
     */
    private IWSocket mIwSocket;

    /**
     * Read once in onCreate and used only when building log text in getString.
     */
    private long userId, companyId;
    private String access_token;

    private NotificationManager mNotifMan;
    /**
     * Created in onCreate before open() registers the callbacks, so getString always has a
     * formatter when a callback runs.
     */
    private SimpleDateFormat df;

    public static final String SERVICE_NAME = "com.iworker.ui.chat.socket.SocketService";

    /**
     * The action, type and category all extend SERVICE_NAME, and getIntent puts them together on
     * one restart intent.
     */
    public static final String RESTART_ACTION = SERVICE_NAME + ".Socket.RestartAction";
    public static final String SOCKET_TYPE = SERVICE_NAME + ".Socket.RestartType";
    public static final String SOCKET_CATEGORY = SERVICE_NAME + ".Socket.RestartCategory";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY tells the system not to recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        userId = SocketConfig.getUserId(getApplicationContext());
        companyId = SocketConfig.getCompanyId(getApplicationContext());
        access_token = SocketConfig.getToken(getApplicationContext());
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // When no socket is held yet, the shared instance and the notification manager are
        // fetched; otherwise the existing socket is reinitialised before being opened again.
        if (mIwSocket == null) {
            mIwSocket = IWSocket.getInstance();
            mNotifMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        } else {
            mIwSocket.initSocket();
        }
        // A MalformedURLException from open is only printed, so the service keeps running with no
        // connection.
        try {
            open();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * socket连接相关内容
     */
    private void open() throws MalformedURLException {
        mIwSocket.open(new OnServerResponse() {
            @Override
            public void onOpen(Object[] args) {
                sendSocketSessionIdBroad();
            }

            @Override
            public void onMessage(Object[] args) {
                // Every chat message from the server becomes a CHATEVENT broadcast carrying the
                // first argument as text.
                sendBroadCast(CoreServiceReceiver.CHATEVENT, args);
            }

            @Override
            public void onError(Object[] args) {
                getString(args, "错误的断开连接", "onError");
                // An error reports the offline state with its arguments, but sends no DIS_CONNECT
                // broadcast.
                sendBroadCast("socket_service_offine", args);
            }

            @Override
            public void onDisconnect(Object[] args) {
                getString(args, "失去连接", "onDisconnect");
                // A disconnect sends DIS_CONNECT with no data first, then the offline state with
                // the event arguments.
                sendBroadCast(CoreServiceReceiver.DIS_CONNECT, null);
                sendBroadCast("socket_service_offine", args);
            }

            @Override
            public void onConnect(Object[] args) {
                // The session id broadcast goes out before CONNECT and the online broadcast, so
                // receivers can have the id before they react to being connected.
                sendSocketSessionIdBroad();
                getString(args, "已经连上", "onConnect");

                sendBroadCast(CoreServiceReceiver.CONNECT, null);
                sendBroadCast("socket_service_onLine", args);
            }

            @Override
            public void onRed(Object[] args) {
                sendBroadCast(CoreServiceReceiver.RED, args);
            }

            @Override
            public void onUnread(Object[] args) {
                sendBroadCast(CoreServiceReceiver.UNREADEVENT, args);
            }

            @Override
            public void onReconnect(Object[] args) {
                getString(args, "重连开始", "onReconnect");
                // The id is read again after a reconnect so that receivers get the id of the
                // engine in use now.
                sendSocketSessionIdBroad();
            }

            @Override
            public void onReconnectAttempt(Object[] args) {
                // The reconnect attempt, failure, error and reconnecting events only build a log
                // string and send no broadcast.
                getString(args, "尝试重连", "onReconnectAttempt");
            }

            @Override
            public void onReconnectFailed(Object[] args) {
                getString(args, "重连失败", "onReconnectFailed");
            }

            @Override
            public void onReconnectError(Object[] args) {
                getString(args, "重连错误", "onReconnectError");
            }

            @Override
            public void onReconnecting(Object[] args) {
                getString(args, "重连中", "onReconnecting");
            }

            @Override
            public void onUserChange(Object[] args) {
                // User changes, organisation changes and base configuration each map one-to-one to
                // a CoreServiceReceiver action with the first argument as data.
                sendBroadCast(CoreServiceReceiver.USER_CHANGE, args);
            }

            @Override
            public void onOrgChange(Object[] args) {
                sendBroadCast(CoreServiceReceiver.ORG_CHANGE, args);
            }

            @Override
            public void onBaseConfig(Object[] args) {
                sendBroadCast(CoreServiceReceiver.BASE_CONFIG, args);
            }

            @Override
            public void onAndroidPush(Object[] args) {

            }
        });
    }

    /**
     * 得到日志信息
     */
    private String getString(Object[] args, String time_name, String state) {
        // Joins company id, user id, token, the event label, the Base64 form of the first
        // argument, the state name and the current time from df into a single line.
        return "公司ID:" + companyId + "." + "用户:" + userId + "." + "秘钥token值:" + access_token + "接受到了" + time_name + ":"
                + getLogString(args) + "[" + state + "]" + " 时间：" + df.format(new Date());
    }

    /**
     * 获得log信息
     */
    private String getLogString(Object[] args) {

        // A null or empty argument array yields an empty string instead of an index error.
        if (args == null)
            return "";
        if (args.length == 0)
            return "";
        // Only the first argument is encoded; its toString bytes use the platform default charset.
        return DesUtils.Base64.encode(args[0].toString().getBytes());
    }

    /**
     * 发出对应类型的广播
     */
    private void sendBroadCast(String action, Object[] args) {
        Intent request = new Intent(action);
        // Setting the package limits delivery to receivers inside this app.
        request.setPackage(getPackageName());
        if (args != null) {
            if (args.length != 0) {
                // Only args[0] is sent, as its toString under "data"; null or empty args give an
                // intent with no extra.
                request.putExtra("data", args[0].toString());
            }
        }
        sendBroadcast(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The socket is released and the field cleared, so a session-id request after destruction
        // does nothing.
        IworkerApplication.getInstance().mServiceManager.clear();
        mIwSocket.release();
        mIwSocket = null;
    }

    public static Intent getIntent(Context context) {
        // Builds an explicit intent to this service that also carries the restart action,
        // category, data and this app's package.
        Intent restartIntent = new Intent(context, SocketService.class);
        restartIntent.setAction(RESTART_ACTION);
        restartIntent.setType(SOCKET_TYPE);
        restartIntent.addCategory(SOCKET_CATEGORY);
        restartIntent.setData(Uri.parse("wwww.baidu.com"));
        restartIntent.setPackage(context.getPackageName());
        return restartIntent;
    }


    /**
     * 发送 socket session id的广播
     */
    public void sendSocketSessionIdBroad() {
        // Any failure, reflective or otherwise, is printed and no broadcast is sent.
        try {
            if (mIwSocket == null) return;
            Manager manager = mIwSocket.getSocket().io();
            // Reads the Manager's non-public "engine" field through reflection, because that
            // engine.io Socket is the object holding the session id.
            Field field = ReflectUtils.getField(Manager.class, "engine");
            field.setAccessible(true);
            Socket socket = (Socket) field.get(manager);
            String session_id = socket.id();
            // The id is wrapped in a one-element array so sendBroadCast puts it under "data".
            sendBroadCast(CoreServiceReceiver.SET_SOCKET_SESSION_ID, new String[]{session_id});
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
