/*
 * Declares the Realm getter and setter pairs for a job bill record, each pair sharing a type. The
 * bill carries dates and status, department, employee, work center and work process identity, and
 * links to its work, parent, rc, order and other bill numbers. It holds a SKU, a set of double
 * quantities, and flags for device use, loss and quality steps. Several fields use types that
 * differ from same-named fields in other records, so values copied between records may need
 * conversion.
 */
package io.realm;

public interface MesjobbillModelRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * operate_date and actstarttime are Strings here.
     */
    public String realmGet$operate_date();
    public void realmSet$operate_date(String value);
    public String realmGet$actstarttime();
    public void realmSet$actstarttime(String value);
    public String realmGet$dept_name();
    public void realmSet$dept_name(String value);
    /**
     * dept_id is an int in this record, while the other ids here, such as status_id, emp_id,
     * wc_id, wp_id and sku_id, are longs.
     */
    public int realmGet$dept_id();
    public void realmSet$dept_id(int value);
    /**
     * status_id is a long with a parallel status_name String; the two are set independently.
     */
    public long realmGet$status_id();
    public void realmSet$status_id(long value);
    public String realmGet$status_name();
    public void realmSet$status_name(String value);
    public String realmGet$operator_name();
    public void realmSet$operator_name(String value);
    public long realmGet$emp_id();
    public void realmSet$emp_id(long value);
    public String realmGet$emp_name();
    public void realmSet$emp_name(String value);
    public long realmGet$wc_id();
    public void realmSet$wc_id(long value);
    public String realmGet$wc_name();
    public void realmSet$wc_name(String value);
    public long realmGet$wp_id();
    public void realmSet$wp_id(long value);
    public String realmGet$wp_name();
    public void realmSet$wp_name(String value);
    public long realmGet$work_id();
    public void realmSet$work_id(long value);
    public String realmGet$work_no();
    public void realmSet$work_no(String value);
    /**
     * is_insert_work is a String rather than a numeric flag.
     */
    public String realmGet$is_insert_work();
    public void realmSet$is_insert_work(String value);
    /**
     * jobbill_no, workbill_no, bill_no, rc_no, order_no and xsdd_no are separate String numbers.
     * Nothing here ties them together, and parentid holds the only numeric link to another record.
     */
    public String realmGet$jobbill_no();
    public void realmSet$jobbill_no(String value);
    public long realmGet$parentid();
    public void realmSet$parentid(long value);
    public String realmGet$workbill_no();
    public void realmSet$workbill_no(String value);
    /**
     * subplusuqty, uqty, lossuuqty, fxuqty, okuqty and nookuqty are separate doubles. No total or
     * balance among them is computed or enforced by this interface.
     */
    public double realmGet$subplusuqty();
    public void realmSet$subplusuqty(double value);
    public long realmGet$sku_id();
    public void realmSet$sku_id(long value);
    public String realmGet$sku_name();
    public void realmSet$sku_name(String value);
    public String realmGet$sku_no();
    public void realmSet$sku_no(String value);
    public double realmGet$uqty();
    public void realmSet$uqty(double value);
    public double realmGet$lossuuqty();
    public void realmSet$lossuuqty(double value);
    public double realmGet$fxuqty();
    public void realmSet$fxuqty(double value);
    /**
     * is_usedevice, is_device_collect and is_wp_loss are long flags, while the quality flags below
     * are ints.
     */
    public long realmGet$is_usedevice();
    public void realmSet$is_usedevice(long value);
    public long realmGet$is_device_collect();
    public void realmSet$is_device_collect(long value);
    public double realmGet$okuqty();
    public void realmSet$okuqty(double value);
    public double realmGet$nookuqty();
    public void realmSet$nookuqty(double value);
    public long realmGet$is_wp_loss();
    public void realmSet$is_wp_loss(long value);
    public String realmGet$prodesc();
    public void realmSet$prodesc(String value);
    public String realmGet$product_detail();
    public void realmSet$product_detail(String value);
    /**
     * companyId is a String in this record.
     */
    public String realmGet$companyId();
    public void realmSet$companyId(String value);
    /**
     * custom_value is a free String with no declared format.
     */
    public String realmGet$custom_value();
    public void realmSet$custom_value(String value);
    public String realmGet$order_no();
    public void realmSet$order_no(String value);
    public String realmGet$xsdd_no();
    public void realmSet$xsdd_no(String value);
    public String realmGet$rc_no();
    public void realmSet$rc_no(String value);
    public String realmGet$bill_no();
    public void realmSet$bill_no(String value);
    /**
     * The first quality and on-side quality steps each have a required flag and a matching
     * finished flag, all ints. Setting one does not change the other.
     */
    public int realmGet$is_firstquality();
    public void realmSet$is_firstquality(int value);
    public int realmGet$is_onsidequality();
    public void realmSet$is_onsidequality(int value);
    public int realmGet$is_firstquality_finished();
    public void realmSet$is_firstquality_finished(int value);
    public int realmGet$is_onsidequality_finished();
    public void realmSet$is_onsidequality_finished(int value);
    /**
     * is_jobcheck_param and is_wpqupara are further int flags, stored independently of the quality
     * step flags above.
     */
    public int realmGet$is_jobcheck_param();
    public void realmSet$is_jobcheck_param(int value);
    public int realmGet$is_wpqupara();
    public void realmSet$is_wpqupara(int value);
}
