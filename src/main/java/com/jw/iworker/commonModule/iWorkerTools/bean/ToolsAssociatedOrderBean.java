/*
 * Serializable holder for one linked order entry: display name, object key, rule key and target
 * object key, all plain strings. ToolsAssociatedOrderHepler fills it from JSON and leaves a field
 * null when its key is absent.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

/**
 * Desc    iWorkerTools 列表关联单据
 *
 */

public class ToolsAssociatedOrderBean implements Serializable{

    private String name ;  /** 关联单据(中文名) */
    private String object_key; /**关联单据标识*/
    private String rule_key; /** 关联规则(单据标识) */
    private String t_object_key; /** 目标项标识 */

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

    public String getRule_key() {
        return rule_key;
    }

    public void setRule_key(String rule_key) {
        this.rule_key = rule_key;
    }

    public String getT_object_key() {
        return t_object_key;
    }

    public void setT_object_key(String t_object_key) {
        this.t_object_key = t_object_key;
    }
}
