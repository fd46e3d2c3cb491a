/*
 * Serializable holder for one store record. It carries company, status, address, master, member,
 * default stock, user and department fields, plus two nested lists: member_list of
 * ErpStoreNumberModel and stock_list of ErpStockInfoModel. Getters hand back the stored
 * references, so a caller that edits a returned list edits this model's list. Nothing here fills
 * in defaults: unset lists and strings are null, and unset numbers are 0.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;
import java.util.List;

/**
 * A store the user works in, with its stocks and members, as the server sends it.
 */
public class ErpUserInfoStoresModel implements Serializable {
    /**
     * Store id. name and store_name are two separate fields, and nothing here keeps them in step.
     */
    private long id;
    private long company_id;
    private String company_name;
    private String name;
    private String full_char;
    private String first_char;
    /**
     * The status is a long id with store_status_name as its text; the two are set independently.
     */
    private long store_status_id;
    private String store_status_name;
    private String store_level;
    private String province;
    private String city;
    private String county;
    private String address;
    private long master_id;
    private String master_name;
    private String phone;
    private String member_id;
    private String member_name;
    /**
     * is_delete and is_master are ints, not booleans, so callers compare numbers; both read 0 when
     * never set.
     */
    private int is_delete;
    private String store_name;
    /**
     * A long here, while ErpTransferStoreOutModel keeps its default_stock_id as an int. Nothing
     * here checks that the stock it names appears in stock_list.
     */
    private long default_stock_id;
    private String default_stock_name;
    private int is_master;
    /**
     * user_id, user_name and user_phone form a person block beside the master_ and member_ fields;
     * each block is set on its own.
     */
    private long user_id;
    private String user_name;
    private String user_phone;
    /**
     * con_dept_id and con_dept_name are a department pair, set independently like the other id and
     * name pairs.
     */
    private long con_dept_id;
    private String con_dept_name;
    /**
     * members is a single String, separate from member_list; nothing here derives one from the
     * other, so they can disagree.
     */
    private String members;
    /**
     * member_list and stock_list are null until set. Serializing this model also serializes every
     * element, which works because ErpStoreNumberModel and ErpStockInfoModel implement
     * Serializable.
     */
    private List<ErpStoreNumberModel> member_list;
    private List<ErpStockInfoModel> stock_list;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFull_char() {
        return full_char;
    }

    public void setFull_char(String full_char) {
        this.full_char = full_char;
    }

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public long getStore_status_id() {
        return store_status_id;
    }

    public void setStore_status_id(long store_status_id) {
        this.store_status_id = store_status_id;
    }

    public String getStore_status_name() {
        return store_status_name;
    }

    public void setStore_status_name(String store_status_name) {
        this.store_status_name = store_status_name;
    }

    public String getStore_level() {
        return store_level;
    }

    public void setStore_level(String store_level) {
        this.store_level = store_level;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getMaster_id() {
        return master_id;
    }

    public void setMaster_id(long master_id) {
        this.master_id = master_id;
    }

    public String getMaster_name() {
        return master_name;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public long getDefault_stock_id() {
        return default_stock_id;
    }

    public void setDefault_stock_id(long default_stock_id) {
        this.default_stock_id = default_stock_id;
    }

    public String getDefault_stock_name() {
        return default_stock_name;
    }

    public void setDefault_stock_name(String default_stock_name) {
        this.default_stock_name = default_stock_name;
    }

    public int getIs_master() {
        return is_master;
    }

    public void setIs_master(int is_master) {
        this.is_master = is_master;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public long getCon_dept_id() {
        return con_dept_id;
    }

    public void setCon_dept_id(long con_dept_id) {
        this.con_dept_id = con_dept_id;
    }

    public String getCon_dept_name() {
        return con_dept_name;
    }

    public void setCon_dept_name(String con_dept_name) {
        this.con_dept_name = con_dept_name;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    /**
     * Returns the list itself, not a copy, and may return null, so check for null before
     * iterating.
     */
    public List<ErpStoreNumberModel> getMember_list() {
        return member_list;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through this
     * model.
     */
    public void setMember_list(List<ErpStoreNumberModel> member_list) {
        this.member_list = member_list;
    }

    /**
     * Same as getMember_list: returns the live list, or null if never set.
     */
    public List<ErpStockInfoModel> getStock_list() {
        return stock_list;
    }

    public void setStock_list(List<ErpStockInfoModel> stock_list) {
        this.stock_list = stock_list;
    }

}
