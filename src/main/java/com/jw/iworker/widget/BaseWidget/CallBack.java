/*
 * Generic callback that hands a single value of type T to its receiver.
 */
package com.jw.iworker.widget.BaseWidget;

public interface CallBack<T> {
    public void callBack(T t);
}
