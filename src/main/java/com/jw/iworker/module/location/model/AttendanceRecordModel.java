/*
 * Parses attendance check-in records from a server JSON array. Each record holds coordinates, an
 * address, remarks, a date number, a record type, the user who checked in, an optional photo and
 * up to five linked entities: company, customer, store, task and outing. The top-level parser
 * reads the scalar fields with fixed fallbacks. It hands each nested JSON object to the
 * parseFromJsonObject of User, Picture or AssociatedInfo, and each of those returns null for an
 * absent object, so those fields can be null. The nested classes implement Serializable because
 * this Serializable record holds them as fields, and Java serialization fails on a field whose
 * type is not serializable.
 */
package com.jw.iworker.module.location.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttendanceRecordModel implements Serializable {

    private long id;
    /**
     * The five id fields come from flat keys with fallback 0, and they are kept apart from the
     * nested info objects that carry each linked entity's name and post_id.
     */
    private long addressId;//address_id
    private long taskId;//task_id
    private long customerId;//customer_id
    private long storeId;//store_id
    private long outingId;//outing_id
    /**
     * index and attendType are ints read with fallback 0.
     */
    private int index;
    private User attendUserInfo;
    private double lng;
    private double lat;
    private String address;
    private String remarks;
    /**
     * date is read as a long with fallback 0; no unit conversion happens here, so it holds
     * whatever number the server sends.
     */
    private long date;
    private int attendType;//attend_type 1是签到 2是签退 3是外勤 0是旧版本的考勤点
    private Picture picture;//图片
    private AssociatedInfo companyInfo;//company_info
    private AssociatedInfo customerInfo;//customer_info
    private AssociatedInfo storeInfo;//store_info
    private AssociatedInfo taskInfo;//task_info
    private AssociatedInfo outingInfo;//outing_info

    /**
     * Returns a new list on every path, and an empty array gives an empty list; otherwise each
     * element produces exactly one model in array order, so four elements give four records.
     */
    public static List<AttendanceRecordModel> parseFromJsonArray(JSONArray array) {
        List<AttendanceRecordModel> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(array)) {
            return list;
        }
        int size = array.size();
        for (int i = 0;i < size; i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            AttendanceRecordModel model = new AttendanceRecordModel();
            model.setId(ShopSalesUtil.getLongValue(jsonObject,"id",0));
            model.setAddressId(ShopSalesUtil.getLongValue(jsonObject,"address_id",0));//address_id
            model.setTaskId(ShopSalesUtil.getLongValue(jsonObject,"task_id",0));//task_id
            model.setCustomerId(ShopSalesUtil.getLongValue(jsonObject,"customer_id",0));//customer_id
            model.setStoreId(ShopSalesUtil.getLongValue(jsonObject,"store_id",0));//store_id
            model.setOutingId(ShopSalesUtil.getLongValue(jsonObject,"outing_id",0));//outing_id
            model.setIndex(ShopSalesUtil.getIntValue(jsonObject,"index",0));
            // fastjson's getJSONObject returns null for a missing key, and
            // User.parseFromJsonObject turns that null into a null attendUserInfo instead of an
            // empty user.
            model.setAttendUserInfo(User.parseFromJsonObject(jsonObject.getJSONObject("attend_user_info")));
            model.setLng(ShopSalesUtil.getDoubleValue(jsonObject,"lng",0));
            model.setLat(ShopSalesUtil.getDoubleValue(jsonObject,"lat",0));
            model.setAddress(ShopSalesUtil.getStringValue(jsonObject,"address",""));
            model.setRemarks(ShopSalesUtil.getStringValue(jsonObject,"remarks",""));
            model.setDate(ShopSalesUtil.getLongValue(jsonObject,"date",0));
            // An unread attend_type falls back to 0, the same value as RECORD_TYPE_OLD in
            // AttendanceContants, so such a record reads as an old-style check-in point.
            model.setAttendType(ShopSalesUtil.getIntValue(jsonObject,"attend_type",0));//attend_type 1是签到 2是签退 3是外勤 0是旧版本的考勤点
            // picture stays null when the picture object is absent, so callers need a null check
            // before calling Picture.getPicture.
            model.setPicture(Picture.parseFromJsonObject(jsonObject.getJSONObject("picture")));//图片
            // The five info objects are parsed independently, so any subset can be null; a record
            // whose JSON carries only customer_info gets a non-null customerInfo and null for the
            // other four.
            model.setCompanyInfo(AssociatedInfo.parseFromJsonObject(jsonObject.getJSONObject("company_info")));//company_info
            model.setCustomerInfo(AssociatedInfo.parseFromJsonObject(jsonObject.getJSONObject("customer_info")));//customer_info
            model.setStoreInfo(AssociatedInfo.parseFromJsonObject(jsonObject.getJSONObject("store_info")));//store_info
            model.setTaskInfo(AssociatedInfo.parseFromJsonObject(jsonObject.getJSONObject("task_info")));//task_info
            model.setOutingInfo(AssociatedInfo.parseFromJsonObject(jsonObject.getJSONObject("outing_info")));//outing_info
            list.add(model);
        }
        return list;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getOutingId() {
        return outingId;
    }

    public void setOutingId(long outingId) {
        this.outingId = outingId;
    }

    public User getAttendUserInfo() {
        return attendUserInfo;
    }

    public void setAttendUserInfo(User attendUserInfo) {
        this.attendUserInfo = attendUserInfo;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getAttendType() {
        return attendType;
    }

    public void setAttendType(int attendType) {
        this.attendType = attendType;
    }

    public AssociatedInfo getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(AssociatedInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    public AssociatedInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(AssociatedInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public AssociatedInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(AssociatedInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public AssociatedInfo getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(AssociatedInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public AssociatedInfo getOutingInfo() {
        return outingInfo;
    }

    public void setOutingInfo(AssociatedInfo outingInfo) {
        this.outingInfo = outingInfo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    /**
     * Snapshot of the person who checked in, built here only through parseFromJsonObject, with
     * text fields falling back to an empty string, ids and state to 0, and flags to false.
     */
    public static class User implements Serializable{
        private long id;
        private String name;
        private long orgId;
        private int state;
        /**
         * isPaid and isExternal come from is_paid and is_external; their accessors are named
         * getIsPaid and setIsPaid, and getIsExternal and setIsExternal.
         */
        private boolean isPaid;
        private String profileImageUrl;
        private boolean isExternal;//是否是外部用户
        private String workMobile;
        private String position;
        private String phone;
        private String employeeNumber;
        private String firstChar;
        private String fullChar;

        /**
         * Returns null for a null object; otherwise every field is set from its key, using 0,
         * false or an empty string as the fallback passed for that type.
         */
        public static User parseFromJsonObject(JSONObject object) {
            if (object == null) {
                return null;
            }
            User model = new User();
            model.setId(ShopSalesUtil.getLongValue(object, "id", 0));
            model.setName(ShopSalesUtil.getStringValue(object, "name", ""));
            // Reads the key orgId in camelCase, while every other key in this method is
            // snake_case, so the server must send it under exactly that spelling.
            model.setOrgId(ShopSalesUtil.getLongValue(object, "orgId", 0));
            model.setState(ShopSalesUtil.getIntValue(object, "state", 0));
            model.setIsPaid(ShopSalesUtil.getBooleanValue(object, "is_paid", false));
            model.setProfileImageUrl(ShopSalesUtil.getStringValue(object, "profile_image_url", ""));
            model.setIsExternal(ShopSalesUtil.getBooleanValue(object, "is_external", false));
            model.setWorkMobile(ShopSalesUtil.getStringValue(object, "work_mobile", ""));
            model.setPosition(ShopSalesUtil.getStringValue(object, "position", ""));
            model.setPhone(ShopSalesUtil.getStringValue(object, "phone", ""));
            model.setEmployeeNumber(ShopSalesUtil.getStringValue(object, "employee_number", ""));
            // first_char and full_char are copied as given; nothing here derives them from name.
            model.setFirstChar(ShopSalesUtil.getStringValue(object, "first_char", ""));
            model.setFullChar(ShopSalesUtil.getStringValue(object, "full_char", ""));
            return model;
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

        public long getOrgId() {
            return orgId;
        }

        public void setOrgId(long orgId) {
            this.orgId = orgId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public boolean getIsPaid() {
            return isPaid;
        }

        public void setIsPaid(boolean paid) {
            isPaid = paid;
        }

        public String getProfileImageUrl() {
            return profileImageUrl;
        }

        public void setProfileImageUrl(String profileImageUrl) {
            this.profileImageUrl = profileImageUrl;
        }

        public boolean getIsExternal() {
            return isExternal;
        }

        public void setIsExternal(boolean external) {
            isExternal = external;
        }

        public String getWorkMobile() {
            return workMobile;
        }

        public void setWorkMobile(String workMobile) {
            this.workMobile = workMobile;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmployeeNumber() {
            return employeeNumber;
        }

        public void setEmployeeNumber(String employeeNumber) {
            this.employeeNumber = employeeNumber;
        }

        public String getFirstChar() {
            return firstChar;
        }

        public void setFirstChar(String firstChar) {
            this.firstChar = firstChar;
        }

        public String getFullChar() {
            return fullChar;
        }

        public void setFullChar(String fullChar) {
            this.fullChar = fullChar;
        }
    }

    /**
     * Name and post_id of one linked entity; the same class serves the company, customer, store,
     * task and outing links of a record.
     */
    public static class AssociatedInfo implements Serializable{
        private String name;
        private long postId;//post_id

        /**
         * Null in, null out; otherwise name falls back to an empty string and postId to 0.
         */
        public static AssociatedInfo parseFromJsonObject(JSONObject object) {
            if (object == null) {
                return null;
            }
            AssociatedInfo model = new AssociatedInfo();
            model.setName(ShopSalesUtil.getStringValue(object, "name", ""));
            model.setPostId(ShopSalesUtil.getLongValue(object, "post_id", 0));
            return model;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPostId() {
            return postId;
        }

        public void setPostId(long postId) {
            this.postId = postId;
        }
    }

    /**
     * Three sizes of one image, each held as a string from thumbnail_pic, bmiddle_pic and
     * original_pic.
     */
    public static class Picture implements Serializable{
        private String thumbnailPic;
        private String bmiddlePic;
        private String originalPic;

        /**
         * Returns null for a null object; each size falls back to an empty string, which
         * getPicture treats as blank and skips.
         */
        public static Picture parseFromJsonObject(JSONObject object) {
            if (object == null) {
                return null;
            }
            Picture model = new Picture();
            model.setBmiddlePic(ShopSalesUtil.getStringValue(object, "bmiddle_pic", ""));
            model.setOriginalPic(ShopSalesUtil.getStringValue(object, "original_pic", ""));
            model.setThumbnailPic(ShopSalesUtil.getStringValue(object, "thumbnail_pic", ""));
            return model;
        }

        public String getThumbnailPic() {
            return thumbnailPic;
        }

        public void setThumbnailPic(String thumbnailPic) {
            this.thumbnailPic = thumbnailPic;
        }

        public String getBmiddlePic() {
            return bmiddlePic;
        }

        public void setBmiddlePic(String bmiddlePic) {
            this.bmiddlePic = bmiddlePic;
        }

        public String getOriginalPic() {
            return originalPic;
        }

        public void setOriginalPic(String originalPic) {
            this.originalPic = originalPic;
        }

        /**
         * Returns the first non-blank size in the order thumbnail, bmiddle, original. For example,
         * a blank thumbnail with bmiddle b.jpg and original o.jpg gives b.jpg. If all three are
         * blank the result is null, so callers must handle a null return.
         */
        public String getPicture(){
            if(StringUtils.isNotBlank(thumbnailPic)){
                return thumbnailPic;
            }else if(StringUtils.isNotBlank(bmiddlePic)){
                return bmiddlePic;
            }else if(StringUtils.isNotBlank(originalPic)){
                return originalPic;
            }else{
                return null;
            }
        }
    }
}
