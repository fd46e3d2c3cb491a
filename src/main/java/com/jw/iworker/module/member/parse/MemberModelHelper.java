/*
 * Maps a member JSON dictionary onto a MemberModel. memberModelWithDictionary opens a Realm,
 * starts from the stored member with the same id or a new one, applies the JSON through
 * updateMemberModelWithDictJson, closes the Realm and returns a detached model that it does not
 * save. updateMemberModelWithDictJson also serves MemberListModelParse, which builds rows without
 * Realm.
 */
package com.jw.iworker.module.member.parse;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.Helper.DbHelper;
import com.jw.iworker.module.member.model.MemberModel;

import io.realm.Realm;

public class MemberModelHelper extends DbHelper {

    public static MemberModel memberModelWithDictionary(JSONObject jsonObject) {
        // 如果数据库中存在则是修改数据，如果 不存在直接添加
        // 获取当前id

        long id = jsonObject.getLongValue("id");
        MemberModel targetModel = null;
        Realm realm = getRealm();
        // getLongValue yields 0 when the id key is missing or null, so such input looks up id 0; a
        // null result selects a new model carrying that id, otherwise the stored member is the
        // base.
        MemberModel memberModelRealm = findById(realm, MemberModel.class, id);
        // In the stored branch copyFromRealm returns an unmanaged copy, so the setters below need
        // no write transaction, change nothing in the database, and the model stays usable after
        // the Realm closes.
        if (memberModelRealm == null) {
            // 添加
            targetModel = new MemberModel();
            targetModel.setId(id);

        } else {
            // 修改
            targetModel = realm.copyFromRealm(memberModelRealm);
        }
        // Keys absent from the JSON keep the stored values, so the result merges new data over
        // old; for example a stored phone survives a JSON without phone.
        updateMemberModelWithDictJson(targetModel, jsonObject);
        closeReadRealm(realm);
        return targetModel;
    }

    public static void updateMemberModelWithDictJson(MemberModel targetModel, JSONObject jsonObject) {
        // Every key except birthday is copied only when present; a present key holding JSON null
        // gives null for strings and 0 or false for numbers and flags.
        if (jsonObject.containsKey("company_id")) {
            targetModel.setCompany_id(jsonObject.getLongValue("company_id"));
        }
        if (jsonObject.containsKey("name")) {
            targetModel.setName(jsonObject.getString("name"));
        }
        if (jsonObject.containsKey("first_char")) {
            targetModel.setFirst_char(jsonObject.getString("first_char"));
        }
        if (jsonObject.containsKey("full_char")) {
            targetModel.setFull_char(jsonObject.getString("full_char"));
        }
        if (jsonObject.containsKey("phone")) {
            targetModel.setPhone(jsonObject.getString("phone"));
        }
        if (jsonObject.containsKey("gender")) {
            targetModel.setGender(jsonObject.getString("gender"));
        }
        if (jsonObject.containsKey("gender_name")) {
            targetModel.setGender_name(jsonObject.getString("gender_name"));
        }
        // birthday is always written: the string when present, empty when the key is missing or
        // holds the literal text (null); a JSON null value passes the check and stores null.
        if (jsonObject.containsKey("birthday") && !"(null)".equals(jsonObject.getString("birthday"))) {
            targetModel.setBirthday(jsonObject.getString("birthday"));
        } else {
            targetModel.setBirthday("");
        }
        if (jsonObject.containsKey("card_no")) {
            targetModel.setCard_no(jsonObject.getString("card_no"));
        }
        if (jsonObject.containsKey("level_name")) {
            targetModel.setLevel_name(jsonObject.getString("level_name"));

        }
        if (jsonObject.containsKey("level_seq")) {
            targetModel.setLevel_seq(jsonObject.getLongValue("level_seq"));
        }
        if (jsonObject.containsKey("total_integral")) {
            targetModel.setTotal_integral(jsonObject.getDoubleValue("total_integral"));
        }
        if (jsonObject.containsKey("total_expense")) {
            targetModel.setTotal_expense(jsonObject.getDoubleValue("total_expense"));
        }
        if (jsonObject.containsKey("builder_id")) {
            targetModel.setBuilder_id(jsonObject.getLongValue("builder_id"));
        }
        if (jsonObject.containsKey("builder_name")) {
            targetModel.setBuilder_name(jsonObject.getString("builder_name"));
        }
        if (jsonObject.containsKey("build_date")) {
            targetModel.setBuild_date(jsonObject.getDoubleValue("build_date"));
        }
        if (jsonObject.containsKey("operator_id")) {
            targetModel.setOperator_id(jsonObject.getLongValue("operator_id"));
        }
        if (jsonObject.containsKey("operator_name")) {
            targetModel.setOperator_name(jsonObject.getString("operator_name"));
        }
        if (jsonObject.containsKey("operate_date")) {
            targetModel.setOperate_date(jsonObject.getDoubleValue("operate_date"));
        }
        if (jsonObject.containsKey("is_delete")) {
            targetModel.setIs_delete(jsonObject.getBooleanValue("is_delete"));
        }
        if (jsonObject.containsKey("note")) {
            targetModel.setNote(jsonObject.getString("note"));
        }
        if (jsonObject.containsKey("balance")) {
            targetModel.setBalance(jsonObject.getDoubleValue("balance"));
        }
        if (jsonObject.containsKey("bill_member_business_count")) {
            targetModel.setBill_member_business_count(jsonObject.getIntValue("bill_member_business_count"));
        }
    }
}
