/*
 * Builds MyCustomer objects from server JSON and converts customer lists to and from
 * CustomerMiddleTableModel rows. customerWithDictionary starts from the stored customer with the
 * same id, if any, detaches it, and overlays the JSON; nested users, pictures, files, fields and
 * contacts are passed to their own helpers. The transform methods tag each customer with a list
 * code from 0 to 5 inside a composite string id, and mShowMiddleCustomerData parses that id back
 * to load the customers.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.module.ppc.bean.CustomerMiddleTableModel;
import com.jw.iworker.util.CollectionUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户相关
 */

public class CustomerHelper extends DbHelper {
    /**
     * 客户信息
     * @param json
     * @return
     */
    public static MyCustomer customerWithDictionary(JSONObject json) {
        // json must not be null, and a missing "id" reads as 0. The object returned is unmanaged
        // either way, either a new MyCustomer with only the id set or a copyFromRealm copy of the
        // stored row, so updateCustomerWithDictJson can call setters without a write transaction.
        // Example: stored customer 7 named "A" plus {"id":7,"lastreply":5} gives customer 7 still
        // named "A" with lastreply 5.
        long table_id = json.getLongValue("id");
        Realm realm = getRealm();
        MyCustomer myCustomer = (MyCustomer) findById(realm,MyCustomer.class,table_id);
        if (myCustomer == null) {
            myCustomer = new MyCustomer();
            myCustomer.setId(table_id);
        }else {
            myCustomer = realm.copyFromRealm(myCustomer);
        }
        updateCustomerWithDictJson(myCustomer,json);
        closeReadRealm(realm);
        return myCustomer;
    }

