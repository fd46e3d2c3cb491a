/*
 * Holds one quality-inspection record as a Realm model object that can also be sent through Java
 * serialization. Each public getter and setter hands off to a matching realmGet$ or realmSet$
 * method. Those methods read or write the plain Java field, and a Realm-managed subclass
 * implementing RealmObjectProxy can override them so the same calls reach the database row
 * instead. The constructor first prepares a managed instance's context and only then sets the two
 * SKU-check flags to zero. No method in the class computes or validates anything: quantities,
 * flags, dates and names are stored exactly as passed in.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.MesQuInspecModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 质量检验
 */

@SuppressWarnings("serial")
public class MesQuInspecModel extends RealmObject implements Serializable, MesQuInspecModelRealmProxyInterface {

    /**
     * Record identifier, read and written through getId and setId. Nothing in this class marks it
     * as a primary key or keeps two records from sharing a value. On a plain object it stays 0
     * until setId runs.
     */
    private long id;
    /* *
     * 企业id
     */
    private long companyId;
    /* *
     * 企业名称
     */
    private  String company_name;
    /* *
     * 单号
     */
    private  String bill_no;
    /* *
     * 单据日期
     */
    private  long bill_date;
    /* *
     * 作业id
     */
    private  long work_id;
    /* *
     * 作业编号
     */
    private  String work_no;
    /* *
     * 收货单ID
     */
    private  long rc_id;
    /* *
     * 收货单编号
     */
    private  String rc_no;

    /* *
     * 批次号
     */
    private  String batch_no;
    /* *
     * 待检数量
    */
    private  double qty;

    /* *
     * 待检数量 常用单位
     */
    private double uqty;
    /* *
     * 样品数量
     */
    private double sample_qty;
    /* *
     * 样品数量 常用单位
     */
    private double sample_uqty;
    /* *
     * 良品数量
     */
    private double ok_qty;
    /* *
     * 良品数量 常用单位
     */
    private double ok_uqty;
    /* *
     * 降级数量
     */
    private double degrade_qty;
    /* *
     * 降级数量 常用单位
     */
    private double degrade_uqty;
    /* *
     * 报废数量
     */
    private  double scrap_qty;
    /* *
     * 报废数量 常用单位
     */
    private double scrap_uqty;
    /* *
     * 检验类别id
     */
    private  int inspec_type_id;
    /* *
     * 检验类别名称
     */
    private  String inspec_type_name;
    /* *
     * 检验类别数量
     */
    private  int inspec_type_qty;
    /* *
     * 是否需要检验 0 不用检验 1 需要检验
     */
    private  int is_check;

    /* *
     * 是否需要进行SKU检验 0 不用进行sku检验 1 进行sku检验
     */
    private int is_check_sku;


    /* *
     * 是否已完成sku检验 0 未完成sku检验 1 完成sku检验
     */
    private int is_checked_sku;

    /* *
     * 是否需要检验 名称
     */
    private  String is_check_name;
    /* *
     * 预计检验人id
     */
    private  long plan_checker_id;
    /* *
     * 预计检验人编号
     */
    private  String plan_checker_number;
    /* *
     * 预计检验人姓名
     */
    private  String plan_checker_name;
    /* *
     * 实际检验人id
     */
    private  long act_checker_id;
    /* *
     * 实际检验人编号
     */
    private  String act_checker_number;
    /* *
     * 实际检验人姓名
     */
    private  String act_checker_name;
    /* *
     * 检验时间
     */
    private  long check_time;
    /* *
     * 检验建议id
     */
    private  int inspec_suggestion;
    /* *
     * 检验建议名称
     */
    private  String inspec_suggestion_name;
    /* *
     * 备注
     */
    private  String note;
    /* *
     * 退货数量
     */
    private  String return_qty;
    /* *
     * 退货数量 常用单位
     */
    private  String return_uqty;
    /* *
     * 工价id
     */
    private  long wp_id;
    /* *
     * 工价编号
     */
    private  String wp_number;
    /* *
     * 工价名称
     */
    private  String wp_name;
    /* *
     * 工作中心id
     */
    private  long wc_id;
    /* *
     * 工作中心名称
     */
    private  String wc_name;
    /* *
     * 工作中心编号
     */
    private  String wc_number;

    /* *
     * 部门id
     */
    private  long dept_id;
    /* *
     * 部门编号
     */
    private  String dept_number;
    /* *
     * 部门名称
     */
    private  String dept_name;
    /* *
     * 用户id
     */
    private  long emp_id;
    /* *
     * 用户编号
     */
    private  String emp_number;
    /* *
     * 用户姓名
     */
    private  String emp_name;

    /* *
     * 设备id
     */
    private  long device_id;
    /* *
     * 设备编号
     */
    private  String device_number;
    /* *
     * 设备名称
     */
    private  String device_name;

    /* *
     * 质检方案no
     */
    private  String scheme_no;
    /* *
     * 质检方案id
     */
    private  long scheme_id;
    /* *
     * 质检方案名称
     */
    private  String scheme_name;
    /* *
     * 物料id
     */
    private  long sku_id;
    /* *
     * 物料编号
     */
    private  String sku_no;
    /* *
     * 物料名称
     */
    private  String sku_name;
    /* *
     * 单位id
     */
    private  long unit_id;
    /* *
     * 单位
     */
    private  String unit;

    /* *
     * 单位小数位
     */
    private  int unit_decimal;

    /* *
     * 常用单位与基准归类单位的换算率
     */
    private  double usually_unit_exchange_rate;

    /* *
     * 0 没有删除  1 删除
     */
    private  int is_delete;
    /* *
     * 系统最后更新时间
     */
    private  String operate_date;
    /* *
     * 操作人id
     */
    private  long operator_id;
    /* *
     * 操作人姓名
     */
    private  String operator_name;
    /* *
     * 单据类型id
     */
    private  int bill_type_id;
    /* *
     * 单据类型名称
     */
    private  String bill_type_name;
    /* *
     * 单据状态id
     */
    private  int bill_status;
    /* *
     * 单据状态名称
     */
    private  String bill_status_name;
    /* *
     * 状态变更时间
     */
    private  String status_change_date;
    /* *
     * 单据创建时间
     */
    private  String build_date;

