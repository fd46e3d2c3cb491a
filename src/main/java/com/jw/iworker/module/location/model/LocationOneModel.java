/*
 * Serializable holder for one map point, with plain getters and setters and no logic, so the whole
 * object travels as one intent extra. Which link ids are filled depends on the point's kind.
 * Numeric fields that are never set stay 0 and strings stay null.
 */
package com.jw.iworker.module.location.model;

import java.io.Serializable;

/**
 * One point shown on the attendance detail map: a sign-in record, a task or outing address, or a
 * customer address with its contact. Passed to AttendDetailActivity as the "data" extra.
 */
public class LocationOneModel implements Serializable {
    /**
     * The point's own record id. It is a long and is 0 when never set.
     */
    private long id;
    private String address;
    /**
     * Latitude and longitude are stored as given; nothing here checks their range.
     */
    private double lat;
    private double lng;
    /**
     * date is held as a double rather than a long, so a caller that needs a whole timestamp must
     * convert it.
     */
    private double date;
    private String node;
    /**
     * address_id, task_post_id, outing_post_id and post_comment_id are the ids of related records,
     * and each stays 0 when the point has no such link.
     */
    private long address_id;
    private long task_post_id;
    private long outing_post_id;
    private long post_comment_id;
    /**
     * Three picture strings, one per size, each set and read on its own. Any of them may be null.
     */
    private String original_pic;
    private String bmiddle_pic;
    private String thumbnail_pic;
    private long userId;
    private String userName;
    /**
     * The m prefix is part of the property name. The accessors are getmCustomerId, setmCustomerId,
     * getmCustomerName and setmCustomerName, so callers must use these exact spellings.
     */
    private long mCustomerId;
    private String mCustomerName;
    /**
     * Customer address id and contact details. They stay 0 or null when the point is not a
     * customer address.
     */
    private long customerAddressId;
    private String contactName;
    private String contactPhone;
    /**
     * As a boolean property, it is read through isDefaultAddress and is false until set.
     */
    private boolean defaultAddress;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public long getAddress_id() {
        return address_id;
    }

    public void setAddress_id(long address_id) {
        this.address_id = address_id;
    }

    public long getTask_post_id() {
        return task_post_id;
    }

    public void setTask_post_id(long task_post_id) {
        this.task_post_id = task_post_id;
    }

    public long getOuting_post_id() {
        return outing_post_id;
    }

    public void setOuting_post_id(long outing_post_id) {
        this.outing_post_id = outing_post_id;
    }

    public long getPost_comment_id() {
        return post_comment_id;
    }

    public void setPost_comment_id(long post_comment_id) {
        this.post_comment_id = post_comment_id;
    }

    public String getOriginal_pic() {
        return original_pic;
    }

    public void setOriginal_pic(String original_pic) {
        this.original_pic = original_pic;
    }

    public String getBmiddle_pic() {
        return bmiddle_pic;
    }

    public void setBmiddle_pic(String bmiddle_pic) {
        this.bmiddle_pic = bmiddle_pic;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public void setThumbnail_pic(String thumbnail_pic) {
        this.thumbnail_pic = thumbnail_pic;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getmCustomerId() {
        return mCustomerId;
    }

    public void setmCustomerId(long mCustomerId) {
        this.mCustomerId = mCustomerId;
    }

    public String getmCustomerName() {
        return mCustomerName;
    }

    public void setmCustomerName(String mCustomerName) {
        this.mCustomerName = mCustomerName;
    }

    public long getCustomerAddressId() {
        return customerAddressId;
    }

    public void setCustomerAddressId(long customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
