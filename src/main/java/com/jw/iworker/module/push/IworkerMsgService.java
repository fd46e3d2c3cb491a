/*
 * Keeps a background MQTT subscription for push messages and turns those messages into status-bar
 * notifications. Start and stop requests arrive as intents at onStartCommand. A start opens an
 * MQTTConnection subscribed to a per-device topic and registers a connectivity receiver; the
 * connection's constructor also schedules a repeating alarm whose intents come back as keep-alive
 * commands. The current connection lives in mConnection: the synchronized methods, the receiver
 * and the connection's own loss callback replace or clear it, and a null value is what leads to a
 * reconnect. Incoming payloads are debounced on a worker thread, and the last one goes through a
 * Handler to showNotification, which parses the JSON and filters by user, login state and
 * preferences.
 */
package com.jw.iworker.module.push;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;

import com.ibm.mqtt.IMqttClient;
import com.ibm.mqtt.MqttClient;
import com.ibm.mqtt.MqttException;
import com.ibm.mqtt.MqttPersistenceException;
import com.ibm.mqtt.MqttSimpleCallback;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.CompanyListModel;
import com.jw.iworker.entity.PushMessage;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IworkerMsgService extends Service {

    /**
     * Period of the repeating keep-alive alarm: 1000 * 30 = 30000 ms, so the service receives a
     * keep-alive command every 30 seconds.
     */
    private static final long KEEP_ALIVE_INTERVAL = 1000 * 30;
    private static final String MQTT_HOST = "push.example";
    private static int MQTT_BROKER_PORT_NUM = 1883;   //代理服务器端口号
    /**
     * Keep-alive passed to the MQTT connect call, 60 * 15 = 900 seconds; the 30-second alarm
     * publishes well inside this window.
     */
    private static short MQTT_KEEP_ALIVE = 60 * 15;
    /**
     * One QoS entry per subscribed topic, matched by position with the topics array in
     * subscribeToTopic; QoS 2 is MQTT's exactly-once level.
     */
    private static int[] MQTT_QUALITIES_OF_SERVICE = {2};
    private static int MQTT_QUALITY_OF_SERVICE = 2;
    private static boolean MQTT_RETAINED_PUBLISH = false;


    /**
     * Prefix for the action strings, the client id, the subscribed topic and the keep-alive topic,
     * so changing it changes all four together.
     */
    public static String MQTT_CLIENT_ID = "tokudu";

    private static final String ACTION_START = MQTT_CLIENT_ID + ".START";
    private static final String ACTION_STOP = MQTT_CLIENT_ID + ".STOP";
    /**
     * The keep-alive action is used both to schedule and to cancel the alarm, so both intents must
     * be built the same way for the cancel to match.
     */
    private static final String ACTION_KEEPALIVE = MQTT_CLIENT_ID + ".KEEP_ALIVE";
    private static final String ACTION_RECONNECT = MQTT_CLIENT_ID + ".RECONNECT";

    /**
     * Number of one-second polling ticks spent in the current debounce round; it is reset to zero
     * only when the handler shows a non-blank message.
     */
    private int count;

    private ConnectivityManager mConnMan;
    private NotificationManager mNotifMan;

    /**
     * Current broker connection, or null when there is none; every reconnect path checks for null,
     * so clearing it marks a dead connection for replacement.
     */
    private MQTTConnection mConnection;


    /**
     * True while a polling thread is waiting; volatile because that thread's loop condition reads
     * it outside mPullLock.
     */
    private volatile boolean mIsToPullMsg;
    /**
     * Holds the arrival time of the latest message, because publishArrived overwrites it on each
     * arrival; the poller measures quiet time from it.
     */
    private long mFirstMsgTime;
    private String mLastMsg;
    /**
     * Guards mFirstMsgTime, mLastMsg, the polling flag and count between the MQTT callback and the
     * polling thread.
     */
    private final Object mPullLock = new Object();

    /**
     * Delivers ACTION_START through startService, which lands in onStartCommand.
     */
    public static void actionStart(Context ctx) {
        Intent i = new Intent(ctx, IworkerMsgService.class);
        i.setAction(ACTION_START);
        ctx.startService(i);
    }

    /**
     * Stop is also sent with startService, so the service is created if needed just to run stop()
     * and stopSelf().
     */
    public static void actionStop(Context ctx) {
        Intent i = new Intent(ctx, IworkerMsgService.class);
        i.setAction(ACTION_STOP);
        ctx.startService(i);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("推送服务开启");

        mConnMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        mNotifMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        handleCrashedService();
    }

    private void handleCrashedService() {
        // Calls start() only when a connection object exists and reports itself connected; with
        // mConnection null, nothing happens.
        if (wasStarted() == true) {
            log("Handling crashed service...");
            start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("service onStartCommand....");

        String action = intent.getAction();
        log("推送服务接收到一个请求 " + action);

        if (action == null) {
            log("推送服务接收到的请求为null！推送服务不执行任何操作");
        }
        else if (action.equals(ACTION_START)) {
            log("接收到《启动》推送服务命令");
            start();

            // After starting, the foreground state follows the current notification preferences;
            // the keep-alive and reconnect branches apply them again.
            setServiceToForeground();
        }
        else if (action.equals(ACTION_STOP) == true) {
            log("接收到《停止》推送服务命令");
            stop();
            // stop() removes the receiver, the alarm and the connection; stopSelf then lets the
            // system destroy the service, whose onDestroy calls stop() again, where the unregister
            // guard and the null check leave nothing more to do.
            stopSelf();
        }
        else if (action.equals(ACTION_KEEPALIVE) == true) {
            log("接收到《发送心跳包》推送服务命令");
            keepAlive();
            setServiceToForeground();
        }
        else if (action.equals(ACTION_RECONNECT) == true) {
            log(" 接收到《重启》推送服务命令");
            // Without an active network, reconnecting is skipped and the next connectivity
            // broadcast or keep-alive alarm tries again.
            if (isNetworkAvailable()) {
                reconnectIfNecessary();
            }
            setServiceToForeground();
        }

        // START_REDELIVER_INTENT makes the system restart a killed service with the last delivered
        // intent, so a start command is replayed and the connection reopened.
        return START_REDELIVER_INTENT;
    }

    /**
     * 设置推送服务前台运行
     */
    private void setServiceToForeground(){
        boolean mIworkerMsgServiceSwitch = PreferencesUtils.getPushServiceSwitch(getApplicationContext());
        boolean mIworkerMsgServiceForeground = PreferencesUtils.getPushServiceIsForeGround(getApplicationContext());

        if(mIworkerMsgServiceSwitch){
            log("通知栏显示已开启...");
        }
        if(mIworkerMsgServiceForeground){
            log("前台服务已经开启...");

        }

        // Nothing changes when the push switch is off; with it on, the foreground preference
        // chooses between startForeground with a persistent notification and stopForeground(true),
        // which also removes that notification.
        if(mIworkerMsgServiceSwitch){
            if(mIworkerMsgServiceForeground){
                log("开启前台服务...");

                //设置service为前台服务，提高优先级
                Notification notification = new Notification();
                notification.icon  = R.mipmap.icon_jw_app_icon;
                notification.flags |= Notification.FLAG_NO_CLEAR;

                Intent notificationIntent = new Intent();
                notificationIntent.setClass(this, HomePageActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
                notification.setLatestEventInfo(this, "工作家","推送服务正在运行...", pendingIntent);
                // The fixed id 10000 makes repeated calls replace the same ongoing notification;
                // FLAG_NO_CLEAR keeps the user from swiping it away.
                startForeground(10000, notification);
            }else{
                stopForeground(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    private synchronized void start() {
        log("Starting service...");

        // Establish an MQTT connection
        connect();

        //启动一个网络变化的监听器,做断网重连接操作
        registerReceiver(mConnectivityChanged,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private synchronized void stop() {
        // Remove the connectivity receiver
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example when stop runs a second time.
            unregisterReceiver(mConnectivityChanged);
        }catch(IllegalArgumentException e){
            //it's already unregistered... do nothing
        }
        // Cancel the repeating keep-alive alarm
        Intent i = new Intent();
        i.setClass(this, IworkerMsgService.class);
        i.setAction(ACTION_KEEPALIVE);
        // Same component and action as in startKeepAlives, so this PendingIntent matches the
        // scheduled one and cancel removes the repeating alarm.
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(pi);
        // Destroy the MQTT connection if there is one
        if (mConnection != null) {
            mConnection.disconnect();
            mConnection = null;
        }
    }

    private synchronized void connect() {

        // allow network access on the calling thread
        if(Build.VERSION.SDK_INT > 9){
            // The MQTT connect does network I/O on the calling thread, which for onStartCommand
            // and the receiver is the main thread; permitAll lifts StrictMode's ban on that for
            // versions above 9.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        log("Connecting...");

        // fetch the device ID
        String deviceID = Utils.getDeviceId(getApplicationContext());
        log("deviceID--->>" + deviceID);
        // Create a new connection only if the device id is not blank
        if (StringUtils.isBlank(deviceID)) {
            log("Device ID not found.");
        } else {
            // Any existing connection is closed first, so the service keeps at most one client
            // attached to the broker.
            if (mConnection != null) {
                mConnection.disconnect();
                mConnection = null;
            }
            try {
                mConnection = new MQTTConnection(MQTT_HOST, deviceID);
                log("mqttConnection:::实例化成功呢");
            } catch (MqttException e) {
                log("mqttConnection:::实例化失败");
                log("MqttException: "
                        + (e.getMessage() != null ? e.getMessage() : "NULL"));
                log("失败的原因："+e.getCause());
            }
        }
    }

    private synchronized void keepAlive() {
        try {
            if (mConnection != null) {
                mConnection.sendKeepAlive();
            } else {
                // With no connection, the keep-alive alarm acts as a reconnect timer, so a dropped
                // connection is retried every 30 seconds.
                reconnectIfNecessary();
            }
        } catch (MqttException e) {
            // If publishing fails, the connection is dropped; the next alarm then finds null and
            // reconnects.
            if (mConnection != null) {
                mConnection.disconnect();
                mConnection = null;
            }
        }
    }

    //监听网络变化
    private BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            log("##receiver action:" + intent.getAction());
            //判断用户是否登录
            boolean isUserLogin = PreferencesUtils.getUserIsLogin(getApplicationContext());
            // Connectivity changes are ignored while no user is logged in, so the receiver then
            // neither reconnects nor disconnects.
            if(isUserLogin){
                // Get network info
                NetworkInfo info = (NetworkInfo) intent
                        .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                // Uses the network info carried by the broadcast rather than querying the
                // currently active network.
                boolean hasConnectivity = (info != null && info.isConnected()) ? true
                        : false;
                log("Connectivity changed: connected=" + hasConnectivity);
                if (hasConnectivity) {
                    reconnectIfNecessary ();
                } else if (mConnection != null) {
                    // if there no connectivity, make sure MQTT connection is
                    // destroyed
                    MQTTConnection connection = mConnection;
                    if (connection != null) {
                        connection.disconnect();
                    }
                    mConnection = null;
                }
            }
        }
    };

    @SuppressWarnings("deprecation")
    private void startKeepAlives() {
        // Schedules a wakeup alarm that first fires one interval from now and then every
        // KEEP_ALIVE_INTERVAL; an equal PendingIntent with request code 0 makes a later call
        // replace this alarm instead of adding another.
        Intent i = new Intent();
        i.setClass(this, IworkerMsgService.class);
        i.setAction(ACTION_KEEPALIVE);
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                        + KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL, pi);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Does nothing while a connection object exists, even one that is no longer connected; only a
     * cleared mConnection leads to connect().
     */
    private synchronized void reconnectIfNecessary() {
        if (mConnection == null) {
            log("Reconnecting...");
            connect();
        }
    }

    private boolean isNetworkAvailable() {
        NetworkInfo info = mConnMan.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and the check yields false.
        return (info == null) ? false : info.isConnected();
    }

    private boolean wasStarted() {
        return (mConnection != null) ? mConnection.isConnected() : false;
    }

    private void log(String message) {
        log(message, null);
    }

    private void log(String message, Throwable e) {
        // Every message goes to the debug log under the class name; when a throwable is given, it
        // also goes to Logger.e along with the throwable's message.
        Log.d(IworkerMsgService.class.getSimpleName(), message);
        if (e != null) {
            Logger.e("有错误：%s,错误信息：%s", message, e.getMessage());
        } else {
            Log.d("正常数据：%s", message);
        }
    }


    /**
     * Wraps one MQTT client: the constructor connects, subscribes and starts keep-alives, and the
     * client library calls back into it when messages arrive or the link is lost.
     */
    private class MQTTConnection implements MqttSimpleCallback {
        IMqttClient mImqttClient = null;

        public MQTTConnection(String brokerHostName, String initTopic)
                throws MqttException {
            String mqttConnSpec = "tcp://" + brokerHostName + "@" + MQTT_BROKER_PORT_NUM;
            log("mqttConnSpec:"+mqttConnSpec);
            mImqttClient = MqttClient.createMqttClient(mqttConnSpec, null);
            log("mqttConnSpec:"+mImqttClient.toString());
            // The client id joins the prefix with the device id stored in preferences, which comes
            // from a different source than the device id used in the topic.
            String clientID = MQTT_CLIENT_ID + "/" + PreferencesUtils.getDeviceId(getApplicationContext());
            log("clientID:"+clientID);
            // Passing false for clean start asks the broker to keep the session between
            // connections; the keep-alive is the 900-second value.
            mImqttClient.connect(clientID, false, MQTT_KEEP_ALIVE);
            log("mqttConnSpec:"+mqttConnSpec);
            mImqttClient.registerSimpleHandler(this);
            String topic;
            String privateCloudKey = PreferencesUtils.getPrivateCloud(getApplicationContext());
            // With prefix C, key K and device D the topic is C/K/D; without a private-cloud key it
            // is C/D.
            if(StringUtils.isNotBlank(privateCloudKey)){
                topic = MQTT_CLIENT_ID + "/" + privateCloudKey + "/" + initTopic;
            }else{
                topic = MQTT_CLIENT_ID + "/" + initTopic;
            }

            // Subscribe to an initial topic, which is combination of client ID and
            // device ID.
            try {
                subscribeToTopic(topic);
            } catch (MqttException e) {
                // The half-open client is closed before rethrowing, so the catch in connect() sees
                // the failure and mConnection stays null.
                disconnect();
                throw e;
            }

            log("Connection established to: "+ brokerHostName+" on topic "+topic);

            // Start pings after instantiating a connection.
            startKeepAlives();
        }

        public void disconnect() {
            try{
                if(mImqttClient != null){
                    mImqttClient.disconnect();
                }
            }catch(MqttPersistenceException e){
                log("disconnect exception:"+e.toString());
            }
        }

        private void subscribeToTopic(String topicName) throws MqttException {

            // When the client is not connected, this logs and returns without throwing, so the
            // constructor still finishes and starts keep-alives.
            if ((mImqttClient == null) || (mImqttClient.isConnected() == false)) {
            // quick sanity check - don't try and subscribe if we don't have
            //  a connection

                log("publishToTopic failed:"+mImqttClient);
                if(mImqttClient != null){
                    log("publishToTopic failed:"+mImqttClient.isConnected());
                }
            }

            else {
                String[] topics = {
                        topicName
                };

                mImqttClient.subscribe(topics, MQTT_QUALITIES_OF_SERVICE);
            }
        }

        private void publishToTopic(String topicName, String message) throws MqttException {
            if ((mImqttClient == null) || (mImqttClient.isConnected() == false)) {
                // quick sanity check - don't try and publish if we don't have
                //  a connection

                log("publishToTopic failed:"+mImqttClient);
                if(mImqttClient != null){
                    log("publishToTopic failed:"+mImqttClient.isConnected());
                }
            }
            else {
                // The payload bytes use the platform default charset, and the message is sent with
                // QoS 2 and without the retain flag.
                mImqttClient.publish(topicName,
                        message.getBytes(),
                        MQTT_QUALITY_OF_SERVICE,
                        MQTT_RETAINED_PUBLISH);
            }
        }

        public boolean isConnected(){
            return (mImqttClient != null) && (mImqttClient.isConnected());
        }
        /***
         * 接收推送服务端的消息，并作出显示
         *
         * 接收到推送服务端的消息后，开启轮询线程，每秒检查一次；
         * 2s内仍有消息过来且轮询未满10次则继续等待，否则作出显示
         *
         */
        @Override
        public void publishArrived(String topicName, byte[] payload, int qos, boolean retained) {
            // The payload is decoded with the platform default charset.
            final String s = new String(payload);
            log("JWpullMessgeService topicName: qos: retained:"
                    +"Got message: "+topicName + " qos:  " + qos + "  retained: " + retained + "  message:" + s);


            boolean startPolling;
            // Each arrival restamps the time and replaces the pending text, so only the newest
            // payload of a burst is shown; startPolling is true only when no poller is running, so
            // at most one polling thread exists at a time.
            synchronized (mPullLock) {
                mFirstMsgTime =System.currentTimeMillis();
                mLastMsg = s;
                startPolling = !mIsToPullMsg;
                mIsToPullMsg = true;
            }
            if (startPolling) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            while (mIsToPullMsg) {
                                long mEveryCurrentTime =System.currentTimeMillis();
                                log("count:"+count+"          mIsToPullMsg: "+mIsToPullMsg);
                                synchronized (mPullLock) {
                                    // For a single message at t=0: the tick at 0 ms sees 0 ms
                                    // elapsed and count becomes 1; at about 1000 ms count becomes
                                    // 2; at about 2000 ms the under-2000 test fails and the
                                    // message is posted. A steady stream keeps restarting the 2000
                                    // ms window, but after 10 counted ticks the message is posted
                                    // anyway.
                                    if(count < 10 && (mEveryCurrentTime-mFirstMsgTime)<(2000)){
                                        count ++;
                                    }else{
                                        // Clearing the flag inside the lock ends the loop, so a
                                        // message arriving afterwards starts a new thread.
                                        mIsToPullMsg =false;
                                        Message msg = new Message();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("msg",mLastMsg);
                                        msg.setData(bundle);
                                        // The text goes through mHandler so that showNotification
                                        // runs on the handler's looper thread rather than on the
                                        // polling thread.
                                        mHandler.sendMessage(msg);
                                    }
                                }
                                // The sleep is outside the lock, so publishArrived can update the
                                // shared fields while the thread waits.
                                Thread.sleep(1000);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        }

        /**
         * The no-argument Handler binds to the looper of the thread that constructs this
         * connection.
         */
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    String pullMsg = msg.getData().getString("msg");
                    if(!StringUtils.isBlank(pullMsg)){
                        // Resetting count here gives the next debounce round a full ten ticks.
                        count = 0;
                        showNotification(pullMsg);
                        super.handleMessage(msg);
                    }
                }
            }
        };


        @Override
        public void connectionLost() throws Exception {
            // called when the connection is lost for some reason.

            // quick hack - simply reconnect whenever we lose the connection
            log(" 掉线了  connection lost....");
            // Synchronizes on the service, the same monitor its synchronized methods use, and
            // clears mConnection only if it still points to this object, so a callback from an
            // older client cannot drop a newer connection.
            synchronized (IworkerMsgService.this) {
                if (mConnection == this) {
                    mConnection = null;
                }
            }
            if (isNetworkAvailable()) {
                reconnectIfNecessary();
            }
        }

        /**
         * Publishes the stored device id to the prefix/keepalive topic; a failure propagates to
         * keepAlive, which drops the connection.
         */
        public void sendKeepAlive() throws MqttException {
            log("sending keep alive......");
            // publish to a keep-alive topic
            publishToTopic(MQTT_CLIENT_ID + "/keepalive",
                    PreferencesUtils.getDeviceId(getApplicationContext()));
        }

    }


    private void showNotification(String text) {
        // Nothing is shown unless every check passes: non-blank text, push switch on, a valid
        // parsed message with a positive count, a user id equal to the stored one, and a user who
        // is logged in here and not logged in elsewhere.
        if(StringUtils.isBlank(text)){
            return;
        }
        boolean mIworkerMsgServiceSwitch = PreferencesUtils.getPushServiceSwitch(getApplicationContext());

        if(!mIworkerMsgServiceSwitch){
            log("不提示消息消息:推送提醒没打开...");
            return;
        }else{

            try {
                PushMessage message = resolver2PushMessage(text);
                if(message != null && message.isValid() && message.getCount()>0){
                    long userId = PreferencesUtils.getUserID(getApplicationContext());

                    if(userId != message.getUserId()){
                        log("此消息不是我的不提示消息userId:"+userId+"  message user id:"+message.getUserId());
                        return;
                    }

                    boolean isLoginOther = PreferencesUtils.getOtherUserIsLogin(getApplicationContext());
                    boolean isLogin = PreferencesUtils.getUserIsLogin(getApplicationContext());
                    // The company name comes from the local database row for the message's company
                    // id, falling back to the stored company name.
                    CompanyListModel companyListModel = DbHandler.findById(CompanyListModel.class,message.getCompanyId());
                    String companyName;
                    if(companyListModel != null){
                        companyName=companyListModel.getName();
                    }else{
                        companyName= PreferencesUtils.getCompanyName(this);
                    }

                    if (!isLoginOther && isLogin) {
                        // Notification flags set the behaviour of the notification
                        Notification notification = new  Notification();
                        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;

                        // Sound and vibration are added to the notification defaults only when
                        // their own preferences are on.
                        boolean mIworkerMsgServiceSound = PreferencesUtils.getPushMsgSound(getApplicationContext());
                        if(mIworkerMsgServiceSound){
                            notification.defaults |= Notification.DEFAULT_SOUND;
                        }

                        boolean mIworkerMsgServiceVibration = PreferencesUtils.getPushVibration(getApplicationContext());
                        if(mIworkerMsgServiceVibration){
                            notification.defaults |= Notification.DEFAULT_VIBRATE;
                        }

                        notification.icon = R.mipmap.icon_jw_app_icon;
                        notification.when = System.currentTimeMillis();
                        notification.tickerText =  message.getContent();

                        Intent intent = new Intent(this, HomePageActivity.class);
                        // Using the current time as the request code, together with
                        // FLAG_CANCEL_CURRENT, gives each notification its own PendingIntent.
                        PendingIntent pi = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),intent, PendingIntent.FLAG_CANCEL_CURRENT);//跳转到自己指定的界面

                        // The title joins the count and the company name, e.g. badge 3 and company
                        // X give "3条未读X".
                        notification.setLatestEventInfo(this, message.getCount()+"条未读"+companyName, message.getContent(), pi);

                        // Using the company id as the notification id keeps one notification per
                        // company; a newer message replaces the older one.
                        mNotifMan.notify(message.getCompanyId(), notification);
                        log("-------Notification -----Ok");
                    } else {
                        if(isLoginOther){
                            log("账号在其它地方登陆了......");
                        }
                        if(!isLogin){
                            log("账号未登陆app......");
                        }
                    }
                }else{
                    log("不提示消息message:"+message);
                }
            } catch (Exception e) {
                // Any exception during parsing, lookup or posting is logged here and the message
                // is dropped.
                log("显示通知失败了!"+e.getMessage());
            }
        }
    }

    public PushMessage resolver2PushMessage(String json){
        // Never returns null: on a JSONException, such as a missing key, fields set before the
        // failure are kept and the rest stay at their defaults; without "company_id", for example,
        // type, content and count are set but the company and user ids are not. A non-string
        // "type" or "alert" raises ClassCastException, which reaches the caller.
        PushMessage pm = new PushMessage();
        try {
            JSONObject map = new JSONObject(json);
            pm.setType((String) map.get("type"));
            pm.setContent((String) map.get("alert"));
            pm.setCount(IntegerUtils.parse(map.get("badge")));
            pm.setCompanyId(IntegerUtils.parse(map.get("company_id")));
            pm.setUserId(IntegerUtils.parse(map.get("user_id")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pm;
    }
    public boolean isApplicationBroughtToBackground(final Context context) {
        // Delegates to AppUtils with the given context.
        return AppUtils.isApplicationBroughtToBackground(context);
    }

}
