package com.jw.iworker.module.task.ui.model;

/**
 * Posted on the EventBus by a work bench list page once it has loaded: the page's state tag
 * ("doing", "create", ...) and the total count the server reported, for the tab title.
 */
public class WorkBeachTabTitleEvenObject {
    private String type;
    private int totalCount;

    public WorkBeachTabTitleEvenObject(String type, int totalCount) {
        this.type = type;
        this.totalCount = totalCount;
    }

    public String getType() {
        return type;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
