package com.jw.iworker.module.erpSystem.cruiseShop.bean;

import java.io.Serializable;

/**
 * The patrol of the current store: the open patrol bill header (JSON text, blank before arrival), the template, the data entered per module (JSON text keyed by module id) and the fields turned into tasks (JSON text).
 */
public class CruiseStorePatrolBean implements Serializable {

    private String header;
    private PatrolTemplate template;
    private String data;
    private String to_task;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public PatrolTemplate getTemplate() {
        return template;
    }

    public void setTemplate(PatrolTemplate template) {
        this.template = template;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTo_task() {
        return to_task;
    }

    public void setTo_task(String to_task) {
        this.to_task = to_task;
    }
}
