/*
 * Converts the work-plan settings JSON into a plain BaseWorkPlanSetting bean without touching
 * Realm. Display flags are copied when present, and users is kept as JSON text. The day, week and
 * month template arrays under templates are each turned into lists of WorkPlanQuestionTemplate by
 * the same pair of private methods.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.workplan.bean.BaseWorkPlanSetting;
import com.jw.iworker.module.workplan.bean.WorkPlanQuestionTemplate;

import java.util.ArrayList;
import java.util.List;

public class BaseWorkPlanSettingHelper {

    /**
     * A fresh bean is built on every call, so absent keys fall back to the bean's defaults rather
     * than to any earlier setting; getBooleanValue maps a null value to false.
     */
    public static BaseWorkPlanSetting workPlanSettingWihtDictionary(JSONObject jsonObject) {
        BaseWorkPlanSetting baseWorkPlanSetting = new BaseWorkPlanSetting();

        if (jsonObject.containsKey("is_template")) {
            baseWorkPlanSetting.setIs_template(jsonObject.getBooleanValue("is_template"));
        }
        if (jsonObject.containsKey("show_customer")) {
            baseWorkPlanSetting.setShow_customer(jsonObject.getBooleanValue("show_customer"));
        }
        if (jsonObject.containsKey("show_project")) {
            baseWorkPlanSetting.setShow_project(jsonObject.getBooleanValue("show_project"));
        }
        if (jsonObject.containsKey("show_business")) {
            baseWorkPlanSetting.setShow_business(jsonObject.getBooleanValue("show_business"));
        }
        if (jsonObject.containsKey("show_task")) {
            baseWorkPlanSetting.setShow_task(jsonObject.getBooleanValue("show_task"));
        }
        if (jsonObject.containsKey("show_taskflow")) {
            baseWorkPlanSetting.setShow_taskflow(jsonObject.getBooleanValue("show_taskflow"));
        }
        if (jsonObject.containsKey("users")) {
            baseWorkPlanSetting.setUsers(jsonObject.getString("users"));
        }
        // Each template period is independent: a missing or null period leaves that list unset,
        // while an empty array sets an empty list.
        if (jsonObject.containsKey("templates")) {
            JSONObject templates = jsonObject.getJSONObject("templates");
            if (templates != null) {
                if (templates.containsKey("plan_day")) {
                    JSONArray data = templates.getJSONArray("plan_day");
                    if (data != null) {
                        baseWorkPlanSetting.setPlanDays(parseWorkPlanQuestionType(data));
                    }
                }
                if (templates.containsKey("plan_month")) {
                    JSONArray data = templates.getJSONArray("plan_month");
                    if (data != null) {
                        baseWorkPlanSetting.setPlanMonths(parseWorkPlanQuestionType(data));
                    }
                }
                if (templates.containsKey("plan_week")) {
                    JSONArray data = templates.getJSONArray("plan_week");
                    if (data != null) {
                        baseWorkPlanSetting.setPlanWeeks(parseWorkPlanQuestionType(data));
                    }
                }
            }
        }

        return baseWorkPlanSetting;
    }

    /**
     * Keeps the array's order and size, with one template per element and no filtering.
     */
    private static List<WorkPlanQuestionTemplate> parseWorkPlanQuestionType(JSONArray array) {
        List<WorkPlanQuestionTemplate> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            WorkPlanQuestionTemplate template = detailSettingWihtDictionary(jsonObject);
            list.add(template);
        }
        return list;
    }


    /**
     * Copies id, state, grade and name when present; getLongValue and getIntValue map a null value
     * to 0.
     */
    private static WorkPlanQuestionTemplate detailSettingWihtDictionary(JSONObject jsonObject) {
        WorkPlanQuestionTemplate workPlanDetailQuestionSetting = new WorkPlanQuestionTemplate();
        if (jsonObject.containsKey("id")) {
            workPlanDetailQuestionSetting.setId(jsonObject.getLongValue("id"));
        }
        if (jsonObject.containsKey("state")) {
            workPlanDetailQuestionSetting.setState(jsonObject.getIntValue("state"));
        }
        if (jsonObject.containsKey("grade")) {
            workPlanDetailQuestionSetting.setGrade(jsonObject.getIntValue("grade"));
        }
        if (jsonObject.containsKey("name")) {
            workPlanDetailQuestionSetting.setName(jsonObject.getString("name"));
        }
        return workPlanDetailQuestionSetting;
    }
}
