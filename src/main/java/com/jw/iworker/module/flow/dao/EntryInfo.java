/*
 * Realm-persisted, serializable detail line keyed by a string id. afr_id, post_id, company_id and
 * entry_id are plain strings, not links to other Realm objects, so any lookup by them happens
 * outside this class.
 */
package com.jw.iworker.module.flow.dao;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * One line of an expense claim: what the money was used for (usage), the amount, the period and a
 * remark. Values arrive as strings.
 */
public class EntryInfo extends RealmObject implements Serializable {
    /**
     * The string id is the Realm primary key, so two lines with the same id cannot both be stored.
     */
    @PrimaryKey
    private String id;
    private String afr_id;
    private String post_id;
    private String company_id;
    private String entry_id;
    private String usage;
    /**
     * amount stays a string, so any sum or numeric check must parse it first, and a non-numeric
     * value is stored as is.
     */
    private String amount;
    /**
     * begin_date and end_date are strings with no format check and no check that the begin comes
     * before the end.
     */
    private String begin_date;
    private String end_date;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAfr_id() {
        return afr_id;
    }

    public void setAfr_id(String afr_id) {
        this.afr_id = afr_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getEntry_id() {
        return entry_id;
    }

    public void setEntry_id(String entry_id) {
        this.entry_id = entry_id;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
