/*
 * A serializable get/set holder for one evaluation record; no field is checked or derived.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;


import java.io.Serializable;

/**
 * One person's evaluation on a business flow node, with the bonus given, as listed under evaluation_msg.
 */
public class ToolsEvaluateBean implements Serializable {
    private String node;
    private String user_name;
    /**
     * A primitive long, so a missing user id reads as 0 while user_name may still be null.
     */
    private long user_id;
    private String evaluation;
    /**
     * Stored as a double, so sums of bonuses can show binary rounding; for example, 1.1 + 2.2
     * gives 3.3000000000000003.
     */
    private double bonus;

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }
}
