/*
 * Serializable pair of strings, a parrent value and a tip, exposed through plain getters and
 * setters with no checks.
 */
package com.jw.iworker.commonModule.form.model;

import java.io.Serializable;

public class MatchingModel implements Serializable {
    private String parrent;
    private String tip;

    public String getParrent() {
        return parrent;
    }

    public void setParrent(String parrent) {
        this.parrent = parrent;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
