/*
 * Generic bean for a js callback result: an int ret, a String msg, and data of the caller's type
 * T, each with a getter and setter. Java serialization of an instance works only when the data
 * value is itself serializable.
 */
package com.jw.iworker.hybrid.config;

import java.io.Serializable;

/**
 * What a js callback receives: {"ret":code,"msg":text,"data":value}.
 */
public class ReturnModel<T> implements Serializable {
    private int ret;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
