package com.jw.iworker.module.workplan.bean;

/**
 * The attendance records linked to a work plan: their number and the post they are listed under.
 */
public class PlanAttendRelation {
    private String name;
    private String plan_type;
    private int count;
    private long post_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlan_type() {
        return plan_type;
    }

    public void setPlan_type(String plan_type) {
        this.plan_type = plan_type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getPost_id() {
        return post_id;
    }

    public void setPost_id(long post_id) {
        this.post_id = post_id;
    }
}
