package com.jw.iworker.module.base.baseInterface;

/**
 * Single-method message callback; the implementer decides how msg is shown.
 */
public interface IShowMsg {
    /**
     * 需要具体实现子类可重写这个方法
     * @param msg 显示数据消息
     */
     void showMsg(String msg);

}
