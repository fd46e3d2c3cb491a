/*
 * Serializable parameter bean for a paged query of related bill items. Fields and getters keep the
 * snake_case names shown in the sample block, so a property-based JSON mapper uses those exact key
 * names. Being Serializable, it can travel as an Intent or Bundle extra. This only works if
 * relationItemBean is null or itself serializable; otherwise serialization throws
 * NotSerializableException.
 */
package com.jw.iworker.module.ppc.expectedReturn.model;

import java.io.Serializable;

public class RelationItemParamBean implements Serializable {


  /**
     "object_key": "bill_xxx",
     "current_object_key": "crm_customer",
     "rule_key": "customer_to_order",
     "bill_id": 1234,
     "direction": "out", 过滤的方向 out == 外部过来的
     "view_key": "order_goods_items",
     "page_index": 1,
     "page_size": 20,
     "order_by": 1
     **/
    private String  object_key;
    private String  current_object_key;
    private String  rule_key;
    /**
     * Declared as a primitive long, so an unset id reads as 0, not null.
     */
    private long  bill_id;
    /**
     * The sample block describes "out" as items coming from outside.
     */
    private String  direction;//"in","out"
    private String  view_key;//"order_goods_items",
    /**
     * Paging starts at 1 in the sample, and page_size there is 20. As primitives, both default to
     * 0 when never set.
     */
    private int  page_index;
    private int  page_size;

     /**
      * An int sort selector, 1 in the sample. Its other values are not defined here.
      */
     private int  order_by;


    /**
     * The related item this query is about. Its type must be Serializable for this bean to
     * serialize when the field is set.
     */
    private RelationItemBean relationItemBean;

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public String getCurrent_object_key() {
        return current_object_key;
    }

    public void setCurrent_object_key(String current_object_key) {
        this.current_object_key = current_object_key;
    }

    public String getRule_key() {
        return rule_key;
    }

    public void setRule_key(String rule_key) {
        this.rule_key = rule_key;
    }

    public long getBill_id() {
        return bill_id;
    }

    public void setBill_id(long bill_id) {
        this.bill_id = bill_id;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getView_key() {
        return view_key;
    }

    public void setView_key(String view_key) {
        this.view_key = view_key;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getOrder_by() {
        return order_by;
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
    }

    public void setRelationItemBean(RelationItemBean relationItemBean) {
        this.relationItemBean = relationItemBean;
    }

    public RelationItemBean getRelationItemBean() {
        return relationItemBean;
    }
}
