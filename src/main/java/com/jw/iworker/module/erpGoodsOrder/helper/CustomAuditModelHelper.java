/*
 * Converts a fastjson object into a CustomAuditModel by copying each recognised key onto the
 * matching setter. Keys that are missing from the JSON are skipped, so those fields keep whatever
 * defaults a fresh CustomAuditModel has.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.model.CustomAuditModel;

public class CustomAuditModelHelper {

    /**
     * Returns null only for null input. Numeric keys go through getLongValue or getIntValue, which
     * turn a present null value into 0. Text keys go through getString, which passes null through
     * and stringifies other types.
     */
    public static CustomAuditModel parseErpCustomerAuditModel(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CustomAuditModel customAuditModel = new CustomAuditModel();
        // The containsKey guard only tests for the key, not for its value. For example,
        // {"audit_type": null} still calls setAudit_type(0).
        if (jsonObject.containsKey("id")) {
            customAuditModel.setId(jsonObject.getLongValue("id"));
        }
        if (jsonObject.containsKey("audit_scope")) {
            customAuditModel.setAudit_scope(jsonObject.getString("audit_scope"));
        }
        if (jsonObject.containsKey("compare_value")) {
            customAuditModel.setCompare_value(jsonObject.getString("compare_value"));
        }
        if (jsonObject.containsKey("audit_type")) {
            customAuditModel.setAudit_type(jsonObject.getIntValue("audit_type"));
        }
        if (jsonObject.containsKey("wf_template_id")) {
            customAuditModel.setWf_template_id(jsonObject.getLongValue("wf_template_id"));
        }
        if (jsonObject.containsKey("level_no")) {
            customAuditModel.setLevel_no(jsonObject.getIntValue("level_no"));
        }
        if (jsonObject.containsKey("super_level")) {
            customAuditModel.setSuper_level(jsonObject.getIntValue("super_level"));
        }
        if (jsonObject.containsKey("compare_field_id")) {
            customAuditModel.setCompare_field_id(jsonObject.getLongValue("compare_field_id"));
        }
        // audit_scope_json is kept as raw text and is not parsed here.
        if (jsonObject.containsKey("audit_scope_json")) {
            customAuditModel.setAudit_scope_json(jsonObject.getString("audit_scope_json"));
        }
        if (jsonObject.containsKey("audit_user")) {
            customAuditModel.setAudit_user(jsonObject.getString("audit_user"));
        }
        if (jsonObject.containsKey("compare_type")) {
            customAuditModel.setCompare_type(jsonObject.getString("compare_type"));
        }
        if (jsonObject.containsKey("info")) {
            customAuditModel.setInfo(jsonObject.getString("info"));
        }
        return customAuditModel;
    }
}
