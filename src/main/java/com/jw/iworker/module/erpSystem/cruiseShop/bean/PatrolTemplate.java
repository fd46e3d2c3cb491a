package com.jw.iworker.module.erpSystem.cruiseShop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The store patrol template: the rating scale (JSON text) and the modules to patrol.
 */
public class PatrolTemplate implements Serializable {

    private String interval_json;
    private List<PatrolTemplateData> module_data;

    public String getInterval_json() {
        return interval_json;
    }

    public void setInterval_json(String interval_json) {
        this.interval_json = interval_json;
    }

    public List<PatrolTemplateData> getModule_data() {
        return module_data;
    }

    public void setModule_data(List<PatrolTemplateData> module_data) {
        this.module_data = module_data;
    }
}
