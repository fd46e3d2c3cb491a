/*
 * Holds a set of named counters as a plain bean with no logic beyond field access. Most counters
 * are Strings, so an unset value reads as null and callers must parse the text before doing
 * arithmetic. contract_count and customer_order_count are ints, which read as 0 when unset. The
 * accessor names repeat the snake_case field names, so bean-property tools see the same names as
 * the fields.
 */
package com.jw.iworker.module.ppc.bean;

public class CustomerNumberBean {

    /**
     * The String counters keep whatever text was set, including non-numeric text, because nothing
     * here checks it.
     */
    private String manager_count;
    private String attention_count;
    private String follow_count;
    private String customer_count;
    private String backsection_count;
    private String post_count;
    private String task_count;
    private String afr_count;
    private String attend_customers_count;
    private String workplan_count;

    private String taskflow_count;

    /**
     * Primitive ints cannot be null, so a missing value and a real zero both read as 0, unlike the
     * String counters above, which stay null.
     */
    private int contract_count;
    private int customer_order_count;
    /**
     * This counter is a String like those above the ints, so it also reads as null when unset.
     */
    private String expect_back_section_count;

    /**
     * Each accessor reads or writes its field directly, with no conversion between the String and
     * int forms.
     */
    public String getManager_count() {
        return manager_count;
    }

    public void setManager_count(String manager_count) {
        this.manager_count = manager_count;
    }

    public String getAttention_count() {
        return attention_count;
    }

    public void setAttention_count(String attention_count) {
        this.attention_count = attention_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getCustomer_count() {
        return customer_count;
    }

    public void setCustomer_count(String customer_count) {
        this.customer_count = customer_count;
    }

    public String getBacksection_count() {
        return backsection_count;
    }

    public void setBacksection_count(String backsection_count) {
        this.backsection_count = backsection_count;
    }

    public String getPost_count() {
        return post_count;
    }

    public void setPost_count(String post_count) {
        this.post_count = post_count;
    }

    public String getTask_count() {
        return task_count;
    }

    public void setTask_count(String task_count) {
        this.task_count = task_count;
    }

    public String getAfr_count() {
        return afr_count;
    }

    public void setAfr_count(String afr_count) {
        this.afr_count = afr_count;
    }

    public String getAttend_customers_count() {
        return attend_customers_count;
    }

    public void setAttend_customers_count(String attend_customers_count) {
        this.attend_customers_count = attend_customers_count;
    }

    public String getWorkplan_count() {
        return workplan_count;
    }

    public void setWorkplan_count(String workplan_count) {
        this.workplan_count = workplan_count;
    }

    public String getTaskflow_count() {
        return taskflow_count;
    }

    public void setTaskflow_count(String taskflow_count) {
        this.taskflow_count = taskflow_count;
    }

    public int getContract_count() {
        return contract_count;
    }

    public void setContract_count(int contract_count) {
        this.contract_count = contract_count;
    }

    public int getCustomer_order_count() {
        return customer_order_count;
    }

    public void setCustomer_order_count(int customer_order_count) {
        this.customer_order_count = customer_order_count;
    }

    public void setExpect_back_section_count(String expect_back_section_count) {
        this.expect_back_section_count = expect_back_section_count;
    }

    public String getExpect_back_section_count() {
        return expect_back_section_count;
    }
}
