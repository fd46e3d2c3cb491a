package com.jw.iworker.module.ppc.expectedReturn.model;

import io.realm.RealmObject;

/**
 * One button of a bill's "btns" (bill, push or workflow list): the server sends key, name and,
 * for push buttons, the rule_key of the conversion. actionId is the local action id the key maps
 * to (see ErpButton.setActionIds); buttons made in the app carry their name and action id.
 */
public class PushButton extends RealmObject {
    private String key;
    private String name;
    private String rule_key;
    private int actionId;

    public PushButton() {
    }

    public PushButton(String name, int actionId) {
        this.name = name;
        this.actionId = actionId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRule_key() {
        return rule_key;
    }

    public void setRule_key(String rule_key) {
        this.rule_key = rule_key;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }
}
