/*
 * Turns a flow record received as JSON into a MyFlow model, reusing a stored copy when one with
 * the same id exists. singleInfoWithDictionary opens a Realm, looks the id up, detaches any match
 * with copyFromRealm, then hands the object to updatePostWithDictionary. That method copies every
 * recognised key present in the JSON onto it and delegates nested users, fields, files, pictures,
 * audits, expense entries, project, customer and business to other helpers. Absent keys leave the
 * existing value alone, so a partial JSON merges into the cached record. The last step,
 * getContentStr, derives the summary text from fields already set, so it must run after them.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.ui.NewLeaveActivity;
import com.jw.iworker.util.StringUtils;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * All members are static; getRealm, findById and closeReadRealm are reached through the DbHelper
 * superclass.
 */
public class FlowHelper extends DbHelper {

    /**
     * Returns a detached MyFlow filled from flowJson, which must be non-null; a missing id key
     * reads as 0 and is looked up as such.
     */
    public static MyFlow singleInfoWithDictionary(JSONObject flowJson) {
        int id = flowJson.getIntValue("id");
        Realm realm = getRealm();
        // A stored match is copied out with copyFromRealm, so the setters below change an
        // unmanaged object outside any write transaction, and the returned value stays usable
        // after the Realm is closed.
        MyFlow myFlow = findById(realm,MyFlow.class,id);
        // With no stored match, a new object starts with only the id, and every other field comes
        // from the JSON.
        if (myFlow == null) {
            myFlow = new MyFlow();
            myFlow.setId(id);
        }else {
            myFlow = realm.copyFromRealm(myFlow);
        }

        updatePostWithDictionary(myFlow, flowJson);
        // The Realm is released only after the copy is taken and merged; the merge works on the
        // detached copy, not on the stored record.
        closeReadRealm(realm);
        return myFlow;
    }


