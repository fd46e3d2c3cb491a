/*
 * Wraps either a chat-history group or a single message as one list item for a multi-type adapter;
 * whichever setter ran last decides whether getItemType reports GROUP or MSG.
 */
package com.jw.iworker.module.imchat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.module.imchat.adapter.ChatHistoryByGroup;

public class ChatHistoryBean implements MultiItemEntity {

    public static final int GROUP = 1;
    public static final int MSG = 2;

    private ChatHistoryByGroup group;
    private MyMessage msg;
    /**
     * Stays 0 until a setter runs, which matches neither GROUP nor MSG.
     */
    private int type;

    public ChatHistoryByGroup getGroup() {
        return group;
    }

    public void setGroup(ChatHistoryByGroup group) {
        this.group = group;
        this.type = GROUP;
    }

    public MyMessage getMsg() {
        return msg;
    }

    public void setMsg(MyMessage msg) {
        this.msg = msg;
        this.type = MSG;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
