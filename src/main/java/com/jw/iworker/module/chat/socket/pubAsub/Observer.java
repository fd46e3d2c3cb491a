/*
 * Abstract observer base for the Subject in this package. Subclasses implement the two update
 * methods, and inherited helpers keep an in-memory list of received ChatMessageModel objects with
 * a separate count.
 */
package com.jw.iworker.module.chat.socket.pubAsub;

import com.jw.iworker.db.model.ChatMessageModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activity 端的观察者 基类
 *      该类 被 ChatGlobalObserver 继承
 */
public abstract class Observer implements Serializable {

    /**
     * Package-private, so only classes in this package, such as Subject, can call the updates.
     */
    abstract void update(Subject subject);

    abstract void update();

    // 观察者对应的activity name
    public String mActivityClassName;
    // 保存消息的集合
    protected ArrayList<ChatMessageModel> mMessageList = new ArrayList<ChatMessageModel>();
    // 保存消息的条目
    private int mMessageCount = 0;

    @Deprecated
    public String getmActivityClassName() {
        return mActivityClassName;
    }

    @Deprecated
    public void setmActivityClassName(String mActivityClassName) {
        this.mActivityClassName = mActivityClassName;
    }


    /**
     * 向observer中缓存消息
     *
     * @param message
     */
    public void addMessage(ChatMessageModel message) {
        if (message == null) {
            throw new NullPointerException("message == null");
        }
        if (mMessageList == null) {
            mMessageList = new ArrayList<ChatMessageModel>();
        }
        mMessageCount++;
        mMessageList.add(message);
    }


    /**
     * 对应activity对应名字的观察者中 被缓存消息的条目数
     *
     * @return
     */
    public int messageCount() {

        return mMessageCount;
    }

    /**
     * 保存的消息数据
     *
     * @return
     */
    public ArrayList<ChatMessageModel> getSavedMessageData() {
        // Returns the live list, so changes made by the caller affect the cache.
        return (mMessageList == null) ? null : mMessageList;
    }

    /**
     * 清空被保存的缓存信息
     */
    public void clearCacheData() {
        if (mMessageList != null) {
            mMessageCount = 0;
            mMessageList.clear();

        }
    }


}
