/*
 * Two-argument callback delivering a value of type T together with one of type M.
 */
package com.jw.iworker.widget.BaseWidget;

public interface CallBack2 <T,M>{
    public void callBack(T t,M m);
}