    /**
     * Copies each recognised key of flowJson onto myFlow, one guarded block per key, so absent
     * keys keep whatever value myFlow already had. The fastjson getIntValue, getLongValue,
     * getDoubleValue and getBooleanValue calls turn a JSON null into 0 or false, while getString
     * and getJSONObject give null.
     */
    public static void updatePostWithDictionary(MyFlow myFlow, JSONObject flowJson) {
        // Sets the id again, read as a long, so a caller that passes its own MyFlow directly also
        // gets it.
        if (flowJson.containsKey("id")) {
            myFlow.setId(flowJson.getLongValue("id"));
        }
        if (flowJson.containsKey("pay")) {
            myFlow.setPay(flowJson.getString("pay"));
        }
        if (flowJson.containsKey("created_at")) {
            // created_at, lastreply and the other date keys below are stored as doubles exactly as
            // received, with no conversion.
            myFlow.setCreated_at(flowJson.getDoubleValue("created_at"));
        }
        if (flowJson.containsKey("lastreply")) {
            myFlow.setLastreply(flowJson.getDoubleValue("lastreply"));
        }
        if (flowJson.containsKey("text")) {
            myFlow.setText(flowJson.getString("text"));
        }
        if (flowJson.containsKey("b_id")) {
            myFlow.setB_id(flowJson.getLongValue("b_id"));
        }
        if (flowJson.containsKey("is_media")) {
            myFlow.setIs_media(flowJson.getIntValue("is_media"));
        }
        if (flowJson.containsKey("comments")) {
            myFlow.setComments(flowJson.getIntValue("comments"));
        }
        if (flowJson.containsKey("source")) {
            myFlow.setSource(flowJson.getString("source"));
        }
        if (flowJson.containsKey("apptype")) {
            myFlow.setApptype(flowJson.getIntValue("apptype"));
        }
        if (flowJson.containsKey("audit_agree_type")) {
            myFlow.setAudit_agree_type(flowJson.getLongValue("audit_agree_type"));
        }
        if (flowJson.containsKey("groupid")) {
            myFlow.setGroupid(flowJson.getIntValue("groupid"));
        }
        // Nested user objects are converted by UserHelper, and a key whose value is null leaves
        // the current user in place.
        if (flowJson.containsKey("user")) {
            JSONObject userJson = flowJson.getJSONObject("user");
            if (userJson != null) {
                myFlow.setUser(UserHelper.userWithDictionary(userJson));
            }
        }
        if (flowJson.containsKey("if_can_praise")) {
            myFlow.setIf_can_praise(flowJson.getBooleanValue("if_can_praise"));
        }
        if (flowJson.containsKey("praises")) {
            myFlow.setPraises(flowJson.getIntValue("praises"));
        }
        if (flowJson.containsKey("is_complete_data")) {
            myFlow.setIs_complete_data(flowJson.getBooleanValue("is_complete_data"));
        }
        if (flowJson.containsKey("group_can_view")) {
            myFlow.setGroup_can_view(flowJson.getBooleanValue("group_can_view"));
        }
        if (flowJson.containsKey("relation_type")) {
            myFlow.setRelation_type(flowJson.getIntValue("relation_type"));
        }
        if (flowJson.containsKey("feeapply_amount")) {
            myFlow.setFeeapply_amount(flowJson.getDoubleValue("feeapply_amount"));
        }
        if (flowJson.containsKey("relation_data")) {
            myFlow.setRelation_data(flowJson.getString("relation_data"));
        }
        if (flowJson.containsKey("afr_id")) {
            myFlow.setAfr_id(flowJson.getLong("afr_id"));
        }

        if (flowJson.containsKey("afr_id")) {
            myFlow.setAfr_id(flowJson.getLongValue("afr_id"));
        }
        if (flowJson.containsKey("afr_amount")) {
            myFlow.setAfr_amount(flowJson.getString("afr_amount"));
        }
        if (flowJson.containsKey("afr_fee_type")) {
            myFlow.setAfr_fee_type(flowJson.getString("afr_fee_type"));
        }
        if (flowJson.containsKey("feeapply_fee_type")) {
            myFlow.setFeeapply_fee_type(flowJson.getString("feeapply_fee_type"));
        }
        if (flowJson.containsKey("feeapply_dept")) {
            myFlow.setFeeapply_dept(flowJson.getString("feeapply_dept"));
        }

        if (flowJson.containsKey("feeapply_id")) {
            myFlow.setFeeapply_id(flowJson.getIntValue("feeapply_id"));
        }

        if (flowJson.containsKey("link_task")) {
            myFlow.setLink_task(flowJson.getBooleanValue("link_task"));
        }
        if (flowJson.containsKey("link_task_postid")) {
            myFlow.setLink_task_postid(flowJson.getLongValue("link_task_postid"));
        }
        if (flowJson.containsKey("link_afr")) {
            myFlow.setLink_afr(flowJson.getBooleanValue("link_afr"));
        }
        if (flowJson.containsKey("link_afr_postid")) {
            myFlow.setLink_afr_postid(flowJson.getLongValue("link_afr_postid"));
        }
        if (flowJson.containsKey("link_feeapply_postid")) {
            myFlow.setLink_feeapply_postid(flowJson.getLongValue("link_feeapply_postid"));
        }
        if (flowJson.containsKey("leave_id")) {
            myFlow.setLeave_id(flowJson.getIntValue("leave_id"));
        }
        if (flowJson.containsKey("leave_days")) {
            myFlow.setLeave_days(flowJson.getDoubleValue("leave_days"));
        }

        if (flowJson.containsKey("leave_type")) {
            myFlow.setLeave_type(flowJson.getString("leave_type"));
        }
        if (flowJson.containsKey("is_whole")) {
            myFlow.setIs_whole(flowJson.getBooleanValue("is_whole"));
        }
        if (flowJson.containsKey("check_user_id")) {
            myFlow.setCheck_user_id(flowJson.getIntValue("check_user_id"));
        }
        if (flowJson.containsKey("back_date")) {
            myFlow.setBack_date(flowJson.getDoubleValue("back_date"));
        }

        if (flowJson.containsKey("amount")) {
            myFlow.setAmount(flowJson.getDoubleValue("amount"));
        }

        if (flowJson.containsKey("amount_former")) {
            myFlow.setAmount_former(flowJson.getDouble("amount_former"));
        }

        if (flowJson.containsKey("audit_date")) {
            myFlow.setAudit_date(flowJson.getString("audit_date"));
        }

        if (flowJson.containsKey("audit_state")) {
            myFlow.setAudit_state(flowJson.getString("audit_state"));
        }


        if (flowJson.containsKey("data_id")) {
            myFlow.setData_id(flowJson.getLongValue("data_id"));
        }


        if (flowJson.containsKey("object_key")) {
            myFlow.setObject_key(flowJson.getString("object_key"));
        }

        if (flowJson.containsKey("is_need_audit")) {
            myFlow.setIs_need_audit(flowJson.getBooleanValue("is_need_audit"));
        }

        if (flowJson.containsKey("note")) {
            myFlow.setNote(flowJson.getString("note"));
        }

        if (flowJson.containsKey("audit_user")) {

            // Here audit_user is a single auditor object, converted the same way as user.
            JSONObject auditUser = flowJson.getJSONObject("audit_user");
            if (auditUser != null) {
                myFlow.setAudit_user(UserHelper.userWithDictionary(auditUser));
            }
        }
        if (flowJson.containsKey("wf_name")) {
            myFlow.setWf_name(flowJson.getString("wf_name"));
        }


        if (flowJson.containsKey("wf_template_id")) {
            myFlow.setWf_template_id(flowJson.getLongValue("wf_template_id"));
        }

        if (flowJson.containsKey("at_users")) {
            myFlow.setAt_users(flowJson.getString("at_users"));
        }


        // Fields are replaced only by a non-empty array. Null elements are skipped, so [null]
        // yields an empty list that still replaces the old one.
        if (flowJson.containsKey("fields")) {
            JSONArray arr = flowJson.getJSONArray("fields");
            if (arr != null && arr.size() > 0) {
                RealmList fields = new RealmList<>();
                for (int i = 0; i < arr.size(); i++) {
                    JSONObject fieldProp = arr.getJSONObject(i);
                    if (fieldProp != null) {
                        fields.add(MyCustomFlowFieldHelper.CustomFlowFieldWithDictionary(fieldProp));
                    }
                }
                myFlow.setFields(fields);
            }
        }

        // Unlike fields, files are replaced by any non-null array, so [] clears the list; each
        // element, null included, goes straight to PostFileHelper.
        if (flowJson.containsKey("files")) {
            JSONArray filesArr = flowJson.getJSONArray("files");
            if (filesArr != null) {
                RealmList files = new RealmList<>();
                for (int i = 0; i < filesArr.size(); i++) {
                    JSONObject fileJson = filesArr.getJSONObject(i);
                    files.add(PostFileHelper.fileWithDictionary(fileJson));
                }
                myFlow.setFiles(files);
            }
        }

        // Pictures follow the same rule as files: any non-null array, even an empty one, replaces
        // the list.
        if (flowJson.containsKey("pictures")) {
            JSONArray picturesArr = flowJson.getJSONArray("pictures");
            if (picturesArr != null) {
                RealmList pictures = new RealmList<>();
                for (int i = 0; i < picturesArr.size(); i++) {
                    JSONObject fileJson = picturesArr.getJSONObject(i);
                    pictures.add(PostPicturesHelper.postPicturesWithDictionary(fileJson));
                }
                myFlow.setPictures(pictures);
            }
        }

        if (flowJson.containsKey("start_date")) {
            myFlow.setStart_date(flowJson.getDoubleValue("start_date"));
        }

        if (flowJson.containsKey("end_date")) {
            myFlow.setEnd_date(flowJson.getDoubleValue("end_date"));
        }

        if (flowJson.containsKey("state")) {
            myFlow.setState(flowJson.getIntValue("state"));
        }

        if (flowJson.containsKey("current_level")) {
            myFlow.setCurrent_level(flowJson.getIntValue("current_level"));
        }

        if (flowJson.containsKey("if_can_restart")) {
            myFlow.setIf_can_restart(flowJson.getBooleanValue("if_can_restart"));
        }

        if (flowJson.containsKey("if_can_edit")) {
            myFlow.setIf_can_edit(flowJson.getBooleanValue("if_can_edit"));
        }


        if (flowJson.containsKey("if_can_sign")) {
            myFlow.setIf_can_sign(flowJson.getBooleanValue("if_can_sign"));
        }

        if (flowJson.containsKey("if_can_delete")) {
            myFlow.setIf_can_delete(flowJson.getBooleanValue("if_can_delete"));
        }

        if (flowJson.containsKey("if_can_audit")) {
            myFlow.setIf_can_audit(flowJson.getBooleanValue("if_can_audit"));
        }

        if (flowJson.containsKey("if_can_back")) {
            myFlow.setIf_can_back(flowJson.getBooleanValue("if_can_back"));
        }

        if (flowJson.containsKey("if_can_transfer")) {
            myFlow.setIf_can_transfer(flowJson.getBooleanValue("if_can_transfer"));
        }


        if (flowJson.containsKey("if_can_urge")) {
            myFlow.setIf_can_urge(flowJson.getBooleanValue("if_can_urge"));
        }

        if (flowJson.containsKey("if_can_to_task")) {
            myFlow.setIf_can_to_task(flowJson.getBooleanValue("if_can_to_task"));
        }

        if (flowJson.containsKey("if_can_auditor_edit")) {
            myFlow.setIf_can_auditor_edit(flowJson.getBooleanValue("if_can_auditor_edit"));
        }

        if (flowJson.containsKey("link_feeapply")) {
            myFlow.setLink_feeapply(flowJson.getBooleanValue("link_feeapply"));
        }

        if (flowJson.containsKey("if_can_unaudit")) {
            myFlow.setIf_can_unaudit(flowJson.getBooleanValue("if_can_unaudit"));
        }

        if (flowJson.containsKey("if_can_to_afr")) {
            myFlow.setIf_can_to_afr(flowJson.getBooleanValue("if_can_to_afr"));
        }

        if (flowJson.containsKey("linked_task")) {
            myFlow.setLinked_task(flowJson.getIntValue("linked_task"));
        }

        if (flowJson.containsKey("currency_key")) {
            myFlow.setCurrency_key(flowJson.getString("currency_key"));
        }

        if (flowJson.containsKey("currency_name")) {
            myFlow.setCurrency_name(flowJson.getString("currency_name"));
        }
        if (flowJson.containsKey("receive_account_id")) {
            myFlow.setReceive_account_id(flowJson.getString("receive_account_id"));
        }
        if (flowJson.containsKey("receive_account")) {
            myFlow.setReceive_account(flowJson.getString("receive_account"));
        }
        if (flowJson.containsKey("source_bill_data")) {

            myFlow.setSource_bill_data(flowJson.getString("source_bill_data"));
        }
        if (flowJson.containsKey("source_bill_no")) {

            myFlow.setSource_bill_no(flowJson.getString("source_bill_no"));
        }
        // Both audits and audit_entrys are parsed by MyFlowAuditHelper, and an empty array leaves
        // the previous list. audit_entrys also feeds the auditor names that getContentStr puts
        // into the summary.
        if (flowJson.containsKey("audits")) {

            JSONArray auditsJSONArray = flowJson.getJSONArray("audits");
            if (auditsJSONArray != null && auditsJSONArray.size() > 0) {
                RealmList audits = new RealmList<>();
                for (int i = 0; i < auditsJSONArray.size(); i++) {
                    JSONObject auditJSON = auditsJSONArray.getJSONObject(i);
                    if (auditJSON != null) {
                        audits.add(MyFlowAuditHelper.flowAuditPastWithJson(auditJSON));
                    }
                }
                myFlow.setAudits(audits);
            }
        }
        if (flowJson.containsKey("audit_entrys")) {

            JSONArray entryJSONArray = flowJson.getJSONArray("audit_entrys");
            if (entryJSONArray != null && entryJSONArray.size() > 0) {
                RealmList entry = new RealmList<>();
                for (int i = 0; i < entryJSONArray.size(); i++) {
                    JSONObject auditJSON = entryJSONArray.getJSONObject(i);
                    if (auditJSON != null) {
                        entry.add(MyFlowAuditHelper.flowAuditPastWithJson(auditJSON));
                    }
                }
                myFlow.setAudit_entrys(entry);
            }
        }

        // field_data is kept as raw JSON text and is not parsed here.
        if (flowJson.containsKey("field_data")) {
            myFlow.setField_data_text(flowJson.getString("field_data"));
        }

        // entry elements are expense detail rows parsed by MyExpenseDetailHelper, with the same
        // non-empty and null-skip rules as audits.
        if (flowJson.containsKey("entry")) {

            JSONArray entryJSONArray = flowJson.getJSONArray("entry");
            if (entryJSONArray != null && entryJSONArray.size() > 0) {
                RealmList entry = new RealmList<>();
                for (int i = 0; i < entryJSONArray.size(); i++) {
                    JSONObject auditJSON = entryJSONArray.getJSONObject(i);
                    if (auditJSON != null) {
                        entry.add(MyExpenseDetailHelper.expenseParsWithJson(auditJSON));
                    }
                }
                myFlow.setEntry(entry);
            }
        }

        if (flowJson.containsKey("project")) {
            JSONObject projectJSONObject = flowJson.getJSONObject("project");
            if (projectJSONObject != null) {
                myFlow.setProject(ProjectHelper.projectWithDictionary(projectJSONObject));
            }
        }

        if (flowJson.containsKey("customer")) {
            JSONObject customerJSONObject = flowJson.getJSONObject("customer");
            if (customerJSONObject != null) {
                myFlow.setCustomer(CustomerHelper.customerWithDictionary(customerJSONObject));
            }
        }

        if (flowJson.containsKey("is_erp")) {
            myFlow.setIs_erp(flowJson.getBooleanValue("is_erp"));
        }
        // A present erp key marks the flow as ERP even if is_erp said false, because it is applied
        // afterwards, and the object is stored as its JSON string. If the value is null, toString
        // throws, the exception is swallowed, and only the ERP flag changes.
        if (flowJson.containsKey("erp")) {
            try {
                myFlow.setIs_erp(true);
                JSONObject jsonObject = flowJson.getJSONObject("erp");
                myFlow.setMyBillString(jsonObject.toString());
            } catch (Exception e) {
            }
        }
        if (flowJson.containsKey("business")) {
            JSONObject businessJSONObject = flowJson.getJSONObject("business");
            if (businessJSONObject != null) {
                myFlow.setBusiness(BusinessHelper.businessWithDictionary(businessJSONObject));
            }
        }
        // pay_org and saler are flattened into separate scalar fields on MyFlow rather than kept
        // as objects; each inner key is again applied only when present.
        if (flowJson.containsKey("pay_org")) {
            JSONObject pay_orgJSONObject = flowJson.getJSONObject("pay_org");
            if (pay_orgJSONObject != null) {
                if (pay_orgJSONObject.containsKey("id")) {
                    myFlow.setPay_org_id(pay_orgJSONObject.getLongValue("id"));
                }
                if (pay_orgJSONObject.containsKey("name")) {
                    myFlow.setPay_org_name(pay_orgJSONObject.getString("name"));
                }
                if (pay_orgJSONObject.containsKey("pay_org_type")) {
                    myFlow.setPay_org_type(pay_orgJSONObject.getString("pay_org_type"));
                }
            }
        }
        if (flowJson.containsKey("saler")) {
            JSONObject salerJSONObject = flowJson.getJSONObject("saler");
            if (salerJSONObject != null) {
                if (salerJSONObject.containsKey("saler_fullname")) {
                    myFlow.setSaler_fullname(salerJSONObject.getString("saler_fullname"));
                }
                if (salerJSONObject.containsKey("saler_id")) {
                    myFlow.setSaler_id(salerJSONObject.getLongValue("saler_id"));
                }
            }
        }
        if (flowJson.containsKey("business_id")) {
            myFlow.setBusiness_id(flowJson.getLongValue("business_id"));
        }
        if (flowJson.containsKey("business_name")) {
            myFlow.setBusiness_name(flowJson.getString("business_name"));
        }
        if (flowJson.containsKey("contract_id")) {
            myFlow.setContract_id(flowJson.getLongValue("contract_id"));
        }
        if (flowJson.containsKey("contract_bill_no")) {
            myFlow.setContract_bill_no(flowJson.getString("contract_bill_no"));
        }
        if (flowJson.containsKey("bill_no")) {
            myFlow.setBill_no(flowJson.getString("bill_no"));
        }
        if (flowJson.containsKey("bill_number")) {
            myFlow.setBill_number(flowJson.getString("bill_number"));
        }
        if (flowJson.containsKey("expect_backsection_id")) {
            myFlow.setExpect_backsection_id(flowJson.getLongValue("expect_backsection_id"));
        }
        if (flowJson.containsKey("expect_backsection_amount")) {
            myFlow.setExpect_backsection_amount(flowJson.getDoubleValue("expect_backsection_amount"));
        }
        if (flowJson.containsKey("expect_backsection_date")) {
            myFlow.setExpect_backsection_date(flowJson.getDoubleValue("expect_backsection_date"));
        }

        if (flowJson.containsKey("relation_workflow")) {
            myFlow.setRelation_workflow(flowJson.getString("relation_workflow"));
        }
        // When both relation_workflow and flow are present, flow wins because it is written
        // second.
        if (flowJson.containsKey("flow")) {
            myFlow.setRelation_workflow(flowJson.getString("flow"));
        }
        if (flowJson.containsKey("can_use_amount")) {
            myFlow.setCan_use_amount(flowJson.getDoubleValue("can_use_amount"));
        }
        if (flowJson.containsKey("wf_template_key")) {
            myFlow.setWf_template_key(flowJson.getString("wf_template_key"));
        }
        if (flowJson.containsKey("bill_status_name")) {
            myFlow.setBill_status_name(flowJson.getString("bill_status_name"));
        }
        if (flowJson.containsKey("bill_status")) {
            myFlow.setBill_status(flowJson.getString("bill_status"));
        }
        if(flowJson.containsKey("launch_scope")) {
            myFlow.setLaunch_scope(flowJson.getString("launch_scope"));
        }
        if(flowJson.containsKey("time_unit")) {
            myFlow.setTime_unit(flowJson.getString("time_unit"));
        }
        if(flowJson.containsKey("erp_id")) {
            myFlow.setErp_id(flowJson.getString("erp_id"));
        }
        // no_right is the one key that falls back to 0 when absent instead of keeping the previous
        // value.
        if(flowJson.containsKey("no_right")) {
            myFlow.setNo_right(flowJson.getInteger("no_right"));
        }else{
            myFlow.setNo_right(0);
        }

        // Must stay last, because it reads apptype, state, current_level, audit_entrys and
        // time_unit as just set above.
        getContentStr(myFlow,flowJson);
    }

