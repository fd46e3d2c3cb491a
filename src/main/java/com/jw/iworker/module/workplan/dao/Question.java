package com.jw.iworker.module.workplan.dao;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One question of a template work plan with its answer, as the plan detail carries it (kept in
 * the plan's questions list). id, state and grade come as text. keyId is the local key: the
 * plan id and the question id, as "planId_questionId", set before the plan is cached.
 */
public class Question extends RealmObject {
    @PrimaryKey
    private String keyId;
    private String id;
    private String question;
    private String answer;
    private String state;
    private String grade;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
