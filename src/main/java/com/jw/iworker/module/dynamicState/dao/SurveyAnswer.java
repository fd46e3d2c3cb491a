/*
 * Collects one survey question's answer, its chosen option ids plus optional free text, and turns
 * it into POST parameters. Option ids go into an insertion-ordered set, isOkToSurvey checks
 * whether the answer is complete, and getParams emits an "opt_<questionId>" parameter plus a
 * "text_<questionId>" one when text is present.
 */
package com.jw.iworker.module.dynamicState.dao;

import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 调查问卷的答案，用于生成提交的请求参数
 */

public class SurveyAnswer implements Serializable {
    private String type;
    /**
     * LinkedHashSet drops repeated ids and keeps first-added order: adding 3, then [3, 5] leaves
     * {3, 5}.
     */
    private Set<Integer> optionIds = new LinkedHashSet<>();
    private int questionId;
    private String text;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIdKey() {
        return "opt_" + this.questionId;
    }

    public String getTextKey() {
        return "text_" + this.questionId;
    }


    public List<PostParameter> getParams() {
        List<PostParameter> params = new ArrayList<PostParameter>();
        // For questionId 12 and options {3, 5} this yields opt_12 = "3,5"; the parameter is added
        // even when the set is empty.
        params.add(new PostParameter(getIdKey(), StringUtils.join(optionIds, ",")));
        // text_12 is added only when StringUtils.isNotBlank accepts the text.
        if (StringUtils.isNotBlank(text)) {
            params.add(new PostParameter(getTextKey(), text));
        }
        return params;
    }

    public void addOptionIds(List<Integer> optionIds) {
        // A list that CollectionUtils.isEmpty reports as empty is skipped, leaving the current set
        // unchanged.
        if (!CollectionUtils.isEmpty(optionIds)) {
            this.optionIds.addAll(optionIds);
        }
    }

    public void addOptionId(int optionId) {
        this.optionIds.add(optionId);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public Set<Integer> getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(Set<Integer> optionIds) {
        this.optionIds = optionIds;
    }

    public boolean isOkToSurvey() {
        // Complete means a non-zero question id, at least one option, and text set whenever a type
        // is set: a non-null type with null text gives false.
        return questionId != 0 && optionIds.size() != 0 &&
                (this.type == null || this.text != null);
    }

    @Override
    public String toString() {
        return "SurveyAnswer{" +
                "optionIds=" + optionIds +
                ", questionId=" + questionId +
                ", text='" + text + '\'' +
                '}';
    }
}
