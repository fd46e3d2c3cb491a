/*
 * Carries display settings shared by every row of TargetActRateAdapter: a label and a show flag
 * for each of the target, expected and actual lines. That adapter reads the labels on each bind,
 * but reads the flags only when it inflates a row.
 */
package com.jw.iworker.module.flow.returnMoney.view.adpter;

public class TargetExpectedActLineModel {

    /**
     * The labels default to null until set, and whatever is stored is passed straight to the row's
     * TextView.
     */
    private String targetText;
    /**
     * The flags are primitive booleans that default to false, so a line stays hidden unless its
     * setter is called with true before rows are created.
     */
    private boolean isTargetShow;
    private String expectedText;
    private boolean isExpectedShow;
    private String actText;
    private boolean isActShow;


    public String getTargetText() {
        return targetText;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    public boolean isTargetShow() {
        return isTargetShow;
    }

    public void setTargetShow(boolean targetShow) {
        isTargetShow = targetShow;
    }

    public String getExpectedText() {
        return expectedText;
    }

    public void setExpectedText(String expectedText) {
        this.expectedText = expectedText;
    }

    public boolean isExpectedShow() {
        return isExpectedShow;
    }

    public void setExpectedShow(boolean expectedShow) {
        isExpectedShow = expectedShow;
    }

    public String getActText() {
        return actText;
    }

    public void setActText(String actText) {
        this.actText = actText;
    }

    public boolean isActShow() {
        return isActShow;
    }

    public void setActShow(boolean actShow) {
        isActShow = actShow;
    }
}
