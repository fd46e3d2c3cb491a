/*
 * Serializable holder of one store's record: identity, status, address parts, the master and
 * member people, the company, the default stock, and a few flags. It has no behavior. Numeric and
 * boolean fields read 0 or false until set, so callers cannot tell an unset value from a real 0 or
 * false.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;

/**
 * A store as the transfer-out bill reads it from the server.
 */
public class ErpTransferStoreOutModel implements Serializable {
    private long id;
    private String name;
    private String status_name;
    /**
     * A boolean here, while status_name holds the text; the getter is isStatus_id, so bean tools
     * name the property status_id.
     */
    private boolean status_id;
    private String address;
    private String master_name;
    private long master_id;
    /**
     * An int, unlike the long ids in this class and the long default_stock_id of
     * ErpUserInfoStoresModel. Copying between them needs a narrowing cast, which only holds values
     * up to 2147483647.
     */
    private int default_stock_id;
    private String default_stock_name;
    private long company_id;
    private String city;
    private String phone;
    private String county;
    private String province;
    private String first_char;
    private String full_char;
    /**
     * member_id is a String while master_id is a long, so code that moves ids between the two must
     * convert them.
     */
    private String member_id;
    private String member_name;
    /**
     * location is a single String; this class has no separate numeric coordinates.
     */
    private String location;
    /**
     * Read through isStock_is_auto; false until set.
     */
    private boolean stock_is_auto;
    /**
     * store_type_id is kept as text, unlike id and company_id, which are longs.
     */
    private String store_type_id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public boolean isStatus_id() {
        return status_id;
    }

    public void setStatus_id(boolean status_id) {
        this.status_id = status_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMaster_name() {
        return master_name;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public long getMaster_id() {
        return master_id;
    }

    public void setMaster_id(long master_id) {
        this.master_id = master_id;
    }

    public int getDefault_stock_id() {
        return default_stock_id;
    }

    public void setDefault_stock_id(int default_stock_id) {
        this.default_stock_id = default_stock_id;
    }

    public String getDefault_stock_name() {
        return default_stock_name;
    }

    public void setDefault_stock_name(String default_stock_name) {
        this.default_stock_name = default_stock_name;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public String getFull_char() {
        return full_char;
    }

    public void setFull_char(String full_char) {
        this.full_char = full_char;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isStock_is_auto() {
        return stock_is_auto;
    }

    public void setStock_is_auto(boolean stock_is_auto) {
        this.stock_is_auto = stock_is_auto;
    }

    public String getStore_type_id() {
        return store_type_id;
    }

    public void setStore_type_id(String store_type_id) {
        this.store_type_id = store_type_id;
    }

}
