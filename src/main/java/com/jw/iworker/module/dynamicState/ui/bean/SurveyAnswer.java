package com.jw.iworker.module.dynamicState.ui.bean;

import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 调查问卷一道题的答案，用于生成提交的请求参数：选中的选项 id 放在 "opt_题目id"，
 * 填写的文字放在 "text_题目id"。type 为 "content" 时需要填写文字。
 */
public class SurveyAnswer implements Serializable {
    private String type;
    /**
     * LinkedHashSet drops repeats and keeps the order options were added.
     */
    private Set<Long> optionIds = new LinkedHashSet<>();
    private long questionId;
    private String text;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Set<Long> getOptionIds() {
        return optionIds;
    }

    public void addOptionId(long optionId) {
        this.optionIds.add(optionId);
    }

    /**
     * The option parameter is always added; the text only when it is not blank.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("opt_" + questionId, StringUtils.join(optionIds, ","));
        if (StringUtils.isNotBlank(text)) {
            params.put("text_" + questionId, text);
        }
        return params;
    }

    /**
     * Answered when an option is chosen and, for a question that asks for text, text is given.
     */
    public boolean isOkToSurvey() {
        return questionId != 0 && optionIds.size() != 0 && (!"content".equals(this.type) || StringUtils.isNotBlank(this.text));
    }
}
