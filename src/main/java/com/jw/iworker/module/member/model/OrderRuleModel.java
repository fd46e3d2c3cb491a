/*
 * Serializable sort option with a name and a checked flag. The flag defaults to false, and nothing
 * here ensures that only one option is checked.
 */
package com.jw.iworker.module.member.model;

import java.io.Serializable;

/**
 * A sort order of the member list.
 */
public class OrderRuleModel implements Serializable {

    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