    /* *
     * 单据创建人
     */
    private  long builder_id;
    /* *
     * 单据创建人
     */
    private  String builder_name;
    /* *
     * 来源单据id
     */
    private  long source_bill_id;
    /* *
     * 来源单据no
     */
    private  String source_bill_no;

    /* *
     * 来源keyid
     */
    private  String source_object_key;

    /* *
     * 查看详情key
     */
    private  String detail_view_key;

    /* *
     * 添加key
     */
    private  String add_view_key;


    /* *
    * keys
     */
    private String object_key;

    /* *
     * 质量 类别id
     */
    private  int quality_type_id;

    /* *
     * 质量 类别名称
     */
    private  String quality_type_name;

    /* *
     * 开工单id
     */
    private  long jobbill_id;
    /* *
     * 开工单编号
     */
    private  String jobbill_no;
    /* *
     * 在线质量检验时间间隔
     */
    private int onsidequality_interval_time;
    /* *
     * 是否有质量检验项目
     */
    private int is_has_quality;

    /**
     * Realm model classes need a public no-argument constructor. Both the managed and the plain
     * path run this one, so each step below has to work whether or not the instance is a proxy.
     */
    public MesQuInspecModel() {
        // RealmObject's own constructor finishes before the proxy check and before any accessor in
        // this class is called.
        super();
        // managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // This goes through realmSet$ rather than a field assignment so that on a managed proxy
        // the write reaches the row. It must stay after the context injection above. On a plain
        // object the int field already holds 0, so the result there is the same. Example: after
        // new MesQuInspecModel(), getIs_check_sku() returns 0.
        realmSet$is_check_sku(0);
        // Only the two SKU flags get an explicit start value. On a plain object every other int,
        // long and double starts at 0 and every String at null, so a fresh record's getters return
        // those defaults.
        realmSet$is_checked_sku(0);
    }

    /**
     * Reads through realmGet$ instead of the field, so a managed subclass can answer from the
     * database. On a plain instance this is just the field value.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * On a managed object, Realm allows writes like this one only inside a write transaction and
     * throws otherwise. On a plain object it simply assigns the field. Every setter below behaves
     * the same way.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    /**
     * This is the one camelCase name among the fields; the other multi-word names use underscores.
     * The accessor pair keeps that spelling, so any code matching on names sees companyId, not
     * company_id.
     */
    public long getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId( long companyId) {
        realmSet$companyId(companyId);
    }

    /**
     * Stored separately from companyId, and setting one leaves the other untouched. The same holds
     * for every id, number and name group below (checkers, work centre, department, employee,
     * device, SKU and so on): nothing here keeps them consistent.
     */
    public  String getCompany_name() {
        return realmGet$company_name();
    }

    public void setCompany_name( String company_name) {
        realmSet$company_name(company_name);
    }

    /**
     * The bill number is free text and may be null on a fresh object. This class does not check
     * whether it is unique.
     */
    public  String getBill_no() {
        return realmGet$bill_no();
    }

    public void setBill_no( String bill_no) {
        realmSet$bill_no(bill_no);
    }

    /**
     * A long, while build_date, status_change_date and operate_date are Strings. Nothing here
     * converts between the two forms, and this class does not fix the unit or epoch of the long.
     */
    public  long getBill_date() {
        return realmGet$bill_date();
    }

    public void setBill_date( long bill_date) {
        realmSet$bill_date(bill_date);
    }

    /**
     * The work id and work number (next accessor pair) are independent values. Changing one does
     * not look up or clear the other.
     */
    public  long getWork_id() {
        return realmGet$work_id();
    }

    public void setWork_id( long work_id) {
        realmSet$work_id(work_id);
    }

    public  String getWork_no() {
        return realmGet$work_no();
    }

    public void setWork_no( String work_no) {
        realmSet$work_no(work_no);
    }

    /**
     * The receipt id and receipt number follow the same pattern: two stored values with no link
     * kept between them.
     */
    public  long getRc_id() {
        return realmGet$rc_id();
    }

    public void setRc_id( long rc_id) {
        realmSet$rc_id(rc_id);
    }

    public  String getRc_no() {
        return realmGet$rc_no();
    }

    public void setRc_no( String rc_no) {
        realmSet$rc_no(rc_no);
    }

    /**
     * Free-text batch number, null until set. It is stored exactly as given, with no trimming or
     * format check.
     */
    public  String getBatch_no() {
        return realmGet$batch_no();
    }

    public void setBatch_no( String batch_no) {
        realmSet$batch_no(batch_no);
    }

    /**
     * Each quantity has a base form (_qty) and a common-unit form (_uqty), and setting one leaves
     * the other as it was. Example: setQty(10) on a fresh object leaves getUqty() at 0.
     */
    public double getQty() {
        return realmGet$qty();
    }

    public void setQty(double qty) {
        realmSet$qty(qty);
    }

    /**
     * The factor between the two units is kept in usually_unit_exchange_rate, but no method here
     * applies it. Whoever sets qty or uqty has to keep the pair in step.
     */
    public double getUqty() {
        return realmGet$uqty();
    }

    public void setUqty(double uqty) {
        realmSet$uqty(uqty);
    }

    /**
     * No relation among qty, sample_qty, ok_qty, degrade_qty and scrap_qty is checked. Example:
     * setOk_qty(12) on a record whose qty is 10 is stored as 12.
     */
    public double getSample_qty() {
        return realmGet$sample_qty();
    }

    public void setSample_qty(double sample_qty) {
        realmSet$sample_qty(sample_qty);
    }

    /**
     * Common-unit sample quantity. Like every double here, it accepts negative, NaN or infinite
     * values without complaint.
     */
    public double getSample_uqty() {
        return realmGet$sample_uqty();
    }

