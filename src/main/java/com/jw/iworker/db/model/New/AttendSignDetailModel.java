/*
 * Realm-persisted record of a single attendance sign event. It holds who signed (user), where
 * (lat, lng, address, address_id and an optional linked address model) and when (date), with an
 * optional picture, remarks and links to a task post and a comment. It also carries display fields
 * (button text, button background, animation flag, state), which are stored with the data because
 * Realm persists every field not marked @Ignore. Being Serializable lets AttendState, which holds
 * two of these, be written by Java serialization.
 */
package com.jw.iworker.db.model.New;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class AttendSignDetailModel extends RealmObject implements Serializable{
    /**
     * Realm treats id as unique, so an update-style save of another object with an existing id
     * replaces that row instead of adding a new one.
     */
    @PrimaryKey
    private long id;
    private int attend_type;
    private int address_id;
    /**
     * For Java serialization to succeed, the MyUser, PostPicture and AttendAddressListModel
     * objects referenced here must also be serializable.
     */
    private MyUser user;
    private double lng;
    private double lat;
    private String address;
    private String remarks;
    /**
     * The time is stored as a double, and this class does not fix its unit.
     */
    private double date;
    private PostPicture picture;
    private String task_post_id;
    /**
     * 是否展示安装、拜访签到
     */
    private boolean is_show;
    /**
     *  所属客户名称
     */
    private String customer_name;
    /**
     * The presentation fields from here down to state are persisted with the sign data, so adding,
     * removing or retyping any of them changes the Realm schema and needs a migration.
     */
    private String button_text;
    private int button_bg;
    private String post_comment_id;
    private boolean hasAnimItem;
    private AttendAddressListModel addressListModel;

    private int state;
    /**
     * Realm needs this public no-argument constructor to build instances.
     */
    public AttendSignDetailModel() {
    }

    public boolean is_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public int getButton_bg() {
        return button_bg;
    }

    public void setButton_bg(int button_bg) {
        this.button_bg = button_bg;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public AttendAddressListModel getAddressListModel() {
        return addressListModel;
    }

    public void setAddressListModel(AttendAddressListModel addressListModel) {
        this.addressListModel = addressListModel;
    }

    public boolean isHasAnimItem() {
        return hasAnimItem;
    }

    public void setHasAnimItem(boolean hasAnimItem) {
        this.hasAnimItem = hasAnimItem;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setPicture(PostPicture picture) {
        this.picture = picture;
    }

    public PostPicture getPicture() {
        return picture;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public MyUser getUser() {
        return user;
    }

    public void setUser(MyUser user) {
        this.user = user;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public String getTask_post_id() {
        return task_post_id;
    }

    public void setTask_post_id(String task_post_id) {
        this.task_post_id = task_post_id;
    }

    public String getPost_comment_id() {
        return post_comment_id;
    }

    public void setPost_comment_id(String post_comment_id) {
        this.post_comment_id = post_comment_id;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getAttend_type() {
        return attend_type;
    }

    public void setAttend_type(int attend_type) {
        this.attend_type = attend_type;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
