/*
 * Builds one question and its answer from a JSON object through parse. After that the object is
 * read-only, since it has getters only. A null object gives an empty question with zero id, state
 * and grade and null texts.
 */
package com.jw.iworker.module.workplan.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * One answered question of a template work plan (an element of the plan's "questions" JSON).
 */
public class WorkPlanQuestion {
    private long id;
    private int state;
    private int grade;
    private String question;
    private String answer;

    /**
     * fastjson's getLongValue and getIntValue return 0 for missing keys, and getString returns
     * null. A partial object therefore parses without error, with those defaults.
     */
    public static WorkPlanQuestion parse(JSONObject object) {
        WorkPlanQuestion workPlanQuestion = new WorkPlanQuestion();
        if (object == null) {
            return workPlanQuestion;
        }
        workPlanQuestion.id = object.getLongValue("id");
        workPlanQuestion.state = object.getIntValue("state");
        workPlanQuestion.grade = object.getIntValue("grade");
        workPlanQuestion.question = object.getString("question");
        workPlanQuestion.answer = object.getString("answer");
        return workPlanQuestion;
    }

    public long getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getGrade() {
        return grade;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
