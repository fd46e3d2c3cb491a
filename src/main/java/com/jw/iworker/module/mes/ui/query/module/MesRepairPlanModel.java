/*
 * A repair plan reduced to an id and a display name.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;

/**
 * 维修方案
 */
public class MesRepairPlanModel implements Serializable {

    /**
     * id is 0 and name is null until their setters run.
     */
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
