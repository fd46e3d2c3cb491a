/*
 * Holds one member record as plain fields, each with a getter and setter, and none of the setters
 * checks or converts its input, so a value comes back exactly as it was set. The numbers are
 * primitives, so a field that was never set reads as 0, 0.0 or false rather than null, while the
 * text fields stay null until set. Every field is a primitive or a String, which keeps the object
 * writable by Java serialization; adding a field of a non-serializable type would make that fail
 * at run time with NotSerializableException.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

/**
 * A member as the cashier's member API returns it: card and contact data, level, store and manager, balance (birthday in epoch seconds as text), whether a payment password is set, and the totals of spending, points and recharges.
 */
public class CashierMemberBean implements Serializable {

    /**
     * Kept as a long, so an unset id reads 0; a caller that tells "no member" apart from a real
     * member by id has to treat 0 as that case.
     */
    private long id;
    private String name;
    private String phone;
    private String card_no;
    /**
     * A plain double that nothing here rounds, so a balance built from sums can carry binary
     * fractions, e.g. 0.1 + 0.2 gives 0.30000000000000004, until it is formatted for display.
     */
    private double balance;
    private String level_seq;
    private String level_name;
    /**
     * Text, not a number or date type; a caller must parse it and handle null or an empty string
     * itself.
     */
    private String birthday;
    private String gender;
    private String gender_name;
    private String address;
    private String member_leader_id;
    private String member_leader_name;
    private String store_id;
    private String store_name;
    /**
     * Holds only a flag and no password text; it is false both when the member has none and when
     * the field was never set.
     */
    private boolean password;
    /**
     * The spending, points and history totals are separate fields; nothing here keeps them in step
     * with balance or with each other.
     */
    private double total_expense;
    private double total_integral;
    private double history_bill_amount;
    private double history_donation_amount;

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

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getLevel_seq() {
        return level_seq;
    }

    public void setLevel_seq(String level_seq) {
        this.level_seq = level_seq;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender_name() {
        return gender_name;
    }

    public void setGender_name(String gender_name) {
        this.gender_name = gender_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMember_leader_id() {
        return member_leader_id;
    }

    public void setMember_leader_id(String member_leader_id) {
        this.member_leader_id = member_leader_id;
    }

    public String getMember_leader_name() {
        return member_leader_name;
    }

    public void setMember_leader_name(String member_leader_name) {
        this.member_leader_name = member_leader_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean.
     */
    public boolean isPassword() {
        return password;
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public double getTotal_expense() {
        return total_expense;
    }

    public void setTotal_expense(double total_expense) {
        this.total_expense = total_expense;
    }

    public double getTotal_integral() {
        return total_integral;
    }

    public void setTotal_integral(double total_integral) {
        this.total_integral = total_integral;
    }

    public double getHistory_bill_amount() {
        return history_bill_amount;
    }

    public void setHistory_bill_amount(double history_bill_amount) {
        this.history_bill_amount = history_bill_amount;
    }

    public double getHistory_donation_amount() {
        return history_donation_amount;
    }

    public void setHistory_donation_amount(double history_donation_amount) {
        this.history_donation_amount = history_donation_amount;
    }
}
