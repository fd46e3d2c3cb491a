/*
 * A serializable snapshot of one customer: the id, name, address, coordinates, and a contact name
 * and phone.
 */
package com.jw.iworker.module.ppc.bean;

import java.io.Serializable;

/**
 * The customer a picker hands back to the screen that opened it (under "extra.param.obj.key"),
 * alone or inside a ProjectPassModel.
 */
public class CustomerPassModel implements Serializable {
    /**
     * 0 until set, so an unset id cannot be told apart from an id of 0.
     */
    private long id;
    private String customer_name;
    private String customer_address;
    /**
     * Primitive doubles default to 0.0, so a customer with no coordinates reads as the point 0,0,
     * and callers cannot tell missing values from real zero values here.
     */
    private double lng;
    private double lat;
    /**
     * link_man and link_phone are plain text and are null until set.
     */
    private String link_man;
    private String link_phone;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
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

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }
}
