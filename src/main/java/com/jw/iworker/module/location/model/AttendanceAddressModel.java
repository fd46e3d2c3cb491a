/*
 * Holds a check-in address (id, name, text address, coordinates and a type word) parsed from a
 * server JSON array, and converts it to and from AttendAddressListModel, which stores the type as
 * an int. The two converters mirror each other: customer, task, company, normal and store map to 1
 * through 5 and back. For example, store becomes 5 and then store again. Any type outside those
 * five is lost on the way to the int, and any int outside 1 to 5 is lost on the way back.
 */
package com.jw.iworker.module.location.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.AttendAddressListModel;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttendanceAddressModel implements Serializable{

    private long id;
    private String name;
    private String address;
    /**
     * lng and lat are plain doubles with a parsing fallback of 0, so after parsing a point at 0,0
     * looks the same as one whose coordinates were not read.
     */
    private double lng;
    private double lat;
    private String type;//customer 客户    task 任务    company 公司    normal    store 门店

    /**
     * Always returns a fresh list; an array that CollectionUtils.isEmpty reports as empty yields
     * an empty list, and null elements are skipped rather than turned into models.
     */
    public static List<AttendanceAddressModel> parseFromJsonArray(JSONArray array) {
        List<AttendanceAddressModel> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(array)) {
            return list;
        }
        int size = array.size();
        for (int i = 0;i < size; i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            if(jsonObject!=null){
                AttendanceAddressModel model = new AttendanceAddressModel();
                model.setId(ShopSalesUtil.getLongValue(jsonObject,"id",0));
                model.setName(ShopSalesUtil.getStringValue(jsonObject,"name",""));
                model.setAddress(ShopSalesUtil.getStringValue(jsonObject,"address",""));
                model.setLng(ShopSalesUtil.getDoubleValue(jsonObject,"lng",0));
                model.setLat(ShopSalesUtil.getDoubleValue(jsonObject,"lat",0));
                // type is copied as the raw string, so an unknown word such as visit survives here
                // and is only dropped later by changeToAddressListModel.
                model.setType(ShopSalesUtil.getStringValue(jsonObject,"type",""));
                list.add(model);
            }
        }
        return list;
    }

    /**
     * 考勤地址数据，转换为本地数据库模型
     */
    public static AttendAddressListModel changeToAddressListModel(AttendanceAddressModel model){
        // A null input returns null rather than an empty model, so callers must check the result
        // before using it.
        if(model==null){
            return null;
        }
        AttendAddressListModel addressListModel = new AttendAddressListModel();
        addressListModel.setAddress(model.getAddress());
        addressListModel.setLng(model.getLng());
        addressListModel.setLat(model.getLat());
        addressListModel.setId(model.getId());
        addressListModel.setName(model.getName());
        // Each test is written as constant.equals(type), which is false for a null type instead of
        // throwing; a type matching none of the five words leaves setType uncalled, so the
        // database model keeps whatever type it had on construction.
        String type = model.getType();
        if("customer".equals(type)){
            addressListModel.setType(1);
        }else if("task".equals(type)){
            addressListModel.setType(2);
        }else if("company".equals(type)){
            addressListModel.setType(3);
        }else if("normal".equals(type)){
            addressListModel.setType(4);
        }else if("store".equals(type)){
            addressListModel.setType(5);
        }
        return addressListModel;
    }

    public static AttendanceAddressModel changeFromAddressListModel(AttendAddressListModel model){
        // Same null contract as the forward converter: null in, null out.
        if(model==null){
            return null;
        }
        AttendanceAddressModel addressModel = new AttendanceAddressModel();
        addressModel.setLat(model.getLat());
        addressModel.setLng(model.getLng());
        addressModel.setAddress(model.getAddress());
        addressModel.setId(model.getId());
        addressModel.setName(model.getName());
        // Inverse of the mapping above: 5 becomes store, while any other int such as 0 or 6 leaves
        // type null, the default for a new AttendanceAddressModel.
        int type = model.getType();//1 customer    2 task    3 company    4 normal    5 store
        if(1==type){
            addressModel.setType("customer");
        }else if(2==type){
            addressModel.setType("task");
        }else if(3==type){
            addressModel.setType("company");
        }else if(4==type){
            addressModel.setType("normal");
        }else if(5==type){
            addressModel.setType("store");
        }
        return addressModel;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
