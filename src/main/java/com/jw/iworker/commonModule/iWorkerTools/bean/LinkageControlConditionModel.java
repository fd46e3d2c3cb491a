/*
 * Serializable description of one condition in a linkage rule: a source item, a structure value, a
 * comparison code, and a target value whose kind is given by a type code. Both codes are held as
 * strings, so callers test them against the constants here with equals. Nothing in the class
 * checks that a stored code is one of the listed values.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

//条件控制语法
public class LinkageControlConditionModel implements Serializable {
    private String source_item;
    private String structure;
    private String condition;//比较‘=’，0;‘>’，1;‘<’，2;'≠',3;

    /**
     * These constants follow the mapping noted on condition. CONDITION_GT is "1" and CONDITION_LT
     * is "2", so the declaration order here differs from the numeric order.
     */
    public static final String CONDITION_EQ = "0";
    public static final String CONDITION_LT = "2";
    public static final String CONDITION_GT = "1";
    public static final String CONDITION_NEQ = "3";

    //条件值类型
    private String target_item_type;//条件值类型(1:常量,2:系统变量,3:当前列表字段值);
    /**
     * These codes describe target_item_val: "1" means it holds a constant, "2" a system variable,
     * and "3" a value from a field of the current list. For example, type "1" with value "10"
     * compares against the literal 10.
     */
    public static final String COMPARE_TYPE_CONST = "1";
    public static final String COMPARE_TYPE_SYSTEM_VAR = "2";
    public static final String COMPARE_TYPE_ITEM_VAL = "3";

    //目标值
    private String target_item_val;

    public String getSource_item() {
        return source_item;
    }

    public void setSource_item(String source_item) {
        this.source_item = source_item;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getTarget_item_type() {
        return target_item_type;
    }

    public void setTarget_item_type(String target_item_type) {
        this.target_item_type = target_item_type;
    }

    public String getTarget_item_val() {
        return target_item_val;
    }

    public void setTarget_item_val(String target_item_val) {
        this.target_item_val = target_item_val;
    }
}
