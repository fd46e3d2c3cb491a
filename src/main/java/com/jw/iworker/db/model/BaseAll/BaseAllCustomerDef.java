/*
 * Realm record bundling, per company id, the field descriptions used for customer records and for
 * contact records, each held as a RealmList of linked rows.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * 客户信息字段描述结构体
 */
public class BaseAllCustomerDef extends RealmObject implements Serializable {
    /**
     * Company id as primary key, so each company keeps one definition set and a later store with
     * the same id addresses that row.
     */
    @PrimaryKey
    private long id;//公司id

    private RealmList<BaseAllCustomerModel> customer;//客户信息字段描述结构体

    private RealmList<BaseAllContactModel> contact;//联系人信息字段描述结构体

    public RealmList<BaseAllCustomerModel> getCustomer() {
        return customer;
    }

    public void setCustomer(RealmList<BaseAllCustomerModel> customer) {
        this.customer = customer;
    }

    public RealmList<BaseAllContactModel> getContact() {
        return contact;
    }

    public void setContact(RealmList<BaseAllContactModel> contact) {
        this.contact = contact;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

}
