/*
 * Serializable event payload exchanged between form widgets. It names a widget by key and carries
 * an input type, one or several entry strings, a receiving key, an action type, a name, a fullChar
 * string and a layout tag model. It holds no logic, and the constants give named values for
 * actionType.
 */
package com.jw.iworker.commonModule.form.model;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;

import java.io.Serializable;
import java.util.List;

public class CommonEventModel implements Serializable {

    public static final int ACTION_0 = 0;
    public static final int ACTION_1 = 1;
    public static final int ACTION = 2;
    /**
     * -1 matches the initial value of actionType, so a fresh model reports ACTION_DEFAULT until
     * setActionType is called.
     */
    public static final int ACTION_DEFAULT = -1;

    private String key;
    /**
     * Defaults to 0 when never set.
     */
    private int sendInputType;
    private String entryString;
    /**
     * entryString and entryStrings are independent, so setting one leaves the other unchanged. The
     * list is stored as the reference passed in.
     */
    private List<String> entryStrings;
    private String acceptKey;
    private int actionType = -1;
    private String name;
    private String fullChar;

    private TemplateLayoutTagModel tagNumModel;

    public TemplateLayoutTagModel getTagNumModel() {
        return tagNumModel;
    }

    public void setTagNumModel(TemplateLayoutTagModel tagNumModel) {
        this.tagNumModel = tagNumModel;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSendInputType() {
        return sendInputType;
    }

    public void setSendInputType(int sendInputType) {
        this.sendInputType = sendInputType;
    }

    public String getEntryString() {
        return entryString;
    }

    public void setEntryString(String entryString) {
        this.entryString = entryString;
    }

    public String getAcceptKey() {
        return acceptKey;
    }

    public void setAcceptKey(String acceptKey) {
        this.acceptKey = acceptKey;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullChar() {
        return fullChar;
    }

    public void setFullChar(String fullChar) {
        this.fullChar = fullChar;
    }

    public List<String> getEntryStrings() {
        return entryStrings;
    }

    public void setEntryStrings(List<String> entryStrings) {
        this.entryStrings = entryStrings;
    }
}
