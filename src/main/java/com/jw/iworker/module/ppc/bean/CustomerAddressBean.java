/*
 * A customer address as an editable bean with string ids and coordinates, a default flag and a
 * customer id that can be null.
 */
package com.jw.iworker.module.ppc.bean;

/**
 * One address of a customer: contact, phone, address text, coordinates (as text), whether it is
 * the main address (is_main), and the post and customer it belongs to.
 */
public class CustomerAddressBean {
    /**
     * id and postId are strings, while customerId is numeric.
     */
    private String id;
    private String contactName;
    private String contactPhone;
    private String addressInfo;
    /**
     * lng and lat are kept as text, so callers must parse them before using them as numbers; both
     * are null when unset.
     */
    private String lng;
    private String lat;
    /**
     * false until setDefault(true) is called; the accessor pair isDefault/setDefault takes its
     * names from the property default, not from the field name.
     */
    private boolean isDefault;
    private String postId;
    /**
     * A boxed Long, so it can be null when no customer is set; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long customerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
}