    public void setSample_uqty(double sample_uqty) {
        realmSet$sample_uqty(sample_uqty);
    }

    /**
     * The good, downgraded and scrapped quantities are separate doubles. Their sum is not computed
     * or compared with the sample or inspected quantity anywhere in this class.
     */
    public double getOk_qty() {
        return realmGet$ok_qty();
    }

    public void setOk_qty(double ok_qty) {
        realmSet$ok_qty(ok_qty);
    }

    public double getOk_uqty() {
        return realmGet$ok_uqty();
    }

    public void setOk_uqty(double ok_uqty) {
        realmSet$ok_uqty(ok_uqty);
    }

    /**
     * Downgraded quantity in base units; its common-unit partner comes next. The two are not
     * converted automatically.
     */
    public double getDegrade_qty() {
        return realmGet$degrade_qty();
    }

    public void setDegrade_qty(double degrade_qty) {
        realmSet$degrade_qty(degrade_qty);
    }

    public double getDegrade_uqty() {
        return realmGet$degrade_uqty();
    }

    public void setDegrade_uqty(double degrade_uqty) {
        realmSet$degrade_uqty(degrade_uqty);
    }

    /**
     * Scrap quantity in base units, independent of the other outcome quantities and of its own
     * common-unit value.
     */
    public double getScrap_qty() {
        return realmGet$scrap_qty();
    }

    public void setScrap_qty(double scrap_qty) {
        realmSet$scrap_qty(scrap_qty);
    }

    public double getScrap_uqty() {
        return realmGet$scrap_uqty();
    }

    public void setScrap_uqty(double scrap_uqty) {
        realmSet$scrap_uqty(scrap_uqty);
    }

    /**
     * An int, unlike most other ids, which are long. A value outside int range cannot be held
     * here.
     */
    public  int getInspec_type_id() {
        return realmGet$inspec_type_id();
    }

    public void setInspec_type_id( int inspec_type_id) {
        realmSet$inspec_type_id(inspec_type_id);
    }

    public  String getInspec_type_name() {
        return realmGet$inspec_type_name();
    }

    public void setInspec_type_name( String inspec_type_name) {
        realmSet$inspec_type_name(inspec_type_name);
    }

    /**
     * An int count, unlike the double quantities. A fractional amount cannot be stored; a cast
     * such as (int) 2.7 would give 2.
     */
    public  int getInspec_type_qty() {
        return realmGet$inspec_type_qty();
    }

    public void setInspec_type_qty( int inspec_type_qty) {
        realmSet$inspec_type_qty(inspec_type_qty);
    }

    /**
     * Accepts any int, not only the documented 0 or 1. The text in is_check_name is stored
     * separately and is not derived from this value.
     */
    public  int getIs_check() {
        return realmGet$is_check();
    }

    public void setIs_check( int is_check) {
        realmSet$is_check(is_check);
    }

    /**
     * The display text for the check flag. Setting it does not change is_check, and changing
     * is_check does not update it.
     */
    public  String getIs_check_name() {
        return realmGet$is_check_name();
    }

    public void setIs_check_name( String is_check_name) {
        realmSet$is_check_name(is_check_name);
    }

    /**
     * The planned checker and the actual checker (accessors further down) are two independent
     * groups of id, number and name. Nothing copies the planned values into the actual ones once
     * an inspection is done.
     */
    public  long getPlan_checker_id() {
        return realmGet$plan_checker_id();
    }

    public void setPlan_checker_id( long plan_checker_id) {
        realmSet$plan_checker_id(plan_checker_id);
    }

    public  String getPlan_checker_number() {
        return realmGet$plan_checker_number();
    }

    public void setPlan_checker_number( String plan_checker_number) {
        realmSet$plan_checker_number(plan_checker_number);
    }

    public  String getPlan_checker_name() {
        return realmGet$plan_checker_name();
    }

    public void setPlan_checker_name( String plan_checker_name) {
        realmSet$plan_checker_name(plan_checker_name);
    }

    /**
     * The actual checker's id starts at 0 on a plain object. The class has no separate "unset"
     * marker, so 0 is the only sign that it was never filled.
     */
    public  long getAct_checker_id() {
        return realmGet$act_checker_id();
    }

    public void setAct_checker_id( long act_checker_id) {
        realmSet$act_checker_id(act_checker_id);
    }

    public  String getAct_checker_number() {
        return realmGet$act_checker_number();
    }

    public void setAct_checker_number( String act_checker_number) {
        realmSet$act_checker_number(act_checker_number);
    }

    public  String getAct_checker_name() {
        return realmGet$act_checker_name();
    }

    public void setAct_checker_name( String act_checker_name) {
        realmSet$act_checker_name(act_checker_name);
    }

    /**
     * A long like bill_date, unlike the String dates in this record. No parsing or formatting
     * happens here.
     */
    public  long getCheck_time() {
        return realmGet$check_time();
    }

    public void setCheck_time( long check_time) {
        realmSet$check_time(check_time);
    }

    /**
     * Suggestion code as an int. Its matching name is a separate String with no lookup between
     * them.
     */
    public  int getInspec_suggestion() {
        return realmGet$inspec_suggestion();
    }

    public void setInspec_suggestion( int inspec_suggestion) {
        realmSet$inspec_suggestion(inspec_suggestion);
    }

    public  String getInspec_suggestion_name() {
        return realmGet$inspec_suggestion_name();
    }

    public void setInspec_suggestion_name( String inspec_suggestion_name) {
        realmSet$inspec_suggestion_name(inspec_suggestion_name);
    }

    /**
     * The note is free text, null until set, and stored unchanged.
     */
    public  String getNote() {
        return realmGet$note();
    }

    public void setNote( String note) {
        realmSet$note(note);
    }

    /**
     * A String, unlike the double quantities. Arithmetic on it needs parsing first, plus handling
     * of null or non-numeric text. Example: "3.5" parses to 3.5, while null must be checked before
     * parsing.
     */
    public  String getReturn_qty() {
        return realmGet$return_qty();
    }

