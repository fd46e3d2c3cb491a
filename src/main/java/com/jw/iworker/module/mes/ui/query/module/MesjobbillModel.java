/*
 * Holds one manufacturing flow-card record as a Realm-persisted bean that can also go through Java
 * serialization. Each field is private and reached only through its getter/setter pair, which
 * matters because Realm intercepts accessors on managed objects, so direct field reads there would
 * not see stored data. Nothing in the class computes, validates or links values: quantities, IDs,
 * names and flags are stored exactly as set. The no-arg constructor gives fifteen String fields an
 * empty-string start, while the other seven String fields stay null until a setter runs.
 */
package com.jw.iworker.module.mes.ui.query.module;

import io.realm.RealmObject;

import java.io.Serializable;

//Mes流程卡信息
public class MesjobbillModel extends RealmObject implements Serializable{

    /**
     * Primitive long, so it reads 0 until set; no primary-key annotation is declared, so Realm
     * does not enforce uniqueness of this value.
     */
    private long id;                            //ID
    private long parentid;                      //父ID
    private String companyId;                   //企业ID
    private String workbill_no;                 //工序单号
    private String bill_no;                     //流程卡号
    /**
     * Stored independently of wp_id below even though both carry the same label; setting one never
     * updates the other.
     */
    private long work_id;                       //工序ID
    private String work_no;                     //工序号
    private long wp_id;                         //工序ID
    private String wp_name;                     //工序名称
    private long sku_id;                        //产品ID
    private String sku_name;                    //产品名称
    private String sku_no;                      //产品编号
    /**
     * Quantity fields are doubles that start at 0.0, and nothing in this class checks that good,
     * defective and loss amounts add up to this main-unit quantity.
     */
    private double uqty;                        //主单位数量
    private double subplusuqty;                 //补发数量
    private double nookuqty;                    //不良品数量
    private double lossuuqty;                   //损耗数量
    /**
     * Starts as "" from the constructor, like bill_no and workbill_no, so a fresh object never
     * returns null here.
     */
    private String jobbill_no;                  //系统单号
    private String rc_no;                       //计资卡号
    private String order_no;                    //销售订单号
    private String prodesc;                     //产品备注
    private double okuqty;                      //良品数量
    private String product_detail;              //产品属性
    /**
     * Kept separately from uqty and okuqty; no relation between scheduled and produced amounts is
     * maintained here.
     */
    private double fxuqty;                      //排程数量
    /**
     * status_id and status_name are two separate columns, so a caller changing the status must set
     * both to keep them consistent.
     */
    private long status_id;                     //状态ID
    private String status_name;                 //状态名称
    private String operator_name;               //操作员
    /**
     * Kept as raw text with no parsing or format check, and left null by the constructor, so
     * readers must handle null.
     */
    private String operate_date;                //操作时间
    /**
     * A String, unlike the int and long flags around it, and not initialised by the constructor,
     * so it is null on a new object.
     */
    private String is_insert_work;              //是否插单
    /**
     * These int flags default to 0; the class does not restrict them to any range.
     */
    private int is_firstquality;                //首检
    private int is_onsidequality;               //旁站（巡检）
    private int is_firstquality_finished;       //首检完成
    private int is_onsidequality_finished;      //旁站（巡检）完成
    private int is_wpqupara;                    //是否添加生产参数（首、旁、全检）
    private int is_jobcheck_param;              //是否添加完工检验参数
    /**
     * Like operate_date, stored as unparsed text and null until set.
     */
    private String actstarttime;                //实际开始时间
    private String xsdd_no;                     //销售订单明细号
    private long emp_id;                        //员工ID
    private String emp_name;                    //员工名称
    /**
     * Declared int while every other ID here is long, so the setter only accepts values within int
     * range.
     */
    private int dept_id;                        //部门ID
    private String dept_name;                   //部门名称
    private long wc_id;                         //工作中心ID
    private String wc_name;                     //工作中心名称
    /**
     * The 1/0 meaning comes from the comments only; the setter stores any long without checking.
     */
    private long is_usedevice;                 //是否使用设备(1:使用  0:不使用)
    private long is_wp_loss;                   //是否使用损耗(1:使用  0:不使用)
    private long is_device_collect;             //是否使用设备数据采集(1:使用  0:不使用)
    /**
     * Stored as one opaque string; any structure inside it is not interpreted by this class.
     */
    private String custom_value;                //自定义字段值

    /**
     * Returns null on a new object because the constructor leaves this field unset.
     */
    public String getCustom_value() {
        return custom_value;
    }

