/*
 * Carries one SelectGroupData as data in a package-private field, also exposed through a getter
 * and setter.
 */
package com.jw.iworker.entity;

public class SelectGroupEntity extends BaseEntity {
    SelectGroupData data;

    public SelectGroupData getData() {
        return data;
    }

    public void setData(SelectGroupData data) {
        this.data = data;
    }
}
