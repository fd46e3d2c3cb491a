/*
 * Single-argument callback receiving one value of type T, a distinct type from CallBack.
 */
package com.jw.iworker.widget.BaseWidget;

public interface RealmCallBack <T> {
    public void callBack(T t);
}
