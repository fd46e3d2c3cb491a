/*
 * Carries a list of ChatMessageModel entries as data, alongside whatever BaseEntity itself holds.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.ChatMessageModel;

import java.util.List;

public class ChatMessageEntity extends BaseEntity{

    private List<ChatMessageModel> data;

    public List<ChatMessageModel> getData() {
        return data;
    }

    public void setData(List<ChatMessageModel> data) {
        this.data = data;
    }
}
