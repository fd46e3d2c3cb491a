/*
 * Turns the generic new-template screen into a create-member form. Setting the title also adds a
 * submit button that hands the form to the presenter's saveBillToNet. Once the template layout is
 * built, the company's member-level config is fetched, and the level field may be locked. A
 * successful save is followed by a list-sync broadcast with action type 3.
 */
package com.jw.iworker.module.member.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.PreferencesUtils;

import java.util.HashMap;

public class ToolsCreateMemberActivity extends NewTemplateActivity {
    @Override
    public void setTemplateTitle(String title) {
        setText(title);
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no presenter, tapping submit does nothing.
                if (newTemplatePresenter != null) {
                    newTemplatePresenter.saveBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout, getString(R.string.is_posting));
                }
            }
        });
    }

    @Override
    public void networkSuccessfully(JSONObject response) {
        // The broadcast is sent only after the base class has handled the response.
        super.networkSuccessfully(response);
        Intent intent = new Intent();
        intent.setAction("com.jw.iworker.sync_list_data_receiver");
        intent.putExtra("sync_action_type", 3);
        sendBroadcast(intent);
    }

    @Override
    public void initTemplateLayout(TemplateBean bean) {
        super.initTemplateLayout(bean);
        // This has to run after super.initTemplateLayout, because the handler looks up the level
        // field in templateLayout.
        getMemberLevelConfig();
    }

    private void getMemberLevelConfig() {
        final HashMap<String, Object> map = new HashMap<>();
        Object company_id = PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
        map.put("company_id", company_id);
        NetworkLayerApi.getMemberLevelConfig(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // If the key is missing, the level field is left as it is.
                if (response!=null && response.containsKey(KEY_IS_LEVEL_WITH_INTEGRAL)){
                    String value = response.getString(KEY_IS_LEVEL_WITH_INTEGRAL);
                    // The value "1" means the level follows the integral, so the field is
                    // disabled. Any other value maps to enabled.
                    handleMemberLevelWidgetIsEnable(!"1".equals(value));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only logged, and the field stays in whatever state the template
                // gave it.
                error.printStackTrace();
            }
        });
    }

    private void handleMemberLevelWidgetIsEnable(boolean isEnable) {
        BaseFormView formView = templateLayout.getToolsViewForDbFieldName(DB_FIELD_NAME_FOR_MEMBER_LEVEL);
        // The field is only ever disabled here, and passing true changes nothing.
        if (formView != null && !isEnable) {
            formView.setEnabledBySelf(isEnable);
        }
    }

    /**
     * ToolsEditMemberActivity also reads these two keys.
     */
    public static final String KEY_IS_LEVEL_WITH_INTEGRAL = "is_level_with_integral";
    public static final String DB_FIELD_NAME_FOR_MEMBER_LEVEL = "level_name";
}
