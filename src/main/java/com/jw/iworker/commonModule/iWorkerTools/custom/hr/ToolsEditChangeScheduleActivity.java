/*
 * Adds automatic shift lookup to the edit screen of a shift-change template. After the template
 * loads, the screen finds the applicant and target user, date, shift-name and shift-id views by
 * database field name. It attaches change listeners only when all eight are found. Editing a user
 * or date on one side queries getUserDateSchedule with that side's pair. The returned shift name
 * and id are then written back into that side's fields, so the original shift follows the
 * applicant and the new shift follows the target.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.hr;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDateSelectView;
import com.jw.iworker.commonModule.iWorkerTools.view.EditTemplateActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ToolsEditChangeScheduleActivity extends EditTemplateActivity {
    /**
     * View references looked up after the template loads. Any of them is null when the template
     * has no such field or the screen has no layout.
     */
    private BaseFormView beforeScheduleView;
    private BaseFormView afterScheduleView;
    private BaseFormView beforeScheduleIdView;
    private BaseFormView afterScheduleIdView;
    private FormDateSelectView beforeDateView;
    private FormDateSelectView afterDateView;
    private BaseFormView beforeUserIdView;
    private BaseFormView afterUserIdView;

    @Override
    public void getTemplateSuccessfully() {
        super.getTemplateSuccessfully();

        // The lookups run after the superclass handler, and only if templateLayout is set by then.
        // Otherwise every field stays null and nothing is wired.
        if (templateLayout == null) {
            return;
        }
        // Views are reached through the inner layout returned by getTemplateLayout(), unlike the
        // create screen, which queries templateLayout directly.
        beforeScheduleView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("original_shift_name");
        afterScheduleView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("new_shift_name");
        beforeScheduleIdView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("original_shift_id");
        afterScheduleIdView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("new_shift_id");
        BaseFormView beforeDateViewT = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("apply_bill_date");
        BaseFormView afterDateViewT = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("target_bill_date");

        // The date views must be FormDateSelectView instances. Any other widget leaves the field
        // null and the auto-fill disabled.
        if (beforeDateViewT != null && beforeDateViewT instanceof FormDateSelectView) {
            beforeDateView = (FormDateSelectView) beforeDateViewT;
        }

        if (afterDateViewT != null && afterDateViewT instanceof FormDateSelectView) {
            afterDateView = (FormDateSelectView) afterDateViewT;
        }

        beforeUserIdView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("apply_user_id");
        afterUserIdView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("target_user_id");

        // All eight views are required because the listeners below dereference them without
        // checks.
        if (!isTemplateRight()) {
            return;
        }
        setOnValueListener();
    }

    /**
     * False as soon as any one of the eight views is missing.
     */
    private boolean isTemplateRight() {
        return beforeDateView != null && afterDateView != null
                && beforeScheduleView != null && afterScheduleView != null
                && beforeScheduleIdView != null && afterScheduleIdView != null
                && beforeUserIdView != null && afterUserIdView != null ;
    }

    /**
     * Both the user and the date listener of a side trigger the same lookup, so the request goes
     * out once both values are filled. For example, setting target_bill_date while target_user_id
     * is empty sends nothing, and choosing the target user then sends it.
     */
    private void setOnValueListener() {
        beforeDateView.setOnValueListener(new BaseFormView.OnValueListener() {
            @Override
            public boolean onValueChange() {
                getSchedule(true, beforeUserIdView.getBackResultModel().getValues(), beforeDateView.getBackResultModel().getValues());
                return false;
            }
        });
        afterDateView.setOnValueListener(new BaseFormView.OnValueListener() {
            @Override
            public boolean onValueChange() {
                getSchedule(false, afterUserIdView.getBackResultModel().getValues(), afterDateView.getBackResultModel().getValues());
                return false;
            }
        });
        beforeUserIdView.setOnValueListener(new BaseFormView.OnValueListener() {
            @Override
            public boolean onValueChange() {
                getSchedule(true, beforeUserIdView.getBackResultModel().getValues(), beforeDateView.getBackResultModel().getValues());
                return false;
            }
        });
        afterUserIdView.setOnValueListener(new BaseFormView.OnValueListener() {
            @Override
            public boolean onValueChange() {
                getSchedule(false, afterUserIdView.getBackResultModel().getValues(), afterDateView.getBackResultModel().getValues());
                return false;
            }
        });
    }

    /**
     * A blank user id or date yields null, which getSchedule treats as nothing to fetch. Otherwise
     * only the two selected values are sent.
     */
    private Map<String, Object> prepareParams(boolean isBefore, String userId, String dateStr) {
        if (StringUtils.isBlank(userId) || StringUtils.isBlank(dateStr)) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("selected_user_id", userId);
        params.put("selected_bill_date", dateStr);
        return params;
    }

    private void getSchedule(final boolean isBefore, String userId, String dateStr) {
        Map<String, Object> params = prepareParams(isBefore, userId, dateStr);
        if (params == null) {
            return;
        }
        NetworkLayerApi.getUserDateSchedule(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Nothing is changed when the body is null.
                if (jsonObject == null) {
                    return;
                }
                dealWithResponse(jsonObject, isBefore);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error message is shown as a toast, and the shift fields keep their current
                // values.
                toast(volleyError.getMessage());
            }
        });
    }

    /**
     * Absent keys read as an empty string, which then replaces the side's shift name and id.
     */
    private void dealWithResponse(JSONObject jsonObject, boolean isBefore) {
        String scheduleName = ShopSalesUtil.getStringValue(jsonObject, "attend_slice_name", "");
        String scheduleId = ShopSalesUtil.getStringValue(jsonObject, "attend_slice_id", "");
        // The side flag chosen by the listener decides whether the original-shift or the new-shift
        // pair is overwritten.
        if (isBefore) {
            beforeScheduleView.setViewData(scheduleName);
            beforeScheduleIdView.setViewData(scheduleId);
        } else {
            afterScheduleView.setViewData(scheduleName);
            afterScheduleIdView.setViewData(scheduleId);
        }
    }
}
