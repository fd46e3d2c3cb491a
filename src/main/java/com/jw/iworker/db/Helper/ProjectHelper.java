/*
 * Turns a project JSON object into a detached MyProject. projectWithDictionary reads the id and
 * starts either from a Realm copy of the record findById returns for that id or from a new object
 * carrying only that id. updateProjectWithDictJson then overlays each key present in the JSON.
 * Nested users, customer, business, project type, files and pictures are built by the matching
 * helpers, so each of those may itself look up and copy a stored record. The Realm opened here is
 * closed with closeReadRealm only after all nested parsing finishes, and nothing in this file
 * writes the result back to the database.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyProject;

import io.realm.Realm;
import io.realm.RealmList;

public class ProjectHelper extends DbHelper{

    /**
     * getLongValue yields 0 when "id" is absent or null, so such JSON is matched against id 0.
     */
    public static MyProject projectWithDictionary(JSONObject object){
        long id = object.getLongValue("id");
        MyProject myProject;
        Realm realm = getRealm();
        MyProject findProject = findById(realm, MyProject.class, id);
        if(null == findProject){
            myProject = new MyProject();
            myProject.setId(id);
        }else{
            // copyFromRealm gives an unmanaged copy, so the setters below change only this object
            // and not the stored row, and it stays usable after the Realm is closed.
            myProject = realm.copyFromRealm(findProject);
        }
        updateProjectWithDictJson(myProject, object);
        closeReadRealm(realm);
        return myProject;
    }

    /**
     * Only keys present in the JSON are applied, and a field whose key is missing keeps its copied
     * value. A key that is present with a JSON null still overwrites: getString gives null, and
     * getIntValue, getLongValue, getDoubleValue and getBooleanValue give 0, 0.0 or false. For
     * example, {"id":7,"state":2} on a stored project changes only state, while
     * {"id":7,"state":null} sets state to 0.
     */
    private static void updateProjectWithDictJson(MyProject myProject, JSONObject object){
        if (object.containsKey("project_id")) {
            myProject.setProject_id(object.getLongValue("project_id"));
        }
        if (object.containsKey("project_name")) {
            myProject.setProject_name(object.getString("project_name"));
        }
        if (object.containsKey("is_attend")) {
            boolean attend = object.getBooleanValue("is_attend");
            myProject.setIs_attend(attend);
            // Only a true value sets type to "1"; is_attend false leaves whatever type was copied
            // or set before.
            if(attend) {
                myProject.setType("1");
            }
        }
        if (object.containsKey("state")){
            myProject.setState(object.getIntValue("state"));
        }
        if (object.containsKey("group_id")) {
            myProject.setGroup_id(object.getIntValue("group_id"));
        }
        if (object.containsKey("team_users")) {
            JSONArray array = object.getJSONArray("team_users");
            if(null != array){
                // The list replaces the team users wholesale rather than merging with them. An
                // empty JSON array clears them, and a missing or null key keeps the copied list.
                RealmList users = new RealmList<>();
                for (int i = 0; i < array.size(); i++) {
                    users.add(UserHelper.userWithDictionary(array.getJSONObject(i)));
                }
                myProject.setTeam_users(users);
            }
        }
        if (object.containsKey("can_view")) {
            myProject.setCan_view(object.getBooleanValue("can_view"));
        }
        if (object.containsKey("created_at")) {
            // Unlike lastreply, which is kept as a string, created_at is read as a number into a
            // double.
            myProject.setCreated_at(object.getDoubleValue("created_at"));
        }
        if (object.containsKey("lastreply")) {
            myProject.setLastreply(object.getString("lastreply"));
        }
        if (object.containsKey("text")) {
            myProject.setText(object.getString("text"));
        }
        if (object.containsKey("source")) {
            myProject.setSource(object.getString("source"));
        }
        if (object.containsKey("is_media")) {
            myProject.setIs_media(object.getIntValue("is_media"));
        }
        if (object.containsKey("comments")) {
            myProject.setComments(object.getIntValue("comments"));
        }
        if (object.containsKey("apptype")) {
            myProject.setApptype(object.getIntValue("apptype"));
        }

        // "groupid" is a separate key from "group_id" above and fills a separate field, so a
        // payload carrying only one of them leaves the other untouched.
        if (object.containsKey("groupid")) {
            myProject.setGroupid(object.getIntValue("groupid"));
        }

        if (object.containsKey("manager")) {
            JSONObject manager = object.getJSONObject("manager");
            if(null != manager){
                myProject.setManager(UserHelper.userWithDictionary(manager));
            }
        }

        if (object.containsKey("user")) {
            JSONObject user = object.getJSONObject("user");
            if(null != user){
                myProject.setUser(UserHelper.userWithDictionary(user));
            }
        }

        if (object.containsKey("customer")) {
            JSONObject customer = object.getJSONObject("customer");
            if(null != customer){
                myProject.setCustomer(CustomerHelper.customerWithDictionary(customer));
            }
        }

        if (object.containsKey("business")) {
            JSONObject business = object.getJSONObject("business");
            if(null != business){
                myProject.setBusiness(BusinessHelper.businessWithDictionary(business));
            }
        }
        
        if (object.containsKey("relation_type")) {
            myProject.setRelation_type(object.getIntValue("relation_type"));
        }

        if (object.containsKey("is_complete_data")) {
            myProject.setIs_complete_data(object.getBooleanValue("is_complete_data"));
        }

        if (object.containsKey("group_can_view")) {
            myProject.setGroup_can_view(object.getBooleanValue("group_can_view"));
        }
        if (object.containsKey("amount")) {
            myProject.setAmount(object.getString("amount"));
        }
        if (object.containsKey("if_can_restart")){
            myProject.setIf_can_restart(object.getBooleanValue("if_can_restart"));
        }

        if (object.containsKey("if_can_edit")){
            myProject.setIf_can_edit(object.getBooleanValue("if_can_edit"));
        }

        if (object.containsKey("if_can_delete")){
            myProject.setIf_can_delete(object.getBooleanValue("if_can_delete"));
        }

        if (object.containsKey("number")){
            myProject.setNumber(object.getString("number"));
        }

        if (object.containsKey("if_can_close")) {
            myProject.setIf_can_close(object.getBooleanValue("if_can_close"));
        }
        if (object.containsKey("start_date")) {
            myProject.setStart_date(object.getString("start_date"));
        }
        if (object.containsKey("end_date")) {
            myProject.setEnd_date(object.getString("end_date"));
        }
        if(object.containsKey("def_field_values")) {
            myProject.setDef_field_values(object.getString("def_field_values"));
        }
        if(object.containsKey("description")){
            myProject.setDescription(object.getString("description"));
        }

        // The project type goes through ProjectTypeHelper, which starts from a copy of the stored
        // type when findById finds one, so only the type and name keys sent here change it.
        if (object.containsKey("projecttype")) {
            JSONObject type = object.getJSONObject("projecttype");
            if(null != type){
                myProject.setProjecttype(ProjectTypeHelper.projectTypeWithDictionary(type));
            }
        }

        // Files and pictures follow the team_users pattern: each array element is parsed by its
        // helper, and the new list replaces the old one.
        if (object.containsKey("files")) {
            JSONArray array2 = object.getJSONArray("files");
            if(null != array2){
                RealmList chatFiles = new RealmList<>();
                for (int i = 0; i < array2.size(); i++) {
                    chatFiles.add(PostFileHelper.fileWithDictionary(array2.getJSONObject(i)));
                }
                myProject.setFiles(chatFiles);
            }
        }

        if (object.containsKey("pictures")) {
            JSONArray array3 = object.getJSONArray("pictures");
            if(null != array3){
                RealmList chatPictures = new RealmList<>();
                for (int i = 0; i < array3.size(); i++) {
                    chatPictures.add(PostPicturesHelper.postPicturesWithDictionary(array3.getJSONObject(i)));
                }
                myProject.setPictures(chatPictures);
            }

        }
    }
}
