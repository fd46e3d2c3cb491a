/*
 * Holds a flow configuration in plain objects, not Realm ones. FlowConfigInfo, a BaseEntity,
 * carries one FlowConfigData. That FlowConfigData holds wf_name, a tyep string and a list of Entry
 * rows. Each Entry pairs an audit_type and a level with a list of UserModel audit users.
 */
package com.jw.iworker.module.flow.dao;

import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.BaseEntity;

import java.util.List;

public class FlowConfigInfo extends BaseEntity {

    private FlowConfigData data;

    public FlowConfigData getFlowConfigData() {
        return data;
    }

    public void setFlowConfigData(FlowConfigData pFlowConfigData) {
        data = pFlowConfigData;
    }

    /**
     * An inner, non-static class, so creating one with new needs an enclosing FlowConfigInfo
     * instance, as in outer.new FlowConfigData(); Entry follows the same rule.
     */
    public class FlowConfigData {

        /**
         * Null until setEntrys is called, since no empty list is created by default, so callers
         * check before iterating.
         */
        private List<Entry> entrys;

        private String tyep;

        private String wf_name;

        public List<Entry> getEntrys() {
            return entrys;
        }

        public void setEntrys(List<Entry> pEntrys) {
            entrys = pEntrys;
        }

        public String getTyep() {
            return tyep;
        }

        public void setTyep(String pTyep) {
            tyep = pTyep;
        }

        public String getWf_name() {
            return wf_name;
        }

        public void setWf_name(String pWf_name) {
            wf_name = pWf_name;
        }
    }

    public class Entry {
        private int audit_type;
        private List<UserModel> audit_user;
        private int level;

        public int getAudit_type() {
            return audit_type;
        }

        public void setAudit_type(int pAudit_type) {
            audit_type = pAudit_type;
        }

        public List<UserModel> getAudit_user() {
            return audit_user;
        }

        public void setAudit_user(List<UserModel> pAudit_user) {
            audit_user = pAudit_user;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int pLevel) {
            level = pLevel;
        }
    }
}
