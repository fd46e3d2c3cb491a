/*
 * Carries one event: an int code, a single payload object, a list payload and an entry tag.
 * Nothing checks that the code matches one of the constants below. Both payloads are typed as
 * Object, so receivers must cast them according to the code.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.util.List;

/**
 * 工具型事件Eventbus 邮箱
 **/

public class ToolsEventBusModel {

    /**
     * Nine codes numbered 1 to 9. eventCode defaults to 0, which matches none of them until
     * setEventCode is called.
     */
    public static final int event_code_1 = 1;
    public static final int event_code_2 = 2;
    public static final int event_code_3 = 3;
    public static final int event_code_4 = 4;
    public static final int event_code_5 = 5;
    public static final int event_code_6 = 6;
    public static final int event_code_7 = 7;
    public static final int event_code_8 = 8;
    public static final int event_code_9 = 9;

    private int eventCode;
    private Object eventObject;
    private int entryTag = 0;//默认为0
    private List<Object> eventListObject;

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public Object getEventObject() {
        return eventObject;
    }

    public void setEventObject(Object eventObject) {
        this.eventObject = eventObject;
    }

    public int getEntryTag() {
        return entryTag;
    }

    public void setEntryTag(int entryTag) {
        this.entryTag = entryTag;
    }

    public List<Object> getEventListObject() {
        return eventListObject;
    }

    public void setEventListObject(List<Object> eventListObject) {
        this.eventListObject = eventListObject;
    }
}
