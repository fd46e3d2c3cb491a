/*
 * Serializable holder for a chosen sign-in place, with plain getters and setters. getDetailAddress
 * is a second getter for location, so it and getLocation always return the same string.
 */
package com.jw.iworker.module.location.model;

import com.jw.iworker.io.base.FileItem;

import java.io.Serializable;
import java.util.List;

/**
 * A place picked for a sign-in (own position, customer, attendance address, ...): type 1 is a
 * customer and 3 an attendance address, whose id is then sent; address is the place name and
 * location the detailed address text.
 */
public class LocationOptionModel implements Serializable {
    private long id;
    /**
     * The type is stored without checking, so any int is accepted, including values other than the
     * ones the class comment names.
     */
    private int type;
    private String address;
    /**
     * Read by both getLocation and getDetailAddress, so a call to setLocation changes what both
     * return.
     */
    private String location;
    private String province;
    private String city;
    private String area;
    private double lat;
    private double lng;
    private String node;
    /**
     * The creation time as a long. It is 0 when never set.
     */
    private long createdTime;
    /**
     * setFileItem keeps the caller's list by reference, so later changes to that list show here.
     * The getter returns null until a list is set.
     */
    private List<FileItem> fileItem;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * There is no matching setter; use setLocation to change the value it returns.
     */
    public String getDetailAddress() {
        return location;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public List<FileItem> getFileItem() {
        return fileItem;
    }

    public void setFileItem(List<FileItem> fileItem) {
        this.fileItem = fileItem;
    }
}
