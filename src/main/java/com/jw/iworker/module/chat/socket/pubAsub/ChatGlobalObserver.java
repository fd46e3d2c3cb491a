/*
 * Observer that caches each received chat message. When a chat or home page activity is on top, it
 * flips the shared-preference flag that those activities listen to.
 */
package com.jw.iworker.module.chat.socket.pubAsub;

import android.content.Context;

import com.jw.iworker.db.model.ChatMessageModel;
import com.jw.iworker.module.chat.socket.Utils;

/**
 * Activity 端统一管理观察者 该类 继承 Observer
 */
public class ChatGlobalObserver extends Observer {

    private static final long serialVersionUID = 1L;
    private Context mContext;

    private ChatMessageModel mReciverMessageInfo;


    public ChatGlobalObserver(Context context) {
        mContext = context;
    }

    @Override
    public void update(Subject subject) {
        mReciverMessageInfo = subject.getmRecivedOrmMessage();
        if (mReciverMessageInfo != null) {
            addMessage(mReciverMessageInfo);

            // If no such activity is on top, the calling thread waits one second and checks once
            // more; if none is on top then either, the message stays only in the cache.
            if (Utils.checkShouldNotify(mContext)) {

                Utils.notifyActivityWithDataComing(mContext);
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (Utils.checkShouldNotify(mContext)) {

                    Utils.notifyActivityWithDataComing(mContext);
                }
            }

        }
    }

    @Override
    public void update() {
        // Signals without caching anything.
        if (Utils.checkShouldNotify(mContext)) {
            Utils.notifyActivityWithDataComing(mContext);
        }

    }


}
