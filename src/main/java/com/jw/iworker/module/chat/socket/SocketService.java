/*
 * Runs the chat socket as an Android service. On creation it reads the stored token, token secret
 * and company id, hands them to the shared IWSocket as auth info, keeps the CPU awake and
 * connects. Socket callbacks then update the connected flag in preferences and push each parsed
 * ChatMessageModel into the ServiceManager's Subject, which notifies its observers. The socket and
 * ServiceManager are static, so they outlive a single service instance. onDestroy releases both of
 * them and the wake lock.
 */
package com.jw.iworker.module.chat.socket;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.model.ChatMessageModel;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PreferencesUtils;

import java.net.MalformedURLException;

public class SocketService extends Service {


    public static final String SERVICE_NAME = "com.iworker.ui.chat.socket.SocketService";


    /**
     * Static and created only once, so a recreated service reuses the same socket object.
     */
    private static IWSocket mIwSocket;

    /**
     * This socket layer's own manager (subject and observer); static like the socket.
     */
    private static ServiceManager mServiceManager;

    private String[] strings;

    private ChatMessageModel mResult;


    @Override
    public void onCreate() {
        super.onCreate();
        if (mIwSocket == null) {
            mIwSocket = IWSocket.getInstance();
        }
        try {
            strings = Utils.getAuthParams(getApplicationContext());
            // Auth params come back as token, secret and company id in that order, matching the
            // last three arguments.
            mIwSocket.setAuthInfo(Utils.getAuthInfo("1.0", strings[0], strings[1], strings[2]));
            // 保持cpu唤醒
            Utils.lockCpu(getApplicationContext());
            open();
        } catch (MalformedURLException e) {
        }

    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    private void open() throws MalformedURLException {


        mIwSocket.open(new OnServerResponse() {

            // Ignores null or empty args and uses only args[0], parsed from its JSON string into a
            // ChatMessageModel.
            @SuppressLint("NewApi")
            @Override
            public void onMessage(Object[] args) {
                // 这里返回的就是收到的消息
                if (args == null || args.length == 0)
                    return;
                // 这里分发
                mResult = GsonBuilder.getGson().fromJson(args[0].toString(), ChatMessageModel.class);
                // Creates the static ServiceManager on first use, and must run before
                // getmSubject(), which would otherwise be called on null.
                checkNotifyIsOk();
                mServiceManager.getmSubject().setmRecivedOrmMessage(mResult);
                mServiceManager.getmSubject().notifyAllObserver(); // 更改数据 使Observer改变
            }

            @Override
            public void onError(Object[] args) {
                PreferencesUtils.setSocketConnected(getApplicationContext(), false);

            }

            @Override
            public void onDisconnect() {
            }

            @Override
            public void onConnect() {
            }

            @Override
            public void onAuth(Object[] args) {
                PreferencesUtils.setSocketConnected(getApplicationContext(), true);
                checkNotifyIsOk();
                // A null message makes ChatGlobalObserver.update(Subject) skip caching and
                // notifying.
                mServiceManager.getmSubject().setmRecivedOrmMessage(null);
                mServiceManager.getmSubject().notifyAllObserver(); // 更改数据 使Observer改变

            }
        });
        // The callback is registered before connect(), so events from the first connection reach
        // it.
        mIwSocket.connect();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mServiceManager != null) {
            mServiceManager.release();
        }
        mIwSocket.release();
        // 释放cpu
        Utils.releaseCpu(getApplicationContext());
        // Sends a broadcast with this action to any receiver registered for it.
        sendBroadcast(new Intent("YouWillNeverKillMe"));
    }


    public static Intent getIntent(Context context) {
        Intent lIntent = new Intent();
        lIntent.setAction(SERVICE_NAME);
        lIntent.setPackage(context.getPackageName());
        return lIntent;
    }


    private void checkNotifyIsOk() {
        if (mServiceManager == null) {
            mServiceManager = new ServiceManager(IworkerApplication.getInstance());
        }
        if (mServiceManager.getmSubject() == null || mServiceManager.getmChatMessageObserver() == null) {
            mServiceManager.reInitParams();
        }
    }
}
