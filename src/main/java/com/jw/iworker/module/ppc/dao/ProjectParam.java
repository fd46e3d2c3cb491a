/*
 * Collects the fields of a project being created or edited, checks them with validate and hands
 * them to request code in wire-ready form. Assigned user ids are kept in a set and come out either
 * as a JSON array string or as a list of Long values. Start and end times are stored in
 * milliseconds and turned into whole seconds for requests. validate fills errorMsg with the first
 * rule that fails, so the message is only meaningful after it returns false.
 */
package com.jw.iworker.module.ppc.dao;

import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class ProjectParam {

  private String name;
  private int managerId;
  private double amount;
  /**
   * A HashSet collapses duplicate ids, and the order both getters produce is not the order in
   * which ids were added.
   */
  private Set<Integer> assignUserIds = new HashSet<>();
  private String desc;
  private int customerId;
  private long startTime;
  private long endTime;
  private String errorMsg;

  private int postId; //创建的这是0, 编辑 不为0
  private String managerName;
  private String customerName;
  private int projectTypeId;
  private int timeType;
  private List<Integer> mEditFiles;


  public ProjectParam() {

  }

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

  /**
   * Ids of zero or less are ignored, so an unset int id never enters the set.
   */
  public void addAssignId(int id) {
    if (id > 0) {
      assignUserIds.add(id);
    }
  }

  /**
   * List entries are added as given, without the positive-id check of addAssignId; an empty list
   * adds nothing.
   */
  public void addAssignIds(List<Integer> ids) {
    if (!CollectionUtils.isEmpty(ids)) {
      assignUserIds.addAll(ids);
    }
  }

  /**
   * For example, ids 3 and 7 give "[3,7]" in set order. With no ids the result is an empty string,
   * not "[]".
   */
  public String getAssignUsers() {
    if (!CollectionUtils.isEmpty(assignUserIds)) {
      JSONArray jsonArray = new JSONArray();
      for (Integer id : assignUserIds) {
        jsonArray.put(id);
      }
      return jsonArray.toString();
    }
    return "";
  }

  public List<Long> getAssignUser(){
    List<Long> longList=new ArrayList<>();
    if (!CollectionUtils.isEmpty(assignUserIds)) {
      Iterator<Integer> iterator = assignUserIds.iterator();
      while (iterator.hasNext()) {
        longList.add(Long.valueOf(iterator.next().intValue()));
      }
    }
    return longList;
  }

  /**
   * Milliseconds are truncated to whole seconds, e.g. 1500000000999 becomes "1500000000".
   */
  public String getStartTimeParam() {
    return String.valueOf(startTime / 1000l);
  }

  public String getEndTimeParam() {
    return String.valueOf(endTime / 1000l);
  }

  public long getStartTime() {
    return startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  /**
   * Checks run in a fixed order: start set, end set, start not after end, name not blank. Equal
   * start and end times pass.
   */
  public boolean validate() {
    if (getStartTime() == 0) {
      errorMsg = "必须填写开始时间";
      return false;
    }

    if(getEndTime() == 0){
      errorMsg = "必须填写结束时间";
      return false;
    }

    if (getStartTime() > getEndTime()) {
      errorMsg = "开始时间必须早于结束时间!";
      return false;
    }

    if (StringUtils.isBlank(name)) {
      errorMsg = "请输入项目名称";
      return false;
    }
    return true;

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

  /**
   * Replaces the set outright, so any ids added earlier are dropped.
   */
  public void setAssignUserIds(HashSet<Integer> assignUserIds) {
    this.assignUserIds = assignUserIds;
  }

  public List<Integer> getmEditFiles() {
    return mEditFiles;
  }

  public void setmEditFiles(List<Integer> mEditFiles) {
    this.mEditFiles = mEditFiles;
  }
}
