package com.jw.iworker.module.workplan.bean;

/**
 * Posts of one type ("TASK" or "TASKFLOW") linked to a work plan: their number and their ids (comma separated).
 */
public class PlanPostRelations {
    private String type;
    private String name;
    private int count;
    private String post_ids;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPost_ids() {
        return post_ids;
    }

    public void setPost_ids(String post_ids) {
        this.post_ids = post_ids;
    }
}
