package com.jw.iworker.module.flow.ui.model;

import java.util.List;

/**
 * The approval configuration of a flow type: its name, levels, paying organisation and the approval
 * entries (who approves at which level).
 */
public class CreateFlowConfig {
    private String wf_name;
    private String audit_scope;
    private String level;
    private String pay_org;
    private List<CreateFlowConfigEntry> entrys;

    public String getWf_name() {
        return wf_name;
    }

    public void setWf_name(String wf_name) {
        this.wf_name = wf_name;
    }

    public void setAudit_scope(String audit_scope) {
        this.audit_scope = audit_scope;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPay_org() {
        return pay_org;
    }

    public void setPay_org(String pay_org) {
        this.pay_org = pay_org;
    }

    public List<CreateFlowConfigEntry> getEntrys() {
        return entrys;
    }

    public void setEntrys(List<CreateFlowConfigEntry> entrys) {
        this.entrys = entrys;
    }
}
