package com.jw.iworker.module.pushMessageModule;

import android.annotation.SuppressLint;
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
import com.jw.iworker.entity.PushMessage;
import com.jw.iworker.module.chat.socket.Utils;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IworkerMsgService extends Service {
	
	private static int MQTT_BROKER_PORT_NUM = 1883;
	private static short MQTT_KEEP_ALIVE = 900; // KeepAlive interval in seconds
	private static int[] MQTT_QUALITIES_OF_SERVICE = { 2 } ;
	private static int MQTT_QUALITY_OF_SERVICE = 2;
	private static boolean MQTT_RETAINED_PUBLISH = false;
	public static String MQTT_CLIENT_ID = "tokudu";
	private static final String ACTION_START = MQTT_CLIENT_ID + ".START";
	private static final String ACTION_STOP = MQTT_CLIENT_ID + ".STOP";
	private static final String ACTION_KEEPALIVE = MQTT_CLIENT_ID + ".KEEP_ALIVE";
	private static final String ACTION_RECONNECT = MQTT_CLIENT_ID + ".RECONNECT";
	private static final String MQTT_HOST = "push-broker.example";
	// Back-off timings, in milliseconds

	private static final long INITIAL_RETRY_INTERVAL = 1000 * 10;
	private static final long MAXIMUM_RETRY_INTERVAL = 1000 * 30;
	private static final long KEEP_ALIVE_INTERVAL = 1000 * 30;
	// Notification manager to display notifications
	private NotificationManager mNotifMan;
	// Whether we are started.
	private boolean mStarted;
	private ConnectivityManager mConnMan;
	// Connection to the server.
	private MQTTConnection mConnection;
	private long mStartTime;
	// A receiver that listens for connectivity changes
	// via ConnectivityManager.
	private BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Get network info
			log("##receiver action:" + intent.getAction());
			boolean isUserLogin = PreferencesUtils
					.getUserIsLogin(getApplicationContext());
			if (isUserLogin) {
				NetworkInfo info = (NetworkInfo) intent
						.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

				// Is there connectivity?
				boolean hasConnectivity = (info != null && info.isConnected()) ? true
						: false;

				log("Connectivity changed: " + "connected=" + hasConnectivity);

				if (hasConnectivity) {
					log("网络已连接....");
					reconnectIfNecessary();
				} else if (mConnection != null) {
					// if there no connectivity, make sure MQTT connection is
					// destroyed
					log("网络已断开....");
					MQTTConnection connection = mConnection;
					if (connection != null) {
						connection.disconnect();
					}
					mConnection = null;
				}
			}
		}
	};
	private volatile int count;
	private volatile boolean mIsToPullMsg;
	private volatile long mFirstMsgTime;
	private volatile String mLastMsg;

	/**
	 * Start MQTT Client
	 * 
	 * @param ctx
	 */
	public static void actionStart(Context ctx) {
		Intent i = new Intent(ctx, IworkerMsgService.class);
		i.setAction(ACTION_START);
		ctx.startService(i);
	}

	/**
	 * Stop MQTT Client
	 * 
	 * @param ctx
	 */
	public static void actionStop(Context ctx) {
		Intent i = new Intent(ctx, IworkerMsgService.class);
		i.setAction(ACTION_STOP);
		ctx.startService(i);
	}

	/**
	 * Send a KEEP ALIVE message to the server
	 * 
	 * @param ctx
	 */
	public static void actionPing(Context ctx) {
		Intent i = new Intent(ctx, IworkerMsgService.class);
		i.setAction(ACTION_KEEPALIVE);
		ctx.startService(i);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		log("推送服务开启");
		log("Creating service");
		mStartTime = System.currentTimeMillis();
		// Get instances of connectivity manager and notification
		// manager
		mConnMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		mNotifMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		/*
		 * If our process was reaped by the system for any reason we need to
		 * restore our state with merely a call to onCreate. We record the last
		 * "started" value and restore it here if necessary.
		 */
		Utils.lockCpu(getApplicationContext());
		handleCrashedService();
	}

	// This method does any necessary clean-up need in case the server has been
	// destroyed by the system
	// and then restarted
	/**
	 * 当启动服务异常
	 * 
	 */
	private void handleCrashedService() {
		if (wasStarted() == true) {
			log("Handling crashed service...");
			// Do a clean start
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
		} else if (action.equals(ACTION_START)) {
			log("接收到《启动》推送服务命令");
			start();
			setServiceToForeground();
		} else if (action.equals(ACTION_STOP)) {
			log("接收到《停止》推送服务命令");
			stop();
			stopSelf();
		} else if (action.equals(ACTION_KEEPALIVE)) {
			log("接收到《发送心跳包》推送服务命令");
			keepAlive();
			setServiceToForeground();
		} else if (action.equals(ACTION_RECONNECT)) {
			log(" 接收到《重启》推送服务命令");
			if (isNetworkAvailable()) {
				reconnectIfNecessary();
			}
			setServiceToForeground();
		}
		return START_REDELIVER_INTENT;
	}

	/**
	 * 将推送服务添加到前台
	 */
	private void setServiceToForeground() {
		// true为开启推送服务
		boolean mIworkerMsgServiceSwitch = PreferencesUtils
				.getPushServiceSwitch(getApplicationContext());
		// true为开启前台通知栏
		boolean mIworkerMsgServiceForeground = PreferencesUtils
				.getPushServiceIsForeGround(getApplicationContext());
		log("mIworkerMsgServiceSwitch:" + mIworkerMsgServiceSwitch
				+ "   mIworkerMsgServiceForeground: "
				+ mIworkerMsgServiceForeground);
		if (mIworkerMsgServiceSwitch) {
			log("通知栏显示已开启...");
		}
		if (mIworkerMsgServiceForeground) {
			log("前台服务已经开启...");
		}
		if (mIworkerMsgServiceSwitch) {
			if (mIworkerMsgServiceForeground) {
				log("开启前台服务...");
				Notification notification = new Notification();
				notification.icon = R.mipmap.icon_jw_app_icon;
				notification.flags |= Notification.FLAG_NO_CLEAR;
				Intent notificationIntent = new Intent();
				notificationIntent.setClass(this, HomePageActivity.class);
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
						notificationIntent, 0);
				notification.setLatestEventInfo(this, "工作家", "推送服务正在运行...",
						pendingIntent);
				startForeground(10000, notification);
			} else {
				stopForeground(true);
			}
		}
	}

	@Override
	public void onDestroy() {
		log("Service destroyed (started=" + mStarted + ")");
		// Stop the services, if it has been started
		if (mStarted == true) {
			stop();
		}
		Utils.releaseCpu(getApplicationContext());
		super.onDestroy();
	}

	/**
	 * Schedules a reconnect with back-off
	 * 
	 * @param startTime
	 */
	public void scheduleReconnect(long startTime) {
		// the last retry interval
		long interval = PreferencesUtils.getProcessLong(getApplicationContext());
		// Calculate the elapsed time since the start
		long now = System.currentTimeMillis();
		long elapsed = now - startTime;
		// Set an appropriate interval based on the elapsed time since start
		if (elapsed < interval) {
			interval = Math.min(interval * 4, MAXIMUM_RETRY_INTERVAL);
		} else {
			interval = INITIAL_RETRY_INTERVAL;
		}
		log("Rescheduling connection in " + interval + "ms.");
		// Save the new internval
		PreferencesUtils.setProcessLong(getApplicationContext(), interval);
		// Get and set an alarm for it
		Intent i = new Intent();
		i.setClass(this, IworkerMsgService.class);
		i.setAction(ACTION_RECONNECT);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmMgr.set(AlarmManager.RTC_WAKEUP, now + interval, pi);
	}

	// Connects to the push notification server
	private synchronized void start() {

		log("Starting service...");
		// Do nothing, if the service is already running.
		if (mStarted == true) {
			log("Attempt to start connection that is already active");
			return;
		}
		// Establish an MQTT connection
		connect();
		// Register a connectivity listener
		if (mStarted == true) {
			registerReceiver(mConnectivityChanged, new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	// Disconnects to the push notification server
	private synchronized void stop() {
		// Do nothing, if the service is not running.
		if (mStarted == false) {
			log("Attempt to stop connection not active.");
			return;
		}
		// Save stopped state in the preferences
		setStarted(false);
		// Remove the scheduled keep-alives and reconnects
		stopKeepAlives();
		cancelReconnect();
		// Remove the connectivity receiver
		unregisterReceiver(mConnectivityChanged);
		// Destroy the MQTT connection if there is one
		if (mConnection != null) {
			mConnection.disconnect();
			mConnection = null;
		}
	}

	// Connect to we server
	private synchronized void connect() {
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		log("Connecting...");
		// fetch the device ID.
		String deviceID = com.jw.iworker.util.Utils.getDeviceId(getApplicationContext());
		log("deviceID--->>" + deviceID);
		// Create a new connection only if the device id is not NULL
		if (StringUtils.isBlank(deviceID)) {
			log("Device ID not found.");
		} else {
			try {
				/* Create MQTT connection object */
				log("mqttConnection:::实例化成功呢");
				mConnection = new MQTTConnection(MQTT_HOST, deviceID);
			} catch (MqttException e) {
				log("mqttConnection:::实例化失败");
				log("MqttException: "
						+ (e.getMessage() != null ? e.getMessage() : "NULL"));
				log("失败的原因：" + e.getCause());
				if (isNetworkAvailable()) {
					scheduleReconnect(mStartTime);
				}
			}
			// save start state
			setStarted(true);
		}
	}

	// Sends a Keep-alive message to the backend
	private synchronized void keepAlive() {
		try {
			// Send a keep alive, if there is a connection.
			if (mStarted == true && mConnection != null) {
				mConnection.sendKeepAlive();
			}
		} catch (MqttException e) {
			// If something goes wrong, take down the connection and hope for the
			// usual reconnect
			if (mConnection != null) {
				mConnection.disconnect();
				mConnection = null;
			}
		}
	}

	// Schedule application level keep-alives using the AlarmManager
	private void startKeepAlives() {
		Intent i = new Intent();
		i.setClass(this, IworkerMsgService.class);
		i.setAction(ACTION_KEEPALIVE);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + KEEP_ALIVE_INTERVAL,
				KEEP_ALIVE_INTERVAL, pi);
	}

	// Remove the scheduled keep-alives
	private void stopKeepAlives() {
		Intent i = new Intent();
		i.setClass(this, IworkerMsgService.class);
		i.setAction(ACTION_KEEPALIVE);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmMgr.cancel(pi);
	}

	// 取消重启定时任务
	public void cancelReconnect() {
		Intent i = new Intent();
		i.setClass(this, IworkerMsgService.class);
		i.setAction(ACTION_RECONNECT);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmMgr.cancel(pi);
	}

	// If the conditions are right and the service is started (mStarted == true)
	// then create a new connection
	private synchronized void reconnectIfNecessary() {
		if (mStarted == true && mConnection == null) {
			log("Reconnecting...");
			connect();
		}
	}


	// Check if we are online
	private boolean isNetworkAvailable() {
		NetworkInfo info = mConnMan.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		return info.isConnected();
	}

	// 判断服务开没开启
	private boolean wasStarted() {
		return PreferencesUtils.getPushServiceIsStarted(getApplicationContext());
	}

	/**
	 * 设置推送服务开启状态
	 * 
	 * @param started
	 */
	private void setStarted(boolean started) {
		PreferencesUtils.setPushServiceIsStarted(getApplicationContext(), started);
		mStarted = started;
	}

	// 日志记录
	private void log(String message) {
		log(message, null);
		boolean isSaveLog = StringUtils.isNotBlank(message);

	}

	private void log(String message, Throwable e) {
		Log.d(IworkerMsgService.class.getSimpleName(), message);
		if (e != null) {
			Logger.e("有错误：%s,错误信息：%s", message, e.getMessage());
		} else {
			Log.d("正常数据：%s", message);
		}
	}

	private void showNotification(String text) {
		if (!StringUtils.isBlank(text)) {
			if (!PreferencesUtils.getPushServiceSwitch(getApplicationContext())) {
				log("不提示消息消息:推送提醒没打开...");
			} else {
				try {
					PushMessage message = resolver2PushMessage(text);
					if (message == null || !message.isValid()
							|| message.getCount() <= 0) {
						log("不提示消息message:" + message);
					} else {
						long userId = PreferencesUtils
								.getUserID(getApplicationContext());
						if (userId != message.getUserId()) {
							log("此消息不是我的不提示消息" + "userId:" + userId
									+ "  message user id:" + message.getUserId());
						} else {
							boolean isLoginOther = PreferencesUtils
									.getOtherUserIsLogin(getApplicationContext());
							boolean isLogin = PreferencesUtils
									.getUserIsLogin(getApplicationContext());
							long companyId = PreferencesUtils
									.getCompanyID(getApplicationContext());
							String companyName = PreferencesUtils
									.getCompanyName(getApplicationContext());
							if (!isLoginOther && isLogin) {
								@SuppressWarnings("deprecation")
								Notification notification = new Notification();
								notification.flags |= Notification.FLAG_SHOW_LIGHTS;
								notification.flags |= Notification.FLAG_AUTO_CANCEL;
								if (PreferencesUtils
										.getPushMsgSound(getApplicationContext())) {
									notification.defaults |= Notification.DEFAULT_SOUND;
								}
								if (PreferencesUtils
										.getPushVibration(getApplicationContext())) {
									notification.defaults |= Notification.DEFAULT_VIBRATE;
								}
								notification.icon = R.mipmap.icon_jw_app_icon;
								notification.when = System.currentTimeMillis();
								notification.tickerText = message.getContent();
								Intent intent = new Intent(this,
										HomePageActivity.class);
								if (companyId != message.getCompanyId()) {
								}
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								PendingIntent pi = PendingIntent.getActivity(
										this, 0, intent, 0);
								notification.setLatestEventInfo(this,
										message.getCount() + "条未读"
												+ companyName,
										message.getContent(), pi);
								mNotifMan.notify(message.getCompanyId(),
										notification);
								log("-------Notification -----Ok");
							} else {
								if (isLoginOther) {
									log("账号在其它地方登陆了......");
								}
								if (!isLogin) {
									log("账号未登陆app......");
								}
							}
						}
					}
				} catch (Exception e) {
					log("显示通知失败了!" + e.getMessage());
				}

			}
		}
	}

	public PushMessage resolver2PushMessage(String json) {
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

	// This inner class is a wrapper on top of MQTT client.
	private class MQTTConnection implements MqttSimpleCallback {
		IMqttClient mImqttClient = null;

		// Creates a new connection given the broker address and initial topic
		public MQTTConnection(String brokerHostName, String initTopic)
				throws MqttException {
			// Create connection spec
			String mqttConnSpec = "tcp://" + brokerHostName + "@"
					+ MQTT_BROKER_PORT_NUM;

			log("mqttConnSpec:" + mqttConnSpec);
			// Create the client and connect
			mImqttClient = MqttClient.createMqttClient(mqttConnSpec, null);
			log("mqttConnSpec:" + mImqttClient.toString());
			String clientID = MQTT_CLIENT_ID + "/"
					+ PreferencesUtils.getDeviceId(getApplicationContext());
			log("clientID:" + clientID);
			mImqttClient.connect(clientID, false, MQTT_KEEP_ALIVE);
			log("mqttConnSpec:" + mqttConnSpec);

			mImqttClient.registerSimpleHandler(this);
			String privateCloudKey = PreferencesUtils
					.getPrivateCloud(getApplicationContext());
			String s;
			if (StringUtils.isNotBlank(privateCloudKey)) {
				s = MQTT_CLIENT_ID + "/" + privateCloudKey + "/" + initTopic;
			} else {
				s = MQTT_CLIENT_ID + "/" + initTopic;
			}
			try {
				subscribeToTopic(s);
			} catch (MqttException e) {
				disconnect();
				throw e;
			}
			log("Connection established to: " + brokerHostName
					+ " on topic " + s);
			// Save start time
			mStartTime = System.currentTimeMillis();
			// Star the keep-alives
			startKeepAlives();

		}

		// Disconnect
		public void disconnect() {
			try {
				mImqttClient.disconnect();
			} catch (MqttPersistenceException e) {
				log("disconnect exception:" + e.toString());
			}
		}

		/**
		 * Send a request to the message broker to be sent messages published
		 * with the specified topic name.
		 */
		private void subscribeToTopic(String topicName) throws MqttException {

			if ((mImqttClient == null) || (mImqttClient.isConnected() == false)) {
				// quick sanity check - don't try and subscribe if we don't have
				// a connection
				log("publishToTopic failed:" + mImqttClient);
				if (mImqttClient != null) {
					log("publishToTopic failed:"
							+ mImqttClient.isConnected());
				}
			} else {
				String[] topics = { topicName };
				mImqttClient.subscribe(topics, MQTT_QUALITIES_OF_SERVICE);
			}
		}

		/**
		 * Sends a message to the message broker, requesting that it be
		 * published to the specified topic.
		 */
		private void publishToTopic(String topicName, String message)
				throws MqttException {

			if ((mImqttClient == null) || (mImqttClient.isConnected() == false)) {
				// quick sanity check - don't try and publish if we don't have
				// a connection
				log("publishToTopic failed:" + mImqttClient);
				if (mImqttClient != null) {
					log("publishToTopic failed:"
							+ mImqttClient.isConnected());
				}
			} else {
				mImqttClient.publish(topicName, message.getBytes(),
						MQTT_QUALITY_OF_SERVICE, MQTT_RETAINED_PUBLISH);
			}
		}

		/**
		 * connectionLost This callback is invoked upon losing the MQTT
		 * connection.
		 */
		@Override
		public void connectionLost() throws Exception {
			log(" 掉线了  connection lost....");
			// null itself
			mConnection = null;
			if (isNetworkAvailable() == true) {
				reconnectIfNecessary();
			}
		}

		/**
		 * publishArrived: 有消息推送过来啦.....
		 * Only notifies while the app is in the background; messages arriving
		 * within a short window are collapsed into one notification.
		 */
		@SuppressLint("HandlerLeak")
		public void publishArrived(java.lang.String topicName, byte[] payload,
				int qos, boolean retained) {
			if (isApplicationBroughtToBackground(getApplicationContext())) {
				mFirstMsgTime = System.currentTimeMillis();
				final String s = new String(payload);
				mLastMsg = s;
				log("JWpullMessgeService topicName: qos: retained:Got message: "
						+ topicName + " qos:  " + qos + "  retained: "
						+ retained + "  message:" + s);
				if (!mIsToPullMsg) {
					mIsToPullMsg = true;
					new Thread(new Runnable() {
						public void run() {
							try {
								while (mIsToPullMsg) {
									long mEveryCurrentTime = System
											.currentTimeMillis();
									log("count:" + count + "          mIsToPullMsg: "
											+ mIsToPullMsg);
									if (count < 10
											&& ((mEveryCurrentTime - mFirstMsgTime) < 2000)) {
										count++;
									} else {
										mIsToPullMsg = false;
										Message msg = new Message();
										Bundle bundle = new Bundle();
										bundle.putString("msg", mLastMsg);
										msg.setData(bundle);
										mHandler.sendMessage(msg);
									}
									Thread.sleep(1 * 1000);
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			}
		}

		@SuppressLint("HandlerLeak")
		Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg != null) {
					String pullMsg = msg.getData().getString("msg");
					if (!StringUtils.isBlank(pullMsg)) {
						count = 0;
						showNotification(pullMsg);
						super.handleMessage(msg);
					}
				}
			}
		};

		// Sends a message to the backend to indicate that we are still alive.
		public void sendKeepAlive() throws MqttException {
			log("sending keep alive......");
			publishToTopic(
					MQTT_CLIENT_ID + "/keepalive",
					PreferencesUtils
							.getDeviceId(getApplicationContext()));
		}
	}

	public boolean isApplicationBroughtToBackground(Context context) {
		return AppUtils.isApplicationBroughtToBackground(context);
	}
}
