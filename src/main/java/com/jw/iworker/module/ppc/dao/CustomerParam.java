package com.jw.iworker.module.ppc.dao;

import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Form state for creating or editing a customer; validate() leaves the message of a broken rule
 * in errorMsg.
 */
public class CustomerParam {

  private long postId; //创建的这是0, 编辑 不为0
  private int managerId;
  private String name;
  private String type;
  private String property;
  private Double latitude;
  private Double longitude;
  private String province;
  private String city;
  private String desc;
  private String address;
  private String fax;
  private String linkMans;
  private String field;
  private Set<Integer> assignUserIds = new HashSet<>();
  private List<Integer> mFileid;
  private String errorMsg;

  public CustomerParam() {

  }

  public long getPostId() {
    return postId;
  }

  public void setPostId(long postId) {
    this.postId = postId;
  }

  public int getManagerId() {
    return managerId;
  }

  public void setManagerId(int managerId) {
    this.managerId = managerId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getProperty() {
    return property;
  }

  public void setProperty(String property) {
    this.property = property;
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

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getFax() {
    return fax;
  }

  public void setFax(String fax) {
    this.fax = fax;
  }

  /**
   * The contacts as JSON array text (the "link_array" parameter).
   */
  public String getLinkMans() {
    return linkMans;
  }

  public void setLinkMans(String linkMans) {
    this.linkMans = linkMans;
  }

  /**
   * Custom fields as JSON object text (the "field_array" parameter).
   */
  public String getField() {
    return field;
  }

  public void setField(String field) {
    this.field = field;
  }

  /**
   * Ids of zero or below are ignored.
   */
  public void addAssignId(int id) {
    if (id > 0) {
      assignUserIds.add(id);
    }
  }

  public void setAssignUserIds(HashSet<Integer> assignUserIds) {
    this.assignUserIds = assignUserIds;
  }

  /**
   * JSON array text of the users who may view the customer, e.g. "[3,7]"; "" when there are none.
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

  /**
   * Ids of the attachments already on the server that an edit keeps.
   */
  public List<Integer> getmFileid() {
    return mFileid;
  }

  public void setmFileid(List<Integer> mFileid) {
    this.mFileid = mFileid;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  /**
   * A customer needs a name.
   */
  public boolean validate() {
    if (StringUtils.isBlank(name)) {
      errorMsg = "请输入客户名称";
      return false;
    }
    return true;
  }
}
