/*
 * Data holder for one node of a business flow. It keeps its level and the flow's current audit
 * level, assignment and audit states as ints, the view key and names, and two lists of AuditBean
 * for audits and assignments. Nothing is validated: levels and states are stored as given.
 */
package com.jw.iworker.module.businessFlow.bean;

import java.util.List;

public class BizFlowNodeBean {

    /**
     * Stored next to the node's own level. Nothing here compares them, so callers decide, for
     * example, whether level equals current_audit_level.
     */
    private int current_audit_level;
    private int assign_state;
    private long bill_id;
    private int level;
    private String name;
    private String view_key;
    private int need_node_audit;
    private String audit_name;
    private int audit_state;
    /**
     * Null until set. The list is returned as stored, so a caller's changes alter this bean.
     */
    private List<AuditBean> audits;
    /**
     * Assignment entries, same type and null behaviour as audits.
     */
    private List<AuditBean> assigns;
    /**
     * Separate string, set on its own. It is not built from audits and not kept in sync with it.
     */
    private String autitsStr;

    public int getCurrent_audit_level() {
        return current_audit_level;
    }

    public void setCurrent_audit_level(int current_audit_level) {
        this.current_audit_level = current_audit_level;
    }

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

    public int getAssign_state() {
        return assign_state;
    }

    public void setAssign_state(int assign_state) {
        this.assign_state = assign_state;
    }

    public int getNeed_node_audit() {
        return need_node_audit;
    }

    public void setNeed_node_audit(int need_node_audit) {
        this.need_node_audit = need_node_audit;
    }

    public String getAudit_name() {
        return audit_name;
    }

    public void setAudit_name(String audit_name) {
        this.audit_name = audit_name;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public List<AuditBean> getAudits() {
        return audits;
    }

    public void setAudits(List<AuditBean> audits) {
        this.audits = audits;
    }

    public List<AuditBean> getAssigns() {
        return assigns;
    }

    public void setAssigns(List<AuditBean> assigns) {
        this.assigns = assigns;
    }

    public String getAutitsStr() {
        return autitsStr;
    }

    public void setAutitsStr(String autitsStr) {
        this.autitsStr = autitsStr;
    }

}
