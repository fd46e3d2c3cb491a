/*
 * Holds one search setting of a list: the item key, its database field name, whether it is needed,
 * an int action, the relation to the next condition, and the structure side. need, relation and
 * structrue mirror the same fields in ToolsFilterParamsBean, while item_key, db_field_name and
 * action are added.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

/**
 * 筛选参数列表
 **/

public class ToolsListSearchConfigBean implements Serializable {
    private String item_key;
    private String db_field_name;
    private boolean need;
    private int action;
    /**
     * Unlike ToolsFilterParamsBean.Build, there is no AND default here; relation stays null until
     * set.
     */
    private String relation;
    private String structrue;

    public String getItem_key() {
        return item_key;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public String getDb_field_name() {
        return db_field_name;
    }

    public void setDb_field_name(String db_field_name) {
        this.db_field_name = db_field_name;
    }

    public boolean isNeed() {
        return need;
    }

    public void setNeed(boolean need) {
        this.need = need;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getStructrue() {
        return structrue;
    }

    public void setStructrue(String structrue) {
        this.structrue = structrue;
    }
}
