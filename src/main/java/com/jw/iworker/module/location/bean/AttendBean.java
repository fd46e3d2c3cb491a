/*
 * Plain data holder for one attendance entry: its shift setting item, the recorded attendance
 * data, an attended flag and a display text. Every member is a field with a getter and setter and
 * no logic. The two nested types are non-static inner classes, so creating one with new needs an
 * enclosing AttendBean instance. Primitive fields read as 0 or false until set, and strings read
 * as null.
 */
package com.jw.iworker.module.location.bean;

public class AttendBean {
    private TemplateData attend_setting_item;
    private AttendData attend_data;
    private boolean is_attended;
    private String attend_text;

    public TemplateData getAttend_setting_item() {
        return attend_setting_item;
    }

    public void setAttend_setting_item(TemplateData attend_setting_item) {
        this.attend_setting_item = attend_setting_item;
    }

    public AttendData getAttend_data() {
        return attend_data;
    }

    public void setAttend_data(AttendData attend_data) {
        this.attend_data = attend_data;
    }

    /**
     * Returns false until setIs_attended stores a value.
     */
    public boolean is_attended() {
        return is_attended;
    }

    public void setIs_attended(boolean is_attended) {
        this.is_attended = is_attended;
    }

    public String getAttend_text() {
        return attend_text;
    }

    public void setAttend_text(String attend_text) {
        this.attend_text = attend_text;
    }

    /**
     * A shift setting item: an int type, a separate text name and a time held as a String.
     */
    public class TemplateData {
        /**
         * shift_item_type and shift_item_type_name are independent fields; setting one does not
         * update the other.
         */
        private int shift_item_type;
        private String shift_item_type_name;
        /**
         * Kept as text, so any time arithmetic needs parsing first; null when unset.
         */
        private String shift_item_time;
        public int getShift_item_type() {
            return shift_item_type;
        }
        public void setShift_item_type(int shift_item_type) {
            this.shift_item_type = shift_item_type;
        }
        public String getShift_item_type_name() {
            return shift_item_type_name;
        }
        public void setShift_item_type_name(String shift_item_type_name) {
            this.shift_item_type_name = shift_item_type_name;
        }
        public String getShift_item_time() {
            return shift_item_time;
        }
        public void setShift_item_time(String shift_item_time) {
            this.shift_item_time = shift_item_time;
        }
    }

    /**
     * The recorded attendance entry. Dates and times are doubles, identifiers are mostly longs,
     * and days and diff_minutes are Strings.
     */
    public class AttendData {
        private String address;
        private long address_id;
        private String api_id;
        /**
         * attend_date, attend_time and plan_attend_time are doubles, so their unit and precision
         * depend on the values stored, not on this class.
         */
        private double attend_date;
        private String attend_order;
        /**
         * The state is an int, and its display text is kept separately in attend_state_name;
         * setting one does not change the other.
         */
        private int attend_state;
        private String attend_state_name;
        private double attend_time;
        private String attend_time_str;
        private int attend_type;
        private long company_id;
        private String data_from;
        /**
         * Held as text like diff_minutes, so comparing or summing either needs parsing; both are
         * null when unset.
         */
        private String days;
        private String device_id;
        private String diff_minutes;
        /**
         * id, user_id, company_id and address_id are longs that read 0 when unset, while api_id,
         * device_id and relation_id are Strings that read null.
         */
        private long id;
        /**
         * lat and lng read 0.0 when never set, which this class cannot tell apart from a real zero
         * coordinate.
         */
        private double lat;
        private double lng;
        private double plan_attend_time;
        private String relation_id;
        private String remarks;
        private long user_id;
        private String user_name;
        public double getPlan_attend_time() {
            return plan_attend_time;
        }

        public void setPlan_attend_time(double plan_attend_time) {
            this.plan_attend_time = plan_attend_time;
        }

        public String getData_from() {
            return data_from;
        }
        public void setData_from(String data_from) {
            this.data_from = data_from;
        }
        public long getCompany_id() {
            return company_id;
        }
        public void setCompany_id(long company_id) {
            this.company_id = company_id;
        }
        public double getAttend_time() {
            return attend_time;
        }
        public void setAttend_time(double attend_time) {
            this.attend_time = attend_time;
        }
        public String getRemarks() {
            return remarks;
        }
        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
        public double getLng() {
            return lng;
        }
        public void setLng(double lng) {
            this.lng = lng;
        }
        public int getAttend_type() {
            return attend_type;
        }
        public void setAttend_type(int attend_type) {
            this.attend_type = attend_type;
        }
        public String getAttend_state_name() {
            return attend_state_name;
        }
        public void setAttend_state_name(String attend_state_name) {
            this.attend_state_name = attend_state_name;
        }
        public String getDiff_minutes() {
            return diff_minutes;
        }
        public void setDiff_minutes(String diff_minutes) {
            this.diff_minutes = diff_minutes;
        }
        public long getId() {
            return id;
        }
        public void setId(long id) {
            this.id = id;
        }
        public String getApi_id() {
            return api_id;
        }
        public void setApi_id(String api_id) {
            this.api_id = api_id;
        }
        public String getDevice_id() {
            return device_id;
        }
        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }
        public String getRelation_id() {
            return relation_id;
        }
        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }
        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public long getAddress_id() {
            return address_id;
        }

        public void setAddress_id(long address_id) {
            this.address_id = address_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAttend_state() {
            return attend_state;
        }

        public void setAttend_state(int attend_state) {
            this.attend_state = attend_state;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getAttend_order() {
            return attend_order;
        }

        public void setAttend_order(String attend_order) {
            this.attend_order = attend_order;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getAttend_time_str() {
            return attend_time_str;
        }

        public void setAttend_time_str(String attend_time_str) {
            this.attend_time_str = attend_time_str;
        }

        public double getAttend_date() {
            return attend_date;
        }

        public void setAttend_date(double attend_date) {
            this.attend_date = attend_date;
        }
    }
}
