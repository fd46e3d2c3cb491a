/*
 * Carries a header's structure string and object_data_key beside a data payload of type T. The
 * type parameter lets the same header shape wrap different payloads.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

public class IworkerBusinessDetailHeaderBean<T> implements Serializable {
    private String structure;
    private String object_data_key;
    private T data;

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getObject_data_key() {
        return object_data_key;
    }

    public void setObject_data_key(String object_data_key) {
        this.object_data_key = object_data_key;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
