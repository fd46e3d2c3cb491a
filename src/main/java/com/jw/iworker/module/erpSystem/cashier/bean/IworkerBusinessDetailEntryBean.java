package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * An entry block of a business bill detail: its name (e.g. "entry1"), structure and data key, and the payload of type T.
 */
public class IworkerBusinessDetailEntryBean<T> implements Serializable {

    private String name;
    private String structure;
    private String object_data_key;
    private T data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