    public void setReturn_qty( String return_qty) {
        realmSet$return_qty(return_qty);
    }

    /**
     * The common-unit return quantity is also a String, so the same parsing and null handling
     * apply as for the base value.
     */
    public  String getReturn_uqty() {
        return realmGet$return_uqty();
    }

    public void setReturn_uqty( String return_uqty) {
        realmSet$return_uqty(return_uqty);
    }

    /**
     * The work-price group: id, number and name, stored independently.
     */
    public  long getWp_id() {
        return realmGet$wp_id();
    }

    public void setWp_id( long wp_id) {
        realmSet$wp_id(wp_id);
    }

    public  String getWp_number() {
        return realmGet$wp_number();
    }

    public void setWp_number( String wp_number) {
        realmSet$wp_number(wp_number);
    }

    public  String getWp_name() {
        return realmGet$wp_name();
    }

    public void setWp_name( String wp_name) {
        realmSet$wp_name(wp_name);
    }

    /**
     * The work-centre group. Its getters list the name before the number, which has no effect on
     * behaviour.
     */
    public  long getWc_id() {
        return realmGet$wc_id();
    }

    public void setWc_id( long wc_id) {
        realmSet$wc_id(wc_id);
    }

    public  String getWc_name() {
        return realmGet$wc_name();
    }

    public void setWc_name( String wc_name) {
        realmSet$wc_name(wc_name);
    }

    public  String getWc_number() {
        return realmGet$wc_number();
    }

    public void setWc_number( String wc_number) {
        realmSet$wc_number(wc_number);
    }

    /**
     * The department group of id, number and name, with no consistency kept between the three.
     */
    public  long getDept_id() {
        return realmGet$dept_id();
    }

    public void setDept_id( long dept_id) {
        realmSet$dept_id(dept_id);
    }

    public  String getDept_number() {
        return realmGet$dept_number();
    }

    public void setDept_number( String dept_number) {
        realmSet$dept_number(dept_number);
    }

    public  String getDept_name() {
        return realmGet$dept_name();
    }

    public void setDept_name( String dept_name) {
        realmSet$dept_name(dept_name);
    }

    /**
     * The employee group of id, number and name. It is separate from both checker groups and from
     * the operator and builder fields.
     */
    public  long getEmp_id() {
        return realmGet$emp_id();
    }

    public void setEmp_id( long emp_id) {
        realmSet$emp_id(emp_id);
    }

    public  String getEmp_number() {
        return realmGet$emp_number();
    }

    public void setEmp_number( String emp_number) {
        realmSet$emp_number(emp_number);
    }

    public  String getEmp_name() {
        return realmGet$emp_name();
    }

    public void setEmp_name( String emp_name) {
        realmSet$emp_name(emp_name);
    }

    /**
     * The device group of id, number and name, stored as given.
     */
    public  long getDevice_id() {
        return realmGet$device_id();
    }

    public void setDevice_id( long device_id) {
        realmSet$device_id(device_id);
    }

    public  String getDevice_number() {
        return realmGet$device_number();
    }

    public void setDevice_number( String device_number) {
        realmSet$device_number(device_number);
    }

    public  String getDevice_name() {
        return realmGet$device_name();
    }

    public void setDevice_name( String device_name) {
        realmSet$device_name(device_name);
    }

    /**
     * The inspection-scheme number comes first here. The scheme id and name follow and are not
     * tied to it.
     */
    public  String getScheme_no() {
        return realmGet$scheme_no();
    }

    public void setScheme_no( String scheme_no) {
        realmSet$scheme_no(scheme_no);
    }

    public  long getScheme_id() {
        return realmGet$scheme_id();
    }

    public void setScheme_id( long scheme_id) {
        realmSet$scheme_id(scheme_id);
    }

    public  String getScheme_name() {
        return realmGet$scheme_name();
    }

    public void setScheme_name( String scheme_name) {
        realmSet$scheme_name(scheme_name);
    }

    /**
     * The SKU id, number and name identify the material being inspected. They are stored
     * separately from the unit fields below.
     */
    public  long getSku_id() {
        return realmGet$sku_id();
    }

    public void setSku_id( long sku_id) {
        realmSet$sku_id(sku_id);
    }

    public  String getSku_no() {
        return realmGet$sku_no();
    }

    public void setSku_no( String sku_no) {
        realmSet$sku_no(sku_no);
    }

    public  String getSku_name() {
        return realmGet$sku_name();
    }

    public void setSku_name( String sku_name) {
        realmSet$sku_name(sku_name);
    }

    /**
     * The unit id and the unit text next to it are independent values. Setting the id does not
     * fill in the text.
     */
    public  long getUnit_id() {
        return realmGet$unit_id();
    }

    public void setUnit_id( long unit_id) {
        realmSet$unit_id(unit_id);
    }

    public  String getUnit() {
        return realmGet$unit();
    }

    public void setUnit( String unit) {
        realmSet$unit(unit);
    }

    /**
     * Number of decimal places for the unit. No quantity is rounded to it here. Example: with
     * unit_decimal 2, a qty of 1.005 stays 1.005.
     */
    public  int getUnit_decimal() {
        return realmGet$unit_decimal();
    }

    public void setUnit_decimal( int unit_decimal) {
        realmSet$unit_decimal(unit_decimal);
    }

    /**
     * A fresh plain object holds 0 here. Dividing a quantity by it before it is set gives
     * Infinity, or NaN for 0/0.
     */
    public  double getUsually_unit_exchange_rate() {
        return realmGet$usually_unit_exchange_rate();
    }

    public void setUsually_unit_exchange_rate( double usually_unit_exchange_rate) {
        realmSet$usually_unit_exchange_rate(usually_unit_exchange_rate);
    }

    /**
     * Deletion is recorded by this flag, and the record stays stored. Filtering out flagged rows
     * is left to whoever reads them.
     */
    public  int getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete( int is_delete) {
        realmSet$is_delete(is_delete);
    }

