/*
 * Builds a MemberSummaryModel from a summary JSON object by copying each known key only when it is
 * present. The model is created before the null check, so a null input gives an empty model with
 * zero and null fields rather than null.
 */
package com.jw.iworker.module.member.parse;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.member.model.dashboard.MemberSummaryModel;

public class MemberSummaryHelper {

    /***********
     * 解析会员汇总数据
     * @param jsonObject
     * @return MemberSummaryModel
     */
    public static MemberSummaryModel getUserInfoFopDrc(JSONObject jsonObject){

        MemberSummaryModel targetModel = new MemberSummaryModel();

        if (jsonObject != null ) {

            if (jsonObject.containsKey("id")) {
                // A present key holding JSON null still sets the field, as 0 for numbers or null
                // for name.
                targetModel.setId(jsonObject.getLongValue("id"));
            }

            if (jsonObject.containsKey("id_type")) {
                targetModel.setId_type(jsonObject.getIntValue("id_type"));
            }

            if (jsonObject.containsKey("date_type")) {
                targetModel.setDate_type(jsonObject.getIntValue("date_type"));
            }

            if (jsonObject.containsKey("name")) {
                targetModel.setName(jsonObject.getString("name"));
            }

            // total_expense is read as a double while the counts are read as longs and id_type and
            // date_type as ints.
            if (jsonObject.containsKey("total_expense")) {
                targetModel.setTotal_expense(jsonObject.getDoubleValue("total_expense"));
            }

            if (jsonObject.containsKey("total_members")) {
                targetModel.setTotal_members(jsonObject.getLongValue("total_members"));
            }

            if (jsonObject.containsKey("new_members")) {
                targetModel.setNew_members(jsonObject.getLongValue("new_members"));
            }

            if (jsonObject.containsKey("total_id")) {
                targetModel.setTotal_id(jsonObject.getLongValue("total_id"));
            }

            // The lowercase key total_id_type goes to the capital-I setter setTotal_Id_type.
            if (jsonObject.containsKey("total_id_type")) {
                targetModel.setTotal_Id_type(jsonObject.getLongValue("total_id_type"));
            }

            if (jsonObject.containsKey("new_id")) {
                targetModel.setNew_id(jsonObject.getLongValue("new_id"));
            }

            if (jsonObject.containsKey("new_id_type")) {
                targetModel.setNew_id_type(jsonObject.getLongValue("new_id_type"));
            }
        }

        return targetModel;

    }
}
