package com.jw.iworker.module.ppc.expectedReturn.model;

import java.io.Serializable;

/**
 * One conversion relation of a bill (an element of its "convert" list): the related bill type
 * (object_key), the rule that links them, the direction, the number of related bills and, for
 * task flows, the template id.
 */
public class RelationItemBean implements Serializable {
    private long id;
    private String direction;
    private String rule_key;
    private String name;
    private String object_key;
    private int qty;
    private String rule_name;
    private String template_id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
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

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getRule_name() {
        return rule_name;
    }

    public void setRule_name(String rule_name) {
        this.rule_name = rule_name;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }
}
