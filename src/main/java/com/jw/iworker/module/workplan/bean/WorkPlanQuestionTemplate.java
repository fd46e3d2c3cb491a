package com.jw.iworker.module.workplan.bean;

/**
 * One question of a work plan template (daily, weekly or monthly): state 1 means it must be answered, grade orders the questions; answer is filled from a draft.
 */
public class WorkPlanQuestionTemplate {
    private long id;
    private int state;
    private int grade;
    private String name;
    private String answer;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
