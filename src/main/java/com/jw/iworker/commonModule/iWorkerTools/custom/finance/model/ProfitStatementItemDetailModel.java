/*
 * Holds one account row of the second-level profit statement detail, with every value kept as the
 * string text it was set with, and builds the label shown for that row. getProfitItemString joins
 * the account number and name. Unless the row is a leaf, it then appends the non-blank value_name
 * entries parsed from the JSON array text in item_names. No figures are computed here; debit,
 * credit and balance strings pass through unchanged.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.model;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

/**
 * 利润表第二级 显示的具体指标数据  对应 item_detail  具体内容数据
 */

public class ProfitStatementItemDetailModel {
    /**
     * Every field is a String, so amounts, rates, years and flags keep the exact text given to
     * them and are never rounded or checked here. Names keep the underscore spelling that the
     * getters and setters repeat.
     */
    private String credit_for;
    /**
     * item1_id through item5_id are five separate fields scattered through the list, not an array,
     * so each slot is read and written by its own name.
     */
    private  String item2_id;
    private  String item_object_keys;
    private  String begin_credit_balance;
    private  String ytd_credit;
    private  String item1_id;
    private  String item5_id;
    private  String begin_debit_balance;
    private  String id;
    private  String dc_name;
    private  String level;
    /**
     * Flags such as is_detail_item and is_cash_flow are strings, not booleans, and this class
     * never interprets them.
     */
    private  String is_detail_item;
    /**
     * Several fields come in pairs, such as debit and debit_for or ytd_credit and ytd_credit_for.
     * The two are independent: setting one never changes the other.
     */
    private  String begin_debit_balance_for;
    private  String company_name;
    private  String end_debit_balance;
    private  String is_cash_flow;
    private  String end_credit_balance_for;
    private  String debit;
    private String company_id;

    private  String credit;
    private  String end_debit_balance_for;
    private  String gl_year;
    private  String item3_id;
    private  String exchange_rate;
    private  String currency_id;
    private  String account_number;
    private  String account_id;
    private  String debit_for;
    private  String begin_credit_balance_for;
    private  String ytd_credit_for;
    private  String dc_id;
    private  String item4_id;

    public String getItem2_id() {
        return item2_id;
    }

