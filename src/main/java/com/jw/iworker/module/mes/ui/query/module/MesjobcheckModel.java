/*
 * Holds one job check record as a flat row of ids, bill numbers, names and quantities. Realm
 * persists it because the class extends RealmObject, and Java serialization lets it be passed
 * between components. Every field has a plain getter and setter, and no method computes, checks or
 * links values, so callers must work out any derived figure, such as a remaining quantity, from
 * the stored numbers. On a managed instance Realm routes these accessors to the database, so
 * writes need an open write transaction.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming a field changes it, and instances serialized earlier then fail to deserialize. The same
 * change alters the Realm schema, which needs a migration for existing databases.
 */
public class MesjobcheckModel extends RealmObject implements Serializable {
    /**
     * It is not annotated as a Realm primary key, so Realm itself does not stop two stored rows
     * from sharing the same id.
     */
    private long   id  ;
    private String order_no ;
    private String work_no ;
    /**
     * Long id fields default to 0 until set, so a stored 0 cannot be told apart from an id that
     * was never filled.
     */
    private long   work_id ;
    private String status_name;
    /**
     * The date stays a String with no parsing or format check here, so whatever text the caller
     * supplies is stored and returned unchanged.
     */
    private String bill_date ;
    private long   dept_id  ;
    private String dept_name   ;
    private String dept_number ;
    private long   wc_id       ;
    private String wc_name     ;
    private String jobbill_no  ;
    private long   jobbill_id  ;
    private String rc_bill_no  ;
    private String rc_no       ;
    private long   rc_id       ;
    private long roughplace_id ;
    private String sku_no      ;
    private String sku_name    ;
    private String product_detail ;
    private String unqutype_name ;
    private long   wp_id       ;
    private String wp_name     ;
    private long wpentry_id   ;
    /**
     * Quantities are doubles that default to 0.0, and the setters accept any value, including
     * negatives or NaN. Nothing keeps ok_uqty plus scrap_uqty in step with exe_uqty or uqty.
     * Binary doubles leave small remainders: 0.1 + 0.2 gives 0.30000000000000004, so compare with
     * a tolerance or round before display.
     */
    private double uqty           ;//数量
    private double exe_uqty ;//已报工数量
    private double ok_uqty        ;//合格品数量
    private double scrap_uqty    ;//不合格品数量
    private double exe_jobbill_uqty ;//可报工数量
    private long   jobreport_id ;//报工单ID
    private String note;
    private long emp_id;
    private String emp_name;
    /**
     * Both unit values are only stored, and this class applies neither to any quantity. Conversion
     * and rounding happen wherever the values are read.
     */
    private double usually_unit_exchange_rate ;
    private double  usually_unit_decimal ;
    private String castingnumber;
    private String serialnumber;
    private double  subplus_uqty ;
    private double  subplus_jobbill_uqty ;
    private double  jobbill_uqty ;
    private double transfer_can_out_uqty ;
    private double transfer_upwpout_uqty ;
    private double transfer_downwpin_uqty ;
    private String prodesc ;
    /**
     * Realm needs a public no-argument constructor to build instances and its proxies, so keep
     * this constructor even if others are added.
     */
    public MesjobcheckModel() {
    }

    /**
     * Getters return the stored value as is, and String fields come back null when never set. On a
     * managed object, Realm's generated proxy reads the database instead of this field.
     */
    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public double getJobbill_uqty() {
        return jobbill_uqty;
    }

    public void setJobbill_uqty(double jobbill_uqty) {
        this.jobbill_uqty = jobbill_uqty;
    }

    public double getExe_jobbill_uqty() {
        return exe_jobbill_uqty;
    }

    public void setExe_jobbill_uqty(double exe_jobbill_uqty) {
        this.exe_jobbill_uqty = exe_jobbill_uqty;
    }

    public double getSubplus_jobbill_uqty() {
        return subplus_jobbill_uqty;
    }

    public void setSubplus_jobbill_uqty(double subplus_jobbill_uqty) {
        this.subplus_jobbill_uqty = subplus_jobbill_uqty;
    }

    public String getRc_bill_no() {
        return rc_bill_no;
    }

