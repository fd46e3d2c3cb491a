/*
 * Enumerates relation post kinds. Each constant carries a name string identical to the constant's
 * own name, which getName returns.
 */
package com.jw.iworker.commons;

public enum RelationPostType {
    TASK("TASK"),
    TASKFLOW("TASKFLOW"),
    WORKPLAN("WORKPLAN"),
    WORKFLOW("WORKFLOW"),
    LEAVE("LEAVE"),
    ATTEND("ATTEND");

    private String name;


    private RelationPostType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
