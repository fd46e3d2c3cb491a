/*
 * Plain in-memory bundle of attendance settings: a list of company addresses, a distance, one rule
 * set and two settings objects, one for sign-in and one for sign-out. It does not extend
 * RealmObject, so nothing here is persisted by itself.
 */
package com.jw.iworker.db.model.New;

import java.util.List;

public class AttendBaseData {
    private List<AttendAddressListModel> companyAddresses;
    /**
     * This is a primitive int, so it reads 0 until set, and a zero cannot be told apart from an
     * unset value.
     */
    private int attend_distance;
    private AttendRules attendRules;
    private AttendSetting signSetting;
    private AttendSetting signOutSetting;

    public List<AttendAddressListModel> getCompanyAddresses() {
        return companyAddresses;
    }

    public void setCompanyAddresses(List<AttendAddressListModel> companyAddresses) {
        this.companyAddresses = companyAddresses;
    }

    public int getAttend_distance() {
        return attend_distance;
    }

    public void setAttend_distance(int attend_distance) {
        this.attend_distance = attend_distance;
    }

    public AttendRules getAttendRules() {
        return attendRules;
    }

    public void setAttendRules(AttendRules attendRules) {
        this.attendRules = attendRules;
    }

    public AttendSetting getSignSetting() {
        return signSetting;
    }

    public void setSignSetting(AttendSetting signSetting) {
        this.signSetting = signSetting;
    }

    public AttendSetting getSignOutSetting() {
        return signOutSetting;
    }

    public void setSignOutSetting(AttendSetting signOutSetting) {
        this.signOutSetting = signOutSetting;
    }
}
