/*
 * Holds the display data for a fixed row: an image URL for the left, text for the centre top,
 * centre bottom and right top, and a urlVisible flag. All are stored as given, with no checks.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

public class ToolsMobileFixedModel implements Serializable {
    private String leftIvUrl;
    private String centerTopStr;
    private String centerBottomStr;
    private String rightTopStr;
    /**
     * The only field typed as CharSequence rather than String. It can therefore take any
     * CharSequence, including formatted text, and callers reading it should not assume it is a
     * String.
     */
    private CharSequence rightBottomStr;
    private boolean urlVisible;

    public String getLeftIvUrl() {
        return leftIvUrl;
    }

    public void setLeftIvUrl(String leftIvUrl) {
        this.leftIvUrl = leftIvUrl;
    }

    public String getCenterTopStr() {
        return centerTopStr;
    }

    public void setCenterTopStr(String centerTopStr) {
        this.centerTopStr = centerTopStr;
    }

    public String getCenterBottomStr() {
        return centerBottomStr;
    }

    public void setCenterBottomStr(String centerBottomStr) {
        this.centerBottomStr = centerBottomStr;
    }

    public String getRightTopStr() {
        return rightTopStr;
    }

    public void setRightTopStr(String rightTopStr) {
        this.rightTopStr = rightTopStr;
    }

    public CharSequence getRightBottomStr() {
        return rightBottomStr;
    }

    public void setRightBottomStr(CharSequence rightBottomStr) {
        this.rightBottomStr = rightBottomStr;
    }

    public boolean isUrlVisible() {
        return urlVisible;
    }

    public void setUrlVisible(boolean urlVisible) {
        this.urlVisible = urlVisible;
    }
}
