/*
 * Plain serializable holder, not stored in Realm, whose fields are set one by one and read back
 * with no checks.
 */
package com.jw.iworker.db.model.New;


import java.io.Serializable;

/**
 * The attendance setting of sign-in or sign-out (AttendBaseData holds one of each), parsed by
 * AttendSettingHelper.
 */
public class AttendSetting implements Serializable {
    /**
     * id and company_id are longs, while user_id and org_id below are strings, so comparing them
     * needs a conversion by the caller.
     */
    private long id;
    private long company_id;
    private int type;
    /**
     * date is a string, so any parsing into a time is up to the caller.
     */
    private String date;
    /**
     * location and address are separate strings; nothing here keeps them in step.
     */
    private String location;
    private String user_id;
    private String org_id;
    private String address;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
