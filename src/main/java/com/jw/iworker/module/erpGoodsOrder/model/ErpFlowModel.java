/*
 * Holds one bill record as flat primitive and String values that the Realm library can persist and
 * that Java serialization can carry. Each public accessor forwards to a realmGet$ or realmSet$
 * method, and in this class those methods only read or write the private field of the same name.
 * Because the forwarding call is virtual, a subclass that overrides realmGet$/realmSet$ changes
 * where values live without touching any caller. Nothing is validated, converted or derived, so
 * unset numbers read as 0, the one boolean reads as false and Strings read as null, and setters
 * may be called in any order.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import io.realm.ErpFlowModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ErpFlowModel extends RealmObject implements Serializable, ErpFlowModelRealmProxyInterface {

    /**
     * Nothing here marks id as unique or indexed, so two instances may hold the same value. An
     * unset id reads as 0, which cannot be told apart from a real id of 0.
     */
    private long id;
    /**
     * data_id, member_id, api_id and bill_type_id are independent 64-bit values. No accessor
     * copies one into another, so a caller that needs them to agree must set each one itself.
     */
    private long data_id;
    private long member_id;
    private long api_id;
    private long bill_type_id;
    /**
     * bill_no and bill_number are two separate Strings with their own accessors. Setting one
     * leaves the other untouched, so a reader has to know which of the two a given producer fills.
     */
    private String bill_no;
    private String bill_number;
    private String bill_type_name;
    /**
     * Stored as an int, unlike most ids in this record, which are long. A caller holding a long
     * must narrow it, and 2147483648L cast to int becomes -2147483648, so values above 2147483647
     * do not survive.
     */
    private int record_type_id;
    private String record_type_name;
    /**
     * object_id is an int while source_object_id further down is a long, so copying a source
     * object id into this field needs an explicit cast and runs into the same 2147483647 ceiling.
     */
    private int object_id;
    /**
     * company_name and company_id have separate setters, and nothing checks that the name belongs
     * to the id. Changing one leaves the other as it was.
     */
    private String company_name;
    private long company_id;
    /**
     * store_id and store_name are paired only by name. A new store id set without a new name keeps
     * the old name.
     */
    private long store_id;
    private String store_name;
    /**
     * The outbound stock group keeps three independent values: a String stock_out, a long
     * stock_out_id and a String stock_out_name. The inbound group below mirrors it, and none of
     * the six is derived from another.
     */
    private String stock_out;
    private long stock_out_id;
    private String stock_out_name;
    private String stock_in;
    private long stock_in_id;
    private String stock_in_name;
    /**
     * Unlike stock_in_id and stock_out_id, this id is a String. Comparing it with those long ids
     * requires parsing, and Long.parseLong throws NumberFormatException on null or non-numeric
     * text.
     */
    private String confirm_stock_id;
    private long business_id;
    private long customer_id;
    /**
     * customer_type is free text next to the long customer_id; no code here restricts it to a
     * fixed set of values.
     */
    private String customer_type;
    private String customer_name;
    /**
     * This amount is stored as text. Summing bill_amount values means parsing them first:
     * Double.parseDouble(null) throws NullPointerException, while new BigDecimal("12.50") keeps
     * both decimals exactly.
     */
    private String bill_amount;
    /**
     * The dates in this block are doubles, not Date objects. A double holds every whole number up
     * to 2^53 (9007199254740992) exactly, so integral values in that range round-trip without
     * loss.
     */
    private double deliver_date;
    private double bill_date;
    /**
     * All five currency values, including accuracy and exchange rate, are Strings. Any rounding or
     * conversion that uses them must parse them first, and none of that happens in this class.
     */
    private String currency_id;
    private String currency_key;
    private String currency_name;
    private String currency_accuracy;
    private String currency_exchange_rate;
    /**
     * operate_date, operator_id and operator_name are set by separate calls. Recording one does
     * not stamp the others, so a caller must set all three to describe one operation.
     */
    private double operate_date;
    private long operator_id;
    /**
     * saler_id is an int whose setter sits far below, after setSaler_name. It has the same
     * 2147483647 ceiling as the other int ids.
     */
    private int saler_id;
    private String saler_name;
    private String saler_fullname;
    /**
     * confirmer_id is a String, whereas operator_id and builder_id are long. The confirming
     * party's id therefore cannot be compared with them without parsing.
     */
    private String confirmer_id;
    /**
     * device_info and device_no are plain Strings kept exactly as set. Neither is filled
     * automatically from the running device by this class.
     */
    private String device_info;
    private String device_no;
    /**
     * add_view_key and detail_view_key are opaque Strings. Their accessors pass them through
     * unchanged.
     */
    private String add_view_key;
    private String detail_view_key;
    private String note;
    private String object_name;
    /**
     * Quantities are doubles, so fractional values such as 2.5 are kept. Sums of doubles can pick
     * up binary rounding: 0.1 + 0.2 evaluates to 0.30000000000000004.
     */
    private double bill_qty;
    /**
     * discount_amt and discount_total_amt are stored side by side with no code tying one to the
     * other. Neither is recomputed when the other changes.
     */
    private double discount_amt;
    private double discount_total_amt;
    /**
     * The only boolean in the record, and it starts as false. Its read accessor is is_delete()
     * rather than a getX or isX form, while its write accessor is setIs_delete.
     */
    private boolean is_delete;
    private double return_qty;
    /**
     * payment_status_id is an int and payment_status_name a String. They are written separately,
     * so a status change must update both to keep them matching.
     */
    private int payment_status_id;
    private String payment_status_name;
    /**
     * pay_type_code and pay_type_name are independent Strings. Nothing maps a code to its name
     * here.
     */
    private String pay_type_code;
    private String pay_type_name;
    /**
     * files and pictures each hold a single String, so a list of several items must be packed into
     * one value by whoever sets it. This class neither splits nor joins them.
     */
    private String files;
    private String pictures;
    /**
     * btn is a plain String passed through unchanged. Its getter sits near the top of the
     * accessors and its setter sits next to setSaler_name.
     */
    private String btn;
    /**
     * The three builder_dept values are all Strings, unlike builder_id further down, which is a
     * long.
     */
    private String builder_dept_id;
    private String builder_dept_name;
    private String builder_dept_long_id;
    /**
     * build_date is a double like the other dates here. It reads as 0.0 until set.
     */
    private double build_date;
    /**
     * supplier_type is a String while supplier_id is a long. The two are not validated against
     * each other.
     */
    private String supplier_type;
    private long supplier_id;
    private long builder_id;
    private String builder_name;
    private String supplier_name;
    /**
     * project_id and project_name are stored separately. Clearing the id to 0 does not clear the
     * name.
     */
    private long project_id;
    private String project_name;
    /**
     * The _in and _out con_dept groups store their ids as Strings, while the plain con_dept_id
     * below is a long. The three groups are independent and none is filled from another.
     */
    private String con_dept_type_id_in;
    private String con_dept_id_in;
    private String con_dept_name_in;
    private String con_dept_type_id_out;
    private String con_dept_id_out;
    private String con_dept_name_out;
    private String con_dept_type_id;
    /**
     * The only con_dept id kept as a long; an unset value reads as 0.
     */
    private long con_dept_id;
    /**
     * stock_id and stock_name are separate from the stock_in and stock_out groups above. Setting
     * any of those does not touch these two.
     */
    private long stock_id;
    private String stock_name;
    private String con_dept_name;
    /**
     * source and the source_* values are stored as given. Ids are long and names are Strings, and
     * source_rule_key and source_object_key, declared further down, sit beside source_rule_id and
     * source_object_id without being derived from them.
     */
    private String source;
    private long source_rule_id;
    private String source_object_name;
    private long source_bill_id;
    private String source_bill_no;
    private long source_object_id;
    /**
     * operator_name reads null until set, even when operator_id already holds a value.
     */
    private String operator_name;
    private String source_type;

    /**
     * bill_id is a third long identifier next to id and data_id. Each of the three is set and read
     * on its own.
     */
    private long bill_id ;              //单据ID ，接口字段bill_id
    private String bill_status_name;    //单据状态名称bill_status_name

    private String link_person;         //联系人link_person
    private String link_address;        //联系地址link_address
    private String link_phone;          //联系电话link_phone
    /**
     * bill_cost_amount and paid_in_amount are Strings, so working out what is still open needs
     * both parsed. No method here does that subtraction.
     */
    private String bill_cost_amount;               //收款金额 bill_cost_amount
    private String paid_in_amount;               //已核销金额paid_in_amount
    /**
     * store_in_name is a separate field from stock_in_name above. Each has its own accessors, and
     * one is not copied to the other.
     */
    private String store_in_name;		    //入库仓库名称store_in_name

    private String contract_name; //合同名称 contract_name
    private String contract_bill_no; //合同编号 contract_bill_no
    /**
     * contract_amount is the only float in the record, so it keeps about seven significant digits:
     * 16777217 stored here reads back as 16777216, while the double amounts elsewhere hold such a
     * value exactly.
     */
    private float contract_amount; //合同金额 contract_amount
    /**
     * contract_date is a double like the other dates. It is independent of contract_id,
     * contract_name and contract_bill_no.
     */
    private double contract_date; //合同日期 contract_date

    /**
     * The payment breakdown is held as raw JSON text. Parsing and checking are left to callers, so
     * malformed text is stored and returned exactly as given.
     */
    private String pay_detail_json;		    //多种付款方式pay_detail_json
    /**
     * This expected-collection group pairs a double date, a double amount and a long id. All three
     * start at 0, and nothing checks that they were set together.
     */
    private double expect_backsection_date;         //预计回款日期expect_backsection_date
    private double expect_backsection_amount;       //预计回款金额expect_backsection_amount
    private long expect_backsection_id;             //跟进表的ID expect_backsection_id

    /**
     * The sale_rule group stores a long id plus a name and content as Strings. Replacing the id
     * does not reset the name or content.
     */
    private long sale_rule_id;         //优惠合同ID sale_rule_id
    private String sale_rule_name;         //优惠合同名称 sale_rule_name
    private String sale_rule_content;         //优惠合同内容 sale_rule_content

    /**
     * The order entries are held as one String rather than as a Realm list of child objects, so
     * the record carries them as a single opaque value.
     */
    private String myOrderEntries;          //订单详情 orderEntries
    /**
     * amount and relation_back_amount are independent doubles. Nothing here keeps the remaining
     * balance in step with any total minus amount, so a caller that changes one must update the
     * other.
     */
    private double amount;              //本次回款金额 amount
    private double relation_back_amount;//尾款 relation_back_amount
    /**
     * back_date is a double date that starts at 0.0. It is not linked to expect_backsection_date.
     */
    private double back_date;      //目标日期  back_date

    /**
     * customer_bill_id is a long and customer_bill_no a String. They are set separately, like the
     * other id and number pairs.
     */
    private long customer_bill_id;          //客户订单ID customer_bill_id
    private String customer_bill_no;        //客户订单编号customer_bill_no

    /**
     * task_name has the existing label; task_id below is a separate long that is not kept in step
     * with it.
     */
    private String task_name; // 关联项目
    private long task_id;

    /**
     * source_rule_key is a String alongside the long source_rule_id declared above. Each has its
     * own setter.
     */
    private String source_rule_key;//转化规则键
    private String source_object_key;//来源业务对象键
    /**
     * confirm_date is a String while the other dates in the record are doubles. It cannot be
     * compared with bill_date or operate_date without parsing.
     */
    private String confirm_date  ;
    private String confirmer_name;
    /**
     * bill_status sits beside bill_status_name. Both are Strings set by separate calls, so a
     * status change should update both.
     */
    private String bill_status;
    /**
     * contract_id is a long kept apart from contract_bill_no and contract_name. An unset value
     * reads as 0.
     */
    private long contract_id;

    /**
     * The test is true only when the runtime class implements RealmObjectProxy. When it is, the
     * injection runs here, before any subclass constructor body, because this constructor finishes
     * first.
     */
    public ErpFlowModel() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every accessor in this class, this calls the realmGet$ method instead of reading the
     * field directly. An override of realmGet$expect_backsection_id in a subclass therefore
     * decides what is returned.
     */
    public long getExpect_backsection_id() {
        return realmGet$expect_backsection_id();
    }

    /**
     * Setters likewise forward to realmSet$, so whatever a subclass does in
     * realmSet$expect_backsection_id also applies here.
     */
    public void setExpect_backsection_id(long expect_backsection_id) {
        realmSet$expect_backsection_id(expect_backsection_id);
    }

    public double getExpect_backsection_amount() {
        return realmGet$expect_backsection_amount();
    }

    public void setExpect_backsection_amount(double expect_backsection_amount) {
        realmSet$expect_backsection_amount(expect_backsection_amount);
    }

    /**
     * Returns the raw double; no conversion to a calendar type happens here.
     */
    public double getExpect_backsection_date() {
        return realmGet$expect_backsection_date();
    }

    public void setExpect_backsection_date(double expect_backsection_date) {
        realmSet$expect_backsection_date(expect_backsection_date);
    }

    /**
     * Returns null until setStore_in_name is called, so a caller that displays it should guard
     * against null.
     */
    public String getStore_in_name() {
        return realmGet$store_in_name();
    }

    public void setStore_in_name(String store_in_name) {
        realmSet$store_in_name(store_in_name);
    }

    public String getPay_type_code() {
        return realmGet$pay_type_code();
    }

    public void setPay_type_code(String pay_type_code) {
        realmSet$pay_type_code(pay_type_code);
    }

    public String getPay_type_name() {
        return realmGet$pay_type_name();
    }

    public void setPay_type_name(String pay_type_name) {
        realmSet$pay_type_name(pay_type_name);
    }

    public String getPayment_status_name() {
        return realmGet$payment_status_name();
    }

    public void setPayment_status_name(String payment_status_name) {
        realmSet$payment_status_name(payment_status_name);
    }

    /**
     * Returns an int that starts at 0; the matching name comes from getPayment_status_name and may
     * be out of step if only one was set.
     */
    public int getPayment_status_id() {
        return realmGet$payment_status_id();
    }

    public void setPayment_status_id(int payment_status_id) {
        realmSet$payment_status_id(payment_status_id);
    }

    /**
     * Returns the single stored String as is; any splitting into separate items happens outside
     * this class.
     */
    public String getFiles() {
        return realmGet$files();
    }

    public void setFiles(String files) {
        realmSet$files(files);
    }

    public String getPictures() {
        return realmGet$pictures();
    }

    public void setPictures(String pictures) {
        realmSet$pictures(pictures);
    }

    public String getContract_bill_no() {
        return realmGet$contract_bill_no();
    }

    public void setContract_bill_no(String contract_bill_no) {
        realmSet$contract_bill_no(contract_bill_no);
    }

    public String getContract_name() {
        return realmGet$contract_name();
    }

    public void setContract_name(String contract_name) {
        realmSet$contract_name(contract_name);
    }

    /**
     * Returns the stored float. Widening it to double, as in double d = getContract_amount(),
     * keeps the float rounding, so 0.1f widens to 0.10000000149011612.
     */
    public float getContract_amount() {
        return realmGet$contract_amount();
    }

    /**
     * A double argument must be cast to float first, which rounds it: 16777217.0 becomes 16777216.
     */
    public void setContract_amount(float contract_amount) {
        realmSet$contract_amount(contract_amount);
    }

    public double getContract_date() {
        return realmGet$contract_date();
    }

    public void setContract_date(double contract_date) {
        realmSet$contract_date(contract_date);
    }

    /**
     * Returns 0 when no project has been set, the same value an unset long gives anywhere in this
     * record.
     */
    public long getProject_id() {
        return realmGet$project_id();
    }

    public void setProject_id(long project_id) {
        realmSet$project_id(project_id);
    }

    public String getProject_name() {
        return realmGet$project_name();
    }

    public void setProject_name(String project_name) {
        realmSet$project_name(project_name);
    }

    public long getBusiness_id() {

        // Reads through realmGet$business_id like the rest, so a subclass override is honoured
        // here too.
        return realmGet$business_id();
    }

    public void setBusiness_id(long business_id) {
        realmSet$business_id(business_id);
    }

    public String getBusiness_name() {
        return realmGet$business_name();
    }

    public void setBusiness_name(String business_name) {
        realmSet$business_name(business_name);
    }
    /**
     * Declared among the methods rather than with the other fields. Java treats it the same, and
     * it still starts as null.
     */
    private String business_name; //商机名称

    /**
     * Returns an int; its setter setSaler_id appears much further down, after setSaler_name.
     */
    public int getSaler_id() {
        return realmGet$saler_id();
    }

    public String getSaler_fullname() {
        return realmGet$saler_fullname();
    }

    public void setSaler_fullname(String saler_fullname) {
        realmSet$saler_fullname(saler_fullname);
    }

    /**
     * Reads the flag through realmGet$is_delete. Tools that pair a read method and a write method
     * by name see this one and setIs_delete under different names.
     */
    public boolean is_delete() {
        return realmGet$is_delete();
    }

    /**
     * Its setter, setSaler_name, sits further down next to setSaler_id rather than beside this
     * getter.
     */
    public String getSaler_name() {
        return realmGet$saler_name();
    }
    public long getMember_id() {
        return realmGet$member_id();
    }

    public void setMember_id(long member_id) {
        realmSet$member_id(member_id);
    }

    public String getMember_name() {
        return realmGet$member_name();
    }

    public void setMember_name(String member_name) {
        realmSet$member_name(member_name);
    }

    /**
     * Declared between methods; like business_name it defaults to null and is read and written
     * only through realmGet$member_name and realmSet$member_name.
     */
    private String member_name;
    /**
     * Returns btn unchanged; its setter is setBtn further down.
     */
    public String getBtn() {
        return realmGet$btn();
    }

    /**
     * Returns the int object_id; a value that came from a long had to be narrowed before it was
     * set.
     */
    public int getObject_id() {
        return realmGet$object_id();
    }

    public void setObject_id(int object_id) {
        realmSet$object_id(object_id);
    }

    /**
     * Returns the stock_out String, which is independent of stock_out_id and stock_out_name.
     */
    public String getStock_out() {
        return realmGet$stock_out();
    }

    public void setStock_out(String stock_out) {
        realmSet$stock_out(stock_out);
    }

    public long getStock_out_id() {
        return realmGet$stock_out_id();
    }

    public void setStock_out_id(long stock_out_id) {
        realmSet$stock_out_id(stock_out_id);
    }

    public String getStock_out_name() {
        return realmGet$stock_out_name();
    }

    public void setStock_out_name(String stock_out_name) {
        realmSet$stock_out_name(stock_out_name);
    }

    public String getStock_in() {
        return realmGet$stock_in();
    }

    public void setStock_in(String stock_in) {
        realmSet$stock_in(stock_in);
    }

    public long getStock_in_id() {
        return realmGet$stock_in_id();
    }

    public void setStock_in_id(long stock_in_id) {
        realmSet$stock_in_id(stock_in_id);
    }

    public String getStock_in_name() {
        return realmGet$stock_in_name();
    }

    public void setStock_in_name(String stock_in_name) {
        realmSet$stock_in_name(stock_in_name);
    }

    /**
     * The con_dept _in values come back as Strings, not numbers, even where they hold ids.
     */
    public String getCon_dept_type_id_in() {
        return realmGet$con_dept_type_id_in();
    }

    public void setCon_dept_type_id_in(String con_dept_type_id_in) {
        realmSet$con_dept_type_id_in(con_dept_type_id_in);
    }

    public String getCon_dept_id_in() {
        return realmGet$con_dept_id_in();
    }

    public void setCon_dept_id_in(String con_dept_id_in) {
        realmSet$con_dept_id_in(con_dept_id_in);
    }

    public String getCon_dept_name_in() {
        return realmGet$con_dept_name_in();
    }

    public void setCon_dept_name_in(String con_dept_name_in) {
        realmSet$con_dept_name_in(con_dept_name_in);
    }

    public String getCon_dept_type_id_out() {
        return realmGet$con_dept_type_id_out();
    }

    public void setCon_dept_type_id_out(String con_dept_type_id_out) {
        realmSet$con_dept_type_id_out(con_dept_type_id_out);
    }

    public String getCon_dept_id_out() {
        return realmGet$con_dept_id_out();
    }

    public void setCon_dept_id_out(String con_dept_id_out) {
        realmSet$con_dept_id_out(con_dept_id_out);
    }

    public String getCon_dept_name_out() {
        return realmGet$con_dept_name_out();
    }

    public void setCon_dept_name_out(String con_dept_name_out) {
        realmSet$con_dept_name_out(con_dept_name_out);
    }

    /**
     * The only con_dept accessor that returns a long; it reads as 0 when unset.
     */
    public long getCon_dept_id() {
        return realmGet$con_dept_id();
    }

    public void setCon_dept_id(long con_dept_id) {
        realmSet$con_dept_id(con_dept_id);
    }

    public String getCon_dept_type_id() {
        return realmGet$con_dept_type_id();
    }

    public void setCon_dept_type_id(String con_dept_type_id) {
        realmSet$con_dept_type_id(con_dept_type_id);
    }

    public String getStock_name() {
        return realmGet$stock_name();
    }

    public void setStock_name(String stock_name) {
        realmSet$stock_name(stock_name);
    }

    /**
     * Returns the long supplier id; getSupplier_name and getSupplier_type read their own fields.
     */
    public long getSupplier_id() {
        return realmGet$supplier_id();
    }

    public void setSupplier_id(long supplier_id) {
        realmSet$supplier_id(supplier_id);
    }

    public long getStock_id() {
        return realmGet$stock_id();
    }

    public void setStock_id(long stock_id) {
        realmSet$stock_id(stock_id);
    }

    public String getSupplier_name() {
        return realmGet$supplier_name();
    }

    public void setSupplier_name(String supplier_name) {
        realmSet$supplier_name(supplier_name);
    }

    public String getSupplier_type() {
        return realmGet$supplier_type();
    }

    public void setSupplier_type(String supplier_type) {
        realmSet$supplier_type(supplier_type);
    }



    /**
     * Returns the plain con_dept name, separate from the _in and _out names.
     */
    public String getCon_dept_name() {
        return realmGet$con_dept_name();
    }

    public void setCon_dept_name(String con_dept_name) {
        realmSet$con_dept_name(con_dept_name);
    }

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    /**
     * Returns the double build_date; 0.0 means it was never set or was set to 0.
     */
    public double getBuild_date() {
        return realmGet$build_date();
    }

    public void setBuild_date(double build_date) {
        realmSet$build_date(build_date);
    }

    /**
     * Returns the long rule id; the String rule key is read by getSource_rule_key.
     */
    public long getSource_rule_id() {
        return realmGet$source_rule_id();
    }

    public void setSource_rule_id(long source_rule_id) {
        realmSet$source_rule_id(source_rule_id);
    }

    public String getSource_object_name() {
        return realmGet$source_object_name();
    }

    public void setSource_object_name(String source_object_name) {
        realmSet$source_object_name(source_object_name);
    }

    public long getSource_bill_id() {
        return realmGet$source_bill_id();
    }

    public void setSource_bill_id(long source_bill_id) {
        realmSet$source_bill_id(source_bill_id);
    }

    public String getSource_bill_no() {
        return realmGet$source_bill_no();
    }

    public void setSource_bill_no(String source_bill_no) {
        realmSet$source_bill_no(source_bill_no);
    }

    public long getSource_object_id() {
        return realmGet$source_object_id();
    }

    public void setSource_object_id(long source_object_id) {
        realmSet$source_object_id(source_object_id);
    }

    /**
     * Returns operate_date only; getOperator_id and getOperator_name must be read separately.
     */
    public double getOperate_date() {
        return realmGet$operate_date();
    }

    public void setOperate_date(double operate_date) {
        realmSet$operate_date(operate_date);
    }

    public long getOperator_id() {
        return realmGet$operator_id();
    }

    public void setOperator_id(long operator_id) {
        realmSet$operator_id(operator_id);
    }

    public String getOperator_name() {
        return realmGet$operator_name();
    }

    public void setOperator_name(String operator_name) {
        realmSet$operator_name(operator_name);
    }

    /**
     * Returns the double quantity as stored, including any binary rounding from earlier
     * arithmetic.
     */
    public double getBill_qty() {
        return realmGet$bill_qty();
    }

    public void setBill_qty(double bill_qty) {
        realmSet$bill_qty(bill_qty);
    }

    public long getBuilder_id() {
        return realmGet$builder_id();
    }

    public void setBuilder_id(long builder_id) {
        realmSet$builder_id(builder_id);
    }

    public long getCustomer_id() {
        return realmGet$customer_id();
    }

    public void setCustomer_id(long customer_id) {
        realmSet$customer_id(customer_id);
    }

    public String getCustomer_name() {
        return realmGet$customer_name();
    }

    public void setCustomer_name(String customer_name) {
        realmSet$customer_name(customer_name);
    }

    public long getApi_id() {
        return realmGet$api_id();
    }

    public void setApi_id(long api_id) {
        realmSet$api_id(api_id);
    }

    /**
     * The setter comes before the getter here; declaration order in the class body has no effect
     * on behaviour.
     */
    public void setCompany_id(long company_id) {
        realmSet$company_id(company_id);
    }

    public long getCompany_id() {
        return realmGet$company_id();
    }

    /**
     * Stores the status name only; bill_status is written by setBill_status.
     */
    public void setBill_status_name(String bill_status_name) {
        realmSet$bill_status_name(bill_status_name);
    }

    public String getBill_status_name() {
        return realmGet$bill_status_name();
    }

    public void setLink_phone(String link_phone) {
        realmSet$link_phone(link_phone);
    }

    public String getLink_phone() {
        return realmGet$link_phone();
    }

    public void setLink_address(String link_address) {
        realmSet$link_address(link_address);
    }

    public String getLink_address() {
        return realmGet$link_address();
    }

    public void setStore_id(long store_id) {
        realmSet$store_id(store_id);
    }

    public long getStore_id() {
        return realmGet$store_id();
    }

    /**
     * Writes only bill_status; bill_status_name keeps its old value unless set too.
     */
    public void setBill_status(String bill_status) {
        realmSet$bill_status(bill_status);
    }

    public String getBill_status() {
        return realmGet$bill_status();
    }

    public void setCustomer_type(String customer_type) {
        realmSet$customer_type(customer_type);
    }

    public String getCustomer_type() {
        return realmGet$customer_type();
    }

    public void setLink_person(String link_person) {
        realmSet$link_person(link_person);
    }

    public String getLink_person() {
        return realmGet$link_person();
    }

    /**
     * Setting id does not change data_id or bill_id; each of the three ids has its own setter.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setData_id(long data_id) {
        realmSet$data_id(data_id);
    }

    public long getData_id() {
        return realmGet$data_id();
    }

    public void setBill_type_name(String bill_type_name) {
        realmSet$bill_type_name(bill_type_name);
    }

    public String getBill_type_name() {
        return realmGet$bill_type_name();
    }

    public void setCompany_name(String company_name) {
        realmSet$company_name(company_name);
    }

    public String getCompany_name() {
        return realmGet$company_name();
    }

    /**
     * Stores the text as given, including null; there is no check that it parses as a number.
     */
    public void setBill_amount(String bill_amount) {
        realmSet$bill_amount(bill_amount);
    }

    public String getBill_amount() {
        return realmGet$bill_amount();
    }

    /**
     * Stores any double, including negative values or NaN, since realmSet$deliver_date assigns
     * without checks.
     */
    public void setDeliver_date(double deliver_date) {
        realmSet$deliver_date(deliver_date);
    }

    public double getDeliver_date() {
        return realmGet$deliver_date();
    }

    /**
     * Writes bill_no only; bill_number is unaffected.
     */
    public void setBill_no(String bill_no) {
        realmSet$bill_no(bill_no);
    }

    public String getBill_no() {
        return realmGet$bill_no();
    }

    public void setBill_type_id(long bill_type_id) {
        realmSet$bill_type_id(bill_type_id);
    }

    public long getBill_type_id() {
        return realmGet$bill_type_id();
    }

    public void setStore_name(String store_name) {
        realmSet$store_name(store_name);
    }

    public String getStore_name() {
        return realmGet$store_name();
    }

    public void setBuilder_name(String builder_name) {
        realmSet$builder_name(builder_name);
    }

    public String getBuilder_name() {
        return realmGet$builder_name();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    public String getNote() {
        return realmGet$note();
    }

    /**
     * Stores the double date as given; no time-zone or unit handling happens here.
     */
    public void setBill_date(double bill_date) {
        realmSet$bill_date(bill_date);
    }

    public double getBill_date() {
        return realmGet$bill_date();
    }

    /**
     * The setter for btn, placed apart from getBtn near the top.
     */
    public void setBtn(String btn) {
        realmSet$btn(btn);
    }

    /**
     * Writes saler_name only; saler_fullname has its own setter and is not derived from this
     * value.
     */
    public void setSaler_name(String saler_name) {
        realmSet$saler_name(saler_name);
    }

    /**
     * Takes an int, so a long value from elsewhere must be cast first, with values above
     * 2147483647 wrapping negative.
     */
    public void setSaler_id(int saler_id) {
        realmSet$saler_id(saler_id);
    }

    /**
     * Returns discount_amt only; discount_total_amt is read separately and is not summed from it.
     */
    public double getDiscount_amt() {
        return realmGet$discount_amt();
    }

    public void setDiscount_amt(double discount_amt) {
        realmSet$discount_amt(discount_amt);
    }

    public double getDiscount_total_amt() {
        return realmGet$discount_total_amt();
    }

    public void setDiscount_total_amt(double discount_total_amt) {
        realmSet$discount_total_amt(discount_total_amt);
    }

    /**
     * Returns the stored content String; getSale_rule_id and getSale_rule_name read their own
     * fields.
     */
    public String getSale_rule_content() {
        return realmGet$sale_rule_content();
    }

    public long getSale_rule_id() {
        return realmGet$sale_rule_id();
    }

    public void setSale_rule_id(long sale_rule_id) {
        realmSet$sale_rule_id(sale_rule_id);
    }

    public void setSale_rule_content(String sale_rule_content) {
        realmSet$sale_rule_content(sale_rule_content);
    }

    public String getSale_rule_name() {
        return realmGet$sale_rule_name();
    }

    public void setSale_rule_name(String sale_rule_name) {
        realmSet$sale_rule_name(sale_rule_name);
    }

    /**
     * Returns the whole order-entries String; a caller must parse it to get individual entries.
     */
    public String getMyOrderEntries() {
        return realmGet$myOrderEntries();
    }

    public void setMyOrderEntries(String myOrderEntries) {
        realmSet$myOrderEntries(myOrderEntries);
    }

    public long getContract_id() {
        return realmGet$contract_id();
    }

    public void setContract_id(long contract_id) {
        realmSet$contract_id(contract_id);
    }

    /**
     * Returns the double amount; relation_back_amount is not recomputed when this changes.
     */
    public double getAmount() {
        return realmGet$amount();
    }

    public void setAmount(double amount) {
        realmSet$amount(amount);
    }

    /**
     * Returns the stored balance as set, not a value computed from amount.
     */
    public double getRelation_back_amount() {
        return realmGet$relation_back_amount();
    }

    public void setRelation_back_amount(double relation_back_amount) {
        realmSet$relation_back_amount(relation_back_amount);
    }

    public double getBack_date() {
        return realmGet$back_date();
    }

    public void setBack_date(double back_date) {
        realmSet$back_date(back_date);
    }

    /**
     * Writes the flag read by is_delete(). Passing false restores the initial value.
     */
    public void setIs_delete(boolean is_delete) {
        realmSet$is_delete(is_delete);
    }

    /**
     * Returns task_id, which starts at 0 even when task_name has been set.
     */
    public long getTask_id() {
        return realmGet$task_id();
    }

    public void setTask_id(long task_id) {
        realmSet$task_id(task_id);
    }

    public String getTask_name() {
        return realmGet$task_name();
    }

    public void setTask_name(String task_name) {
        realmSet$task_name(task_name);
    }

    public long getCustomer_bill_id() {
        return realmGet$customer_bill_id();
    }

    public void setCustomer_bill_id(long customer_bill_id) {
        realmSet$customer_bill_id(customer_bill_id);
    }

    public String getCustomer_bill_no() {
        return realmGet$customer_bill_no();
    }

    public void setCustomer_bill_no(String customer_bill_no) {
        realmSet$customer_bill_no(customer_bill_no);
    }


    /**
     * Returns a String id, unlike getBuilder_id, which returns a long.
     */
    public String getBuilder_dept_id() {
        return realmGet$builder_dept_id();
    }

    public void setBuilder_dept_id(String builder_dept_id) {
        realmSet$builder_dept_id(builder_dept_id);
    }

    public String getBuilder_dept_name() {
        return realmGet$builder_dept_name();
    }

    public void setBuilder_dept_name(String builder_dept_name) {
        realmSet$builder_dept_name(builder_dept_name);
    }

    public String getBuilder_dept_long_id() {
        return realmGet$builder_dept_long_id();
    }

    public void setBuilder_dept_long_id(String builder_dept_long_id) {
        realmSet$builder_dept_long_id(builder_dept_long_id);
    }

    /**
     * Returns the confirmer id as a String; comparing it with long ids needs parsing.
     */
    public String getConfirmer_id() {
        return realmGet$confirmer_id();
    }

    public void setConfirmer_id(String confirmer_id) {
        realmSet$confirmer_id(confirmer_id);
    }

    public String getConfirmer_name() {
        return realmGet$confirmer_name();
    }

    public void setConfirmer_name(String confirmer_name) {
        realmSet$confirmer_name(confirmer_name);
    }

    /**
     * Returns confirm_date as the String it was stored as, not a double like the other date
     * getters.
     */
    public String getConfirm_date() {
        return realmGet$confirm_date();
    }

    public void setConfirm_date(String confirm_date) {
        realmSet$confirm_date(confirm_date);
    }

    /**
     * Returns a String id; getStock_in_id and getStock_out_id return long values instead.
     */
    public String getConfirm_stock_id() {
        return realmGet$confirm_stock_id();
    }

    public void setConfirm_stock_id(String confirm_stock_id) {
        realmSet$confirm_stock_id(confirm_stock_id);
    }

    /**
     * Returns the String key; the long source_object_id is read by getSource_object_id.
     */
    public String getSource_object_key() {
        return realmGet$source_object_key();
    }

    public void setSource_object_key(String source_object_key) {
        realmSet$source_object_key(source_object_key);
    }

    public String getSource_rule_key() {
        return realmGet$source_rule_key();
    }

    public void setSource_rule_key(String source_rule_key) {
        realmSet$source_rule_key(source_rule_key);
    }

    /**
     * Returns the amount text unparsed; null comes back when nothing was set.
     */
    public String getBill_cost_amount() {
        return realmGet$bill_cost_amount();
    }

    public void setBill_cost_amount(String bill_cost_amount) {
        realmSet$bill_cost_amount(bill_cost_amount);
    }

    public String getDevice_info() {
        return realmGet$device_info();
    }

    public void setDevice_info(String device_info) {
        realmSet$device_info(device_info);
    }

    /**
     * Returns the amount text unparsed; pairing it with getBill_cost_amount needs both parsed
     * first.
     */
    public String getPaid_in_amount() {
        return realmGet$paid_in_amount();
    }

    public void setPaid_in_amount(String paid_in_amount) {
        realmSet$paid_in_amount(paid_in_amount);
    }

    public String getDevice_no() {
        return realmGet$device_no();
    }

    public void setDevice_no(String device_no) {
        realmSet$device_no(device_no);
    }

    public String getAdd_view_key() {
        return realmGet$add_view_key();
    }

    public void setAdd_view_key(String add_view_key) {
        realmSet$add_view_key(add_view_key);
    }

    /**
     * Returns the double quantity; bill_qty is not reduced by it anywhere in this class.
     */
    public double getReturn_qty() {
        return realmGet$return_qty();
    }

    public void setReturn_qty(double return_qty) {
        realmSet$return_qty(return_qty);
    }

    public String getDetail_view_key() {
        return realmGet$detail_view_key();
    }

    public void setDetail_view_key(String detail_view_key) {
        realmSet$detail_view_key(detail_view_key);
    }

    /**
     * object_key is declared with the fields near the end of the accessors and starts as null.
     */
    public String getObject_key() {
        return realmGet$object_key();
    }

    public void setObject_key(String object_key) {
        realmSet$object_key(object_key);
    }

    /**
     * Returns post_id, a long declared after the accessors, which reads as 0 until set.
     */
    public long getPost_id() {
        return realmGet$post_id();
    }

    public void setPost_id(long post_id) {
        realmSet$post_id(post_id);
    }

    /**
     * Returns the status String as stored; no transition between states is enforced here.
     */
    public String getBusinessflow_status() {
        return realmGet$businessflow_status();
    }

    public void setBusinessflow_status(String businessflow_status) {
        realmSet$businessflow_status(businessflow_status);
    }

    public String getSource_type() {
        return realmGet$source_type();
    }

    public void setSource_type(String source_type) {
        realmSet$source_type(source_type);
    }

    /**
     * Returns the JSON text exactly as set, without parsing or checking it.
     */
    public String getPay_detail_json() {
        return realmGet$pay_detail_json();
    }

    public void setPay_detail_json(String pay_detail_json) {
        realmSet$pay_detail_json(pay_detail_json);
    }

    /**
     * Returns the int record_type_id; getRecord_type_name is read separately.
     */
    public int getRecord_type_id() {
        return realmGet$record_type_id();
    }

    public void setRecord_type_id(int record_type_id) {
        realmSet$record_type_id(record_type_id);
    }

    public String getRecord_type_name() {
        return realmGet$record_type_name();
    }

    public void setRecord_type_name(String record_type_name) {
        realmSet$record_type_name(record_type_name);
    }

    /**
     * Returns the currency id as a String rather than a number.
     */
    public String getCurrency_id() {
        return realmGet$currency_id();
    }

    public void setCurrency_id(String currency_id) {
        realmSet$currency_id(currency_id);
    }

    public String getCurrency_key() {
        return realmGet$currency_key();
    }

    public void setCurrency_key(String currency_key) {
        realmSet$currency_key(currency_key);
    }

    public String getCurrency_name() {
        return realmGet$currency_name();
    }

    public void setCurrency_name(String currency_name) {
        realmSet$currency_name(currency_name);
    }

    public String getCurrency_accuracy() {
        return realmGet$currency_accuracy();
    }

    public void setCurrency_accuracy(String currency_accuracy) {
        realmSet$currency_accuracy(currency_accuracy);
    }

    /**
     * Returns the exchange rate as text; multiplying by it needs a parse first, and
     * Double.parseDouble(null) throws NullPointerException.
     */
    public String getCurrency_exchange_rate() {
        return realmGet$currency_exchange_rate();
    }

    public void setCurrency_exchange_rate(String currency_exchange_rate) {
        realmSet$currency_exchange_rate(currency_exchange_rate);
    }

    /**
     * Returns bill_id, distinct from getId and getData_id.
     */
    public long getBill_id() {
        return realmGet$bill_id();
    }

    public void setBill_id(long bill_id) {
        realmSet$bill_id(bill_id);
    }

    public String getBill_number() {
        return realmGet$bill_number();
    }

    public void setBill_number(String bill_number) {
        realmSet$bill_number(bill_number);
    }

    public String getObject_name() {
        return realmGet$object_name();
    }

    public void setObject_name(String object_name) {
        realmSet$object_name(object_name);
    }

    /**
     * Returns related_bill_id, which starts at 0; the related key and name come from their own
     * getters.
     */
    public long getRelated_bill_id() {
        return realmGet$related_bill_id();
    }

    public void setRelated_bill_id(long related_bill_id) {
        realmSet$related_bill_id(related_bill_id);
    }

    public String getRelated_object_key() {
        return realmGet$related_object_key();
    }

    public void setRelated_object_key(String related_object_key) {
        realmSet$related_object_key(related_object_key);
    }

    public String getRelated_object_name() {
        return realmGet$related_object_name();
    }

    public void setRelated_object_name(String related_object_name) {
        realmSet$related_object_name(related_object_name);
    }

    /**
     * These related_* values are declared after the accessors that use them; Java resolves the
     * fields regardless of position.
     */
    private long related_bill_id;//关联单据id
    private String related_object_key;//关联单据标识
    private String related_object_name;//关联单据名称
    private String object_key;//单据键
    /**
     * post_id is a long that starts at 0, with no label like its neighbours.
     */
    private long post_id;
    private String businessflow_status; //流程状态

    /**
     * From here down, the realmGet$ methods are the only code that reads the fields and the
     * realmSet$ methods the only code that writes them. Every public accessor above passes through
     * them, so changing one of these changes every caller of the matching getter or setter.
     */
    @Override
    public String realmGet$add_view_key() {
        return add_view_key;
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public long realmGet$api_id() {
        return api_id;
    }

    @Override
    public double realmGet$back_date() {
        return back_date;
    }

    @Override
    public String realmGet$bill_amount() {
        return bill_amount;
    }

    @Override
    public String realmGet$bill_cost_amount() {
        return bill_cost_amount;
    }

    @Override
    public double realmGet$bill_date() {
        return bill_date;
    }

    /**
     * Returns the bill_id field directly; getBill_id is the public route to it.
     */
    @Override
    public long realmGet$bill_id() {
        return bill_id;
    }

    @Override
    public String realmGet$bill_no() {
        return bill_no;
    }

    @Override
    public String realmGet$bill_number() {
        return bill_number;
    }

    @Override
    public double realmGet$bill_qty() {
        return bill_qty;
    }

    @Override
    public String realmGet$bill_status() {
        return bill_status;
    }

    @Override
    public String realmGet$bill_status_name() {
        return bill_status_name;
    }

    @Override
    public long realmGet$bill_type_id() {
        return bill_type_id;
    }

    @Override
    public String realmGet$bill_type_name() {
        return bill_type_name;
    }

    @Override
    public String realmGet$btn() {
        return btn;
    }

    @Override
    public double realmGet$build_date() {
        return build_date;
    }

    @Override
    public String realmGet$builder_dept_id() {
        return builder_dept_id;
    }

    @Override
    public String realmGet$builder_dept_long_id() {
        return builder_dept_long_id;
    }

    @Override
    public String realmGet$builder_dept_name() {
        return builder_dept_name;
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
    public long realmGet$business_id() {
        return business_id;
    }

    @Override
    public String realmGet$business_name() {
        return business_name;
    }

    @Override
    public String realmGet$businessflow_status() {
        return businessflow_status;
    }

    @Override
    public long realmGet$company_id() {
        return company_id;
    }

    @Override
    public String realmGet$company_name() {
        return company_name;
    }

    @Override
    public long realmGet$con_dept_id() {
        return con_dept_id;
    }

    @Override
    public String realmGet$con_dept_id_in() {
        return con_dept_id_in;
    }

    @Override
    public String realmGet$con_dept_id_out() {
        return con_dept_id_out;
    }

    @Override
    public String realmGet$con_dept_name() {
        return con_dept_name;
    }

    @Override
    public String realmGet$con_dept_name_in() {
        return con_dept_name_in;
    }

    @Override
    public String realmGet$con_dept_name_out() {
        return con_dept_name_out;
    }

    @Override
    public String realmGet$con_dept_type_id() {
        return con_dept_type_id;
    }

    @Override
    public String realmGet$con_dept_type_id_in() {
        return con_dept_type_id_in;
    }

    @Override
    public String realmGet$con_dept_type_id_out() {
        return con_dept_type_id_out;
    }

    @Override
    public String realmGet$confirm_date() {
        return confirm_date;
    }

    @Override
    public String realmGet$confirm_stock_id() {
        return confirm_stock_id;
    }

    @Override
    public String realmGet$confirmer_id() {
        return confirmer_id;
    }

    @Override
    public String realmGet$confirmer_name() {
        return confirmer_name;
    }

    /**
     * Returns the float as stored, so any rounding from the float conversion has already happened.
     */
    @Override
    public float realmGet$contract_amount() {
        return contract_amount;
    }

    @Override
    public String realmGet$contract_bill_no() {
        return contract_bill_no;
    }

    @Override
    public double realmGet$contract_date() {
        return contract_date;
    }

    @Override
    public long realmGet$contract_id() {
        return contract_id;
    }

    @Override
    public String realmGet$contract_name() {
        return contract_name;
    }

    @Override
    public String realmGet$currency_accuracy() {
        return currency_accuracy;
    }

    @Override
    public String realmGet$currency_exchange_rate() {
        return currency_exchange_rate;
    }

    @Override
    public String realmGet$currency_id() {
        return currency_id;
    }

    @Override
    public String realmGet$currency_key() {
        return currency_key;
    }

    @Override
    public String realmGet$currency_name() {
        return currency_name;
    }

    @Override
    public long realmGet$customer_bill_id() {
        return customer_bill_id;
    }

    @Override
    public String realmGet$customer_bill_no() {
        return customer_bill_no;
    }

    @Override
    public long realmGet$customer_id() {
        return customer_id;
    }

    @Override
    public String realmGet$customer_name() {
        return customer_name;
    }

    @Override
    public String realmGet$customer_type() {
        return customer_type;
    }

    @Override
    public long realmGet$data_id() {
        return data_id;
    }

    @Override
    public double realmGet$deliver_date() {
        return deliver_date;
    }

    @Override
    public String realmGet$detail_view_key() {
        return detail_view_key;
    }

    @Override
    public String realmGet$device_info() {
        return device_info;
    }

    @Override
    public String realmGet$device_no() {
        return device_no;
    }

    @Override
    public double realmGet$discount_amt() {
        return discount_amt;
    }

    @Override
    public double realmGet$discount_total_amt() {
        return discount_total_amt;
    }

    @Override
    public double realmGet$expect_backsection_amount() {
        return expect_backsection_amount;
    }

    @Override
    public double realmGet$expect_backsection_date() {
        return expect_backsection_date;
    }

    @Override
    public long realmGet$expect_backsection_id() {
        return expect_backsection_id;
    }

    @Override
    public String realmGet$files() {
        return files;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    /**
     * Returns the boolean field, false by default, for is_delete().
     */
    @Override
    public boolean realmGet$is_delete() {
        return is_delete;
    }

    @Override
    public String realmGet$link_address() {
        return link_address;
    }

    @Override
    public String realmGet$link_person() {
        return link_person;
    }

    @Override
    public String realmGet$link_phone() {
        return link_phone;
    }

    @Override
    public long realmGet$member_id() {
        return member_id;
    }

    @Override
    public String realmGet$member_name() {
        return member_name;
    }

    @Override
    public String realmGet$myOrderEntries() {
        return myOrderEntries;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    /**
     * Returns the int field; no widening to long happens here.
     */
    @Override
    public int realmGet$object_id() {
        return object_id;
    }

    @Override
    public String realmGet$object_key() {
        return object_key;
    }

    @Override
    public String realmGet$object_name() {
        return object_name;
    }

    @Override
    public double realmGet$operate_date() {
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
    public String realmGet$paid_in_amount() {
        return paid_in_amount;
    }

    @Override
    public String realmGet$pay_detail_json() {
        return pay_detail_json;
    }

    @Override
    public String realmGet$pay_type_code() {
        return pay_type_code;
    }

    @Override
    public String realmGet$pay_type_name() {
        return pay_type_name;
    }

    @Override
    public int realmGet$payment_status_id() {
        return payment_status_id;
    }

    @Override
    public String realmGet$payment_status_name() {
        return payment_status_name;
    }

    @Override
    public String realmGet$pictures() {
        return pictures;
    }

    @Override
    public long realmGet$post_id() {
        return post_id;
    }

    @Override
    public long realmGet$project_id() {
        return project_id;
    }

    @Override
    public String realmGet$project_name() {
        return project_name;
    }

    @Override
    public int realmGet$record_type_id() {
        return record_type_id;
    }

    @Override
    public String realmGet$record_type_name() {
        return record_type_name;
    }

    @Override
    public long realmGet$related_bill_id() {
        return related_bill_id;
    }

    @Override
    public String realmGet$related_object_key() {
        return related_object_key;
    }

    @Override
    public String realmGet$related_object_name() {
        return related_object_name;
    }

    @Override
    public double realmGet$relation_back_amount() {
        return relation_back_amount;
    }

    @Override
    public double realmGet$return_qty() {
        return return_qty;
    }

    @Override
    public String realmGet$sale_rule_content() {
        return sale_rule_content;
    }

    @Override
    public long realmGet$sale_rule_id() {
        return sale_rule_id;
    }

    @Override
    public String realmGet$sale_rule_name() {
        return sale_rule_name;
    }

    @Override
    public String realmGet$saler_fullname() {
        return saler_fullname;
    }

    /**
     * Returns saler_id as an int, the same type its setter takes.
     */
    @Override
    public int realmGet$saler_id() {
        return saler_id;
    }

    @Override
    public String realmGet$saler_name() {
        return saler_name;
    }

    @Override
    public String realmGet$source() {
        return source;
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
    public long realmGet$source_object_id() {
        return source_object_id;
    }

    @Override
    public String realmGet$source_object_key() {
        return source_object_key;
    }

    @Override
    public String realmGet$source_object_name() {
        return source_object_name;
    }

    @Override
    public long realmGet$source_rule_id() {
        return source_rule_id;
    }

    @Override
    public String realmGet$source_rule_key() {
        return source_rule_key;
    }

    @Override
    public String realmGet$source_type() {
        return source_type;
    }

    @Override
    public long realmGet$stock_id() {
        return stock_id;
    }

    @Override
    public String realmGet$stock_in() {
        return stock_in;
    }

    @Override
    public long realmGet$stock_in_id() {
        return stock_in_id;
    }

    @Override
    public String realmGet$stock_in_name() {
        return stock_in_name;
    }

    @Override
    public String realmGet$stock_name() {
        return stock_name;
    }

    @Override
    public String realmGet$stock_out() {
        return stock_out;
    }

    @Override
    public long realmGet$stock_out_id() {
        return stock_out_id;
    }

    @Override
    public String realmGet$stock_out_name() {
        return stock_out_name;
    }

    @Override
    public long realmGet$store_id() {
        return store_id;
    }

    @Override
    public String realmGet$store_in_name() {
        return store_in_name;
    }

    @Override
    public String realmGet$store_name() {
        return store_name;
    }

    @Override
    public long realmGet$supplier_id() {
        return supplier_id;
    }

    @Override
    public String realmGet$supplier_name() {
        return supplier_name;
    }

    @Override
    public String realmGet$supplier_type() {
        return supplier_type;
    }

    @Override
    public long realmGet$task_id() {
        return task_id;
    }

    @Override
    public String realmGet$task_name() {
        return task_name;
    }

    /**
     * Each realmSet$ method assigns its argument straight to the field, with no null check, range
     * check or change notice. The last call wins, and a null String is stored as null.
     */
    @Override
    public void realmSet$add_view_key(String add_view_key) {
        this.add_view_key = add_view_key;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$api_id(long api_id) {
        this.api_id = api_id;
    }

    @Override
    public void realmSet$back_date(double back_date) {
        this.back_date = back_date;
    }

    @Override
    public void realmSet$bill_amount(String bill_amount) {
        this.bill_amount = bill_amount;
    }

    @Override
    public void realmSet$bill_cost_amount(String bill_cost_amount) {
        this.bill_cost_amount = bill_cost_amount;
    }

    @Override
    public void realmSet$bill_date(double bill_date) {
        this.bill_date = bill_date;
    }

    @Override
    public void realmSet$bill_id(long bill_id) {
        this.bill_id = bill_id;
    }

    @Override
    public void realmSet$bill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    @Override
    public void realmSet$bill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    @Override
    public void realmSet$bill_qty(double bill_qty) {
        this.bill_qty = bill_qty;
    }

    @Override
    public void realmSet$bill_status(String bill_status) {
        this.bill_status = bill_status;
    }

    @Override
    public void realmSet$bill_status_name(String bill_status_name) {
        this.bill_status_name = bill_status_name;
    }

    @Override
    public void realmSet$bill_type_id(long bill_type_id) {
        this.bill_type_id = bill_type_id;
    }

    @Override
    public void realmSet$bill_type_name(String bill_type_name) {
        this.bill_type_name = bill_type_name;
    }

    @Override
    public void realmSet$btn(String btn) {
        this.btn = btn;
    }

    @Override
    public void realmSet$build_date(double build_date) {
        this.build_date = build_date;
    }

    @Override
    public void realmSet$builder_dept_id(String builder_dept_id) {
        this.builder_dept_id = builder_dept_id;
    }

    @Override
    public void realmSet$builder_dept_long_id(String builder_dept_long_id) {
        this.builder_dept_long_id = builder_dept_long_id;
    }

    @Override
    public void realmSet$builder_dept_name(String builder_dept_name) {
        this.builder_dept_name = builder_dept_name;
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
    public void realmSet$business_id(long business_id) {
        this.business_id = business_id;
    }

    @Override
    public void realmSet$business_name(String business_name) {
        this.business_name = business_name;
    }

    @Override
    public void realmSet$businessflow_status(String businessflow_status) {
        this.businessflow_status = businessflow_status;
    }

    @Override
    public void realmSet$company_id(long company_id) {
        this.company_id = company_id;
    }

    @Override
    public void realmSet$company_name(String company_name) {
        this.company_name = company_name;
    }

    @Override
    public void realmSet$con_dept_id(long con_dept_id) {
        this.con_dept_id = con_dept_id;
    }

    @Override
    public void realmSet$con_dept_id_in(String con_dept_id_in) {
        this.con_dept_id_in = con_dept_id_in;
    }

    @Override
    public void realmSet$con_dept_id_out(String con_dept_id_out) {
        this.con_dept_id_out = con_dept_id_out;
    }

    @Override
    public void realmSet$con_dept_name(String con_dept_name) {
        this.con_dept_name = con_dept_name;
    }

    @Override
    public void realmSet$con_dept_name_in(String con_dept_name_in) {
        this.con_dept_name_in = con_dept_name_in;
    }

    @Override
    public void realmSet$con_dept_name_out(String con_dept_name_out) {
        this.con_dept_name_out = con_dept_name_out;
    }

    @Override
    public void realmSet$con_dept_type_id(String con_dept_type_id) {
        this.con_dept_type_id = con_dept_type_id;
    }

    @Override
    public void realmSet$con_dept_type_id_in(String con_dept_type_id_in) {
        this.con_dept_type_id_in = con_dept_type_id_in;
    }

    @Override
    public void realmSet$con_dept_type_id_out(String con_dept_type_id_out) {
        this.con_dept_type_id_out = con_dept_type_id_out;
    }

    @Override
    public void realmSet$confirm_date(String confirm_date) {
        this.confirm_date = confirm_date;
    }

    @Override
    public void realmSet$confirm_stock_id(String confirm_stock_id) {
        this.confirm_stock_id = confirm_stock_id;
    }

    @Override
    public void realmSet$confirmer_id(String confirmer_id) {
        this.confirmer_id = confirmer_id;
    }

    @Override
    public void realmSet$confirmer_name(String confirmer_name) {
        this.confirmer_name = confirmer_name;
    }

    /**
     * Assigns the float as given; any loss from narrowing happened before this call.
     */
    @Override
    public void realmSet$contract_amount(float contract_amount) {
        this.contract_amount = contract_amount;
    }

    @Override
    public void realmSet$contract_bill_no(String contract_bill_no) {
        this.contract_bill_no = contract_bill_no;
    }

    @Override
    public void realmSet$contract_date(double contract_date) {
        this.contract_date = contract_date;
    }

    @Override
    public void realmSet$contract_id(long contract_id) {
        this.contract_id = contract_id;
    }

    @Override
    public void realmSet$contract_name(String contract_name) {
        this.contract_name = contract_name;
    }

    @Override
    public void realmSet$currency_accuracy(String currency_accuracy) {
        this.currency_accuracy = currency_accuracy;
    }

    @Override
    public void realmSet$currency_exchange_rate(String currency_exchange_rate) {
        this.currency_exchange_rate = currency_exchange_rate;
    }

    @Override
    public void realmSet$currency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    @Override
    public void realmSet$currency_key(String currency_key) {
        this.currency_key = currency_key;
    }

    @Override
    public void realmSet$currency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    @Override
    public void realmSet$customer_bill_id(long customer_bill_id) {
        this.customer_bill_id = customer_bill_id;
    }

    @Override
    public void realmSet$customer_bill_no(String customer_bill_no) {
        this.customer_bill_no = customer_bill_no;
    }

    @Override
    public void realmSet$customer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public void realmSet$customer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    @Override
    public void realmSet$customer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    @Override
    public void realmSet$data_id(long data_id) {
        this.data_id = data_id;
    }

    @Override
    public void realmSet$deliver_date(double deliver_date) {
        this.deliver_date = deliver_date;
    }

    @Override
    public void realmSet$detail_view_key(String detail_view_key) {
        this.detail_view_key = detail_view_key;
    }

    @Override
    public void realmSet$device_info(String device_info) {
        this.device_info = device_info;
    }

    @Override
    public void realmSet$device_no(String device_no) {
        this.device_no = device_no;
    }

    @Override
    public void realmSet$discount_amt(double discount_amt) {
        this.discount_amt = discount_amt;
    }

    @Override
    public void realmSet$discount_total_amt(double discount_total_amt) {
        this.discount_total_amt = discount_total_amt;
    }

    @Override
    public void realmSet$expect_backsection_amount(double expect_backsection_amount) {
        this.expect_backsection_amount = expect_backsection_amount;
    }

    @Override
    public void realmSet$expect_backsection_date(double expect_backsection_date) {
        this.expect_backsection_date = expect_backsection_date;
    }

    @Override
    public void realmSet$expect_backsection_id(long expect_backsection_id) {
        this.expect_backsection_id = expect_backsection_id;
    }

    @Override
    public void realmSet$files(String files) {
        this.files = files;
    }

    /**
     * Overwrites id with whatever long is passed, including 0 or a value another instance already
     * holds.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    /**
     * Writes the only boolean field; is_delete() reads it back through realmGet$is_delete.
     */
    @Override
    public void realmSet$is_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    @Override
    public void realmSet$link_address(String link_address) {
        this.link_address = link_address;
    }

    @Override
    public void realmSet$link_person(String link_person) {
        this.link_person = link_person;
    }

    @Override
    public void realmSet$link_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    @Override
    public void realmSet$member_id(long member_id) {
        this.member_id = member_id;
    }

    @Override
    public void realmSet$member_name(String member_name) {
        this.member_name = member_name;
    }

    @Override
    public void realmSet$myOrderEntries(String myOrderEntries) {
        this.myOrderEntries = myOrderEntries;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$object_id(int object_id) {
        this.object_id = object_id;
    }

    @Override
    public void realmSet$object_key(String object_key) {
        this.object_key = object_key;
    }

    @Override
    public void realmSet$object_name(String object_name) {
        this.object_name = object_name;
    }

    @Override
    public void realmSet$operate_date(double operate_date) {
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
    public void realmSet$paid_in_amount(String paid_in_amount) {
        this.paid_in_amount = paid_in_amount;
    }

    @Override
    public void realmSet$pay_detail_json(String pay_detail_json) {
        this.pay_detail_json = pay_detail_json;
    }

    @Override
    public void realmSet$pay_type_code(String pay_type_code) {
        this.pay_type_code = pay_type_code;
    }

    @Override
    public void realmSet$pay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    @Override
    public void realmSet$payment_status_id(int payment_status_id) {
        this.payment_status_id = payment_status_id;
    }

    @Override
    public void realmSet$payment_status_name(String payment_status_name) {
        this.payment_status_name = payment_status_name;
    }

    @Override
    public void realmSet$pictures(String pictures) {
        this.pictures = pictures;
    }

    @Override
    public void realmSet$post_id(long post_id) {
        this.post_id = post_id;
    }

    @Override
    public void realmSet$project_id(long project_id) {
        this.project_id = project_id;
    }

    @Override
    public void realmSet$project_name(String project_name) {
        this.project_name = project_name;
    }

    @Override
    public void realmSet$record_type_id(int record_type_id) {
        this.record_type_id = record_type_id;
    }

    @Override
    public void realmSet$record_type_name(String record_type_name) {
        this.record_type_name = record_type_name;
    }

    @Override
    public void realmSet$related_bill_id(long related_bill_id) {
        this.related_bill_id = related_bill_id;
    }

    @Override
    public void realmSet$related_object_key(String related_object_key) {
        this.related_object_key = related_object_key;
    }

    @Override
    public void realmSet$related_object_name(String related_object_name) {
        this.related_object_name = related_object_name;
    }

    @Override
    public void realmSet$relation_back_amount(double relation_back_amount) {
        this.relation_back_amount = relation_back_amount;
    }

    @Override
    public void realmSet$return_qty(double return_qty) {
        this.return_qty = return_qty;
    }

    @Override
    public void realmSet$sale_rule_content(String sale_rule_content) {
        this.sale_rule_content = sale_rule_content;
    }

    @Override
    public void realmSet$sale_rule_id(long sale_rule_id) {
        this.sale_rule_id = sale_rule_id;
    }

    @Override
    public void realmSet$sale_rule_name(String sale_rule_name) {
        this.sale_rule_name = sale_rule_name;
    }

    @Override
    public void realmSet$saler_fullname(String saler_fullname) {
        this.saler_fullname = saler_fullname;
    }

    /**
     * Stores the int as given; a narrowed negative value from an earlier cast is kept as is.
     */
    @Override
    public void realmSet$saler_id(int saler_id) {
        this.saler_id = saler_id;
    }

    @Override
    public void realmSet$saler_name(String saler_name) {
        this.saler_name = saler_name;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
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
    public void realmSet$source_object_id(long source_object_id) {
        this.source_object_id = source_object_id;
    }

    @Override
    public void realmSet$source_object_key(String source_object_key) {
        this.source_object_key = source_object_key;
    }

    @Override
    public void realmSet$source_object_name(String source_object_name) {
        this.source_object_name = source_object_name;
    }

    @Override
    public void realmSet$source_rule_id(long source_rule_id) {
        this.source_rule_id = source_rule_id;
    }

    @Override
    public void realmSet$source_rule_key(String source_rule_key) {
        this.source_rule_key = source_rule_key;
    }

    @Override
    public void realmSet$source_type(String source_type) {
        this.source_type = source_type;
    }

    @Override
    public void realmSet$stock_id(long stock_id) {
        this.stock_id = stock_id;
    }

    @Override
    public void realmSet$stock_in(String stock_in) {
        this.stock_in = stock_in;
    }

    @Override
    public void realmSet$stock_in_id(long stock_in_id) {
        this.stock_in_id = stock_in_id;
    }

    @Override
    public void realmSet$stock_in_name(String stock_in_name) {
        this.stock_in_name = stock_in_name;
    }

    @Override
    public void realmSet$stock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    @Override
    public void realmSet$stock_out(String stock_out) {
        this.stock_out = stock_out;
    }

    @Override
    public void realmSet$stock_out_id(long stock_out_id) {
        this.stock_out_id = stock_out_id;
    }

    @Override
    public void realmSet$stock_out_name(String stock_out_name) {
        this.stock_out_name = stock_out_name;
    }

    @Override
    public void realmSet$store_id(long store_id) {
        this.store_id = store_id;
    }

    @Override
    public void realmSet$store_in_name(String store_in_name) {
        this.store_in_name = store_in_name;
    }

    @Override
    public void realmSet$store_name(String store_name) {
        this.store_name = store_name;
    }

    @Override
    public void realmSet$supplier_id(long supplier_id) {
        this.supplier_id = supplier_id;
    }

    @Override
    public void realmSet$supplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    @Override
    public void realmSet$supplier_type(String supplier_type) {
        this.supplier_type = supplier_type;
    }

    @Override
    public void realmSet$task_id(long task_id) {
        this.task_id = task_id;
    }

    /**
     * Like realmSet$task_id above it, this writes only its own field, so setting the task name
     * never updates task_id.
     */
    @Override
    public void realmSet$task_name(String task_name) {
        this.task_name = task_name;
    }
}
