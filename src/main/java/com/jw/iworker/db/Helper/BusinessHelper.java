/*
 * Turns server JSON objects into MyBusiness and MyBusinessPhase model objects, reusing whatever is
 * already stored under the same id. Each public entry method opens a Realm and looks up the
 * record. It then either creates a fresh object carrying that id or takes a detached copy of the
 * stored one, and hands it to a private updater that overwrites only the keys present in the JSON
 * before the Realm is passed to closeReadRealm. Nested values such as pictures, files, custom
 * fields, users, the business source, the phase and the customer are built by other helpers, so
 * one call fans out into several more conversions.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyBusinessPhase;

import io.realm.Realm;
import io.realm.RealmList;

public class BusinessHelper extends DbHelper {
	
	/**
	 * Returns a MyBusiness that merges the stored record with dict; this method opens no write
	 * transaction, and the result is an unmanaged object.
	 */
	public static MyBusiness businessWithDictionary(JSONObject dict){
        MyBusiness returnData = null;
        // fastjson's getLongValue gives 0 when "id" is missing or null, so such a dict is matched
        // against, or creates, a business with id 0.
        long  bussiness_id = dict.getLongValue("id");
        Realm realm = getRealm();
        returnData = findById(realm, MyBusiness.class, bussiness_id);
        if(returnData == null){
            returnData = new MyBusiness();
            returnData.setId(bussiness_id);
        }else {
            // copyFromRealm detaches the stored object, so the updater can change its fields
            // without a write transaction and the result stays usable after the Realm is closed.
            returnData = realm.copyFromRealm(returnData);
        }
        updateBusinessWithDictJson(returnData,dict);
        closeReadRealm(realm);
        return returnData;
	}
	
	/**
	 * Each key is copied only when present, so absent keys leave the stored value untouched. A key
	 * that is present with JSON null still overwrites it, giving 0 from the numeric getters, false
	 * from getBooleanValue and null from getString. Example: {"id":5,"comments":null} resets
	 * comments on stored business 5 to 0 but keeps its text.
	 */
	private static void updateBusinessWithDictJson(MyBusiness myBusiness,JSONObject dict){
        if(dict.containsKey("created_at")){
            myBusiness.setCreated_at(dict.getDoubleValue("created_at"));
        }
        if (dict.containsKey("lastreply")){
            myBusiness.setLastreply(dict.getDoubleValue("lastreply"));
        }
        if(dict.containsKey("text")){
            myBusiness.setText(dict.getString("text"));
        }
        if(dict.containsKey("source")){
            myBusiness.setSource(dict.getString("source"));
        }
        if(dict.containsKey("is_media")){
            myBusiness.setIs_media(dict.getIntValue("is_media"));
        }
        if(dict.containsKey("comments")){
            myBusiness.setComments(dict.getIntValue("comments"));
        }
        if(dict.containsKey("amount")){
            myBusiness.setAmount(dict.getString("amount"));
        }
        if(dict.containsKey("business_name")){
            myBusiness.setBusiness_name(dict.getString("business_name"));
        }
        if(dict.containsKey("name")){
            myBusiness.setName(dict.getString("name"));
        }
        if(dict.containsKey("signing_date")){
            myBusiness.setSigning_date(dict.getDoubleValue("signing_date"));
        }
        if(dict.containsKey("possibility")){
            myBusiness.setPossibility(dict.getString("possibility"));
        }
        if(dict.containsKey("status")){
            myBusiness.setStatus(dict.getString("status"));
        }
        if(dict.containsKey("status_name")){
            myBusiness.setStatus_name(dict.getString("status_name"));
        }
        if(dict.containsKey("type")){
            myBusiness.setType(dict.getString("type"));
        }
        if(dict.containsKey("b_id")){
            myBusiness.setB_id(dict.getLongValue("b_id"));
        }
        if(dict.containsKey("state")){
            myBusiness.setState(dict.getIntValue("state"));
        }
        // Both "group_id" and "groupid" feed setGroupid, and "groupid" is checked later. When a
        // dict carries both, for example group_id 3 and groupid 7, the business ends with 7.
        if(dict.containsKey("group_id")){
            myBusiness.setGroupid(dict.getIntValue("group_id"));
        }
        if(dict.containsKey("apptype")){
            myBusiness.setApptype(dict.getIntValue("apptype"));
        }
        if(dict.containsKey("groupid")){
            myBusiness.setGroupid(dict.getIntValue("groupid"));
        }
        if(dict.containsKey("relation_type")){
            myBusiness.setRelation_type(dict.getIntValue("relation_type"));
        }
        if(dict.containsKey("is_complete_data")){
            myBusiness.setIs_complete_data(dict.getBooleanValue("is_complete_data"));
        }
        if(dict.containsKey("group_can_view")){
            myBusiness.setGroup_can_view(dict.getBooleanValue("group_can_view"));
        }
        if(dict.containsKey("can_view")){
            myBusiness.setCan_view(dict.getBooleanValue("can_view"));
        }
        if(dict.containsKey("if_can_restart")){
            myBusiness.setIf_can_restart(dict.getBooleanValue("if_can_restart"));
        }
        if(dict.containsKey("if_can_edit")){
            myBusiness.setIf_can_edit(dict.getBooleanValue("if_can_edit"));
        }
        if(dict.containsKey("if_can_delete")){
            myBusiness.setIf_can_delete(dict.getBooleanValue("if_can_delete"));
        }
        if(dict.containsKey("if_can_close")){
            myBusiness.setIf_can_close(dict.getBooleanValue("if_can_close"));
        }
        if(dict.containsKey("link_customer")){
            myBusiness.setLink_customer(dict.getBooleanValue("link_customer"));
        }
        if(dict.containsKey("link_project")){
            myBusiness.setLink_project(dict.getBooleanValue("link_project"));
        }
        if(dict.containsKey("link_flow")){
            myBusiness.setLink_flow(dict.getBooleanValue("link_flow"));
        }
        if(dict.containsKey("lng")){
            myBusiness.setLng(dict.getDoubleValue("lng"));
        }
        if(dict.containsKey("lat")){
            myBusiness.setLat(dict.getDoubleValue("lat"));
        }
        if(dict.containsKey("is_attend")){
            myBusiness.setIs_attend(dict.getBooleanValue("is_attend"));
        }
        // A null value keeps the stored pictures, while an empty array replaces them with an empty
        // list. Elements are converted by PostPicturesHelper in array order. The same rule holds
        // for files, fields and team_users below.
        if (dict.containsKey("pictures")){
            JSONArray pictures = dict.getJSONArray("pictures");
            if (pictures!=null){
                RealmList postPicturesRealmList = new RealmList<>();
                for(int i = 0;i<pictures.size();i++){
                    postPicturesRealmList.add(PostPicturesHelper.postPicturesWithDictionary(pictures.getJSONObject(i)));
                }
                myBusiness.setPictures(postPicturesRealmList);
            }
        }
        if (dict.containsKey("files")){
            JSONArray files = dict.getJSONArray("files");
            if (files != null){
                RealmList postFileRealmList = new RealmList<>();
                for (int i =0;i<files.size();i++){
                    postFileRealmList.add(PostFileHelper.fileWithDictionary(files.getJSONObject(i)));
                }
                myBusiness.setFiles(postFileRealmList);
            }
        }
        if (dict.containsKey("fields")){
            JSONArray fields = dict.getJSONArray("fields");
            if (fields != null){
                RealmList customerFieldsRealmList = new RealmList<>();
                for(int i = 0;i<fields.size();i++){
                    customerFieldsRealmList.add(CustomerFieldsHelper.CustomerFieldSourceDictionary(fields.getJSONObject(i)));
                }
                myBusiness.setFields(customerFieldsRealmList);
            }
        }
        // Only a non-null manager object is converted through UserHelper; a null value keeps the
        // previous manager. business_source, phase and customer follow the same rule.
        if (dict.containsKey("manager")){
            JSONObject manager = dict.getJSONObject("manager");
            if (manager != null){
                myBusiness.setManager(UserHelper.userWithDictionary(manager));
            }
        }
        if (dict.containsKey("business_source")){
            JSONObject businessSource = dict.getJSONObject("business_source");
            if (businessSource != null){
                myBusiness.setBusiness_source(BussinessSourceHelper.businessSourceWithDictionary(businessSource));
            }
        }
        // The phase is built by BussinessPhaseHelper.businessPhaseWithDictionary rather than by
        // this class's own method, so that helper's key mapping, including leave_year, applies
        // here.
        if (dict.containsKey("phase")){
            JSONObject phase = dict.getJSONObject("phase");
            if(phase != null){
                myBusiness.setPhase(BussinessPhaseHelper.businessPhaseWithDictionary(phase));
            }
        }
        if (dict.containsKey("team_users")){
            JSONArray team_users = dict.getJSONArray("team_users");
            if (team_users != null){
                RealmList myUserRealmList = new RealmList<>();
                for(int i = 0;i<team_users.size();i++){
                    myUserRealmList.add(UserHelper.userWithDictionary(team_users.getJSONObject(i)));
                }
                myBusiness.setTeam_users(myUserRealmList);
            }
        }
        if (dict.containsKey("customer")){
            JSONObject customer = dict.getJSONObject("customer");
            if (customer != null){
                myBusiness.setCustomer(CustomerHelper.customerWithDictionary(customer));
            }
        }
	}

    /**
     * Uses the same lookup-or-create pattern as businessWithDictionary, but the id is read as an
     * int; a missing id gives 0.
     */
    public static MyBusinessPhase businessPhaseWithDictionary(JSONObject dict){
        MyBusinessPhase returnData = null;
        int phaseId = dict.getIntValue("id");
        Realm realm = getRealm();
        returnData = findById(realm, MyBusinessPhase.class, phaseId);
        if(returnData == null){
            returnData = new MyBusinessPhase();
            returnData.setId(phaseId);
        }else {
            returnData = realm.copyFromRealm(returnData);
        }
        updateBusinessPhaseWithDictJson(returnData,dict);
        closeReadRealm(realm);
        return returnData;
    }

    /**
     * Copies seven phase keys when present, reading company_id as an int; there is no leave_year
     * mapping here.
     */
    private static void updateBusinessPhaseWithDictJson(MyBusinessPhase phase,JSONObject dict){
        if(dict.containsKey("company_id")){
            phase.setCompany_id(dict.getIntValue("company_id"));
        }
        if(dict.containsKey("is_used")){
            phase.setIs_used(dict.getIntValue("is_used"));
        }
        if(dict.containsKey("default_value")){
            phase.setDefault_value(dict.getString("default_value"));
        }
        if(dict.containsKey("name")){
            phase.setName(dict.getString("name"));
        }
        if(dict.containsKey("type")){
            phase.setType(dict.getString("type"));
        }
        if(dict.containsKey("state")){
            phase.setState(dict.getIntValue("state"));
        }
        if(dict.containsKey("grade")){
            phase.setGrade(dict.getIntValue("grade"));
        }
    }
}
