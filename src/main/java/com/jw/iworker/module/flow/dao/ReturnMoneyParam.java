package com.jw.iworker.module.flow.dao;

import com.jw.iworker.io.base.FileItem;

import java.util.List;

/**
 * What a return-money record sends: amount (money), date (time, milliseconds), customer, project,
 * note (bz), the auditor (todoUserId, "-1" when none is chosen) and the new (files) and already
 * uploaded (mEditFiles) attachments. postId is set when an existing record is edited.
 */
public class ReturnMoneyParam {
    private long postId;
    private String money;
    private long time;
    private long customerId;
    private long projectId;
    private String bz;
    private String todoUserId;
    private List<FileItem> files;
    private List<Integer> mEditFiles;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getTodoUserId() {
        return todoUserId;
    }

    public void setTodoUserId(String todoUserId) {
        this.todoUserId = todoUserId;
    }

    public List<FileItem> getFiles() {
        return files;
    }

    public void setFiles(List<FileItem> files) {
        this.files = files;
    }

    public List<Integer> getmEditFiles() {
        return mEditFiles;
    }

    public void setmEditFiles(List<Integer> mEditFiles) {
        this.mEditFiles = mEditFiles;
    }
}
