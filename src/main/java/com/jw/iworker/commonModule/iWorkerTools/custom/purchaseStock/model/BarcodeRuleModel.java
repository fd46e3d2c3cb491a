package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model;

import java.io.Serializable;

/**
 * One step of the barcode rule: the field (id) a scan fills and its name.
 */
public class BarcodeRuleModel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