    public void setItem2_id(String item2_id) {
        this.item2_id = item2_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getYtd_credit() {
        return ytd_credit;
    }

    public void setYtd_credit(String ytd_credit) {
        this.ytd_credit = ytd_credit;
    }

    public String getCredit_for() {
        return credit_for;
    }

    public void setCredit_for(String credit_for) {
        this.credit_for = credit_for;
    }

    public String getBegin_debit_balance_for() {
        return begin_debit_balance_for;
    }

    public void setBegin_debit_balance_for(String begin_debit_balance_for) {
        this.begin_debit_balance_for = begin_debit_balance_for;
    }

    public String getItem_object_keys() {
        return item_object_keys;
    }

    public void setItem_object_keys(String item_object_keys) {
        this.item_object_keys = item_object_keys;
    }

    public String getBegin_credit_balance() {
        return begin_credit_balance;
    }

    public void setBegin_credit_balance(String begin_credit_balance) {
        this.begin_credit_balance = begin_credit_balance;
    }

    public String getItem1_id() {
        return item1_id;
    }

    public void setItem1_id(String item1_id) {
        this.item1_id = item1_id;
    }

    public String getItem5_id() {
        return item5_id;
    }

    public void setItem5_id(String item5_id) {
        this.item5_id = item5_id;
    }

    public String getBegin_debit_balance() {
        return begin_debit_balance;
    }

    public void setBegin_debit_balance(String begin_debit_balance) {
        this.begin_debit_balance = begin_debit_balance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDc_name() {
        return dc_name;
    }

    public void setDc_name(String dc_name) {
        this.dc_name = dc_name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIs_detail_item() {
        return is_detail_item;
    }

    public void setIs_detail_item(String is_detail_item) {
        this.is_detail_item = is_detail_item;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getEnd_debit_balance() {
        return end_debit_balance;
    }

    public void setEnd_debit_balance(String end_debit_balance) {
        this.end_debit_balance = end_debit_balance;
    }

    public String getIs_cash_flow() {
        return is_cash_flow;
    }

    public void setIs_cash_flow(String is_cash_flow) {
        this.is_cash_flow = is_cash_flow;
    }

    public String getEnd_credit_balance_for() {
        return end_credit_balance_for;
    }

    public void setEnd_credit_balance_for(String end_credit_balance_for) {
        this.end_credit_balance_for = end_credit_balance_for;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getEnd_debit_balance_for() {
        return end_debit_balance_for;
    }

    public void setEnd_debit_balance_for(String end_debit_balance_for) {
        this.end_debit_balance_for = end_debit_balance_for;
    }

    public String getGl_year() {
        return gl_year;
    }

    public void setGl_year(String gl_year) {
        this.gl_year = gl_year;
    }

    public String getItem3_id() {
        return item3_id;
    }

    public void setItem3_id(String item3_id) {
        this.item3_id = item3_id;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getDebit_for() {
        return debit_for;
    }

    public void setDebit_for(String debit_for) {
        this.debit_for = debit_for;
    }

    public String getBegin_credit_balance_for() {
        return begin_credit_balance_for;
    }

    public void setBegin_credit_balance_for(String begin_credit_balance_for) {
        this.begin_credit_balance_for = begin_credit_balance_for;
    }

    public String getYtd_credit_for() {
        return ytd_credit_for;
    }

    public void setYtd_credit_for(String ytd_credit_for) {
        this.ytd_credit_for = ytd_credit_for;
    }

    public String getDc_id() {
        return dc_id;
    }

    public void setDc_id(String dc_id) {
        this.dc_id = dc_id;
    }

    public String getItem4_id() {
        return item4_id;
    }

    public void setItem4_id(String item4_id) {
        this.item4_id = item4_id;
    }

    public String getGl_period() {
        return gl_period;
    }

    public void setGl_period(String gl_period) {
        this.gl_period = gl_period;
    }

    public String getYtd_debit_for() {
        return ytd_debit_for;
    }

    public void setYtd_debit_for(String ytd_debit_for) {
        this.ytd_debit_for = ytd_debit_for;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getEnd_credit_balance() {
        return end_credit_balance;
    }

    public void setEnd_credit_balance(String end_credit_balance) {
        this.end_credit_balance = end_credit_balance;
    }

    /**
     * Returns the raw JSON array text; getProfitItemString parses it again on every call.
     */
    public String getItem_names() {
        return item_names;
    }

    public void setItem_names(String item_names) {
        this.item_names = item_names;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public String getYtd_debit() {
        return ytd_debit;
    }

    public void setYtd_debit(String ytd_debit) {
        this.ytd_debit = ytd_debit;
    }

    /**
     * These fields are declared after the accessors, which has no effect; getProfitItemString
     * reads account_name and item_names from here.
     */
    private  String gl_period;
    private  String ytd_debit_for;
    private  String account_name;
    private  String end_credit_balance;
    private  String item_names;
    private  String currency_name;
    private  String ytd_debit;

    /**
     * Builds the row label from the account part, then adds a tail of names for non-leaf rows. For
     * example, number 6001, name Sales and item_names
     * [{"value_name":"A"},{"value_name":""},{"value_name":"B"}] give 6001  Sales -A\B. With
     * hasLeaf true, the result stops at 6001  Sales.
     */
    public String getProfitItemString(boolean hasLeaf) {
        StringBuilder result = new StringBuilder();
        // With no number, the label is the name alone, without the two-space gap; a null name is
        // appended by StringBuilder as the text null.
        if (StringUtils.isBlank(getAccount_number())){
            result.append(getAccount_name());
        }else {
            result.append(getAccount_number());
            result.append("  ");
            result.append(getAccount_name());
        }
        // Leaf rows skip item_names entirely, so its content only affects the result when hasLeaf
        // is false.
        if (hasLeaf){
           return result.toString();
        }

        // Blank or null item_names leaves only the account part, and an array with no elements
        // does the same through the emptiness check.
        if (StringUtils.isNotBlank(getItem_names())){
            // Parsing happens on each call and nothing is cached, so the label always follows the
            // current item_names text.
            JSONArray item_name = JSONArray.parseArray(getItem_names());
            if (CollectionUtils.isNotEmpty(item_name)){
                int size = item_name.size();
                // shown records whether any name has been written yet; it decides between the
                // opening joiner and the separator.
                String valueName = null;
                boolean shown = false;
                // The loop walks all elements by index, so names appear in the order item_names
                // lists them.
                for (int i = 0; i <size ; i++) {
                    // Each element is read as an object and its value_name taken. Entries whose
                    // value_name is missing or blank are skipped without adding any joiner.
                    valueName = item_name.getJSONObject(i).getString("value_name");
                    if (StringUtils.isNotBlank(valueName)){
                        // The " -" joiner is written only together with the first shown name.
                        if (!shown){
                            result.append(" -");
                        }else {
                            // The escape in source produces a single backslash between names; none
                            // is written after the last shown name.
                            result.append("\\");
                        }
                        result.append(valueName);
                        shown = true;
                    }
                }
            }
        }

        // If every value_name is blank, no joiner is added and the result is the account part
        // alone.
        return result.toString();
    }
}
