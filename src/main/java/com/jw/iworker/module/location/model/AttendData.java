/*
 * Maps a server JSON array of attendance entries into AttendData beans, one per non-null element,
 * copying snake_case keys such as attend_index, attend_state and shift_item_time into the matching
 * fields. Each read goes through ShopSalesUtil with a fallback passed in: 0 for attendIndex and an
 * empty string for every text field. The result is a plain list in array order, and it carries no
 * other state.
 */
package com.jw.iworker.module.location.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendData {
    /**
     * attendIndex is the only numeric field; parsing passes 0 as its fallback, and all the other
     * fields are Strings.
     */
    private int attendIndex;
    private String attendState;
    private String attendTime;
    private String address;
    private String attendText;
    private String shiftItemType;
    private String shiftItemTypeName;
    private String shiftItemTime;

    /**
     * Returns a new mutable list on every path, so callers never get null; an array that
     * CollectionUtils.isEmpty reports as empty takes the early return and yields an empty list.
     */
    public static List<AttendData> parseFromJsonArray(JSONArray array) {
        List<AttendData> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(array)) {
            return list;
        }
        int size = array.size();
        for (int i = 0;i < size; i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            // Null elements are skipped, so the list can be shorter than the array: three elements
            // with a null in the middle give two models, and the survivors keep their original
            // order.
            if(jsonObject!=null){
                AttendData model = new AttendData();
                // Each getter call passes its own fallback, 0 here and an empty string for the
                // text keys, so a model built here holds that fallback rather than the null a bare
                // new AttendData() would keep.
                model.setAttendIndex(ShopSalesUtil.getIntValue(jsonObject,"attend_index",0));
                model.setAttendState(ShopSalesUtil.getStringValue(jsonObject,"attend_state",""));
                model.setAttendTime(ShopSalesUtil.getStringValue(jsonObject,"attend_time",""));
                model.setAddress(ShopSalesUtil.getStringValue(jsonObject,"address",""));
                model.setAttendText(ShopSalesUtil.getStringValue(jsonObject,"attend_text",""));
                model.setShiftItemType(ShopSalesUtil.getStringValue(jsonObject,"shift_item_type",""));
                model.setShiftItemTypeName(ShopSalesUtil.getStringValue(jsonObject,"shift_item_type_name",""));
                model.setShiftItemTime(ShopSalesUtil.getStringValue(jsonObject,"shift_item_time",""));
                list.add(model);
            }
        }
        return list;
    }

    public int getAttendIndex() {
        return attendIndex;
    }

    public void setAttendIndex(int attendIndex) {
        this.attendIndex = attendIndex;
    }

    public String getAttendState() {
        return attendState;
    }

    public void setAttendState(String attendState) {
        this.attendState = attendState;
    }

    public String getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAttendText() {
        return attendText;
    }

    public void setAttendText(String attendText) {
        this.attendText = attendText;
    }

    public String getShiftItemType() {
        return shiftItemType;
    }

    public void setShiftItemType(String shiftItemType) {
        this.shiftItemType = shiftItemType;
    }

    public String getShiftItemTypeName() {
        return shiftItemTypeName;
    }

    public void setShiftItemTypeName(String shiftItemTypeName) {
        this.shiftItemTypeName = shiftItemTypeName;
    }

    public String getShiftItemTime() {
        return shiftItemTime;
    }

    public void setShiftItemTime(String shiftItemTime) {
        this.shiftItemTime = shiftItemTime;
    }
}
