/*
 * Mutable holder of the values used to create a task or schedule entry, with no Realm or
 * serialization tie. Callers fill it through setters. getAssignUsers turns the assignUserIds list
 * into one comma-joined string and returns an empty string when the list is empty.
 * getSetAssignUsers and getAssignUserIds both hand out that same list. Other fields pass through
 * unchanged, with no validation.
 */
package com.jw.iworker.module.flow.dao;

import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建任务接口
 */
public class TaskParam {


    private long id;
    private long postId;
    private String text;
    private int priority;
    /**
     * startTime and endTime are stored as given; nothing here enforces endTime >= startTime.
     */
    private long startTime;
    private long endTime;
    private long projectPostId;
    private long customerPostId;
    private long businessPostId;
    private boolean allDay;
    private boolean sendSms;
    private int firstRemind;
    private int secondRemind;
    private String taskAddress;
    /**
     * Boxed Doubles starting at 0.0, so a fresh object reports 0.0 rather than null.
     * setLatitude(null) is still accepted, and unboxing that null later throws
     * NullPointerException.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    private boolean smsRemind;
    private String limiteDay;
    private String taskTypeName;
    //1  日程 2 任务
    private int type;

    private boolean taskTypeMust;
    private boolean taskLocationMust;

    /**
     * Starts as an empty ArrayList, so on a fresh object getAssignUsers sees an empty list and
     * returns "". setAssignUserIds replaces the reference rather than copying the list.
     */
    private List<Long> assignUserIds = new ArrayList<>();

    /**
     * Kept as one prebuilt string, unlike assignUserIds, which getAssignUsers joins on demand.
     */
    private String atUserIds;

    /**
     * Boxed Booleans with no initializer, so they stay null until set, and a caller unboxing them
     * directly gets a NullPointerException.
     */
    private Boolean booType;
    private Boolean booAdress;
    /**
     * Defaults to false, and flowPostId to 0, until their setters are called.
     */
    private boolean isFlowToTask;
    private long flowPostId;
    private int soundLength;
    public long getId() {
        return id;
    }

    public void setId(long pId) {
        id = pId;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getProjectPostId() {
        return projectPostId;
    }

    public void setProjectPostId(long projectPostId) {
        this.projectPostId = projectPostId;
    }

    public long getCustomerPostId() {
        return customerPostId;
    }

    public void setCustomerPostId(long customerPostId) {
        this.customerPostId = customerPostId;
    }

    public long getBusinessPostId() {
        return businessPostId;
    }

    public void setBusinessPostId(long businessPostId) {
        this.businessPostId = businessPostId;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public boolean isSendSms() {
        return sendSms;
    }

    public void setSendSms(boolean sendSms) {
        this.sendSms = sendSms;
    }

    public int getFirstRemind() {
        return firstRemind;
    }

    public void setFirstRemind(int firstRemind) {
        this.firstRemind = firstRemind;
    }

    public int getSecondRemind() {
        return secondRemind;
    }

    public void setSecondRemind(int secondRemind) {
        this.secondRemind = secondRemind;
    }

    public String getTaskAddress() {
        return taskAddress;
    }

    public void setTaskAddress(String taskAddress) {
        this.taskAddress = taskAddress;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public boolean isSmsRemind() {
        return smsRemind;
    }

    public void setSmsRemind(boolean smsRemind) {
        this.smsRemind = smsRemind;
    }

    public String getLimiteDay() {
        return limiteDay;
    }

    public void setLimiteDay(String limiteDay) {
        this.limiteDay = limiteDay;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTaskTypeMust() {
        return taskTypeMust;
    }

    public void setTaskTypeMust(boolean taskTypeMust) {
        this.taskTypeMust = taskTypeMust;
    }

    public boolean isTaskLocationMust() {
        return taskLocationMust;
    }

    public void setTaskLocationMust(boolean taskLocationMust) {
        this.taskLocationMust = taskLocationMust;
    }

    /**
     * Returns the live list, so getAssignUserIds().add(7L) changes what getAssignUsers joins
     * later.
     */
    public List<Long> getAssignUserIds() {
        return assignUserIds;
    }

    public void setAssignUserIds(List<Long> assignUserIds) {
        this.assignUserIds = assignUserIds;
    }

    public String getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(String atUserIds) {
        this.atUserIds = atUserIds;
    }

    public Boolean getBooType() {
        return booType;
    }

    public void setBooType(Boolean booType) {
        this.booType = booType;
    }

    public Boolean getBooAdress() {
        return booAdress;
    }

    public void setBooAdress(Boolean booAdress) {
        this.booAdress = booAdress;
    }

    public boolean isFlowToTask() {
        return isFlowToTask;
    }

    public void setIsFlowToTask(boolean isFlowToTask) {
        this.isFlowToTask = isFlowToTask;
    }

    public long getFlowPostId() {
        return flowPostId;
    }

    public void setFlowPostId(long flowPostId) {
        this.flowPostId = flowPostId;
    }

    public int getSoundLength() {
        return soundLength;
    }

    public void setSoundLength(int soundLength) {
        this.soundLength = soundLength;
    }

    /**
     * Returns the same list object as getAssignUserIds, so changes made through either are seen by
     * both.
     */
    public List<Long> getSetAssignUsers() {
        return assignUserIds;
    }

    /**
     * Checks emptiness with CollectionUtils.isEmpty first and returns "" in that case. Otherwise
     * it passes the whole list, for example ids 3 and 15, to StringUtils.join with "," as the
     * separator argument.
     */
    public String getAssignUsers(){
        return !CollectionUtils.isEmpty(assignUserIds) ? StringUtils.join(assignUserIds,",") : "";
    }

    /**
     * Declared without an initializer, unlike assignUserIds, so getmFileid returns null until
     * setmFileid is called.
     */
    private List<Integer> mFileid;

    public List<Integer> getmFileid() {
        return mFileid;
    }

    /**
     * Stores the caller's list reference as is.
     */
    public void setmFileid(List<Integer> mFileid) {
        this.mFileid = mFileid;
    }
}
