/*
 * Mutable result holder, not Serializable: a hasKey flag, a value string, an item key, a database
 * field name, an int value type, and flags for necessity and notice. It carries values between
 * callers and does no checks of its own.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

public class SelectKeyResultModel {
    private boolean hasKey;//是否有key


    private String value;
    private String item_key;
    private String db_field_name;
    /**
     * No constants for valueType are defined here, so its meaning is up to whoever sets it. It is
     * 0 until set.
     */
    private int valueType;
    private boolean is_necessary;
    private boolean isNotice;

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public boolean isHasKey() {
        return hasKey;
    }

    public void setHasKey(boolean hasKey) {
        this.hasKey = hasKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getItem_key() {
        return item_key;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public String getDb_field_name() {
        return db_field_name;
    }

    public void setDb_field_name(String db_field_name) {
        this.db_field_name = db_field_name;
    }

    public boolean is_necessary() {
        return is_necessary;
    }

    public void setIs_necessary(boolean is_necessary) {
        this.is_necessary = is_necessary;
    }

    public boolean isNotice() {
        return isNotice;
    }

    /**
     * The setter is named setNotice while the field is isNotice, so the bean property it pairs
     * with is notice, read through isNotice().
     */
    public void setNotice(boolean notice) {
        isNotice = notice;
    }
}
