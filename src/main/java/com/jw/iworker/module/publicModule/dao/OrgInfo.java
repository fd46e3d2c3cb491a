/*
 * Holds a parsed server response whose data field is a list of entries, each with an id, a name, a
 * manager id, an array of further manager ids, an order value and a parent id.
 */
package com.jw.iworker.module.publicModule.dao;

import com.jw.iworker.entity.BaseEntity;

import java.util.List;

public class OrgInfo extends BaseEntity {

    private List<OrgInfoData> data;

    public List<OrgInfoData> getData() {
        return data;
    }

    public void setData(List<OrgInfoData> pData) {
        data = pData;
    }

    /**
     * A non-static inner class, so each OrgInfoData instance is tied to an enclosing OrgInfo
     * instance.
     */
    public class OrgInfoData {
        private int id;
        private int manager_id;
        private String name;
        private int order;
        private int[] other_manager_ids;
        private int parent;

        public int getId() {
            return id;
        }

        public void setId(int pId) {
            id = pId;
        }

        public int getManager_id() {
            return manager_id;
        }

        public void setManager_id(int pManager_id) {
            manager_id = pManager_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String pName) {
            name = pName;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int pOrder) {
            order = pOrder;
        }

        /**
         * Returns the stored array itself, so changes made by a caller show up in this entry; it
         * is null until set.
         */
        public int[] getOther_manager_ids() {
            return other_manager_ids;
        }

        public void setOther_manager_ids(int[] pOther_manager_ids) {
            other_manager_ids = pOther_manager_ids;
        }

        public int getParent() {
            return parent;
        }

        public void setParent(int pParent) {
            parent = pParent;
        }
    }

}
