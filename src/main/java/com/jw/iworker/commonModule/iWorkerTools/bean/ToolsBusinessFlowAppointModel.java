/*
 * A serializable get/set holder with one integer and four text fields; it computes nothing.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;


import java.io.Serializable;

public class ToolsBusinessFlowAppointModel implements Serializable {
    /**
     * A primitive int, so an unset level reads as 0.
     */
    private int level;
    private String name;
    /**
     * userpicker and workflow are passed through unchanged.
     */
    private String userpicker;
    /**
     * multi is text, not a boolean, so a flag value has to be compared as a string.
     */
    private String multi;
    private String workflow;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserpicker() {
        return userpicker;
    }

    public void setUserpicker(String userpicker) {
        this.userpicker = userpicker;
    }

    public String getMulti() {
        return multi;
    }

    public void setMulti(String multi) {
        this.multi = multi;
    }

    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }
}