    /**
     * The operate date is a String kept as received. This class does not check its format or
     * compare it with other dates.
     */
    public  String getOperate_date() {
        return realmGet$operate_date();
    }

    public void setOperate_date( String operate_date) {
        realmSet$operate_date(operate_date);
    }

    /**
     * The operator id and name, stored independently of the builder and employee fields.
     */
    public  long getOperator_id() {
        return realmGet$operator_id();
    }

    public void setOperator_id( long operator_id) {
        realmSet$operator_id(operator_id);
    }

    public  String getOperator_name() {
        return realmGet$operator_name();
    }

    public void setOperator_name( String operator_name) {
        realmSet$operator_name(operator_name);
    }

    /**
     * The bill-type code is an int. Its display name is a separate String.
     */
    public  int getBill_type_id() {
        return realmGet$bill_type_id();
    }

    public void setBill_type_id( int bill_type_id) {
        realmSet$bill_type_id(bill_type_id);
    }

    public  String getBill_type_name() {
        return realmGet$bill_type_name();
    }

    public void setBill_type_name( String bill_type_name) {
        realmSet$bill_type_name(bill_type_name);
    }

    /**
     * The status code is an int with a separate display name. Changing the code does not update
     * status_change_date or the name.
     */
    public  int getBill_status() {
        return realmGet$bill_status();
    }

    public void setBill_status( int bill_status) {
        realmSet$bill_status(bill_status);
    }

    public  String getBill_status_name() {
        return realmGet$bill_status_name();
    }

    public void setBill_status_name( String bill_status_name) {
        realmSet$bill_status_name(bill_status_name);
    }

    /**
     * The status change date is a String; no ordering against build_date is checked.
     */
    public  String getStatus_change_date() {
        return realmGet$status_change_date();
    }

    public void setStatus_change_date( String status_change_date) {
        realmSet$status_change_date(status_change_date);
    }

    /**
     * The build date is a String, while bill_date is a long. No conversion links them.
     */
    public  String getBuild_date() {
        return realmGet$build_date();
    }

    public void setBuild_date( String build_date) {
        realmSet$build_date(build_date);
    }

    /**
     * The builder id and the builder name that follows form a pair with no link kept between them.
     */
    public  long getBuilder_id() {
        return realmGet$builder_id();
    }

    public void setBuilder_id( long builder_id) {
        realmSet$builder_id(builder_id);
    }

    public  String getBuilder_name() {
        return realmGet$builder_name();
    }

    public void setBuilder_name( String builder_name) {
        realmSet$builder_name(builder_name);
    }

    /**
     * The source-bill id and number are stored as given. The class does not confirm that they
     * belong together.
     */
    public  long getSource_bill_id() {
        return realmGet$source_bill_id();
    }

    public void setSource_bill_id( long source_bill_id) {
        realmSet$source_bill_id(source_bill_id);
    }

    public  String getSource_bill_no() {
        return realmGet$source_bill_no();
    }

    public void setSource_bill_no( String source_bill_no) {
        realmSet$source_bill_no(source_bill_no);
    }

    /**
     * The key strings here and in the next few accessors are opaque to this class. They are stored
     * and returned unchanged and may be null.
     */
    public  String getSource_object_key() {
        return realmGet$source_object_key();
    }

    public void setSource_object_key( String source_object_key) {
        realmSet$source_object_key(source_object_key);
    }

    /**
     * The detail-view key is an opaque String, returned exactly as it was set.
     */
    public  String getDetail_view_key() {
        return realmGet$detail_view_key();
    }

    public void setDetail_view_key( String detail_view_key) {
        realmSet$detail_view_key(detail_view_key);
    }

    /**
     * The add-view key is likewise opaque and unchecked.
     */
    public  String getAdd_view_key() {
        return realmGet$add_view_key();
    }

    public void setAdd_view_key( String add_view_key) {
        realmSet$add_view_key(add_view_key);
    }

    /**
     * The object key is an opaque String, separate from source_object_key.
     */
    public  String getObject_key() {
        return realmGet$object_key();
    }

    public void setObject_key( String object_key) {
        realmSet$object_key(object_key);
    }

    /**
     * The quality-type id is an int, with a separate name String.
     */
    public int getQuality_type_id() {
        return realmGet$quality_type_id();
    }

    public void setQuality_type_id(int quality_type_id) {
        realmSet$quality_type_id(quality_type_id);
    }

    public  String getQuality_type_name() {
        return realmGet$quality_type_name();
    }

    public void setQuality_type_name( String quality_type_name) {
        realmSet$quality_type_name(quality_type_name);
    }

    /**
     * The job-bill id and number are stored independently.
     */
    public  long getJobbill_id() {
        return realmGet$jobbill_id();
    }

    public void setJobbill_id( long jobbill_id) {
        realmSet$jobbill_id(jobbill_id);
    }

    public  String getJobbill_no() {
        return realmGet$jobbill_no();
    }

    public void setJobbill_no( String jobbill_no) {
        realmSet$jobbill_no(jobbill_no);
    }

    /**
     * The interval is an int. This class does not define its time unit, and 0 is what a fresh
     * plain object returns.
     */
    public int getOnsidequality_interval_time() { return realmGet$onsidequality_interval_time();}

    public void setOnsidequality_interval_time(int onsidequality_interval_time) {
        realmSet$onsidequality_interval_time(onsidequality_interval_time);
    }

    /**
     * Any int is accepted for this flag; no value other than 0 or 1 is rejected.
     */
    public int getIs_has_quality() { return realmGet$is_has_quality();}

    public void setIs_has_quality(int is_has_quality) {
        realmSet$is_has_quality(is_has_quality);
    }

    /**
     * Right after construction this returns 0, because the constructor sets it explicitly.
     */
    public int getIs_check_sku() {
        return realmGet$is_check_sku();
    }

    public void setIs_check_sku(int is_check_sku) {
        realmSet$is_check_sku(is_check_sku);
    }

    /**
     * Also starts at 0 from the constructor. Nothing ties it to is_check_sku, so both can hold any
     * combination.
     */
    public int getIs_checked_sku() {
        return realmGet$is_checked_sku();
    }

