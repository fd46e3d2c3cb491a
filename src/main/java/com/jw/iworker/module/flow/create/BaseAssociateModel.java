/*
 * Mutable holder with only getters and setters, so each setter changes just its own field. Nothing
 * ties flow_count to flow_string, or a name to its id. The ids are primitive longs, so an unset
 * link reads 0, while an unset name reads null.
 */
package com.jw.iworker.module.flow.create;


/**
 * What a new flow is linked to: project, customer, business and the chosen related flows
 * (flow_string as the chooser returns it, flow_count how many of them).
 */
public class BaseAssociateModel {
    /**
     * Each id and the name beside it are separate fields, so setting the id leaves the stored name
     * unchanged.
     */
    private long project_id;
    private String project_name;
    private long customer_id;
    private String customer_name;
    private long business_id;
    private String business_name;
    /**
     * flow_count is a plain int set independently of flow_string; neither setter derives one from
     * the other.
     */
    private int flow_count;
    /**
     * flow_string is kept as one string and is not parsed or split in this class.
     */
    private String flow_string;

    public long getProject_id() {
        return project_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public int getFlow_count() {
        return flow_count;
    }

    public void setFlow_count(int flow_count) {
        this.flow_count = flow_count;
    }

    public String getFlow_string() {
        return flow_string;
    }

    public void setFlow_string(String flow_string) {
        this.flow_string = flow_string;
    }
}
