package com.jw.iworker.module.publicModule.ui.bean;

import java.io.Serializable;

/**
 * One chip on the user/department/group picker: type 2 is a user, 1 a department, 0 a group.
 */
public class SingleSelectInfo implements Serializable {
    private long id;
    private String name;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Key of the chip view: type and id together, so a user and a group with the same id get
     * separate chips.
     */
    public String getViewKey() {
        return type + "_" + id;
    }
}
