/*
 * Collects the fields of a project form and turns them into request values. Times are kept in
 * milliseconds and given out as whole seconds. Assigned user ids are kept as a de-duplicated set,
 * returned either as a JSON array string or as a list of longs. validate checks the fields in a
 * fixed order and leaves the message of the first failure in errorMsg for getErrorMsg.
 */
package com.jw.iworker.module.myProject.dao;

import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class ProjectParam {

    private int customerId;

    private int postId;

    private int managerId;

    private int projectTypeId;

    /**
     * Time in milliseconds, since the param getters divide by 1000; 0 means not set, which
     * validate rejects.
     */
    private long startTime;

    private long endTime;

    private double amount;

    private String desc;

    private String name;

    /**
     * Set by validate on failure and left unchanged when validation passes, so an earlier message
     * can remain.
     */
    private String errorMsg;

    /**
     * A HashSet, so repeated ids are stored once and iteration order is not the order in which
     * they were added.
     */
    private Set<Integer> assignUserIds = new HashSet<>();

    private int timeType;

    private String managerName;

    private String customerName;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }



    public String getErrorMsg() {
        return errorMsg;
    }
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
    public void addAssignId(int id){
        // Only positive ids are kept; 0 and negative ids are dropped.
        if(id > 0)
            assignUserIds.add(id);
    }
    public void addAssignIds(List<Integer> ids){
        // Unlike addAssignId, ids added here are not checked for being positive.
        if(!CollectionUtils.isEmpty(ids))
            assignUserIds.addAll(ids);
    }
    public String getAssignUsers(){
        // An empty set gives an empty string rather than "[]"; three ids give e.g. "[3,7,9]", in
        // set iteration order.
        String assignUsers = "";
        if(!CollectionUtils.isEmpty(assignUserIds)){
            JSONArray jsonArray = new JSONArray();
            for(Integer uid:assignUserIds){
                jsonArray.put(uid);
            }
            assignUsers = jsonArray.toString();
        }
        return assignUsers;
    }
    public List<Long> getAssignUser(){
        List<Long> assignUsers = new ArrayList<Long>();
        if(!CollectionUtils.isEmpty(assignUserIds)){
            Iterator<Integer> iterator = assignUserIds.iterator();
            while(iterator.hasNext()){
                // Each Integer is widened to a long, e.g. 42 becomes 42L.
                assignUsers.add(Long.valueOf(iterator.next().intValue()));
            }
        }
        return assignUsers;
    }
    public String getStartTimeParam(){
        // Integer division drops the milliseconds: 1500 gives "1" and 999 gives "0".
        return String.valueOf(startTime / 1000);
    }
    public String getEndTimeParam(){
        return String.valueOf(endTime / 1000);
    }
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
    public boolean validate(){
        // Checks run in order and stop at the first failure: missing start, missing end, start
        // after end, then a blank name; equal start and end times pass.
        if(getStartTime() == 0){
            errorMsg = "必须填写开始时间";
        }else if(getEndTime() == 0){
            errorMsg = "必须填写结束时间";
        }else if(getStartTime() > getEndTime()){
            errorMsg = "开始时间必须早于结束时间!";
        }else if(StringUtils.isBlank(name)){
            errorMsg = "请输入项目名称";
        }else{
            return true;
        }
        return false;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getProjectTypeId() {
        return projectTypeId;
    }

    public void setProjectTypeId(int projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    public void setAssignUserIds(HashSet<Integer> assignUserIds) {
        // The given set replaces the current one and is kept by reference, so ids added later go
        // into the caller's set.
        this.assignUserIds = assignUserIds;
    }
}
