/*
 * Declares the operations a work plan presenter offers on top of PostPersenter: loading drafts and
 * report templates, building template and question views inside a LinearLayout, showing report
 * times, and collecting selected users and recipients. It holds no state or logic of its own, so
 * call order and results depend on the implementing class.
 */
package com.jw.iworker.module.workplan.presenter;

import android.widget.LinearLayout;

import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.module.PostPersenter;
import com.jw.iworker.module.workplan.bean.BaseWorkPlanSetting;
import com.jw.iworker.module.workplan.bean.Template;
import com.jw.iworker.module.workplan.bean.WorkPlanQuestion;
import com.jw.iworker.module.workplan.bean.WorkPlanQuestionTemplate;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.List;
import java.util.Map;

/**
 * 工作安排设置Presenter
 */
public interface IWorkPlanPersenter extends PostPersenter {

    /**
     * 获取草稿字典
     *
     * @param draftId 草稿Id
     */
    void draftDictionary(long draftId);


    /**
     * 显示模板视图
     */
    void showTemplateView(LinearLayout container, WorkPlanQuestionTemplate workPlanQuestionTemplate);

    /**
     * 显示汇报时间
     */
    void showTime(int timeType, long startTime, long endTime, boolean byPreview);

    /**
     * 获取模板
     */
    void getWorkPlanTemplate(int timeType);

    /**
     * Unlike the other template methods, the loaded BaseWorkPlanSetting comes back through the
     * CallBack rather than a return value, so callers must act on it inside the callback.
     */
    void initTemplateData(int timeType, CallBack<BaseWorkPlanSetting> callBack);

    /**
     * 草稿添加方法
     */
    boolean addDrafgWay(MyWorkPlan mMyWorkPlan);

    /**
     * 获取副本用户String
     */
    String getCopyUserString(List<Long> answerUserIds);

    /**
     * 保存选择用户
     */
    void saveUser(Map<Long, String> hashMap, int requestCode, String searchType);


    /**
     * 获取发送人
     */
    long[] getSendToUserIds();

    /**
     * 更新计划问题
     */
    void updateWorkPlanQuestion(LinearLayout container, List<WorkPlanQuestion> detaiQuestion, String endTime);


    /**
     * Builds one String from the map that pairs each Template with the AtEditText holding its
     * answer.
     */
    String getQuestionString(Map<Template, AtEditText> mAtEditTextMap);

    /**
     * 是否拥有汇报模板
     */
    boolean hasTemplate();
}
