/*
 * Holds one detail row for a profit statement account. The row carries the voucher it comes from,
 * the account and accounting period, and debit, credit and balance figures for the opening
 * position, the period, the year to date and the closing position, mostly in both base and
 * original currency. It is a plain bean with one getter and one setter per field and no other
 * logic, so every value comes back exactly as it was set. All amount, rate, flag and id fields are
 * Strings, so callers must parse them before doing arithmetic or comparisons. Only voucher_id and
 * voucher_date are primitives.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance.model;

/**
 * 利润表科目明细
 */
public class ProfitStatementItemDetailSecondModel {
    /**
     * Primitive long, so a row whose voucher id was never set reads as 0 rather than null.
     */
    private long voucher_id;//凭证id
    private String account_number;//科目编号
    private String account_name;//科目名称
    /**
     * Year and period are Strings, so comparing them as text orders "10" before "9"; parse them to
     * numbers before sorting or range checks.
     */
    private String gl_year;//会计年
    private String gl_period;//会计期间
    private String voucher_word_print_title;//凭证类型
    private String voucher_word_name;//凭证字
    private String voucher_number;//凭证编号
    private String item_names;//核算项目
    /**
     * The amount fields from here on are Strings with no format check in their setters; parse
     * them, for example with BigDecimal, before adding, subtracting or comparing them, and allow
     * for null when a field was never set.
     */
    private String debit;//借方金额(本位币)
    private String credit;//贷方金额(本位币)
    /**
     * Opening, period, year-to-date and closing figures follow one pattern: a debit and a credit
     * value in base currency, and a second pair with the _for suffix in original currency; each of
     * these fields is set on its own, and nothing here keeps the pairs consistent.
     */
    private String begin_debit_balance;//期初借方余额(本位币)
    private String begin_credit_balance; //期初贷方余额(本位币)
    private String begin_debit_balance_for;//期初借方余额(原币)
    private String begin_credit_balance_for;//期初贷方余额(原币)
    private String debit_for;//借方金额(原币)
    private String credit_for;//贷方金额(原币）
    /**
     * Nothing in this class derives balance_for or balance from the debit and credit fields; both
     * hold whatever their setters last received.
     */
    private String balance_for;//发生额
    private String ytd_debit_for;//本年累计借方发生额(原币)
    private String ytd_credit_for;//本年累计贷方发生额(原币)
    private String ytd_debit;//本年累计借方发生额(本位币)
    private String ytd_credit;//本年累计贷方发生额(本位币)
    private String balance;//发生额
    private String end_debit_balance;//期末借方金额余额(本位币)
    private String end_credit_balance;//期末贷方金额余额(本位币)
    private String end_debit_balance_for;//期末借方余额(原币)
    private String end_credit_balance_for;//期末贷方余额(原币）
    private String account_id;//科目id
    private String type;
    /**
     * Held as a String, so the two direction values must be compared as text, such as
     * "1".equals(dc_id), not as numbers.
     */
    private String dc_id;//-1，1
    /**
     * Stored as text and not applied anywhere in this class, so converting between the _for
     * amounts and the base-currency amounts happens outside it.
     */
    private String exchange_rate;//汇率
    private String currency_id;
    private String currency_name;//币种
    /**
     * A count of decimal places kept as a String; parse it to an int before using it to round or
     * format any of the amounts above.
     */
    private String currency_accuracy;//保留小数点位数
    /**
     * The is_ fields here and below are typed String rather than boolean, so their values are
     * checked by text comparison.
     */
    private String is_cash_flow;
    private String dc_name;//借贷方 - 借，贷方
    private String company_id;//公账公司id
    private String company_name;//公账公司名称
    private String is_detail_item;
    /**
     * abstractX is a plain String with no processing in its accessors.
     */
    private String abstractX;
    private String is_delete;
    private String id;
    private String level;
    /**
     * Primitive double, so it reads 0.0 when never set and can never be null, unlike the String
     * fields.
     */
    private double voucher_date;//凭证日期

    /**
     * The accessors below are not in field order; each getter returns its field unchanged, so any
     * String field that was never set comes back null.
     */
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

    public String getBalance_for() {
        return balance_for;
    }

    public void setBalance_for(String balance_for) {
        this.balance_for = balance_for;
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

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getCurrency_accuracy() {
        return currency_accuracy;
    }

    public void setCurrency_accuracy(String currency_accuracy) {
        this.currency_accuracy = currency_accuracy;
    }

    public String getBegin_credit_balance() {
        return begin_credit_balance;
    }

    public void setBegin_credit_balance(String begin_credit_balance) {
        this.begin_credit_balance = begin_credit_balance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the raw double as stored; turning it into a calendar date is left to the caller.
     */
    public double getVoucher_date() {
        return voucher_date;
    }

    public void setVoucher_date(double voucher_date) {
        this.voucher_date = voucher_date;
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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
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

    public String getVoucher_number() {
        return voucher_number;
    }

    public void setVoucher_number(String voucher_number) {
        this.voucher_number = voucher_number;
    }

    public String getVoucher_word_print_title() {
        return voucher_word_print_title;
    }

    public void setVoucher_word_print_title(String voucher_word_print_title) {
        this.voucher_word_print_title = voucher_word_print_title;
    }

    public String getVoucher_word_name() {
        return voucher_word_name;
    }

    public void setVoucher_word_name(String voucher_word_name) {
        this.voucher_word_name = voucher_word_name;
    }

    /**
     * Returns 0 when setVoucher_id was never called.
     */
    public long getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(long voucher_id) {
        this.voucher_id = voucher_id;
    }
}
