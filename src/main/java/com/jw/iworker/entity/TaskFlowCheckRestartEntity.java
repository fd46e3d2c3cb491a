/*
 * Carries a public StateClass as data, also reachable through its getter and setter.
 */
package com.jw.iworker.entity;

public class TaskFlowCheckRestartEntity extends BaseEntity {
    public StateClass data;

    public StateClass getData() {
        return data;
    }

    public void setData(StateClass data) {
        this.data = data;
    }


}
