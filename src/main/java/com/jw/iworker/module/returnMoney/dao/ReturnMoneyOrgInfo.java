/*
 * Holds the organisation summary that GetBackMoneyEngine.getTotalBackMoney fetches, passing
 * ReturnMoneyOrgInfo.class as the response type. Data pairs one Total with two lists, orgs and
 * users, which share the OrgMoney row type, and ReturnMoneyReportComparator orders those rows by
 * their rate text. As in ReturnMoneyInfo, the nested types are inner classes that need an
 * enclosing instance.
 */
package com.jw.iworker.module.returnMoney.dao;

import com.jw.iworker.entity.BaseEntity;

import java.util.List;

public class ReturnMoneyOrgInfo extends BaseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data pData) {
        data = pData;
    }

    /**
     * Unlike ReturnMoneyInfo.Total, this Total has no id or name; both are named Total, so refer
     * to them through the right outer class.
     */
    public class Total{
        private String act;
        private String plan;
        private String rate;

        public String getAct() {
            return act;
        }

        public void setAct(String pAct) {
            act = pAct;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String pPlan) {
            plan = pPlan;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String pRate) {
            rate = pRate;
        }
    }

    /**
     * Whenever a list of these rows is sorted with ReturnMoneyReportComparator, rate must be text
     * that Double.parseDouble accepts; a null or non-numeric rate makes the sort throw.
     */
    public class OrgMoney{
        private String act;
        private String id;
        private String name;
        private String plan;
        private String rate;
        private int tag;

        public int getTag() {
            return tag;
        }

        public void setTag(int pTag) {
            tag = pTag;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String pAct) {
            act = pAct;
        }

        public String getId() {
            return id;
        }

        public void setId(String pId) {
            id = pId;
        }

        public String getName() {
            return name;
        }

        public void setName(String pName) {
            name = pName;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String pPlan) {
            plan = pPlan;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String pRate) {
            rate = pRate;
        }
    }

    /**
     * orgs and users use the same row type, so one comparator and one set of getters serve both
     * lists.
     */
    public class Data{
        private List<OrgMoney> orgs;
        private Total total;
        private List<OrgMoney> users;

        public Total getTotal() {
            return total;
        }

        public void setTotal(Total pTotal) {
            total = pTotal;
        }

        public List<OrgMoney> getOrgs() {
            return orgs;
        }

        public void setOrgs(List<OrgMoney> pOrgs) {
            orgs = pOrgs;
        }

        public List<OrgMoney> getUsers() {
            return users;
        }

        public void setUsers(List<OrgMoney> pUsers) {
            users = pUsers;
        }
    }
}