    /**
     * Most keys follow one rule: copied when present, kept from the stored copy when absent.
     * pictures and files differ, since an absent key clears them to null.
     */
    private static void updateCustomerWithDictJson(MyCustomer myCustomer,JSONObject json){
        if (json.containsKey("customer_id")){
            myCustomer.setCustomer_id(json.getLongValue("customer_id"));
        }
        if (json.containsKey("customer_name")){
            myCustomer.setCustomer_name(json.getString("customer_name"));
        }
        if (json.containsKey("is_attend")){
            // is_attend true forces type "1", but the "type" key is applied after it and wins when
            // both are present. {"is_attend":true} gives type "1", {"is_attend":true,"type":"3"}
            // gives "3", and is_attend false leaves type as it was.
            boolean isAttend = json.getBooleanValue("is_attend");
            myCustomer.setIs_attend(isAttend);
            if(isAttend){
                myCustomer.setType("1");
            }
        }
        if (json.containsKey("can_view")){
            myCustomer.setCan_view(json.getBooleanValue("can_view"));
        }
        if (json.containsKey("can_view_simple")){
            myCustomer.setCan_view_simple(json.getBooleanValue("can_view_simple"));
        }
        if (json.containsKey("type")){
            myCustomer.setType(json.getString("type"));
        }
        if (json.containsKey("created_at")){
            // created_at and lastreply are read as doubles; the transform methods below copy
            // lastreply onto each middle-table row.
            myCustomer.setCreated_at(json.getDoubleValue("created_at"));
        }
        if (json.containsKey("lastreply")){
            myCustomer.setLastreply(json.getDoubleValue("lastreply"));
        }
        if (json.containsKey("text")){
            myCustomer.setText(json.getString("text"));
        }
        if (json.containsKey("source")){
            myCustomer.setSource(json.getString("source"));
        }
        if (json.containsKey("link_man")){
            myCustomer.setLink_man(json.getString("link_man"));
        }
        if (json.containsKey("link_phone")){
            myCustomer.setLink_phone(json.getString("link_phone"));
        }
        if (json.containsKey("link_email")){
            myCustomer.setLink_email(json.getString("link_email"));
        }
        if (json.containsKey("link_position")){
            myCustomer.setLink_position(json.getString("link_position"));
        }
        if (json.containsKey("property_name")){
            myCustomer.setProperty_name(json.getString("property_name"));
        }
        if (json.containsKey("customer_type_name")){
            myCustomer.setCustomer_type_name(json.getString("customer_type_name"));
        }
        if (json.containsKey("province")){
            myCustomer.setProvince(json.getString("province"));
        }
        if (json.containsKey("city")){
            myCustomer.setCity(json.getString("city"));
        }
        if (json.containsKey("fax")){
            myCustomer.setFax(json.getString("fax"));
        }
        if (json.containsKey("customer_address")){
            myCustomer.setCustomer_address(json.getString("customer_address"));
        }
        if (json.containsKey("customer_note")){
            myCustomer.setCustomer_note(json.getString("customer_note"));
        }
        if (json.containsKey("is_media")){
            myCustomer.setIs_media(json.getIntValue("is_media"));
        }
        if (json.containsKey("comments")){
            myCustomer.setComments(json.getIntValue("comments"));
        }
        if (json.containsKey("apptype")){
            myCustomer.setApptype(json.getIntValue("apptype"));
        }
        if (json.containsKey("groupid")){
            myCustomer.setGroupid(json.getIntValue("groupid"));
        }
        if (json.containsKey("relation_type")){
            myCustomer.setRelation_type(json.getIntValue("relation_type"));
        }
        if (json.containsKey("lng")){
            myCustomer.setLng(json.getDoubleValue("lng"));
        }
        if (json.containsKey("lat")){
            myCustomer.setLat(json.getDoubleValue("lat"));
        }
        if (json.containsKey("property")){
            myCustomer.setProperty(json.getIntValue("property"));
        }
        if (json.containsKey("group_can_view")){
            myCustomer.setGroup_can_view(json.getBooleanValue("group_can_view"));
        }
        if (json.containsKey("if_can_edit")){
            myCustomer.setIf_can_edit(json.getBooleanValue("if_can_edit"));
        }
        if (json.containsKey("if_can_delete")){
            // A value fastjson cannot turn into a boolean is swallowed here, leaving the previous
            // if_can_delete value in place.
            try {
                myCustomer.setIf_can_delete(json.getBooleanValue("if_can_delete"));
            } catch (Exception exception) {

            }
        }
        if (json.containsKey("is_whole")){
            // From here the flags are read with getBoolean, which returns a Boolean object that is
            // null when the JSON value is null.
            myCustomer.setIs_whole(json.getBoolean("is_whole"));
        }
        if (json.containsKey("if_can_restart")) {
            myCustomer.setIf_can_restart(json.getBoolean("if_can_restart"));
        }
        if (json.containsKey("if_can_audit")) {
            myCustomer.setIf_can_audit(json.getBoolean("if_can_audit"));
        }
        if (json.containsKey("if_can_unaudit")) {
            myCustomer.setIf_can_unaudit(json.getBoolean("if_can_unaudit"));
        }
        if (json.containsKey("if_can_back")) {
            myCustomer.setIf_can_back(json.getBoolean("if_can_back"));
        }
        if (json.containsKey("if_can_transfer")) {
            myCustomer.setIf_can_transfer(json.getBoolean("if_can_transfer"));
        }
        if (json.containsKey("if_can_urge")) {
            myCustomer.setIf_can_urge(json.getBoolean("if_can_urge"));
        }
        if (json.containsKey("if_can_auditor_edit")) {
            myCustomer.setIf_can_auditor_edit(json.getBoolean("if_can_auditor_edit"));
        }
        if (json.containsKey("if_can_to_task")) {
            myCustomer.setIf_can_to_task(json.getBoolean("if_can_to_task"));
        }
        if (json.containsKey("if_can_call_revoke")) {
            myCustomer.setIf_can_call_revoke(json.getBoolean("if_can_call_revoke"));
        }
        if (json.containsKey("if_can_praise")) {
            myCustomer.setIf_can_praise(json.getBoolean("if_can_praise"));
        }
        if (json.containsKey("bill_flow_type")) {
            myCustomer.setBill_flow_type(json.getIntValue("bill_flow_type"));
        }
        if (json.containsKey("state")) {
            myCustomer.setState(json.getIntValue("state"));
        }
        if (json.containsKey("current_level")) {
            myCustomer.setCurrent_level(json.getIntValue("current_level"));
        }
        if (json.containsKey("is_complete_data")) {
            // Here a failed conversion falls back to false instead of keeping the previous value.
            try {
                myCustomer.setIs_complete_data(json.getBooleanValue("is_complete_data"));
            } catch (Exception exception) {
                myCustomer.setIs_complete_data(false);
            }
        }

        if (json.containsKey("manager")){
            JSONObject managerJSONDic = json.getJSONObject("manager");
            // A manager key holding null leaves the current manager in place.
            if (managerJSONDic != null){
                myCustomer.setManager(UserHelper.userWithDictionary(managerJSONDic));
            }
        }
        if (json.containsKey("view_users")) {
            JSONArray jsonArray = json.getJSONArray("view_users");
            // Only a non-empty array replaces view_users; an empty or null array keeps the list
            // from the stored copy, so {"view_users":[]} leaves stored viewers as they were. Each
            // entry is converted by UserHelper.userWithDictionary.
            if (jsonArray != null && jsonArray.size() > 0) {
                RealmList RealmListModel = new RealmList<>();
                for(int i = 0;i<jsonArray.size();i++){
                    JSONObject userJson = jsonArray.getJSONObject(i);
                    RealmListModel.add(UserHelper.userWithDictionary(userJson));
                }
                myCustomer.setView_users(RealmListModel);
            }
        }
        if (json.containsKey("link_customer")){
            myCustomer.setLink_customer(json.getBooleanValue("link_customer"));
        }
        if (json.containsKey("link_project")){
            myCustomer.setLink_project(json.getBooleanValue("link_project"));
        }
        if (json.containsKey("link_flow")){
            myCustomer.setLink_flow(json.getBooleanValue("link_flow"));
        }
        // Unlike view_users, any present array replaces pictures, so {"pictures":[]} sets an empty
        // list, while a present key holding null keeps the stored list.
        if (json.containsKey("pictures")) {
            JSONArray jsonArray = json.getJSONArray("pictures");
            if (jsonArray != null) {
                RealmList list = new RealmList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject JSON = jsonArray.getJSONObject(i);
                    list.add(PostPicturesHelper.postPicturesWithDictionary(JSON));
                }
                myCustomer.setPictures(list);
            }
        }else {
            // An absent pictures key sets pictures to null, dropping anything carried over from
            // the stored copy.
            myCustomer.setPictures(null);
        }
        // files follow the same rules as pictures, including the null when the key is absent.
        if (json.containsKey("files")) {
            JSONArray jsonArray = json.getJSONArray("files");
            if (jsonArray != null) {
                RealmList list = new RealmList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject JSON = jsonArray.getJSONObject(i);
                    list.add(PostFileHelper.fileWithDictionary(JSON));
                }
                myCustomer.setFiles(list);
            }
        }else {
            myCustomer.setFiles(null);
        }
        // fields and contacts are replaced by any present array, empty included, but an absent key
        // keeps the stored lists. Each field entry is merged with its own stored row by
        // CustomerFieldsHelper.CustomerFieldSourceDictionary.
        if (json.containsKey("fields")) {
            JSONArray jsonArray = json.getJSONArray("fields");
            if (jsonArray != null) {
                RealmList list = new RealmList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject JSON = jsonArray.getJSONObject(i);
                    list.add(CustomerFieldsHelper.CustomerFieldSourceDictionary(JSON));
                }
                myCustomer.setFields(list);
            }
        }
        if (json.containsKey("contacts")) {
            JSONArray jsonArray = json.getJSONArray("contacts");
            if (jsonArray != null) {
                RealmList list = new RealmList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject JSON = jsonArray.getJSONObject(i);
                    list.add(CustomerContactsHelper.contactsWithDictionary(JSON));
                }
                myCustomer.setContacts(list);
            }
        }
    }

    /**
     * 存表
     */

    public static List<CustomerMiddleTableModel> transformCustomerManagerModel(List<MyCustomer> customers){
        // Wraps each customer as a middle-table row with list code 0; transformCustomerAttendModel
        // and the transform methods after it differ only in the code, 1 to 5. A null customer is
        // skipped, and an empty input list gives null rather than an empty list.
        if(CollectionUtils.isNotEmpty(customers)){
            List<CustomerMiddleTableModel> managerModels = new ArrayList<CustomerMiddleTableModel>();
            for(MyCustomer customer:customers){
                if(customer != null){
                    CustomerMiddleTableModel model = new CustomerMiddleTableModel();
                    // The id is "<code>_<customer id>", so one customer placed in several lists
                    // yields distinct rows, e.g. customer 42 becomes "0_42" here and "1_42" in the
                    // attend list; the code is also stored separately as type.
                    model.setId(0 + "_" + customer.getId());
                    model.setLastreply(customer.getLastreply());
                    model.setType(0);
                    managerModels.add(model);
                }
            }
            return managerModels;
        }
        return null;
    }

    /**
     * pick中间model
     */
    public static List<MyCustomer> mShowMiddleCustomerData(List<CustomerMiddleTableModel> list){
        // Reverses the transform methods: each row's id is split on "_" and its second part parsed
        // as a customer id, which is then looked up through DbHandler.findById. Rows with a null
        // id and customers that are not found are skipped, so the result can be shorter than the
        // input; an empty input gives null.
        if (CollectionUtils.isNotEmpty(list)) {
            List<MyCustomer> myCustomersList = new ArrayList<>();
            for(CustomerMiddleTableModel model:list){

                if(model.getId() == null){
                    continue;
                }
                // For "3_42" the split gives ["3","42"] and customer 42 is loaded; the list code
                // in the first part is not used.
                String[] idType = model.getId().split("_");
                if(idType != null && idType.length >=1){
                    MyCustomer customer = (MyCustomer) DbHandler.findById(MyCustomer.class,Long.parseLong(idType[1]));
                    if(customer != null){
                        myCustomersList.add(customer);
                    }
                }
            }
            return myCustomersList;
        }
        return null;
    }

    /**
     * Code 1 variant of transformCustomerManagerModel: id "1_<customer id>", type 1.
     */
    public static List<CustomerMiddleTableModel> transformCustomerAttendModel(List<MyCustomer> customers){
        if (CollectionUtils.isNotEmpty(customers)) {
            List<CustomerMiddleTableModel> attendModels = new ArrayList<CustomerMiddleTableModel>();
            for(MyCustomer customer:customers){
                if(customer != null){
                    CustomerMiddleTableModel model = new CustomerMiddleTableModel();
                    model.setId(1 + "_" + customer.getId());
                    model.setLastreply(customer.getLastreply());
                    model.setType(1);
                    attendModels.add(model);
                }
            }
            return attendModels;
        }
        return null;
    }

    /**
     * Code 2 variant: id "2_<customer id>", type 2.
     */
    public static List<CustomerMiddleTableModel> transformCustomerCanViewModel(List<MyCustomer> customers){
        if (CollectionUtils.isNotEmpty(customers)) {
            List<CustomerMiddleTableModel> viewhModels = new ArrayList<CustomerMiddleTableModel>();
            for(MyCustomer customer:customers){
                if(customer != null){
                    CustomerMiddleTableModel model = new CustomerMiddleTableModel();
                    model.setId(2 + "_" + customer.getId());
                    model.setLastreply(customer.getLastreply());
                    model.setType(2);
                    viewhModels.add(model);
                }
            }
            return viewhModels;
        }
        return null;
    }

    /**
     * Code 3 variant: id "3_<customer id>", type 3.
     */
    public static List<CustomerMiddleTableModel> transformCustomerWeekNewModel(List<MyCustomer> customers){
        if (CollectionUtils.isNotEmpty(customers)) {
            List<CustomerMiddleTableModel> weekNewModels = new ArrayList<CustomerMiddleTableModel>();
            for(MyCustomer customer:customers){
                if(customer != null){
                    CustomerMiddleTableModel model = new CustomerMiddleTableModel();
                    model.setId(3 + "_" + customer.getId());
                    model.setLastreply(customer.getLastreply());
                    model.setType(3);
                    weekNewModels.add(model);
                }
            }
            return weekNewModels;
        }
        return null;
    }

    /**
     * Code 4 variant: id "4_<customer id>", type 4.
     */
    public static List<CustomerMiddleTableModel> transformCustomerMonthNewModel(List<MyCustomer> customers){
        if (CollectionUtils.isNotEmpty(customers)) {
            List<CustomerMiddleTableModel> monthNewModels = new ArrayList<CustomerMiddleTableModel>();
            for(MyCustomer customer:customers){
                if(customer != null){
                    CustomerMiddleTableModel model = new CustomerMiddleTableModel();
                    model.setId(4 + "_" + customer.getId());
                    model.setLastreply(customer.getLastreply());
                    model.setType(4);

                    monthNewModels.add(model);
                }
            }
            return monthNewModels;
        }
        return null;
    }

    /**
     * Code 5 variant: id "5_<customer id>", type 5. mShowMiddleCustomerData ignores the code, so
     * it reads rows from any of the six methods alike.
     */
    public static List<CustomerMiddleTableModel> transformCustomerYearNewModel(List<MyCustomer> customers){
        if (CollectionUtils.isNotEmpty(customers)) {
            List<CustomerMiddleTableModel> yearNewModels = new ArrayList<CustomerMiddleTableModel>();
            for(MyCustomer customer:customers){
                if(customer != null){
                    CustomerMiddleTableModel model = new CustomerMiddleTableModel();
                    model.setId(5 + "_" + customer.getId());
                    model.setLastreply(customer.getLastreply());
                    model.setType(5);

                    yearNewModels.add(model);
                }
            }
            return yearNewModels;
        }
        return null;
    }

}