    /**
     * Setting this does not touch is_check_sku or is_check.
     */
    public void setIs_checked_sku(int is_checked_sku) {
        realmSet$is_checked_sku(is_checked_sku);
    }

    /**
     * The realmGet$ methods below are listed alphabetically by field. Each returns the Java field
     * directly. A managed subclass can override them, which is why the public getters call these
     * rather than reading fields.
     */
    @Override
    public long realmGet$act_checker_id() {
        return act_checker_id;
    }

    @Override
    public String realmGet$act_checker_name() {
        return act_checker_name;
    }

    @Override
    public String realmGet$act_checker_number() {
        return act_checker_number;
    }

    @Override
    public String realmGet$add_view_key() {
        return add_view_key;
    }

    @Override
    public String realmGet$batch_no() {
        return batch_no;
    }

    @Override
    public long realmGet$bill_date() {
        return bill_date;
    }

    @Override
    public String realmGet$bill_no() {
        return bill_no;
    }

    @Override
    public int realmGet$bill_status() {
        return bill_status;
    }

    @Override
    public String realmGet$bill_status_name() {
        return bill_status_name;
    }

    @Override
    public int realmGet$bill_type_id() {
        return bill_type_id;
    }

    @Override
    public String realmGet$bill_type_name() {
        return bill_type_name;
    }

    @Override
    public String realmGet$build_date() {
        return build_date;
    }

    @Override
    public long realmGet$builder_id() {
        return builder_id;
    }

    @Override
    public String realmGet$builder_name() {
        return builder_name;
    }

    @Override
    public long realmGet$check_time() {
        return check_time;
    }

    @Override
    public long realmGet$companyId() {
        return companyId;
    }

    @Override
    public String realmGet$company_name() {
        return company_name;
    }

    @Override
    public double realmGet$degrade_qty() {
        return degrade_qty;
    }

    @Override
    public double realmGet$degrade_uqty() {
        return degrade_uqty;
    }

    @Override
    public long realmGet$dept_id() {
        return dept_id;
    }

    @Override
    public String realmGet$dept_name() {
        return dept_name;
    }

    @Override
    public String realmGet$dept_number() {
        return dept_number;
    }

    @Override
    public String realmGet$detail_view_key() {
        return detail_view_key;
    }

    @Override
    public long realmGet$device_id() {
        return device_id;
    }

    @Override
    public String realmGet$device_name() {
        return device_name;
    }

    @Override
    public String realmGet$device_number() {
        return device_number;
    }

    @Override
    public long realmGet$emp_id() {
        return emp_id;
    }

    @Override
    public String realmGet$emp_name() {
        return emp_name;
    }

    @Override
    public String realmGet$emp_number() {
        return emp_number;
    }

    /**
     * This is what getId returns on a plain object. With no override, it is whatever setId or
     * realmSet$id last stored.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$inspec_suggestion() {
        return inspec_suggestion;
    }

    @Override
    public String realmGet$inspec_suggestion_name() {
        return inspec_suggestion_name;
    }

    @Override
    public int realmGet$inspec_type_id() {
        return inspec_type_id;
    }

    @Override
    public String realmGet$inspec_type_name() {
        return inspec_type_name;
    }

    @Override
    public int realmGet$inspec_type_qty() {
        return inspec_type_qty;
    }

    @Override
    public int realmGet$is_check() {
        return is_check;
    }

    @Override
    public String realmGet$is_check_name() {
        return is_check_name;
    }

    /**
     * The field read here is the one the constructor sets to 0, so on a plain object this returns
     * 0 until setIs_check_sku runs.
     */
    @Override
    public int realmGet$is_check_sku() {
        return is_check_sku;
    }

    @Override
    public int realmGet$is_checked_sku() {
        return is_checked_sku;
    }

    @Override
    public int realmGet$is_delete() {
        return is_delete;
    }

    @Override
    public int realmGet$is_has_quality() {
        return is_has_quality;
    }

    @Override
    public long realmGet$jobbill_id() {
        return jobbill_id;
    }

