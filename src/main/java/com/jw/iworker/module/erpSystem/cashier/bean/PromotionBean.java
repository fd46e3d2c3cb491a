/*
 * Holds one promotion as flat values: a numeric id, name and type text, an int sale type, a scope
 * string and the rule text. Nothing here parses or validates them, and id and sale_type_id read 0
 * until set.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * A promotion of the store as the server sends it; sale_rule is JSON text (one discount object or a list of rules).
 */
public class PromotionBean implements Serializable {

    private long id;
    private String activity_name;
    private String activity_type;
    private int sale_type_id;
    private String sale_scope;
    /**
     * Kept as raw text so one field fits both rule shapes; this class does not parse it, so
     * callers must parse it and tell which shape they got.
     */
    private String sale_rule;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getSale_type_id() {
        return sale_type_id;
    }

    public void setSale_type_id(int sale_type_id) {
        this.sale_type_id = sale_type_id;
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
}
