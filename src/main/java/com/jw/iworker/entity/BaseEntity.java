/*
 * Public fields with getters and setters, Serializable; the answer classes here extend it with a
 * data field of their own type. time stays text and nothing here parses it.
 */
package com.jw.iworker.entity;

import java.io.Serializable;

/**
 * Common envelope of the server's answers: ret (0 = success), msg and time.
 */
public class BaseEntity implements Serializable {
    public int ret;
    public String msg;
    public String time;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
