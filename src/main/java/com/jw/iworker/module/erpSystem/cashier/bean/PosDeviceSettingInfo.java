/*
 * Carries one device registration as plain getter and setter pairs: the device number and
 * description, a numeric status with its display name, the store currently bound, and a list of
 * candidate stores, each a StoresBean pair of id and name. No method checks or links the fields,
 * so a bound store_id need not appear in stores, and status_name is not derived from status_id.
 * Unset strings and the list stay null and status_id stays 0 until their setters run.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The POS device registration of this machine (header of the bind config): device number and name, status (0 not bound), the bound store and the stores it may be bound to.
 */
public class PosDeviceSettingInfo implements Serializable {

    private String id;
    private String company_id;
    private String device_no;
    private String device_info;
    /**
     * Held as an int here, whereas the device record in StoreBaseInfoBean keeps its status_id as a
     * String, so the two cannot be compared directly.
     */
    private int status_id;
    private String status_name;
    private String store_id;
    private String store_name;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getStores.
     */
    private List<StoresBean> stores;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public String getDevice_info() {
        return device_info;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<StoresBean> getStores() {
        return stores;
    }

    public void setStores(List<StoresBean> stores) {
        this.stores = stores;
    }

    /**
     * A store the device may be bound to.
     */
    public static class StoresBean implements Serializable {

        private String store_id;
        private String store_name;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
