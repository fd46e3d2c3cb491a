/*
 * Serializable holder for one sales activity: ids, the sale type as both sale_type_id and
 * sale_type_name, the activity name and type, three times and three more text fields. Every value
 * is stored as given, with plain getters and setters.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;

/**
 * A sales promotion (activity) that applies to goods.
 */
public class ErpGoodsSaleModel implements Serializable {
    private long id;
    private long company_id;
    /**
     * time, start_time and end_time are text; nothing here parses them or checks that start_time
     * comes before end_time.
     */
    private String time;
    /**
     * The type id and the type name are set separately, so nothing keeps them in agreement.
     */
    private int sale_type_id;
    private String sale_type_name;
    private String start_time;
    private String end_time;
    /**
     * sale_scope, sale_rule and sale_area are free text to this class; any structure inside them
     * is not parsed here.
     */
    private String sale_scope;
    private String sale_rule;
    private String activity_name;
    /**
     * activity_type is a String, while the sale type is identified by the int sale_type_id.
     */
    private String activity_type;
    private String sale_area;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSale_type_id() {
        return sale_type_id;
    }

    public void setSale_type_id(int sale_type_id) {
        this.sale_type_id = sale_type_id;
    }

    public String getSale_type_name() {
        return sale_type_name;
    }

    public void setSale_type_name(String sale_type_name) {
        this.sale_type_name = sale_type_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getSale_scope() {
        return sale_scope;
    }

    public void setSale_scope(String sale_scope) {
        this.sale_scope = sale_scope;
    }

    public String getSale_rule() {
        return sale_rule;
    }

    public void setSale_rule(String sale_rule) {
        this.sale_rule = sale_rule;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getSale_area() {
        return sale_area;
    }

    public void setSale_area(String sale_area) {
        this.sale_area = sale_area;
    }

}
