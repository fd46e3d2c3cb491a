/*
 * Plain serializable holder that pairs a make-up time string with a selected flag, each readable
 * and writable through its own getter and setter.
 */
package com.jw.iworker.module.flow.ui.model;

import java.io.Serializable;

public class MakeUpCardModel implements Serializable {
    private String makeUpTime;
    private boolean isSelected;

    public String getMakeUpTime() {
        return makeUpTime;
    }

    public void setMakeUpTime(String makeUpTime) {
        this.makeUpTime = makeUpTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
