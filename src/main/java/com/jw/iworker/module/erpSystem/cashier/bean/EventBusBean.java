package com.jw.iworker.module.erpSystem.cashier.bean;

/**
 * An EventBus message: a code the receivers switch on and the object it carries (null when the
 * code alone says enough).
 */
public class EventBusBean {

    private int eventCode;
    private Object data;

    public EventBusBean(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventBusBean(int eventCode, Object data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
