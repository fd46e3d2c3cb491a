package com.jw.iworker.module.imchat.adapter;

/**
 * One conversation row of the chat history search: the conversation's avatar, link id, title and
 * last message text, and how many matching messages it holds.
 */
public class ChatHistoryByGroup {
    private String groupHeader;
    private String groupId;
    private String groupName;
    private String groupText;
    private int msgCount;

    public String getGroupHeader() {
        return groupHeader;
    }

    public void setGroupHeader(String groupHeader) {
        this.groupHeader = groupHeader;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupText() {
        return groupText;
    }

    public void setGroupText(String groupText) {
        this.groupText = groupText;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void addCount() {
        msgCount++;
    }
}
