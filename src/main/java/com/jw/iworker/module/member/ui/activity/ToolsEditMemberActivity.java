/*
 * Turns the generic edit-template screen into an edit-member form, with the same member-level
 * locking and list-sync broadcast as ToolsCreateMemberActivity. initEvent replaces the title bar
 * with a back button that finishes the screen and a submit button. Submit gathers node data from
 * mAppointLayout, shows a progress dialog, and sends the edit through the presenter's
 * saveEditBillToNet along with postId and dataId. After the template layout is built, the level
 * config is fetched. If levels follow the integral, the level field is disabled.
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
import com.jw.iworker.commonModule.iWorkerTools.view.EditTemplateActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;

import java.util.HashMap;

public class ToolsEditMemberActivity extends EditTemplateActivity {

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Node data is gathered before the presenter check, so it runs even when no save
                // follows.
                mAppointLayout.getNodeData();
                if (editTemplatePresenter != null) {
                    // The dialog is kept in the inherited materialDialog field, and it is only
                    // created when a presenter exists.
                    materialDialog = PromptManager.showIndeterminateProgressDialog(ToolsEditMemberActivity.this, getString(R.string.is_posting));
                    editTemplatePresenter.saveEditBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout, postId, dataId);

                }
            }
        });
    }

    @Override
    public void networkSuccessfully(JSONObject response) {
        super.networkSuccessfully(response);
        Intent intent = new Intent();
        intent.setAction("com.jw.iworker.sync_list_data_receiver");
        // Action type 3 matches the broadcast sent by the create screen.
        intent.putExtra("sync_action_type", 3);
        sendBroadcast(intent);
    }

    @Override
    public void initTemplateLayout(TemplateBean bean) {
        super.initTemplateLayout(bean);
        // This runs after super.initTemplateLayout so the level field already exists when the
        // response is handled.
        getMemberLevelConfig();
    }

    private void getMemberLevelConfig() {
        final HashMap<String, Object> map = new HashMap<>();
        Object company_id = PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
        map.put("company_id", company_id);
        NetworkLayerApi.getMemberLevelConfig(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response!=null && response.containsKey(ToolsCreateMemberActivity.KEY_IS_LEVEL_WITH_INTEGRAL)){
                    String value = response.getString(ToolsCreateMemberActivity.KEY_IS_LEVEL_WITH_INTEGRAL);
                    // The value "1" disables the level field, and any other value leaves it
                    // unchanged.
                    handleMemberLevelWidgetIsEnable(!"1".equals(value));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
    }

    private void handleMemberLevelWidgetIsEnable(boolean isEnable) {

        // The lookup goes through templateLayout.getTemplateLayout(), unlike the create screen,
        // which calls templateLayout directly.
        BaseFormView formView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName(ToolsCreateMemberActivity.DB_FIELD_NAME_FOR_MEMBER_LEVEL);
        // Only a false value acts, so the field is never re-enabled here.
        if (formView != null && !isEnable) {
            formView.setEnabledBySelf(isEnable);
        }
    }

}
