/*
 * Two independent, stateless helpers for audit users. parseUserIds turns the user, group and org
 * arrays of a JSON string into one comma-separated id string. getAuditUserArray turns a
 * level-number-to-user-id map into a JSON array of objects with level_no and user_id fields.
 */
package com.jw.iworker.module.erpGoodsOrder.business;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;

public class SelectCustomAuditUtils {

    public static final int AUDIT_TYPE_APPOINT = 11;// 指定审批人
    public static final int SELECT_AUDIT_USER_CODE = 1001;

    /**
     * Each non-empty array is joined by StringUtils.getStringFromJsonArray and followed by a
     * comma, in user, group, org order. Any exception shows a toast and returns an empty string;
     * missing or empty arrays give an empty string without a toast.
     */
    public static String parseUserIds(String dataValue) {
        String userIds = "";
        try {
            JSONObject jb = JSONObject.parseObject(dataValue);
            if (jb.containsKey("user")) {
                JSONArray ar = jb.getJSONArray("user");
                if (ar != null && ar.size() > 0)
                    userIds += StringUtils.getStringFromJsonArray(ar) + ",";
            }
            if (jb.containsKey("group")) {
                JSONArray ar = jb.getJSONArray("group");
                if (ar != null && ar.size() > 0)
                    userIds += StringUtils.getStringFromJsonArray(ar) + ",";
            }
            if (jb.containsKey("org")) {
                JSONArray ar = jb.getJSONArray("org");
                if (ar != null && ar.size() > 0)
                    userIds += StringUtils.getStringFromJsonArray(ar) + ",";
            }
            // Drops the final comma; with user and org present the result is userJoin + "," +
            // orgJoin.
            if (userIds.length() > 0) {
                userIds = userIds.substring(0, userIds.length() - 1);
            }
        } catch (Exception e) {
            ToastUtils.showShort(IworkerApplication.getContext().getString(R.string.erp_parse_data_failed));
            return "";
        }
        return userIds;
    }

    /**
     * Entries follow HashMap iteration order, not level order; a null user id throws when unboxed
     * into long.
     */
    public static JSONArray getAuditUserArray(HashMap<Integer,Long> mProductionUserMap) {
        JSONArray array = new JSONArray();
        for (Integer level_no : mProductionUserMap.keySet()) {
            long user_id = mProductionUserMap.get(level_no);
            JSONObject object = new JSONObject();
            object.put("level_no",level_no);
            object.put("user_id",user_id);
            array.add(object);
        }
        return array;
    }
}
