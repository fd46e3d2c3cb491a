/*
 * Holds one device record as a flat set of values, with a getter and setter for each field and no
 * logic of its own. Nothing is derived or checked, so each getter returns exactly what its setter
 * last stored. Ids and counters are primitives, so an unset one reads as 0 rather than null.
 * Dates, times, quantities and most status codes are kept as strings and reach callers unparsed. A
 * selection flag sits beside the record data, and because the class is Serializable, Java
 * serialization carries that flag with the rest of the fields.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;

public class MesBsDeviceModel implements Serializable {

    /**
     * A primitive long, so a model that was built but never filled reports an id of 0; a caller
     * cannot tell "no id" from a real id of 0 through this field alone.
     */
    private long	id;
    private String	number;
    private String	name;
    /**
     * Each referenced entity is kept as an id plus its number and name strings, and nothing here
     * links the three. Calling setSku_id leaves sku_no and sku_name unchanged, so code that
     * switches the reference must set all three or they disagree.
     */
    private long	sku_id;
    private String	sku_no;
    private String	sku_name;
    /**
     * The quantity is text, not a number. Any sum or comparison needs the caller to parse it, and
     * a null, empty or non-numeric value is stored and returned without complaint.
     */
    private String  real_qty;
    private long	company_id;
    private String	company_name;
    private String	model;
    private String  manufacturer;
    private String  drawingnumber;
    private String  leavefactorynumber;
    private String  assetnumber;
    /**
     * Both dates are plain strings in whatever format the producer supplied. There is no parsing
     * here and no check that the start-of-use date falls after the leave-factory date.
     */
    private String  beginusedate;
    private String  leavefactorydate;
    private String  purpose;
    private String  settingplace;
    private String  note;
    /**
     * The wc, wp and dept groups repeat the id, number and name pattern of the sku and company
     * groups. Their ids are longs that default to 0 when unset, while the number and name default
     * to null.
     */
    private long	wc_id;
    private String	wc_number;
    private String	wc_name;
    private long	wp_id;
    private String	wp_number;
    private String	wp_name;
    private long	dept_id;
    private String	dept_number;
    private String	dept_name;
    /**
     * The power readings and the work, process, power-on and power-off times are all strings. A
     * reading such as "12.5" is handed back exactly as given, and any unit or format is decided by
     * whoever fills the model.
     */
    private String  powercap;
    private String  powercurrent;
    private String  worktime;
    private String  process_time;
    private String  poweron_time;
    private String  poweroff_time;
    /**
     * The status is an int code paired with a display name. The two are set separately, so
     * changing status_id alone leaves a stale status_name, and a missing status reads as 0 with a
     * null name.
     */
    private int		status_id;
    private String	status_name;
    private String	status_change_date;
    /**
     * The deletion marker is an int, not a boolean, so whatever code the producer uses is stored
     * as is. It reads 0 when never set.
     */
    private int		is_delete;
    /**
     * The source_* group records which bill this record was made from. source_bill_id defaults to
     * 0 while the number and the two keys default to null, so an absent source shows as 0 plus
     * nulls.
     */
    private long	source_bill_id;
    private String	source_bill_no;
    private String	source_object_key;
    private String	source_rule_key;
    private String	operate_date;
    private long	operator_id;
    private String	operator_name;
    /**
     * can_view_id is a String even though the other ids in this class are longs, so it can hold a
     * value that is not a single number. Callers should not assume it parses as a long.
     */
    private String	can_view_id;
    private String	can_view_name;
    private int		bill_type_id;
    private String	bill_type_name;
    /**
     * bill_status is a bare int code while bill_type and close_status each pair an int with a
     * name. Every code and name here is set independently, and unset codes read 0.
     */
    private int		bill_status;
    private String	bill_status_name;
    private long	builder_id;
    private String	builder_name;
    private String	build_date;
    /**
     * The number-rule type id is a String, unlike the int type and status ids around it.
     */
    private String	number_rule_type_id;
    private String	number_rule_type_name;
    private int		close_status_id;
    private String	close_status_name;
    /**
     * The print counter is a plain int with no increment method here. A caller that records a
     * print must read it, add one and set it back, and a value of 0 means either never printed or
     * never filled.
     */
    private int		print_count;
    private String	detail_view_key;
    private String	add_view_key;
    private String  object_key;
    /**
     * The JSON text is held as a single string. This class never parses or checks it, so malformed
     * content is stored and returned untouched.
     */
    private String	json_values;
    private String  full_char;
    private String	first_char;
    private long	jobbill_id;
    private String jobbill_no;
    /**
     * Four numbered slots each hold a value, a name and a col_name. The number exists only in the
     * accessor names and there is no indexed lookup, so code that loops over the slots must call
     * the matching accessors one by one.
     */
    private String val1_value;
    private String val1_name;
    private String val1_col_name;
    private String val2_value;
    private String val2_name;
    private String val2_col_name;
    private String val3_value;
    private String val3_name;
    private String val3_col_name;
    private String val4_value;
    private String val4_name;
    private String val4_col_name;
    /**
     * Unlike the other fields, these four begin with a capital letter. Their accessors follow the
     * get/set plus field-name pattern, and each setter's parameter starts in lower case, so any
     * tool that maps by field name sees the capitalised names exactly as written.
     */
    private String Show_One_Name;
    private String Show_One_Value;
    private String Show_Two_Name;
    private String Show_Two_Value;
    private String is_report_col;
    private String device_equipment;
    /**
     * The debug status id is a String while status_id is an int, so the two status codes cannot be
     * compared directly without conversion.
     */
    private String debug_status_id;
    private String debug_status_name;
    private String collect_time;

    /**
     * The getter is named isChecked and its setter is setChecked, following the boolean bean
     * pattern. The field it reads is declared just below the accessors, which Java allows.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * This selection flag is not part of the device data. It defaults to false and, since it is
     * not transient, it is still written and restored by Java serialization along with the record.
     */
    private boolean isChecked;

    public long getId() {
        return id;
    }

    /**
     * Like the other setters, this stores its argument directly with no range or null check, so
     * any long, including negatives, is accepted as the id.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAssetnumber() {
        return assetnumber;
    }

    public void setAssetnumber(String assetnumber) {
        this.assetnumber = assetnumber;
    }

    public String getBeginusedate() {
        return beginusedate;
    }

    public void setBeginusedate(String beginusedate) {
        this.beginusedate = beginusedate;
    }

    public String getDrawingnumber() {
        return drawingnumber;
    }

    public void setDrawingnumber(String drawingnumber) {
        this.drawingnumber = drawingnumber;
    }

    public String getLeavefactorydate() {
        return leavefactorydate;
    }

    public void setLeavefactorydate(String leavefactorydate) {
        this.leavefactorydate = leavefactorydate;
    }

    public String getLeavefactorynumber() {
        return leavefactorynumber;
    }

    public void setLeavefactorynumber(String leavefactorynumber) {
        this.leavefactorynumber = leavefactorynumber;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getSettingplace() {
        return settingplace;
    }

    public void setSettingplace(String settingplace) {
        this.settingplace = settingplace;
    }

    public String getPowercap() {
        return powercap;
    }

    public void setPowercap(String powercap) {
        this.powercap = powercap;
    }

    public String getPowercurrent() {
        return powercurrent;
    }

    public void setPowercurrent(String powercurrent) {
        this.powercurrent = powercurrent;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getDept_id() {
        return dept_id;
    }

    public void setDept_id(long dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_number() {
        return dept_number;
    }

    public void setDept_number(String dept_number) {
        this.dept_number = dept_number;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public long getWc_id() {
        return wc_id;
    }

    public void setWc_id(long wc_id) {
        this.wc_id = wc_id;
    }

    public String getWc_name() {
        return wc_name;
    }

    public void setWc_name(String wc_name) {
        this.wc_name = wc_name;
    }

    public String getWc_number() {
        return wc_number;
    }

    public void setWc_number(String wc_number) {
        this.wc_number = wc_number;
    }

    public String getFull_char() {
        return full_char;
    }

    public void setFull_char(String full_char) {
        this.full_char = full_char;
    }

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus_change_date() {
        return status_change_date;
    }

    public void setStatus_change_date(String status_change_date) {
        this.status_change_date = status_change_date;
    }

    /**
     * This returns the raw int marker, not a boolean. Callers decide which codes count as deleted,
     * and an unset record returns 0.
     */
    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public String getOperate_date() {
        return operate_date;
    }

    public void setOperate_date(String operate_date) {
        this.operate_date = operate_date;
    }

    public long getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(long operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getCan_view_id() {
        return can_view_id;
    }

    public void setCan_view_id(String can_view_id) {
        this.can_view_id = can_view_id;
    }

    public String getCan_view_name() {
        return can_view_name;
    }

    public void setCan_view_name(String can_view_name) {
        this.can_view_name = can_view_name;
    }

    public int getBill_type_id() {
        return bill_type_id;
    }

    public void setBill_type_id(int bill_type_id) {
        this.bill_type_id = bill_type_id;
    }

    public String getBill_type_name() {
        return bill_type_name;
    }

    public void setBill_type_name(String bill_type_name) {
        this.bill_type_name = bill_type_name;
    }

    public int getBill_status() {
        return bill_status;
    }

    public void setBill_status(int bill_status) {
        this.bill_status = bill_status;
    }

    public String getBill_status_name() {
        return bill_status_name;
    }

    public void setBill_status_name(String bill_status_name) {
        this.bill_status_name = bill_status_name;
    }

    public long getBuilder_id() {
        return builder_id;
    }

    public void setBuilder_id(long builder_id) {
        this.builder_id = builder_id;
    }

    public String getBuilder_name() {
        return builder_name;
    }

    public void setBuilder_name(String builder_name) {
        this.builder_name = builder_name;
    }

    public String getBuild_date() {
        return build_date;
    }

    public void setBuild_date(String build_date) {
        this.build_date = build_date;
    }

    public String getNumber_rule_type_id() {
        return number_rule_type_id;
    }

    public void setNumber_rule_type_id(String number_rule_type_id) {
        this.number_rule_type_id = number_rule_type_id;
    }

    public String getNumber_rule_type_name() {
        return number_rule_type_name;
    }

    public void setNumber_rule_type_name(String number_rule_type_name) {
        this.number_rule_type_name = number_rule_type_name;
    }

    public int getClose_status_id() {
        return close_status_id;
    }

    public void setClose_status_id(int close_status_id) {
        this.close_status_id = close_status_id;
    }

    public String getClose_status_name() {
        return close_status_name;
    }

    public void setClose_status_name(String close_status_name) {
        this.close_status_name = close_status_name;
    }

    public long getSource_bill_id() {
        return source_bill_id;
    }

    public void setSource_bill_id(long source_bill_id) {
        this.source_bill_id = source_bill_id;
    }

    public String getSource_bill_no() {
        return source_bill_no;
    }

    public void setSource_bill_no(String source_bill_no) {
        this.source_bill_no = source_bill_no;
    }

    public String getSource_object_key() {
        return source_object_key;
    }

    public void setSource_object_key(String source_object_key) {
        this.source_object_key = source_object_key;
    }

    public String getSource_rule_key() {
        return source_rule_key;
    }

    public void setSource_rule_key(String source_rule_key) {
        this.source_rule_key = source_rule_key;
    }

    public int getPrint_count() {
        return print_count;
    }

    public void setPrint_count(int print_count) {
        this.print_count = print_count;
    }

    public String getDetail_view_key() {
        return detail_view_key;
    }

    public void setDetail_view_key(String detail_view_key) {
        this.detail_view_key = detail_view_key;
    }

    public String getAdd_view_key() {
        return add_view_key;
    }

    public void setAdd_view_key(String add_view_key) {
        this.add_view_key = add_view_key;
    }

    public String getObject_key() {
        return object_key;
    }

    public void setObject_key(String object_key) {
        this.object_key = object_key;
    }

    public String getJson_values() {
        return json_values;
    }

    public void setJson_values(String json_values) {
        this.json_values = json_values;
    }

    public String getPoweron_time() {
        return poweron_time;
    }

    public void setPoweron_time(String poweron_time) {
        this.poweron_time = poweron_time;
    }

    /**
     * This returns the quantity text unchanged, possibly null. Callers need to guard against null
     * before parsing.
     */
    public String getReal_qty() {
        return real_qty;
    }

    public void setReal_qty(String real_qty) {
        this.real_qty = real_qty;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_no() {
        return sku_no;
    }

    public void setSku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getProcess_time() {
        return process_time;
    }

    public void setProcess_time(String process_time) {
        this.process_time = process_time;
    }

    public String getPoweroff_time() {
        return poweroff_time;
    }

    public void setPoweroff_time(String poweroff_time) {
        this.poweroff_time = poweroff_time;
    }

    public long getJobbill_id() {
        return jobbill_id;
    }

    public void setJobbill_id(long jobbill_id) {
        this.jobbill_id = jobbill_id;
    }

    public String getJobbill_no() {
        return jobbill_no;
    }

    public void setJobbill_no(String jobbill_no) {
        this.jobbill_no = jobbill_no;
    }

    public long getWp_id() {
        return wp_id;
    }

    public void setWp_id(long wp_id) {
        this.wp_id = wp_id;
    }

    public String getWp_number() {
        return wp_number;
    }

    public void setWp_number(String wp_number) {
        this.wp_number = wp_number;
    }

    public String getWp_name() {
        return wp_name;
    }

    public void setWp_name(String wp_name) {
        this.wp_name = wp_name;
    }

    public String getVal1_value() {
        return val1_value;
    }

    public void setVal1_value(String val1_value) {
        this.val1_value = val1_value;
    }

    public String getVal1_name() {
        return val1_name;
    }

    public void setVal1_name(String val1_name) {
        this.val1_name = val1_name;
    }

    public String getVal1_col_name() {
        return val1_col_name;
    }

    public void setVal1_col_name(String val1_col_name) {
        this.val1_col_name = val1_col_name;
    }

    public String getVal2_value() {
        return val2_value;
    }

    public void setVal2_value(String val2_value) {
        this.val2_value = val2_value;
    }

    public String getVal2_name() {
        return val2_name;
    }

    public void setVal2_name(String val2_name) {
        this.val2_name = val2_name;
    }

    public String getVal2_col_name() {
        return val2_col_name;
    }

    public void setVal2_col_name(String val2_col_name) {
        this.val2_col_name = val2_col_name;
    }

    public String getVal3_value() {
        return val3_value;
    }

    public void setVal3_value(String val3_value) {
        this.val3_value = val3_value;
    }

    public String getVal3_name() {
        return val3_name;
    }

    public void setVal3_name(String val3_name) {
        this.val3_name = val3_name;
    }

    public String getVal3_col_name() {
        return val3_col_name;
    }

    public void setVal3_col_name(String val3_col_name) {
        this.val3_col_name = val3_col_name;
    }

    public String getVal4_value() {
        return val4_value;
    }

    public void setVal4_value(String val4_value) {
        this.val4_value = val4_value;
    }

    public String getVal4_name() {
        return val4_name;
    }

    public void setVal4_name(String val4_name) {
        this.val4_name = val4_name;
    }

    public String getVal4_col_name() {
        return val4_col_name;
    }

    public void setVal4_col_name(String val4_col_name) {
        this.val4_col_name = val4_col_name;
    }

    public String getIs_report_col() {
        return is_report_col;
    }

    public void setIs_report_col(String is_report_col) {
        this.is_report_col = is_report_col;
    }

    public String getDevice_equipment() {
        return device_equipment;
    }

    public void setDevice_equipment(String device_equipment) {
        this.device_equipment = device_equipment;
    }

    public String getDebug_status_id() {
        return debug_status_id;
    }

    public void setDebug_status_id(String debug_status_id) {
        this.debug_status_id = debug_status_id;
    }

    public String getDebug_status_name() {
        return debug_status_name;
    }

    public void setDebug_status_name(String debug_status_name) {
        this.debug_status_name = debug_status_name;
    }

    public String getCollect_time() {
        return collect_time;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
    }

    public String getShow_One_Name() {
        return Show_One_Name;
    }

    public void setShow_One_Name(String show_One_Name) {
        this.Show_One_Name = show_One_Name;
    }

    public String getShow_One_Value() {
        return Show_One_Value;
    }

    public void setShow_One_Value(String show_One_Value) {
        this.Show_One_Value = show_One_Value;
    }

    public String getShow_Two_Name() {
        return Show_Two_Name;
    }

    public void setShow_Two_Name(String show_Two_Name) {
        this.Show_Two_Name = show_Two_Name;
    }

    public String getShow_Two_Value() {
        return Show_Two_Value;
    }

    public void setShow_Two_Value(String show_Two_Value) {
        this.Show_Two_Value = show_Two_Value;
    }
}
