/*
 * Builds unmanaged ErpCustomerModel and MyCustomer objects from a customer JSON object, layering
 * the JSON over any copy already stored in Realm. getErpCustomerModelWithDic finds the stored
 * record by "id", or creates one. It overlays the present keys onto it and closes its Realm.
 * getMyCustomerFromErpCustomerWithDic runs that first, then uses the result's post_id to find or
 * create a MyCustomer and copies contact, address, region and manager data into it. Nothing is
 * written back to Realm.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.DbHelper;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.erpGoodsOrder.model.ErpCustomerModel;

import io.realm.Realm;

public class ErpCustomerModelHelper extends DbHelper{

    /**
     * jsonObject must not be null, because it is dereferenced right away. A missing "id" reads as
     * 0, so the lookup and any new model use id 0.
     */
    public static ErpCustomerModel getErpCustomerModelWithDic(JSONObject jsonObject) {
        long customerId = jsonObject.getLongValue("id");
        Realm mRealm = getRealm();
        ErpCustomerModel model = findById(mRealm, ErpCustomerModel.class, customerId);
        if (model == null) {
            model = new ErpCustomerModel();
            model.setId(customerId);
        } else {
            // copyFromRealm detaches the record. The setters in updateErpCustomerWithDic can then
            // run outside a write transaction, and the object stays usable after closeReadRealm
            // below.
            model = mRealm.copyFromRealm(model);
        }
        updateErpCustomerWithDic(model, jsonObject);
        closeReadRealm(mRealm);
        return model;
    }

    /**
     * Only keys present in the JSON overwrite fields. For example, a stored customer with city "A"
     * and input {"id":5,"name":"B"} comes back with name "B" and city still "A".
     */
    private static void updateErpCustomerWithDic(ErpCustomerModel erpCustomerModel, JSONObject jsonObject) {
        if (jsonObject.containsKey("company_id")) {
            erpCustomerModel.setCompany_id(jsonObject.getLongValue("company_id"));
        }
        if (jsonObject.containsKey("id")) {
            erpCustomerModel.setId(jsonObject.getLongValue("id"));
        }
        if (jsonObject.containsKey("link_man")) {
            erpCustomerModel.setLink_man(jsonObject.getString("link_man"));
        }
        if (jsonObject.containsKey("address")) {
            erpCustomerModel.setAddress(jsonObject.getString("address"));
        }
        if (jsonObject.containsKey("link_phone")) {
            erpCustomerModel.setLink_phone(jsonObject.getString("link_phone"));
        }
        if (jsonObject.containsKey("name")) {
            erpCustomerModel.setName(jsonObject.getString("name"));
        }
        if (jsonObject.containsKey("first_char")) {
            erpCustomerModel.setFirst_char(jsonObject.getString("first_char"));
        }
        if (jsonObject.containsKey("province")) {
            erpCustomerModel.setProvince(jsonObject.getString("province"));
        }
        if (jsonObject.containsKey("manager_id")) {
            erpCustomerModel.setManager_id(jsonObject.getLongValue("manager_id"));
        }
        if (jsonObject.containsKey("post_id")) {
            erpCustomerModel.setPost_id(jsonObject.getLongValue("post_id"));
        }
        if (jsonObject.containsKey("manager_name")) {
            erpCustomerModel.setManager_name(jsonObject.getString("manager_name"));
        }
        if (jsonObject.containsKey("full_char")) {
            erpCustomerModel.setFull_char(jsonObject.getString("full_char"));
        }
        if (jsonObject.containsKey("city")) {
            erpCustomerModel.setCity(jsonObject.getString("city"));
        }
    }

    /**
     * The MyCustomer is keyed by the ERP customer's post_id, not by its id. An ERP customer with
     * id 5 and post_id 9 therefore maps to MyCustomer 9.
     */
    public static MyCustomer getMyCustomerFromErpCustomerWithDic(JSONObject jsonObject) {
        ErpCustomerModel erpCustomerModel = getErpCustomerModelWithDic(jsonObject);
        // A fresh Realm is opened because getErpCustomerModelWithDic has already closed its own.
        Realm mRealm = getRealm();
        MyCustomer customer = findById(mRealm, MyCustomer.class, erpCustomerModel.getPost_id());
        if (customer == null) {
            customer = new MyCustomer();
            customer.setId(erpCustomerModel.getPost_id());
        } else {
            // This detaches the record for the same reason as in getErpCustomerModelWithDic: the
            // setters run next and the Realm is closed afterwards.
            customer = mRealm.copyFromRealm(customer);
        }
        updateMyCustomerFromErpCustomer(customer, erpCustomerModel);
        closeReadRealm(mRealm);
        return customer;
    }

    /**
     * Unlike the ERP overlay, every field here is copied unconditionally. A null name on the ERP
     * model therefore replaces a stored customer_name with null.
     */
    private static void updateMyCustomerFromErpCustomer(MyCustomer customer, ErpCustomerModel erpCustomerModel) {
        customer.setLink_man(erpCustomerModel.getLink_man());
        customer.setCustomer_address(erpCustomerModel.getAddress());
        // The manager is resolved from manager_id as a stored MyUser through DbHandler. This links
        // the stored user object rather than just the manager_name text.
        customer.setManager(DbHandler.findById(MyUser.class, erpCustomerModel.getManager_id()));
        customer.setLink_phone(erpCustomerModel.getLink_phone());
        customer.setCustomer_name(erpCustomerModel.getName());
        customer.setProvince(erpCustomerModel.getProvince());
        customer.setCity(erpCustomerModel.getCity());
    }
}