    public void setCustom_value(String custom_value) {
        this.custom_value = custom_value;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getIs_insert_work() {
        return is_insert_work;
    }

    public void setIs_insert_work(String is_insert_work) {
        this.is_insert_work = is_insert_work;
    }

    public String getOperate_date() {
        return operate_date;
    }

    public void setOperate_date(String operate_date) {
        this.operate_date = operate_date;
    }

    public int getIs_firstquality_finished() {
        return is_firstquality_finished;
    }

    public void setIs_firstquality_finished(int is_firstquality_finished) {
        this.is_firstquality_finished = is_firstquality_finished;
    }

    public int getIs_onsidequality_finished() {
        return is_onsidequality_finished;
    }

    public void setIs_onsidequality_finished(int is_onsidequality_finished) {
        this.is_onsidequality_finished = is_onsidequality_finished;
    }

    public int getIs_jobcheck_param() {
        return is_jobcheck_param;
    }

    public void setIs_jobcheck_param(int is_jobcheck_param) {
        this.is_jobcheck_param = is_jobcheck_param;
    }

    public int getIs_wpqupara() {
        return is_wpqupara;
    }

    public void setIs_wpqupara(int is_wpqupara) {
        this.is_wpqupara = is_wpqupara;
    }

    public long getWork_id() {
        return work_id;
    }

    public void setWork_id(long work_id) {
        this.work_id = work_id;
    }

    /**
     * Returns the int column; callers holding a long department ID must narrow it before calling
     * the setter.
     */
    public int getDept_id() {
        return dept_id;
    }

    public void setDept_id(int dept_id) {
        this.dept_id = dept_id;
    }

    public String getWork_no() {
        return work_no;
    }

    public void setWork_no(String work_no) {
        this.work_no = work_no;
    }

    public double getUqty() {
        return uqty;
    }

    public void setUqty(double uqty) {
        this.uqty = uqty;
    }

    public String getSku_no() {
        return sku_no;
    }

    public void setSku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public long getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(long emp_id) {
        this.emp_id = emp_id;
    }

    public String getJobbill_no() {
        return jobbill_no;
    }

    public void setJobbill_no(String jobbill_no) {
        this.jobbill_no = jobbill_no;
    }

    public double getFxuqty() {
        return fxuqty;
    }

    public void setFxuqty(double fxuqty) {
        this.fxuqty = fxuqty;
    }

    public String getRc_no() {
        return rc_no;
    }

    public void setRc_no(String rc_no) {
        this.rc_no = rc_no;
    }

    /**
     * Reads the raw long flag; callers compare it themselves, for example a stored 1 means data
     * collection is used per the field comment.
     */
    public long getIs_device_collect() {
        return is_device_collect;
    }

    public void setIs_device_collect(long is_device_collect) {
        this.is_device_collect = is_device_collect;
    }

    public long getIs_wp_loss() {
        return is_wp_loss;
    }

    public void setIs_wp_loss(long is_wp_loss) {
        this.is_wp_loss = is_wp_loss;
    }

    public double getOkuqty() {
        return okuqty;
    }

    public void setOkuqty(double okuqty) {
        this.okuqty = okuqty;
    }

    public double getNookuqty() {
        return nookuqty;
    }

    public void setNookuqty(double nookuqty) {
        this.nookuqty = nookuqty;
    }

    public double getLossuuqty() {
        return lossuuqty;
    }

    public void setLossuuqty(double lossuuqty) {
        this.lossuuqty = lossuuqty;
    }

    public long getStatus_id() {
        return status_id;
    }

    public void setStatus_id(long status_id) {
        this.status_id = status_id;
    }

    public String getWc_name() {
        return wc_name;
    }

    public void setWc_name(String wc_name) {
        this.wc_name = wc_name;
    }

    public long getWc_id() {
        return wc_id;
    }

    public void setWc_id(long wc_id) {
        this.wc_id = wc_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public long getIs_usedevice() {
        return is_usedevice;
    }

    public void setIs_usedevice(long is_usedevice) {
        this.is_usedevice = is_usedevice;
    }

    public String getWp_name() {
        return wp_name;
    }

    public void setWp_name(String wp_name) {
        this.wp_name = wp_name;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public double getSubplusuqty() {
        return subplusuqty;
    }

    public void setSubplusuqty(double subplusuqty) {
        this.subplusuqty = subplusuqty;
    }

    public String getWorkbill_no() {
        return workbill_no;
    }

    public void setWorkbill_no(String workbill_no) {
        this.workbill_no = workbill_no;
    }

    /**
     * Returns 0 for an object whose ID was never set, since the field is a primitive long.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public long getWp_id() {
        return wp_id;
    }

    public void setWp_id(long wp_id) {
        this.wp_id = wp_id;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public int getIs_firstquality() {
        return is_firstquality;
    }

    public void setIs_firstquality(int is_firstquality) {
        this.is_firstquality = is_firstquality;
    }

    public int getIs_onsidequality() {
        return is_onsidequality;
    }

    public void setIs_onsidequality(int is_onsidequality) {
        this.is_onsidequality = is_onsidequality;
    }

    public long getParentid() {
        return parentid;
    }

    public void setParentid(long parentid) {
        this.parentid = parentid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getProdesc() {
        return prodesc;
    }

    public void setProdesc(String prodesc) {
        this.prodesc = prodesc;
    }

    public String getProduct_detail() {
        return product_detail;
    }

    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    /**
     * May return null, as actstarttime is not among the fields the constructor fills.
     */
    public String getActstarttime() {
        return actstarttime;
    }

    public void setActstarttime(String actstarttime) {
        this.actstarttime = actstarttime;
    }

    public String getXsdd_no() {
        return xsdd_no;
    }

    public void setXsdd_no(String xsdd_no) {
        this.xsdd_no = xsdd_no;
    }

    /**
     * Realm needs a public no-arg constructor on RealmObject subclasses. It sets fifteen String
     * fields to "" so their getters return an empty string on a fresh object; companyId,
     * operator_name, operate_date, is_insert_work, actstarttime, xsdd_no and custom_value are
     * skipped and stay null. Numeric fields keep Java defaults of 0 or 0.0.
     */
    public MesjobbillModel() {
        this.workbill_no = "";
        this.bill_no = "";
        this.wp_name = "";
        this.sku_name = "";
        this.status_name = "";
        this.wc_name = "";
        this.dept_name = "";
        this.rc_no = "";
        this.jobbill_no = "";
        this.emp_name = "";
        this.sku_no = "";
        this.work_no = "";
        this.order_no = "";
        this.prodesc = "";
        this.product_detail = "";
    }
}
