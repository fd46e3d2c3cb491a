/*
 * Submits a new template bill. It builds the request map and a save_data JSON array, with the
 * header row placed after the entry rows. sendBillToNet blocks submission while uploads are
 * pending or a required field is blank, then shows a loading dialog, clears the cached template
 * and sends through M, reporting the outcome to V. Two flags are set from outside before a
 * resubmit: isCheckCustomerCredit makes initResultData add is_check "1" to the header data, and
 * the inherited isCheckHandNegative adds is_check "1" under other_params. The header's stock_id
 * and stock_name are copied into entry rows that lack them.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.ToolsBullAuditLayout;
import com.jw.iworker.commonModule.form.view.ToolsBusinessFlowNodeLayout;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.NewTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsNewTemplateInterface;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolsCustomerVerifyAddPresenter extends NewTemplatePresenter {

    /**
     * Set to true by the activity after the user confirms the credit prompt, and reset to false
     * when customer_name changes. initResultData reads it.
     */
    private boolean isCheckCustomerCredit;

    public ToolsCustomerVerifyAddPresenter(ToolsNewTemplateInterface templateInterface, IWorkerTemplateManager templateManager) {
        super(templateInterface, templateManager);
    }


    @Override
    public void sendBillToNet(Object templateLayoutObj, ToolsBusinessFlowNodeLayout mAppointLayout, ToolsBullAuditLayout toolsBullAuditLayout) {

        // Missing layouts make the method return silently, with no toast and no dialog.
        if (templateLayoutObj == null || mAppointLayout == null) {
            return;
        }


        if (templateLayoutObj instanceof TemplateLayout) {
            TemplateLayout templateLayout = (TemplateLayout) templateLayoutObj;
            // Attachments still uploading block the submit, so the saved data never refers to
            // files that have not finished.
            if (templateLayout.isLoadingUp()) {
                ToastUtils.showShort("还有附件正在上传，请稍等");
                return;
            }

            ReturnResultModel returnResultModel = templateLayout.getReturnResultModel();
            if (returnResultModel != null) {

                List<BackResultModel> data = returnResultModel.getData();
                // Both this return and the required-field check below happen before the loading
                // dialog is shown, so no dialog is left hanging.
                if (data == null) {
                    return;
                }
                // Stops at the first required item whose value is blank and names only that item
                // in the toast.
                for (BackResultModel item : data) {
                    if (item.isNeed_data() && StringUtils.isBlank(item.getValues())) {
                        ToastUtils.showLong(item.getTitle() + "为必录项");
                        return;
                    }
                }

                V.showLoadDialog(StringUtils.getString(R.string.is_posting));
                if (data != null) {
                    Map<String, Object> objectMap = new HashMap<>();
                    // Attachment data goes in first, so company_id, object_key and the other keys
                    // put afterwards replace any attachment entries with the same name.
                    if (templateLayout.hasImageAndFile()) {
                        JSONObject object = templateLayout.getImageAndFile();
                        if (CollectionUtils.isNotEmpty(object)) {
                            objectMap.putAll(object);
                        }
                    }

                    objectMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
                    objectMap.put("object_key", mTemplateBean.getObject_key());
                    objectMap.put("save_data", initResultData(data, mTemplateBean.getObject_key()));
                    objectMap.put("view_key", mTemplateBean.getView_key());
                    // template_id and executor are sent only for a positive template id; otherwise
                    // no node data is read.
                    if (mTemplateBean.getTemplate_id() > 0) {
                        objectMap.put("template_id", mTemplateBean.getTemplate_id());
                        objectMap.put("executor", mAppointLayout.getNodeData());
                    }
                    if (isCheckHandNegative) {
                        JSONObject otherParams = new JSONObject();
                        otherParams.put("is_check", "1");
                        objectMap.put("other_params", otherParams.toJSONString());
                    }
                    // audit_user is included only when the audit layout returns a list.
                    JSONArray sendAuditUser = toolsBullAuditLayout.getSendAuditUser();
                    if (sendAuditUser != null) {
                        objectMap.put("audit_user", sendAuditUser);
                    }
                    // 更新或保存会删除缓存
                    ToolsCacheTemplateHelp.deleteCacheTemplate(mTemplateBean.getView_key());

                    // On failure the loading dialog is hidden before networkFailure runs, so the
                    // activity's confirm dialog does not open under a spinner.
                    M.sendToolsBillToNet(objectMap, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    V.networkSuccessfully(response);
                                    V.hideLoadDialog();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    V.hideLoadDialog();
                                    V.networkFailure();
                                }
                            }

                    );
                }
            }
        }
    }

    @Override
    protected String initResultData(List<BackResultModel> data, String objectKey) {
        int size = data.size();
        JSONArray jsonArray = new JSONArray();
        JSONObject newdata = new JSONObject();
        newdata.put("structure", "header");
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        String values;
        String db_field_name;
        String structure;
        for (int i = 0; i < size; i++) {
            BackResultModel backResultModel = data.get(i);
            values = backResultModel.getValues();
            if (values == null) continue;
            JSONObject jsonObject = null;
            try {
                jsonObject = JSONObject.parseObject(values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Parsing is tried for every value, so a failed parse of a plain-text field only logs
            // a stack trace and falls through to the else branch.
            if (backResultModel.getInput_type() == 65) {
                if (jsonObject != null) {
                    jsonArray.add(jsonObject);
                }
            } else if (backResultModel.getInput_type() == 67) {
                if (jsonObject != null) {
                    jsonObject2.putAll(jsonObject);
                }
            } else {
                db_field_name = backResultModel.getDb_field_name();
                if (!StringUtils.isBlank(db_field_name)) {
                    structure = backResultModel.getStructure();
                    if (StringUtils.isNotBlank(structure) && structure.equals("header")) {
                        jsonObject2.put(db_field_name, values);
                    }
                }
            }
        }
        // Added after all the merges, so a merged "is_check" key is overwritten once the user has
        // confirmed the credit prompt.
        if (isCheckCustomerCredit) {
            jsonObject2.put("is_check", "1");
        }
        newdata.put("data", jsonObject2);
        jsonArray.add(newdata);
        // Runs after the header is in the array, so entry rows can take stock values from it.
        initOtherParams(jsonArray, newdata);
        return jsonArray.toJSONString();
    }


    /**
     * Copies stock_id and stock_name from the header data into each entry row that lacks them. For
     * example, a header with stock_id 5 and rows {} and {"stock_id":9} yields rows {"stock_id":5}
     * and {"stock_id":9}.
     */
    private void initOtherParams(JSONArray jsonArray, JSONObject headerObject) {
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // The header element itself is skipped; only elements with a non-null data array are
            // filled.
            if (jsonObject.get("structure") == "header") continue;
            if (!jsonObject.containsKey("data") || jsonObject.get("data") == null) continue;
            if (!headerObject.containsKey("data") || headerObject.get("data") == null) continue;
            JSONArray jsonArray2 = jsonObject.getJSONArray("data");
            JSONObject jsonObject2 = headerObject.getJSONObject("data");
            for (int h = 0; h < jsonArray2.size(); h++) {
                JSONObject dataObhecet = jsonArray2.getJSONObject(h);
                // Values already in a row are kept; only missing keys are filled.
                if (jsonObject2.containsKey("stock_id") && !dataObhecet.containsKey("stock_id")) {
                    dataObhecet.put("stock_id", jsonObject2.get("stock_id"));
                }
                if (jsonObject2.containsKey("stock_name") && !dataObhecet.containsKey("stock_name")) {
                    dataObhecet.put("stock_name", jsonObject2.get("stock_name"));
                }
            }
        }
    }

    public boolean isCheckCustomerCredit() {
        return isCheckCustomerCredit;
    }

    public void setCheckCustomerCredit(boolean checkCustomerCredit) {
        isCheckCustomerCredit = checkCustomerCredit;
    }


    /**
     * Writes the inherited flag that sendBillToNet turns into other_params.
     */
    @Override
    public void setCheckHandNegative(boolean isCheckHandNegative) {
        this.isCheckHandNegative = isCheckHandNegative;
    }

}
