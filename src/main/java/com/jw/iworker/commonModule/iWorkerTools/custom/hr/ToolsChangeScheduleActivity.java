/*
 * Extends the new-record template screen for a shift change so that the original and new shift
 * fields fill themselves in from the server. Once the template is laid out, it looks up eight form
 * views by database field name. When all eight are present, it watches the applicant user and date
 * and the target user and date. A change on either side sends that side's user id and date to
 * getUserDateSchedule. The reply's attend_slice_name and attend_slice_id are then written into the
 * name and id fields of the same side.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.hr;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormDateSelectView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ToolsChangeScheduleActivity extends NewTemplateActivity {

    /**
     * These are filled from the template by database field name. Any of them stays null if the
     * template lacks that field, which setup checks before wiring listeners.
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
    public void initTemplateLayout(TemplateBean tempBean) {
        //      获取到tempBean 填充tempalteLayout
        super.initTemplateLayout(tempBean);
        // Without a laid-out template nothing is looked up, so every view field stays null and no
        // listener is attached.
        if (templateLayout == null) {
            return;
        }
        beforeScheduleView = templateLayout.getToolsViewForDbFieldName("original_shift_name");
        afterScheduleView = templateLayout.getToolsViewForDbFieldName("new_shift_name");
        beforeScheduleIdView = templateLayout.getToolsViewForDbFieldName("original_shift_id");
        afterScheduleIdView = templateLayout.getToolsViewForDbFieldName("new_shift_id");
        BaseFormView beforeDateViewT = templateLayout.getToolsViewForDbFieldName("apply_bill_date");
        BaseFormView afterDateViewT = templateLayout.getToolsViewForDbFieldName("target_bill_date");

        // A date field rendered as any widget other than FormDateSelectView is left null, which
        // makes isTemplateRight fail and turns the auto-fill off.
        if (beforeDateViewT != null && beforeDateViewT instanceof FormDateSelectView) {
            beforeDateView = (FormDateSelectView) beforeDateViewT;
        }

        if (afterDateViewT != null && afterDateViewT instanceof FormDateSelectView) {
            afterDateView = (FormDateSelectView) afterDateViewT;
        }

        beforeUserIdView = templateLayout.getToolsViewForDbFieldName("apply_user_id");
        afterUserIdView = templateLayout.getToolsViewForDbFieldName("target_user_id");

        // Listeners are wired only when all eight views exist, because each listener reads its
        // side's user, date, name and id views without null checks.
        if (!isTemplateRight()) {
            return;
        }
        setOnValueListener();
    }

    /**
     * True only when every one of the eight looked-up views is present.
     */
    private boolean isTemplateRight() {
        return beforeDateView != null && afterDateView != null
                && beforeScheduleView != null && afterScheduleView != null
                && beforeScheduleIdView != null && afterScheduleIdView != null
                && beforeUserIdView != null && afterUserIdView != null ;
    }

    /**
     * Each side has two listeners, one on its date and one on its user, and both request the same
     * lookup, so whichever is filled second completes the pair. For example, choosing the
     * applicant while apply_bill_date is blank sends nothing, and picking the date afterwards
     * sends the request.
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
     * Returns null when either value is blank, so getSchedule skips the request. Otherwise the map
     * carries just the user id and the date.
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
                // A null body is ignored, leaving the shift fields as they were.
                if (jsonObject == null) {
                    return;
                }
                dealWithResponse(jsonObject, isBefore);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the Volley error message is shown as a toast and the shift fields are
                // left unchanged.
                toast(volleyError.getMessage());
            }
        });
    }

    /**
     * Missing keys fall back to an empty string, and that empty string is what gets written into
     * both fields of the side.
     */
    private void dealWithResponse(JSONObject jsonObject, boolean isBefore) {
        String scheduleName = ShopSalesUtil.getStringValue(jsonObject, "attend_slice_name", "");
        String scheduleId = ShopSalesUtil.getStringValue(jsonObject, "attend_slice_id", "");
        // true routes the result to the original-shift fields of the applicant side, false to the
        // new-shift fields of the target side.
        if (isBefore) {
            beforeScheduleView.setViewData(scheduleName);
            beforeScheduleIdView.setViewData(scheduleId);
        } else {
            afterScheduleView.setViewData(scheduleName);
            afterScheduleIdView.setViewData(scheduleId);
        }
    }
}
