/*
 * Serializable value holder that pairs a layout tag with its string value through plain getters
 * and setters, with no checks or conversion.
 */
package com.jw.iworker.module.flow.ui.model;

import java.io.Serializable;

public class CostDetailEvenModel implements Serializable {
    private String layoutTag;
    private String layoutValue;

    public String getLayoutTag() {
        return layoutTag;
    }

    public void setLayoutTag(String layoutTag) {
        this.layoutTag = layoutTag;
    }

    public String getLayoutValue() {
        return layoutValue;
    }

    public void setLayoutValue(String layoutValue) {
        this.layoutValue = layoutValue;
    }
}
