/*
 * Converts one attendance sign record from JSON into an unmanaged AttendSignDetailModel and
 * derives a LocationOneModel from it. The stored record with the same id, detached with
 * copyFromRealm, is the starting point. The update step then copies the plain fields and hands
 * user, picture and customer objects to their helpers. The customer name and any store name are
 * prefixed to the address, so callers get display text rather than the raw street address.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.AttendSignDetailModel;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.location.model.LocationOneModel;

import io.realm.Realm;

public class AttendSignDetailHelper extends DbHelper {

    public static AttendSignDetailModel attendSignDetailModelWithDic(JSONObject dic) {
        // A missing id reads as 0 and is looked up like any other.
        long _id = dic.getLongValue("id");

        Realm realm = getRealm();

        AttendSignDetailModel model = findById(realm,AttendSignDetailModel.class, _id);
        if (model == null) {
            model = new AttendSignDetailModel();
            model.setId(_id);
        }else{
            model = realm.copyFromRealm(model);
        }

        updateAttendSignDetailModelWithDic(model,dic);
        // The returned model is a detached copy or a new object, so it stays usable after the
        // realm is closed.
        closeReadRealm(realm);
        return model;
    }

    private static AttendSignDetailModel updateAttendSignDetailModelWithDic(AttendSignDetailModel model, JSONObject dic) {
        //1.user
        if (dic.containsKey("user")) {
            JSONObject user = dic.getJSONObject("user");
            if (user != null) {
                model.setUser(UserHelper.userWithDictionary(user));
            }
        }

        //2.attend_type
        if (dic.containsKey("attend_type")) {
            int attend_type = dic.getIntValue("attend_type");
            model.setAttend_type(attend_type);
        }

        //3.lng
        if (dic.containsKey("lng")) {
            double lng = dic.getDoubleValue("lng");
            model.setLng(lng);
        }

        //4.lat
        if (dic.containsKey("lat")) {
            double lat = dic.getDoubleValue("lat");
            model.setLat(lat);
        }

        //5.address
        if (dic.containsKey("address")) {
            String address = dic.getString("address");
            model.setAddress(address);
        }

        //6.date
        if (dic.containsKey("date")) {
            double date = dic.getDoubleValue("date");
            model.setDate(date);
        }

        //7.task_post_id
        if (dic.containsKey("task_post_id")) {
            String task_post_id = dic.getString("task_post_id");
            model.setTask_post_id(task_post_id);
        }

        //8.post_comment_id
        if (dic.containsKey("post_comment_id")) {
            String post_comment_id = dic.getString("post_comment_id");
            model.setPost_comment_id(post_comment_id);
        }

        //9.address_id
        if (dic.containsKey("address_id")) {
            int address_id = dic.getIntValue("address_id");
            model.setAddress_id(address_id);
        }

        //10.sign_remarks
        if (dic.containsKey("remarks")) {
            String remarks = dic.getString("remarks");
            model.setRemarks(remarks);
        }

        //11.state
        if (dic.containsKey("state")) {
            int state = dic.getIntValue("state");
            model.setState(state);
        }

        //12.picture
        if (dic.containsKey("picture")){
            JSONObject pictureString = dic.getJSONObject("picture");
            if (pictureString != null) {
                model.setPicture(PostPicturesHelper.postPicturesWithDictionary(pictureString));
            }
        }

        // 客户
        if (dic.containsKey("customer")) {
            JSONObject customer = dic.getJSONObject("customer");
            if (customer != null) {
                // customerName is read back from the model, so when the helper returns null, a
                // name already on a stored record is still used to prefix the address.
                MyCustomer customer1 = CustomerHelper.customerWithDictionary(customer);
                if (customer1!=null) {
                    model.setCustomer_name(customer1.getCustomer_name());
                }
                String customerName = model.getCustomer_name();
                String address = model.getAddress();
                // For example, address "Park Road" and customer "Acme" give "Acme Park Road"; with
                // no address, the customer name alone becomes the address.
                if (customerName != null && address != null) {
                    model.setAddress(customerName + " " + address);
                } else if (customerName != null) {
                    model.setAddress(customerName);
                }
            }
        }
        //商店返回类型为store
       if (dic.containsKey("store")) {
           // The store value is re-parsed from its string form, so it works whether it arrives as
           // a nested object or as JSON text.
           JSONObject store = (JSONObject) JSONObject.parse(dic.getString("store"));
           if (store!=null&&store.containsKey("name")) {
               String storeName = store.getString("name");
               // This block runs after the customer block, so a store name replaces the customer
               // name and is prefixed on top of it. For example, store "Shop" turns "Acme Park
               // Road" into "Shop Acme Park Road". A name key holding null clears customer_name
               // and leaves the address.
               model.setCustomer_name(storeName);
               if (storeName != null) {
                   model.setAddress(model.getAddress() != null ? storeName+" "+model.getAddress() : storeName);
               }
           }
       }


        return model;
    }

    /**
     * Copies location fields for display. An id or address_id of 0 and a null address are skipped,
     * so the LocationOneModel keeps its own defaults for them.
     */
    public static LocationOneModel getLocationOneModel(AttendSignDetailModel attendSignDetailModel){
        LocationOneModel locationOneModel = new LocationOneModel();
        if(attendSignDetailModel.getId()!=0) {
            locationOneModel.setId(attendSignDetailModel.getId());
        }
        locationOneModel.setLat(attendSignDetailModel.getLat());
        locationOneModel.setLng(attendSignDetailModel.getLng());

        if(attendSignDetailModel.getAddress()!=null) {
            locationOneModel.setAddress(attendSignDetailModel.getAddress());
        }
        if(attendSignDetailModel.getAddress_id()!=0) {
            locationOneModel.setAddress_id(attendSignDetailModel.getAddress_id());
        }
        PostPicture picture = attendSignDetailModel.getPicture();
        // Picture URLs are copied only when both thumbnail and original are non-null, never one
        // without the other.
        if (picture!=null && picture.getThumbnail_pic() != null && picture.getOriginal_pic() != null) {
            locationOneModel.setThumbnail_pic(picture.getThumbnail_pic());
            locationOneModel.setOriginal_pic(picture.getOriginal_pic());
        }
        return locationOneModel;
    }
}
