/*
 * Holds one entry of the home message list: a message group, message info and platform info, plus
 * a pinned flag and a numeric time, all set and read through plain accessors with no logic of
 * their own.
 */
package com.jw.iworker.module.homepage.ui.bean;

import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyMessageInfo;
import com.jw.iworker.db.model.New.MyPlatformInfo;

public class HomeMessageBean {

    /**
     * Starts unpinned; only setIs_top changes it.
     */
    private boolean is_top=false;
    private MyMessageGroup myMessageGroup;
    private MyMessageInfo myMessageInfo;
    /**
     * Stays 0.0 until setTime is called.
     */
    private double time = 0.0;

    private MyPlatformInfo myPlatformInfo;

    public MyPlatformInfo getMyPlatformInfo() {
        return myPlatformInfo;
    }

    public void setMyPlatformInfo(MyPlatformInfo myPlatformInfo) {
        this.myPlatformInfo = myPlatformInfo;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public MyMessageInfo getMyMessageInfo() {
        return myMessageInfo;
    }

    public void setMyMessageInfo(MyMessageInfo myMessageInfo) {
        this.myMessageInfo = myMessageInfo;
    }

    public MyMessageGroup getMyMessageGroup() {
        return myMessageGroup;
    }

    public void setMyMessageGroup(MyMessageGroup myMessageGroup) {
        this.myMessageGroup = myMessageGroup;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }
}
