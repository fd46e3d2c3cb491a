/*
 * Shows a task's evaluation in three parts inflated by init into this LinearLayout: an evaluator
 * row, a score row and a titled description block. The four-argument constructor fills what it is
 * given. The setters let a caller change each part or toggle its visibility afterwards. Both
 * constructors call init first, because every setter uses the views it caches.
 */
package com.jw.iworker.module.task.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

public class TaskEvaluateWrapper extends LinearLayout {

    private ContentRelativeLayout evaluateName;
    /**
     * Public, so callers can reach the score row directly as well as through setEvaluateScore.
     */
    public ContentRelativeLayout evaluateScore;//评分
    private TextView evaluteTitle;//任务评价
    private TextView evaluteDescription;//评分说明
    private LinearLayout evaluateLy;//评分说明


    public TaskEvaluateWrapper(Context context) {
        super(context);
        init(context);

    }


    public TaskEvaluateWrapper(Context context, String evaluateUserName, String titleStr, String descriptionStr) {
        super(context);
        init(context);
        // The evaluator row is filled only for a non-blank name. It pairs the task-executor label
        // with the name and hides the arrow, the same as setEvaluteUserName.
        if (StringUtils.isNotBlank(evaluateUserName)) {
            evaluateName.setLeftTextViewText(context.getResources().getString(R.string.is_taskExecutor));
            evaluateName.setRightTextViewText(evaluateUserName);
            evaluateName.setShowArrow(false);
        }
        if (StringUtils.isBlank(titleStr)) {
            evaluteTitle.setText(context.getResources().getString(R.string.is_evaluation));
        } else {
            evaluteTitle.setText(titleStr);
        }
        // The description block is made visible only when there is a description. Otherwise it
        // keeps the visibility set in the layout.
        if (StringUtils.isNotBlank(descriptionStr)) {
            evaluteDescription.setText(descriptionStr);
            evaluateLy.setVisibility(VISIBLE);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.task_evalute_frame, this);
        evaluateName = (ContentRelativeLayout) findViewById(R.id.evaluate_user);
        evaluateScore = (ContentRelativeLayout) findViewById(R.id.evaluate_score);
        evaluteTitle = (LogTextView) findViewById(R.id.task_evaluate_detail_title);
        evaluteDescription = (LogTextView) findViewById(R.id.task_evaluate_detail_content);
        evaluateLy = (LinearLayout) findViewById(R.id.task_evaluate_detail);
    }

    public void setEvaluateLyVisible(boolean isVisible) {
        evaluateLy.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setEvaluteUserName(String evaluteUserName) {
        evaluateName.setLeftTextViewText(getResources().getString(R.string.is_taskExecutor));
        evaluateName.setRightTextViewText(evaluteUserName);
        evaluateName.setShowArrow(false);
    }

    public void setEvaluateScore(String leftText, String rightText, boolean isShowArrow) {
        evaluateScore.setLeftTextViewText(leftText);
        evaluateScore.setRightTextViewText(rightText);
        evaluateScore.setShowArrow(isShowArrow);
    }

    /**
     * Resets the title to the default evaluation string, replacing any custom title, but leaves
     * the block's visibility alone. Call setEvaluateLyVisible(true) to show it.
     */
    public void setEvaluateLyDetail(String evaluateLyDetail) {
        evaluteTitle.setText(getResources().getString(R.string.is_evaluation));
        evaluteDescription.setText(evaluateLyDetail);
    }

    public void setEvaluateNameVisible(boolean isVisible) {
        evaluateName.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setEvaluateScoreVisible(boolean isVisible) {
        evaluateScore.setVisibility(isVisible ? VISIBLE : GONE);
    }

}
