/*
 * Links a task flow to one ERP bill by id, object key, type name and bill number, and builds a
 * one-line label for it.
 */
package com.jw.iworker.module.taskFlow.model;

import java.io.Serializable;

/**
 * 任务流管理
 * 关联ERP单据
 */

public class TaskFlowErpBillModel implements Serializable {

    private String bill_type_name;
    private String object_key;
    private long bill_id;
    private String bill_no;

    public void setBill_id(long bill_id) {
        this.bill_id = bill_id;
    }

    public long getBill_id() {
        return bill_id;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public String getObject_key() {
        return object_key;
    }

    public void setBill_type_name(String bill_type_name) {
        this.bill_type_name = bill_type_name;
    }

    public String getBill_type_name() {
        return bill_type_name;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getBill_no() {
        return bill_no;
    }

    /**
     * With a positive bill id, type name "Order" and number "A01" give "Order【A01】"; an id of 0 or
     * less gives an empty string, whatever the name and number.
     */
    public String getShowContent(){
        if(bill_id > 0){
            return getBill_type_name() + "【" + getBill_no() + "】";
        }
        return "";
    }
}
