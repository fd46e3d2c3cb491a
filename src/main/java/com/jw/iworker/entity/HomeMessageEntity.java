/*
 * Carries a two-level payload. HomeMessageData holds current_company and an untyped companys
 * value. The HomeMessageCurrent held in current_company carries a list of HomeMessageModel tabs
 * and a version string.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.HomeMessageModel;

import java.util.List;

public class HomeMessageEntity extends BaseEntity {
    private HomeMessageEntity.HomeMessageData data;

    public HomeMessageEntity.HomeMessageData getData() {
        return data;
    }

    public void setData(HomeMessageEntity.HomeMessageData data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing HomeMessageEntity.
     */
    public static class HomeMessageData {
        HomeMessageCurrent current_company;
        /**
         * Typed as Object, so any value can be stored here, and callers must check its type before
         * casting.
         */
        Object companys;


        public HomeMessageCurrent getCurrent_company() {
            return current_company;
        }

        public void setCurrent_company(HomeMessageCurrent current_company) {
            this.current_company = current_company;
        }

        public Object getCompanys() {
            return companys;
        }

        public void setCompanys(Object companys) {
            this.companys = companys;
        }
    }

    /**
     * Also static, and reachable only through HomeMessageData.current_company in this file.
     */
    public static class HomeMessageCurrent {
        List<HomeMessageModel> tabs;
        /**
         * A plain string with no format check in the setter; it is null until set.
         */
        String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<HomeMessageModel> getTabs() {
            return tabs;
        }

        public void setTabs(List<HomeMessageModel> tabs) {
            this.tabs = tabs;
        }
    }
}
