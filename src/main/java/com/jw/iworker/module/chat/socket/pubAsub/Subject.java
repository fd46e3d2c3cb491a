/*
 * Holds the observers and the last received chat message. The socket service sets the message and
 * then calls notifyAllObserver, and each observer reads it back through getmRecivedOrmMessage.
 */
package com.jw.iworker.module.chat.socket.pubAsub;

import com.jw.iworker.db.model.ChatMessageModel;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 被观察者
 */
public class Subject implements Serializable {

    /**
     * A LinkedHashSet keeps attach order for notification and ignores a second attach of the same
     * observer.
     */
    private Set<Observer> mObservers = new LinkedHashSet<Observer>();

    private ChatMessageModel mRecivedOrmMessage;


    public ChatMessageModel getmRecivedOrmMessage() {
        return mRecivedOrmMessage;
    }


    public void setmRecivedOrmMessage(ChatMessageModel mRecivedOrmMessage) {
        this.mRecivedOrmMessage = mRecivedOrmMessage;
    }


    /**
     * attach
     *
     * @param observer public
     * @Title: attach
     * @Description: 贴上观察者
     * @return: void
     */
    public void attach(Observer observer) {
        if (observer == null) {
            throw new NullPointerException("Observer == null");
        }
        mObservers.add(observer);
    }

    /**
     * detach
     *
     * @param observer public
     * @Title: detach
     * @Description: 撕下观察者
     * @return: void
     */
    public void detach(Observer observer) {
        if (observer == null) {
            throw new NullPointerException("Observer == null");
        }
        mObservers.remove(observer);
    }

    /**
     * Notification Observer
     *
     * @Title: notifyAllObserver
     * @Description: 通知所有观察者
     */
    public void notifyAllObserver() {

        // Calls update(Subject) in attach order. Attaching or detaching from inside an update
        // changes the set during iteration and throws ConcurrentModificationException.
        for (Observer observer : mObservers) {
            observer.update(this);
        }
    }


}
