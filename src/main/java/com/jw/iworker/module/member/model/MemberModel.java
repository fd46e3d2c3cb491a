/*
 * Holds one member's card, contact, level, points, spending, balance and audit details. It is a
 * Realm-stored object that can also go through Java serialization. It is a plain data carrier:
 * each field has a getter and setter, and no method derives one value from another.
 */
package com.jw.iworker.module.member.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Realm needs a public no-argument constructor on its object classes, and this class relies on the
 * implicit one, so adding a constructor with arguments means also adding an empty one.
 */
public class MemberModel extends RealmObject implements Serializable {
    /**
     * Realm keeps at most one stored object per id; an id never set reads 0 and is then the key
     * used.
     */
    @PrimaryKey
    private long id;
    private long company_id;
    private String card_no;
    private String name;
    private String phone;
    private String gender;
    private String birthday;
    private String note;
    private String first_char;
    private String full_char;
    private String level_name;
    private long level_seq;
    /**
     * Points, spending and balance are doubles, so fractional amounts are kept as given.
     */
    private double total_integral;
    private double total_expense;
    private double balance;
    private long builder_id;
    private String builder_name;
    /**
     * Build and operate dates are doubles, unlike birthday, which is a String; callers convert
     * each form themselves.
     */
    private double build_date;
    private long operator_id;
    private String operator_name;
    private double operate_date;
    /**
     * Unset booleans read false, so a fresh instance is neither deleted nor checked.
     */
    private boolean is_delete;
    private int bill_member_business_count;
    /**
     * Realm persists every field not marked as ignored, so this flag is stored with the rest.
     */
    private boolean isChecked;
    /**
     * Kept apart from gender; neither setter fills in the other field.
     */
    private String gender_name;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public String getFull_char() {
        return full_char;
    }

    public void setFull_char(String full_char) {
        this.full_char = full_char;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public long getLevel_seq() {
        return level_seq;
    }

    public void setLevel_seq(long level_seq) {
        this.level_seq = level_seq;
    }

    public double getTotal_integral() {
        return total_integral;
    }

    public void setTotal_integral(double total_integral) {
        this.total_integral = total_integral;
    }

    public double getTotal_expense() {
        return total_expense;
    }

    public void setTotal_expense(double total_expense) {
        this.total_expense = total_expense;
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

    public double getBuild_date() {
        return build_date;
    }

    public void setBuild_date(double build_date) {
        this.build_date = build_date;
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

    public double getOperate_date() {
        return operate_date;
    }

    public void setOperate_date(double operate_date) {
        this.operate_date = operate_date;
    }

    /**
     * Named after the field as it stands rather than following the isX pattern.
     */
    public boolean is_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getGender_name() {
        return gender_name;
    }

    public void setGender_name(String gender_name) {
        this.gender_name = gender_name;
    }

    /**
     * Balance's getter and setter sit on either side of the business count accessors; both only
     * read or copy the value.
     */
    public double getBalance() {
        return balance;
    }

    public int getBill_member_business_count() {
        return bill_member_business_count;
    }

    public void setBill_member_business_count(int bill_member_business_count) {
        this.bill_member_business_count = bill_member_business_count;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