    public void setRc_bill_no(String rc_bill_no) {
        this.rc_bill_no = rc_bill_no;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getWp_id() {
        return wp_id;
    }

    public void setWp_id(long wp_id) {
        this.wp_id = wp_id;
    }

    public double getUsually_unit_exchange_rate() {
        return usually_unit_exchange_rate;
    }

    public void setUsually_unit_exchange_rate(double usually_unit_exchange_rate) {
        this.usually_unit_exchange_rate = usually_unit_exchange_rate;
    }

    public double getUsually_unit_decimal() {
        return usually_unit_decimal;
    }

    public void setUsually_unit_decimal(double usually_unit_decimal) {
        this.usually_unit_decimal = usually_unit_decimal;
    }

    public long getWork_id() {
        return work_id;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }

    public String getWork_no() {
        return work_no;
    }

    public void setWork_no(String work_no) {
        this.work_no = work_no;
    }

    public long getDept_id() {
        return dept_id;
    }

    public void setDept_id(long dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_number() {
        return dept_number;
    }

    public void setDept_number(String dept_number) {
        this.dept_number = dept_number;
    }

    public double getSubplus_uqty() {
        return subplus_uqty;
    }

    public void setSubplus_uqty(double subplus_uqty) {
        this.subplus_uqty = subplus_uqty;
    }

    public long getWc_id() {
        return wc_id;
    }

    public void setWc_id(long wc_id) {
        this.wc_id = wc_id;
    }

    public long getId() {
        return id;
    }

    /**
     * The argument, named ap_id, is written straight into id.
     */
    public void setId(long ap_id) {
        this.id = ap_id;
    }

    public String getRc_no() {
        return rc_no;
    }

    public void setRc_no(String rc_no) {
        this.rc_no = rc_no;
    }

    public String getJobbill_no() {
        return jobbill_no;
    }

    public void setJobbill_no(String jobbill_no) {
        this.jobbill_no = jobbill_no;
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

    public String getProduct_detail() {
        return product_detail;
    }

    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    public long getJobbill_id() {
        return jobbill_id;
    }

    public void setJobbill_id(long jobbill_id) {
        this.jobbill_id = jobbill_id;
    }

    public long getRc_id() {
        return rc_id;
    }

    public void setRc_id(long rc_id) {
        this.rc_id = rc_id;
    }

    public String getWc_name() {
        return wc_name;
    }

    public void setWc_name(String wc_name) {
        this.wc_name = wc_name;
    }

    public double getUqty() {
        return uqty;
    }

    public void setUqty(double uqty) {
        this.uqty = uqty;
    }

    public String getUnqutype_name() {
        return unqutype_name;
    }

    public void setUnqutype_name(String unqutype_name) {
        this.unqutype_name = unqutype_name;
    }

    public String getWp_name() {
        return wp_name;
    }

    public void setWp_name(String wp_name) {
        this.wp_name = wp_name;
    }

    public long getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(long emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public double getExe_uqty() {
        return exe_uqty;
    }

    public void setExe_uqty(double exe_uqty) {
        this.exe_uqty = exe_uqty;
    }

    public double getOk_uqty() {
        return ok_uqty;
    }

    public void setOk_uqty(double ok_uqty) {
        this.ok_uqty = ok_uqty;
    }

    public double getScrap_uqty() {
        return scrap_uqty;
    }

    public void setScrap_uqty(double scrap_uqty) {
        this.scrap_uqty = scrap_uqty;
    }

    public long getWpentry_id() {
        return wpentry_id;
    }

    public void setWpentry_id(long wpentry_id) {
        this.wpentry_id = wpentry_id;
    }

    public long getJobreport_id() {
        return jobreport_id;
    }

    public void setJobreport_id(long jobreport_id) {
        this.jobreport_id = jobreport_id;
    }

    public long getRoughplace_id() {
        return roughplace_id;
    }

    public void setRoughplace_id(long roughplace_id) {
        this.roughplace_id = roughplace_id;
    }

    public String getCastingnumber() {
        return castingnumber;
    }

    public void setCastingnumber(String castingnumber) {
        this.castingnumber = castingnumber;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    /**
     * These three transfer quantities are stored independently, and nothing here relates them to
     * each other or to uqty, so callers must enforce any balance between them.
     */
    public double getTransfer_can_out_uqty() {
        return transfer_can_out_uqty;
    }

    public void setTransfer_can_out_uqty(double transfer_can_out_uqty) {
        this.transfer_can_out_uqty = transfer_can_out_uqty;
    }

    public double getTransfer_upwpout_uqty() {
        return transfer_upwpout_uqty;
    }

    public void setTransfer_upwpout_uqty(double transfer_upwpout_uqty) {
        this.transfer_upwpout_uqty = transfer_upwpout_uqty;
    }

    public double getTransfer_downwpin_uqty() {
        return transfer_downwpin_uqty;
    }

    public void setTransfer_downwpin_uqty(double transfer_downwpin_uqty) {
        this.transfer_downwpin_uqty = transfer_downwpin_uqty;
    }

    public String getProdesc() {
        return prodesc;
    }

    /**
     * Like every setter here, it stores null or empty text without complaint.
     */
    public void setProdesc(String prodesc) {
        this.prodesc = prodesc;
    }
}
