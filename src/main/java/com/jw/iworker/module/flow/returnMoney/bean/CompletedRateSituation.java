package com.jw.iworker.module.flow.returnMoney.bean;


/**
 * Completion figures of one organisation, user or the whole company: the target (plan), the
 * expected and the actual (act) amount and the completion rate. tag tells the report screen which
 * kind of row it is when opened.
 */
public class CompletedRateSituation {
    private long id;
    private String name;
    private float expect;
    private float plan;
    private float act;
    private float rate;
    private int tag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getExpect() {
        return expect;
    }

    public void setExpect(float expect) {
        this.expect = expect;
    }

    public float getPlan() {
        return plan;
    }

    public void setPlan(float plan) {
        this.plan = plan;
    }

    public float getAct() {
        return act;
    }

    public void setAct(float act) {
        this.act = act;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
