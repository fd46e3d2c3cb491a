/*
 * Serializable store payment settings: whether mixed payment is allowed, which record type
 * applies, and the list of PayConfig methods alongside a separate JSON string form.
 */
package com.jw.iworker.util.payManager.bean;

import java.io.Serializable;
import java.util.List;

public class StorePaySettingInfo implements Serializable {

    public static int PAY_RECORD_TYPE_ID_FOR_CASHIER = 0; //收银
    public static int PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE = 1; //只记账

    private boolean is_mix_payment;
    /**
     * Compared against the two static constants above; any other id matches neither.
     */
    private int record_type_id;
    private String record_type_name;
    private List<PayConfig> pay_info;
    /**
     * Stored alongside pay_info; nothing in this class keeps the two in step.
     */
    private String pay_info_json;

    /**
     * The getter keeps the field's name, so the matching setter is setIs_mix_payment.
     */
    public boolean is_mix_payment() {
        return is_mix_payment;
    }

    public void setIs_mix_payment(boolean is_mix_payment) {
        this.is_mix_payment = is_mix_payment;
    }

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

    public List<PayConfig> getPay_info() {
        return pay_info;
    }

    public void setPay_info(List<PayConfig> pay_info) {
        this.pay_info = pay_info;
    }

    public String getPay_info_json() {
        return pay_info_json;
    }

    public void setPay_info_json(String pay_info_json) {
        this.pay_info_json = pay_info_json;
    }
}
