/*
 * Realm-persisted expense line with a long primary key and twelve string values covering amounts,
 * a date range, identifiers and free text. Public getters and setters forward to realmGet$ and
 * realmSet$ accessors, which read the fields in this class and the stored row in a managed proxy.
 * Numbers and dates are held as text, and nothing here parses, compares or validates them. It is
 * therefore up to callers to keep begin_date no later than end_date, or can_use_amount no larger
 * than amount. The type is Serializable, and every field is a String or a long.
 */
package com.jw.iworker.db.model.New;

import io.realm.annotations.PrimaryKey;
import io.realm.MyExpenseDetailRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MyExpenseDetail extends RealmObject implements Serializable, MyExpenseDetailRealmProxyInterface {
    /**
     * Kept as a String, so format and precision are whatever the sender supplied; summing amounts
     * needs parsing first, for example with BigDecimal, which avoids the rounding a double would
     * add.
     */
    private String amount;
    //String	费用使用公司,
    private String company_id;

    //String	费用使用明细id
    private String entry_id;
    //Bigint	费用明细Id,
    @PrimaryKey
    private long id;

    /**
     * Dates are plain strings, so sorting them as text matches time order only if every value uses
     * the same fixed-width format.
     */
    private String begin_date;

    private String end_date;

    private String can_use_amount;

    private String remark;
    private String usage;

    /**
     * afr_id, afr_fee_type and feeapply_fee_type are stored independently; no code here keeps them
     * consistent with each other.
     */
    private String afr_id;
    private String afr_fee_type;

    private String feeapply_fee_type;
    private String post_id;

    /**
     * As in the sibling models, context injection runs only for the Realm proxy subclass; a detail
     * created with new starts with every string null.
     */
    public MyExpenseDetail() {
        // Managed proxies need their Realm context bound on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The accessors are not in field order, but each getter and setter pairs with the realm
     * accessor of the same field name and applies no conversion.
     */
    public String getCan_use_amount() {
        return realmGet$can_use_amount();
    }

    public void setCan_use_amount(String can_use_amount) {
        realmSet$can_use_amount(can_use_amount);
    }

    public String getAfr_id() {
        return realmGet$afr_id();
    }

    public void setAfr_id(String afr_id) {
        realmSet$afr_id(afr_id);
    }

    public String getAmount() {
        return realmGet$amount();
    }

    public void setAmount(String amount) {
        realmSet$amount(amount);
    }

    public String getBegin_date() {
        return realmGet$begin_date();
    }

    public void setBegin_date(String begin_date) {
        realmSet$begin_date(begin_date);
    }

    public String getCompany_id() {
        return realmGet$company_id();
    }

    public void setCompany_id(String company_id) {
        realmSet$company_id(company_id);
    }

    public String getEnd_date() {
        return realmGet$end_date();
    }

    public void setEnd_date(String end_date) {
        realmSet$end_date(end_date);
    }

    public String getEntry_id() {
        return realmGet$entry_id();
    }

    public void setEntry_id(String entry_id) {
        realmSet$entry_id(entry_id);
    }

    /**
     * Returns 0 for an unmanaged detail whose id was never set, and two such details would collide
     * on the primary key when stored.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getPost_id() {
        return realmGet$post_id();
    }

    public void setPost_id(String post_id) {
        realmSet$post_id(post_id);
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public String getUsage() {
        return realmGet$usage();
    }

    public void setUsage(String usage) {
        realmSet$usage(usage);
    }

    public String getAfr_fee_type() {
        return realmGet$afr_fee_type();
    }

    public void setAfr_fee_type(String afr_fee_type) {
        realmSet$afr_fee_type(afr_fee_type);
    }

    public String getFeeapply_fee_type() {
        return realmGet$feeapply_fee_type();
    }

    public void setFeeapply_fee_type(String feeapply_fee_type) {
        realmSet$feeapply_fee_type(feeapply_fee_type);
    }

    @Override
    public String realmGet$afr_fee_type() {
        return afr_fee_type;
    }

    @Override
    public String realmGet$afr_id() {
        return afr_id;
    }

    @Override
    public String realmGet$amount() {
        return amount;
    }

    @Override
    public String realmGet$begin_date() {
        return begin_date;
    }

    @Override
    public String realmGet$can_use_amount() {
        return can_use_amount;
    }

    @Override
    public String realmGet$company_id() {
        return company_id;
    }

    @Override
    public String realmGet$end_date() {
        return end_date;
    }

    @Override
    public String realmGet$entry_id() {
        return entry_id;
    }

    @Override
    public String realmGet$feeapply_fee_type() {
        return feeapply_fee_type;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$post_id() {
        return post_id;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public String realmGet$usage() {
        return usage;
    }

    @Override
    public void realmSet$afr_fee_type(String afr_fee_type) {
        this.afr_fee_type = afr_fee_type;
    }

    @Override
    public void realmSet$afr_id(String afr_id) {
        this.afr_id = afr_id;
    }

    @Override
    public void realmSet$amount(String amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$begin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    @Override
    public void realmSet$can_use_amount(String can_use_amount) {
        this.can_use_amount = can_use_amount;
    }

    @Override
    public void realmSet$company_id(String company_id) {
        this.company_id = company_id;
    }

    @Override
    public void realmSet$end_date(String end_date) {
        this.end_date = end_date;
    }

    @Override
    public void realmSet$entry_id(String entry_id) {
        this.entry_id = entry_id;
    }

    @Override
    public void realmSet$feeapply_fee_type(String feeapply_fee_type) {
        this.feeapply_fee_type = feeapply_fee_type;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$post_id(String post_id) {
        this.post_id = post_id;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public void realmSet$usage(String usage) {
        this.usage = usage;
    }
}
