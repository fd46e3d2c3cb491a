package com.jw.iworker.module.flow.ui.model;

import com.jw.iworker.io.base.FileItem;

import java.util.List;

/**
 * What a leave request sends: the text (status), the leave type, the period (start and end in
 * milliseconds), the days, whether whole days are meant, the @-mentioned users and the new (files)
 * and already uploaded (mServiceFiles) attachments. postId is set when an existing request is edited.
 */
public class LeaveParam {
    private long postId;
    private String status;
    private String leavetype;
    private long startdate;
    private long enddate;
    private String days;
    private boolean is_whole;
    private String atUserIds;
    private List<FileItem> files;
    private List<Integer> mServiceFiles;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLeavetype() {
        return leavetype;
    }

    public void setLeavetype(String leavetype) {
        this.leavetype = leavetype;
    }

    public long getStartdate() {
        return startdate;
    }

    public void setStartdate(long startdate) {
        this.startdate = startdate;
    }

    public long getEnddate() {
        return enddate;
    }

    public void setEnddate(long enddate) {
        this.enddate = enddate;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public boolean is_whole() {
        return is_whole;
    }

    public void setIs_whole(boolean is_whole) {
        this.is_whole = is_whole;
    }

    public String getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(String atUserIds) {
        this.atUserIds = atUserIds;
    }

    public List<FileItem> getFiles() {
        return files;
    }

    public void setFiles(List<FileItem> files) {
        this.files = files;
    }

    public List<Integer> getmServiceFiles() {
        return mServiceFiles;
    }

    public void setmServiceFiles(List<Integer> mServiceFiles) {
        this.mServiceFiles = mServiceFiles;
    }
}
