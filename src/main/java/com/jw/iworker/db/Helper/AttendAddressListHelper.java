/*
 * Turns an attendance address JSON object into an unmanaged AttendAddressListModel. It starts from
 * the stored record with the same id when one exists, so keys missing from the JSON keep their
 * stored values.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.AttendAddressListModel;

import io.realm.Realm;

public class AttendAddressListHelper extends DbHelper {

    public static AttendAddressListModel attendAddressListModelWithDic(JSONObject dic) {

        // A missing id reads as 0 and is looked up like any other.
        long _id = dic.getLongValue("id");

        Realm realm = getRealm();
        AttendAddressListModel attendAddressListModel = findById(realm,AttendAddressListModel.class, _id);
        if (attendAddressListModel == null) {
            attendAddressListModel = new AttendAddressListModel();
            attendAddressListModel.setId(_id);
        }else{
            // copyFromRealm detaches the record, so the setters below run outside a write
            // transaction and the object stays usable after the realm is closed.
            attendAddressListModel = realm.copyFromRealm(attendAddressListModel);
        }
        updateAttendAddressListModelWithDic(attendAddressListModel,dic);
        closeReadRealm(realm);
        return attendAddressListModel;
    }

    /**
     * Each field is overwritten only when its key is present; a present key with a null value sets
     * the field to null or 0.
     */
    private static AttendAddressListModel updateAttendAddressListModelWithDic(AttendAddressListModel attendAddressListModel,JSONObject dic){
        //1.address
        if (dic.containsKey("address")) {
            String address = dic.getString("address");
            attendAddressListModel.setAddress(address);
        }

        //2.lng经度
        if (dic.containsKey("lng")) {
            double lng = dic.getDoubleValue("lng");
            attendAddressListModel.setLng(lng);
        }

        //3.lat纬度
        if (dic.containsKey("lat")) {
            double lat = dic.getDoubleValue("lat");
            attendAddressListModel.setLat(lat);
        }

        //4.name
        if (dic.containsKey("name")) {
            String name = dic.getString("name");
            attendAddressListModel.setName(name);
        }

        //5.id
        if (dic.containsKey("id")) {
            int id = dic.getIntValue("id");
            attendAddressListModel.setId(id);
        }

        return attendAddressListModel;

    }
}