    // Builds the list summary text depending on the flow's app type
    private static void  getContentStr(MyFlow myFlow,JSONObject flowJson){
        // Only app types 6, 11, 7, 3, 14 and 12 set content; any other type keeps its previous
        // content. Amounts are read again from flowJson rather than from myFlow, so a missing key
        // reads as 0 or null here even when myFlow still holds an older value.
        switch (myFlow.getApptype()){
            case 6:
                // Type 6 shows the server's content string unchanged, which is null if the key is
                // absent.
                myFlow.setContent(flowJson.getString("content"));
                break;
            case 11:
                // State 1 shows only the finish text; every other state puts the auditor names
                // from audit_entrys first, separated by a space.
                if (myFlow.getState()==1) {
                    myFlow.setContent(FlowManager.getStateFinishText(myFlow.getState(),myFlow.getCurrent_level()));
                }else{
                    myFlow.setContent(FlowManager.getAuditsNameString(myFlow.getAudit_entrys(),myFlow.getState(),myFlow.getCurrent_level())+" "+FlowManager.getStateFinishText(myFlow.getState(),myFlow.getCurrent_level()));
                }
                break;
            case 7://请假
                String score="";
                // The unit follows time_unit: the hour suffix when it equals
                // NewLeaveActivity.TIME_UNIT_HOUR, otherwise the day suffix, including when
                // time_unit is null. A double concatenates with a decimal point, so leave_days 2
                // becomes "2.0" before the suffix.
                if(NewLeaveActivity.TIME_UNIT_HOUR.equals(myFlow.getTime_unit())){
                    score = flowJson.getDoubleValue("leave_days")+"小时";
                }else{
                    score = flowJson.getDoubleValue("leave_days")+"天";
                 }
                // The leave text is the days with their unit, a space, then the auditor names
                // directly followed by the finish text with no space between them.
                myFlow.setContent(score+" "+ FlowManager.getAuditsNameString(myFlow.getAudit_entrys(),myFlow.getState(),myFlow.getCurrent_level())+FlowManager.getStateFinishText(myFlow.getState(),myFlow.getCurrent_level()));
                break;
            case 3:
                // Puts the U+00A5 sign and two spaces before afr_amount formatted by
                // ErpUtils.getStringFormat, then appends the auditor names and finish text; the
                // afr_amount string stored on myFlow is not used.
                String afr="\u00a5" + "  "+ErpUtils.getStringFormat(flowJson.getDoubleValue("afr_amount"));
                myFlow.setContent(afr+" "+FlowManager.getAuditsNameString(myFlow.getAudit_entrys(),myFlow.getState(),myFlow.getCurrent_level())+" "+FlowManager.getStateFinishText(myFlow.getState(),myFlow.getCurrent_level()));
                break;
            case 14:
                // Same layout as type 3, but built from feeapply_amount with three spaces after
                // the sign.
                String feeapply="\u00a5"+"   "+ErpUtils.getStringFormat(flowJson.getDoubleValue("feeapply_amount"));
                myFlow.setContent(feeapply+" "+FlowManager.getAuditsNameString(myFlow.getAudit_entrys(),myFlow.getState(),myFlow.getCurrent_level())+" "+ FlowManager.getStateFinishText(myFlow.getState(),myFlow.getCurrent_level()));
                break;
            case 12:
                // Both values are read as raw JSON text, so amount_former keeps whatever digits
                // the server sent.
                String currency_name= flowJson.getString("currency_name");
                String amount_former= flowJson.getString("amount_former");
                // With a non-blank currency_name, the text is a leading space, the formatted
                // amount, two spaces and the name. Otherwise it is the U+00A5 sign, three spaces
                // and the raw amount_former text, unformatted. In both cases no auditor or state
                // text is added for this type.
                String andClickMoney = (StringUtils.isNotBlank(currency_name))?(" "+ErpUtils.getStringFormat(amount_former)+"  "+currency_name):("\u00a5"+"   "+amount_former);
                myFlow.setContent(andClickMoney);
                break;
        }
    }


}
