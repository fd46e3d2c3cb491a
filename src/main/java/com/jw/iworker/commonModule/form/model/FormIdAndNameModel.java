/*
 * A plain serializable id and name pair; no field is validated or derived.
 */
package com.jw.iworker.commonModule.form.model;


import java.io.Serializable;

public class FormIdAndNameModel implements Serializable {
    private String id;
    private String name;

    public FormIdAndNameModel() {
    }

    /**
     * Both values are stored as given, null included; the empty constructor leaves them null.
     */
    public FormIdAndNameModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