    @Override
    public String realmGet$jobbill_no() {
        return jobbill_no;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public String realmGet$object_key() {
        return object_key;
    }

    @Override
    public double realmGet$ok_qty() {
        return ok_qty;
    }

    @Override
    public double realmGet$ok_uqty() {
        return ok_uqty;
    }

    @Override
    public int realmGet$onsidequality_interval_time() {
        return onsidequality_interval_time;
    }

    @Override
    public String realmGet$operate_date() {
        return operate_date;
    }

    @Override
    public long realmGet$operator_id() {
        return operator_id;
    }

    @Override
    public String realmGet$operator_name() {
        return operator_name;
    }

    @Override
    public long realmGet$plan_checker_id() {
        return plan_checker_id;
    }

    @Override
    public String realmGet$plan_checker_name() {
        return plan_checker_name;
    }

    @Override
    public String realmGet$plan_checker_number() {
        return plan_checker_number;
    }

    /**
     * Returns the base-unit quantity as stored. It is not derived from uqty and the exchange rate.
     */
    @Override
    public double realmGet$qty() {
        return qty;
    }

    @Override
    public int realmGet$quality_type_id() {
        return quality_type_id;
    }

    @Override
    public String realmGet$quality_type_name() {
        return quality_type_name;
    }

    @Override
    public long realmGet$rc_id() {
        return rc_id;
    }

    @Override
    public String realmGet$rc_no() {
        return rc_no;
    }

    /**
     * Returns the String as stored, which may be null, in contrast to the double quantities
     * nearby.
     */
    @Override
    public String realmGet$return_qty() {
        return return_qty;
    }

    @Override
    public String realmGet$return_uqty() {
        return return_uqty;
    }

    @Override
    public double realmGet$sample_qty() {
        return sample_qty;
    }

    @Override
    public double realmGet$sample_uqty() {
        return sample_uqty;
    }

    @Override
    public long realmGet$scheme_id() {
        return scheme_id;
    }

    @Override
    public String realmGet$scheme_name() {
        return scheme_name;
    }

    @Override
    public String realmGet$scheme_no() {
        return scheme_no;
    }

    @Override
    public double realmGet$scrap_qty() {
        return scrap_qty;
    }

    @Override
    public double realmGet$scrap_uqty() {
        return scrap_uqty;
    }

    @Override
    public long realmGet$sku_id() {
        return sku_id;
    }

    @Override
    public String realmGet$sku_name() {
        return sku_name;
    }

    @Override
    public String realmGet$sku_no() {
        return sku_no;
    }

    @Override
    public long realmGet$source_bill_id() {
        return source_bill_id;
    }

    @Override
    public String realmGet$source_bill_no() {
        return source_bill_no;
    }

    @Override
    public String realmGet$source_object_key() {
        return source_object_key;
    }

    @Override
    public String realmGet$status_change_date() {
        return status_change_date;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public int realmGet$unit_decimal() {
        return unit_decimal;
    }

    @Override
    public long realmGet$unit_id() {
        return unit_id;
    }

    @Override
    public double realmGet$uqty() {
        return uqty;
    }

    /**
     * Returns the raw rate, including 0 if it was never set.
     */
    @Override
    public double realmGet$usually_unit_exchange_rate() {
        return usually_unit_exchange_rate;
    }

    @Override
    public long realmGet$wc_id() {
        return wc_id;
    }

    @Override
    public String realmGet$wc_name() {
        return wc_name;
    }

    @Override
    public String realmGet$wc_number() {
        return wc_number;
    }

    @Override
    public long realmGet$work_id() {
        return work_id;
    }

    @Override
    public String realmGet$work_no() {
        return work_no;
    }

    @Override
    public long realmGet$wp_id() {
        return wp_id;
    }

    @Override
    public String realmGet$wp_name() {
        return wp_name;
    }

    @Override
    public String realmGet$wp_number() {
        // Last of the read accessors. The write accessors that follow use the same alphabetical
        // order.
        return wp_number;
    }

    @Override
    public void realmSet$act_checker_id(long act_checker_id) {
        this.act_checker_id = act_checker_id;
    }

    @Override
    public void realmSet$act_checker_name(String act_checker_name) {
        this.act_checker_name = act_checker_name;
    }

    @Override
    public void realmSet$act_checker_number(String act_checker_number) {
        this.act_checker_number = act_checker_number;
    }

    @Override
    public void realmSet$add_view_key(String add_view_key) {
        this.add_view_key = add_view_key;
    }

    @Override
    public void realmSet$batch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    @Override
    public void realmSet$bill_date(long bill_date) {
        this.bill_date = bill_date;
    }

    @Override
    public void realmSet$bill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    @Override
    public void realmSet$bill_status(int bill_status) {
        this.bill_status = bill_status;
    }

    @Override
    public void realmSet$bill_status_name(String bill_status_name) {
        this.bill_status_name = bill_status_name;
    }

    @Override
    public void realmSet$bill_type_id(int bill_type_id) {
        this.bill_type_id = bill_type_id;
    }

    @Override
    public void realmSet$bill_type_name(String bill_type_name) {
        this.bill_type_name = bill_type_name;
    }

    @Override
    public void realmSet$build_date(String build_date) {
        this.build_date = build_date;
    }

    @Override
    public void realmSet$builder_id(long builder_id) {
        this.builder_id = builder_id;
    }

    @Override
    public void realmSet$builder_name(String builder_name) {
        this.builder_name = builder_name;
    }

    @Override
    public void realmSet$check_time(long check_time) {
        this.check_time = check_time;
    }

    @Override
    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    @Override
    public void realmSet$company_name(String company_name) {
        this.company_name = company_name;
    }

    @Override
    public void realmSet$degrade_qty(double degrade_qty) {
        this.degrade_qty = degrade_qty;
    }

    @Override
    public void realmSet$degrade_uqty(double degrade_uqty) {
        this.degrade_uqty = degrade_uqty;
    }

    @Override
    public void realmSet$dept_id(long dept_id) {
        this.dept_id = dept_id;
    }

    @Override
    public void realmSet$dept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    @Override
    public void realmSet$dept_number(String dept_number) {
        this.dept_number = dept_number;
    }

    @Override
    public void realmSet$detail_view_key(String detail_view_key) {
        this.detail_view_key = detail_view_key;
    }

    @Override
    public void realmSet$device_id(long device_id) {
        this.device_id = device_id;
    }

    @Override
    public void realmSet$device_name(String device_name) {
        this.device_name = device_name;
    }

    @Override
    public void realmSet$device_number(String device_number) {
        this.device_number = device_number;
    }

    @Override
    public void realmSet$emp_id(long emp_id) {
        this.emp_id = emp_id;
    }

    @Override
    public void realmSet$emp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    @Override
    public void realmSet$emp_number(String emp_number) {
        this.emp_number = emp_number;
    }

    /**
     * The only write path that setId uses. It stores the value without any uniqueness check.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$inspec_suggestion(int inspec_suggestion) {
        this.inspec_suggestion = inspec_suggestion;
    }

    @Override
    public void realmSet$inspec_suggestion_name(String inspec_suggestion_name) {
        this.inspec_suggestion_name = inspec_suggestion_name;
    }

    @Override
    public void realmSet$inspec_type_id(int inspec_type_id) {
        this.inspec_type_id = inspec_type_id;
    }

    @Override
    public void realmSet$inspec_type_name(String inspec_type_name) {
        this.inspec_type_name = inspec_type_name;
    }

    @Override
    public void realmSet$inspec_type_qty(int inspec_type_qty) {
        this.inspec_type_qty = inspec_type_qty;
    }

    @Override
    public void realmSet$is_check(int is_check) {
        this.is_check = is_check;
    }

    @Override
    public void realmSet$is_check_name(String is_check_name) {
        this.is_check_name = is_check_name;
    }

    /**
     * The constructor calls this with 0, so any override must work during construction, right
     * after the context is injected.
     */
    @Override
    public void realmSet$is_check_sku(int is_check_sku) {
        this.is_check_sku = is_check_sku;
    }

    /**
     * Called by the constructor with 0 as well, after is_check_sku.
     */
    @Override
    public void realmSet$is_checked_sku(int is_checked_sku) {
        this.is_checked_sku = is_checked_sku;
    }

    /**
     * Stores the deletion flag as given; no other field changes with it.
     */
    @Override
    public void realmSet$is_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    @Override
    public void realmSet$is_has_quality(int is_has_quality) {
        this.is_has_quality = is_has_quality;
    }

    @Override
    public void realmSet$jobbill_id(long jobbill_id) {
        this.jobbill_id = jobbill_id;
    }

    @Override
    public void realmSet$jobbill_no(String jobbill_no) {
        this.jobbill_no = jobbill_no;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$object_key(String object_key) {
        this.object_key = object_key;
    }

    @Override
    public void realmSet$ok_qty(double ok_qty) {
        this.ok_qty = ok_qty;
    }

    @Override
    public void realmSet$ok_uqty(double ok_uqty) {
        this.ok_uqty = ok_uqty;
    }

    @Override
    public void realmSet$onsidequality_interval_time(int onsidequality_interval_time) {
        this.onsidequality_interval_time = onsidequality_interval_time;
    }

    @Override
    public void realmSet$operate_date(String operate_date) {
        this.operate_date = operate_date;
    }

    @Override
    public void realmSet$operator_id(long operator_id) {
        this.operator_id = operator_id;
    }

    @Override
    public void realmSet$operator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    @Override
    public void realmSet$plan_checker_id(long plan_checker_id) {
        this.plan_checker_id = plan_checker_id;
    }

    @Override
    public void realmSet$plan_checker_name(String plan_checker_name) {
        this.plan_checker_name = plan_checker_name;
    }

    @Override
    public void realmSet$plan_checker_number(String plan_checker_number) {
        this.plan_checker_number = plan_checker_number;
    }

    /**
     * Stores the base quantity alone; uqty is left as it was.
     */
    @Override
    public void realmSet$qty(double qty) {
        this.qty = qty;
    }

    @Override
    public void realmSet$quality_type_id(int quality_type_id) {
        this.quality_type_id = quality_type_id;
    }

    @Override
    public void realmSet$quality_type_name(String quality_type_name) {
        this.quality_type_name = quality_type_name;
    }

    @Override
    public void realmSet$rc_id(long rc_id) {
        this.rc_id = rc_id;
    }

    @Override
    public void realmSet$rc_no(String rc_no) {
        this.rc_no = rc_no;
    }

    /**
     * Accepts any text, including null or non-numeric strings, and stores it unchanged.
     */
    @Override
    public void realmSet$return_qty(String return_qty) {
        this.return_qty = return_qty;
    }

    @Override
    public void realmSet$return_uqty(String return_uqty) {
        this.return_uqty = return_uqty;
    }

    @Override
    public void realmSet$sample_qty(double sample_qty) {
        this.sample_qty = sample_qty;
    }

    @Override
    public void realmSet$sample_uqty(double sample_uqty) {
        this.sample_uqty = sample_uqty;
    }

    @Override
    public void realmSet$scheme_id(long scheme_id) {
        this.scheme_id = scheme_id;
    }

    @Override
    public void realmSet$scheme_name(String scheme_name) {
        this.scheme_name = scheme_name;
    }

    @Override
    public void realmSet$scheme_no(String scheme_no) {
        this.scheme_no = scheme_no;
    }

    @Override
    public void realmSet$scrap_qty(double scrap_qty) {
        this.scrap_qty = scrap_qty;
    }

    @Override
    public void realmSet$scrap_uqty(double scrap_uqty) {
        this.scrap_uqty = scrap_uqty;
    }

    @Override
    public void realmSet$sku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    @Override
    public void realmSet$sku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    @Override
    public void realmSet$sku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    @Override
    public void realmSet$source_bill_id(long source_bill_id) {
        this.source_bill_id = source_bill_id;
    }

    @Override
    public void realmSet$source_bill_no(String source_bill_no) {
        this.source_bill_no = source_bill_no;
    }

    @Override
    public void realmSet$source_object_key(String source_object_key) {
        this.source_object_key = source_object_key;
    }

    @Override
    public void realmSet$status_change_date(String status_change_date) {
        this.status_change_date = status_change_date;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    @Override
    public void realmSet$unit_decimal(int unit_decimal) {
        this.unit_decimal = unit_decimal;
    }

    @Override
    public void realmSet$unit_id(long unit_id) {
        this.unit_id = unit_id;
    }

    @Override
    public void realmSet$uqty(double uqty) {
        this.uqty = uqty;
    }

    /**
     * Accepts 0 or negative rates without checking. Callers dividing by this value see the effect
     * of a zero rate.
     */
    @Override
    public void realmSet$usually_unit_exchange_rate(double usually_unit_exchange_rate) {
        this.usually_unit_exchange_rate = usually_unit_exchange_rate;
    }

    @Override
    public void realmSet$wc_id(long wc_id) {
        this.wc_id = wc_id;
    }

    @Override
    public void realmSet$wc_name(String wc_name) {
        this.wc_name = wc_name;
    }

    @Override
    public void realmSet$wc_number(String wc_number) {
        this.wc_number = wc_number;
    }

    @Override
    public void realmSet$work_id(long work_id) {
        this.work_id = work_id;
    }

    @Override
    public void realmSet$work_no(String work_no) {
        this.work_no = work_no;
    }

    @Override
    public void realmSet$wp_id(long wp_id) {
        this.wp_id = wp_id;
    }

    @Override
    public void realmSet$wp_name(String wp_name) {
        this.wp_name = wp_name;
    }

    /**
     * Last write accessor. Like the others, it only assigns the field on a plain object.
     */
    @Override
    public void realmSet$wp_number(String wp_number) {
        this.wp_number = wp_number;
    }
}
