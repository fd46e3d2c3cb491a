/*
 * Carries a list of ChatGroupListModel entries as data, which is read and replaced through the
 * plain getter and setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.ChatGroupListModel;

import java.util.List;

public class ChatGroupListEntity extends BaseEntity{

    private List<ChatGroupListModel> data;

    public List<ChatGroupListModel> getData() {
        return data;
    }

    public void setData(List<ChatGroupListModel> data) {
        this.data = data;
    }
}
