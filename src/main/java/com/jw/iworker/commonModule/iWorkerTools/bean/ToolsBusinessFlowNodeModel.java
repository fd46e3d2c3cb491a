/*
 * Holds one node of a business flow: its level, name, template view_key, bill id, and assignees as
 * a single string. It also carries boolean flags about assignment, node auditing, specification
 * and selection. There are only getters and setters, so nothing is checked or derived here, and
 * each field keeps its Java default (0, false or null) until it is set.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

public class ToolsBusinessFlowNodeModel implements Serializable {
    private int level;//逻辑层级
    private String name;//节点名称
    private String view_key;// 模板view_key
    /**
     * A long, so ids beyond the int range are kept. The value is 0 before it is set.
     */
    private long bill_id;
    /**
     * The boolean getters use the is prefix, for example isAssign_state, which bean-style readers
     * map to the property assign_state.
     */
    private boolean assign_state;
    private boolean need_node_audit;
    private String audit_name;
    private boolean audit_state;
    /**
     * Kept as one string rather than a list; any splitting of the assignees is left to callers.
     */
    private String assigns;
    private boolean specified_state;
    private boolean can_select;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getView_key() {
        return view_key;
    }

    public void setView_key(String view_key) {
        this.view_key = view_key;
    }

    public long getBill_id() {
        return bill_id;
    }

    public void setBill_id(long bill_id) {
        this.bill_id = bill_id;
    }

    public boolean isAssign_state() {
        return assign_state;
    }

    public void setAssign_state(boolean assign_state) {
        this.assign_state = assign_state;
    }

    public boolean isNeed_node_audit() {
        return need_node_audit;
    }

    public void setNeed_node_audit(boolean need_node_audit) {
        this.need_node_audit = need_node_audit;
    }

    public String getAudit_name() {
        return audit_name;
    }

    public void setAudit_name(String audit_name) {
        this.audit_name = audit_name;
    }

    public boolean isAudit_state() {
        return audit_state;
    }

    public void setAudit_state(boolean audit_state) {
        this.audit_state = audit_state;
    }

    public String getAssigns() {
        return assigns;
    }

    public void setAssigns(String assigns) {
        this.assigns = assigns;
    }

    public boolean isSpecified_state() {
        return specified_state;
    }

    public void setSpecified_state(boolean specified_state) {
        this.specified_state = specified_state;
    }

    public boolean isCan_select() {
        return can_select;
    }

    public void setCan_select(boolean can_select) {
        this.can_select = can_select;
    }
}
