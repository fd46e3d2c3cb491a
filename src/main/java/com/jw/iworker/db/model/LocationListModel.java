/*
 * Holds one location entry of a user as a Realm object. It stores where the entry was taken (lng,
 * lat, address) and when (date). It refers to the records the entry belongs to both as plain ids
 * and as links to company, customer, picture and task objects. Every getter and setter passes the
 * value straight through with no checks, so callers decide which ids and links are filled.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class LocationListModel extends RealmObject implements Serializable {
    /**
     * The id is the Realm primary key, so it must be unique among stored entries; copying in
     * another entry with the same id in update mode replaces the stored one.
     */
    @PrimaryKey
    private long id;
    private UserModel user;
    private double lng;
    private double lat;
    private String address;
    /**
     * The time is kept as a double with no unit applied here, so readers must use the unit the
     * writer used.
     */
    private double date;
    /**
     * These three ids are plain numbers, not links; an id that was never set reads as 0.
     */
    private long task_post_id;
    private long post_comment_id;
    private long address_id;
    /**
     * These four fields are links to other stored Realm objects; unlike the ids above, they read
     * as null until set.
     */
    private AttendCompanyModel company;
    private CustomerModel customer;
    private ImageModel picture;
    private TaskModel task;
    private String remarks;

    public long getId() {
        return id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel value) {
        this.user = value;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double value) {
        this.lng = value;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double value) {
        this.lat = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public double getDate() {
        return date;
    }

    public void setDate(double value) {
        this.date = value;
    }

    public long getTask_post_id() {
        return task_post_id;
    }

    public void setTask_post_id(long value) {
        this.task_post_id = value;
    }

    public long getPost_comment_id() {
        return post_comment_id;
    }

    public void setPost_comment_id(long value) {
        this.post_comment_id = value;
    }

    public long getAddress_id() {
        return address_id;
    }

    public void setAddress_id(long value) {
        this.address_id = value;
    }

    public AttendCompanyModel getCompany() {
        return company;
    }

    public void setCompany(AttendCompanyModel value) {
        this.company = value;
    }

    public CustomerModel getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerModel value) {
        this.customer = value;
    }

    public ImageModel getPicture() {
        return picture;
    }

    public void setPicture(ImageModel value) {
        this.picture = value;
    }

    public TaskModel getTask() {
        return task;
    }

    public void setTask(TaskModel value) {
        this.task = value;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String value) {
        this.remarks = value;
    }
}
