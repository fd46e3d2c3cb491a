/*
 * List entry for a sectioned adapter: either a header carrying a title string, or a row wrapping
 * one chat-history group plus a flag telling whether the grouping was by name.
 */
package com.jw.iworker.module.imchat.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.jw.iworker.module.imchat.adapter.ChatHistoryByGroup;

public class ChatHistorySection extends SectionEntity<ChatHistoryByGroup> {

    private boolean isGroupByName;

    public ChatHistorySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ChatHistorySection(ChatHistoryByGroup group, boolean isGroupByName) {
        super(group);
        this.isGroupByName = isGroupByName;
    }

    public boolean isGroupByName() {
        return isGroupByName;
    }

    public void setGroupByName(boolean groupByName) {
        isGroupByName = groupByName;
    }
}
