package com.jw.iworker.module.workplan.bean;

/**
 * The question an answer field of the create screen belongs to: question id, state (1 = required) and the question text.
 */
public class Template {
    private long id;
    private int state;
    private String questStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getQuestStr() {
        return questStr;
    }

    public void setQuestStr(String questStr) {
        this.questStr = questStr;
    }
}
