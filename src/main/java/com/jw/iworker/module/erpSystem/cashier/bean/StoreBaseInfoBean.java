/*
 * Bundles the cashier's start data as one serializable tree, with each nested static class a plain
 * getter and setter holder. Payment methods appear twice: as the top-level pay_info list, and
 * inside pay_infos, whose StorePayConfig carries its own pay_info list of the same
 * StoreItemPayConfig type beside the record type. No code here fills one from the other or checks
 * that the parts agree, for example the store_id in store_info and in pos_info. Because the nested
 * classes are static, each serializes on its own without an outer instance.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The cashier's start data for its store: store and user, POS device, payment settings, weighing unit, sales assistants and the adverts of the customer display.
 */
public class StoreBaseInfoBean implements Serializable {

    private StoreInfoBean store_info;
    private PosDeviceBean pos_info;
    /**
     * Holds the record type together with its own list of methods. Read that inner list through
     * getPay_infos().getPay_info(), which needs a null check on pay_infos first.
     */
    private StorePayConfig pay_infos;
    /**
     * A separate top-level list of the same element type; setting it does not change pay_infos.
     */
    private List<StoreItemPayConfig> pay_info;
    /**
     * Null until set, and then no conversion value can be read from it.
     */
    private WeightConfigBean weight_info;
    /**
     * Assistants as SalesPersonBean id and name pairs; the list reference is stored as given.
     */
    private List<SalesPersonBean> store_assistants;
    /**
     * Plain strings, one per advert; the list reference is kept as given.
     */
    private List<String> advert;

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public PosDeviceBean getPos_info() {
        return pos_info;
    }

    public void setPos_info(PosDeviceBean pos_info) {
        this.pos_info = pos_info;
    }

    public StorePayConfig getPay_infos() {
        return pay_infos;
    }

    public void setPay_infos(StorePayConfig pay_infos) {
        this.pay_infos = pay_infos;
    }

    public List<StoreItemPayConfig> getPay_info() {
        return pay_info;
    }

    public void setPay_info(List<StoreItemPayConfig> pay_info) {
        this.pay_info = pay_info;
    }

    public WeightConfigBean getWeight_info() {
        return weight_info;
    }

    public void setWeight_info(WeightConfigBean weight_info) {
        this.weight_info = weight_info;
    }

    public List<SalesPersonBean> getStore_assistants() {
        return store_assistants;
    }

    public void setStore_assistants(List<SalesPersonBean> store_assistants) {
        this.store_assistants = store_assistants;
    }

    public List<String> getAdvert() {
        return advert;
    }

    public void setAdvert(List<String> advert) {
        this.advert = advert;
    }

    /**
     * The store and the signed-in cashier user (user_id, name), with its default stock.
     */
    public static class StoreInfoBean implements Serializable {

        private String store_id;
        private String store_name;
        /**
         * The user fields sit in the same bean as the store fields, so store and user are replaced
         * together when store_info is set.
         */
        private String user_id;
        private String name;
        private String default_stock_id;
        private String default_stock_name;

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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDefault_stock_id() {
            return default_stock_id;
        }

        public void setDefault_stock_id(String default_stock_id) {
            this.default_stock_id = default_stock_id;
        }

        public String getDefault_stock_name() {
            return default_stock_name;
        }

        public void setDefault_stock_name(String default_stock_name) {
            this.default_stock_name = default_stock_name;
        }
    }

    /**
     * One payment method enabled for the store: its name and, for scan payments, the key, secret and pattern sent with submit_pay.
     */
    public static class StoreItemPayConfig implements Serializable {

        private String name;
        /**
         * pay_key and pay_secret travel with the bean like any other field when it is serialized.
         */
        private String pay_key;
        private String pay_secret;
        /**
         * An int code for the payment pattern; this class does not interpret its values.
         */
        private int pay_pattern;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPay_key() {
            return pay_key;
        }

        public void setPay_key(String pay_key) {
            this.pay_key = pay_key;
        }

        public String getPay_secret() {
            return pay_secret;
        }

        public void setPay_secret(String pay_secret) {
            this.pay_secret = pay_secret;
        }

        public int getPay_pattern() {
            return pay_pattern;
        }

        public void setPay_pattern(int pay_pattern) {
            this.pay_pattern = pay_pattern;
        }
    }

    /**
     * The store's payment setting: record type (0 cashier, 1 only-register) and the enabled methods.
     */
    public static class StorePayConfig implements Serializable {

        /**
         * An int here, while TradeOrderHeader keeps record_type_id as a long.
         */
        private int record_type_id;
        private String record_type_name;
        /**
         * Null until set, so callers that iterate it must check first.
         */
        private List<StoreItemPayConfig> pay_info;

        public int getRecord_type_id() {
            return record_type_id;
        }

        public void setRecord_type_id(int record_type_id) {
            this.record_type_id = record_type_id;
        }

        public String getRecord_type_name() {
            return record_type_name;
        }

        public void setRecord_type_name(String record_type_name) {
            this.record_type_name = record_type_name;
        }

        public List<StoreItemPayConfig> getPay_info() {
            return pay_info;
        }

        public void setPay_info(List<StoreItemPayConfig> pay_info) {
            this.pay_info = pay_info;
        }
    }

    /**
     * Weighing unit: how many grams one unit holds (1000 for kg) and the unit name.
     */
    public static class WeightConfigBean implements Serializable {

        /**
         * Stored as a whole number of grams per unit. With 1000, a reading of 1500 g is 1.5 units;
         * with 500, it would be 3 units. It stays 0 until set, so a caller dividing by it must
         * guard against zero.
         */
        private int measure_conver_value;
        private String measure_unit_name;

        public int getMeasure_conver_value() {
            return measure_conver_value;
        }

        public void setMeasure_conver_value(int measure_conver_value) {
            this.measure_conver_value = measure_conver_value;
        }

        public String getMeasure_unit_name() {
            return measure_unit_name;
        }

        public void setMeasure_unit_name(String measure_unit_name) {
            this.measure_unit_name = measure_unit_name;
        }
    }

    /**
     * The POS device this machine is registered as: number, status ("1" open) and the store it is bound to.
     */
    public static class PosDeviceBean implements Serializable {

        private String company_id;
        private String device_info;
        private String device_no;
        /**
         * A String, so test it with "1".equals(status_id); the int status_id of
         * PosDeviceSettingInfo cannot be compared with it directly.
         */
        private String status_id;
        private String store_id;

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getDevice_info() {
            return device_info;
        }

        public void setDevice_info(String device_info) {
            this.device_info = device_info;
        }

        public String getDevice_no() {
            return device_no;
        }

        public void setDevice_no(String device_no) {
            this.device_no = device_no;
        }

        public String getStatus_id() {
            return status_id;
        }

        public void setStatus_id(String status_id) {
            this.status_id = status_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }
    }
}
