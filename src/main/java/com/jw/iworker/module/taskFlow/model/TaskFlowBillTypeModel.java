/*
 * Holds one bill type entry: id, name, order index, rule type, key and name, push status, and for
 * both the plain object and the t_ object a key and business-flow flag, plus a name for the t_
 * object. Every field is a String, including the id and order index, so callers must parse them
 * before numeric use. There is no logic beyond getters and setters.
 */
package com.jw.iworker.module.taskFlow.model;

public class TaskFlowBillTypeModel {
    private String id;
    private String t_object_key;
    /**
     * Kept as text, so sorting on it directly compares characters, not numbers: "10" sorts before
     * "9".
     */
    private String order_index;
    private String rule_type;
    private String can_push_status;
    private String rule_key;
    private String name;
    private String is_businessflow;
    /**
     * object_key and is_businessflow pair with the t_-prefixed fields; t_object_name has no
     * unprefixed counterpart here, where the plain name field is the nearest match.
     */
    private String object_key;
    private String t_object_name;
    private String rule_name;
    private String t_is_businessflow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getT_object_key() {
        return t_object_key;
    }

    public void setT_object_key(String t_object_key) {
        this.t_object_key = t_object_key;
    }

    public String getOrder_index() {
        return order_index;
    }

    public void setOrder_index(String order_index) {
        this.order_index = order_index;
    }

    public String getRule_type() {
        return rule_type;
    }

    public void setRule_type(String rule_type) {
        this.rule_type = rule_type;
    }

    public String getCan_push_status() {
        return can_push_status;
    }

    public void setCan_push_status(String can_push_status) {
        this.can_push_status = can_push_status;
    }

    public String getRule_key() {
        return rule_key;
    }

    public void setRule_key(String rule_key) {
        this.rule_key = rule_key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getT_is_businessflow() {
        return t_is_businessflow;
    }

    public void setT_is_businessflow(String t_is_businessflow) {
        this.t_is_businessflow = t_is_businessflow;
    }

    public String getIs_businessflow() {
        return is_businessflow;
    }

    public void setIs_businessflow(String is_businessflow) {
        this.is_businessflow = is_businessflow;
    }

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public String getT_object_name() {
        return t_object_name;
    }

    public void setT_object_name(String t_object_name) {
        this.t_object_name = t_object_name;
    }

    public String getRule_name() {
        return rule_name;
    }

    public void setRule_name(String rule_name) {
        this.rule_name = rule_name;
    }
}
