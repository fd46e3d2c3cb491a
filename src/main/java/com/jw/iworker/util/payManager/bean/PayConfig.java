/*
 * Serializable description of one payment method, used as the payment_name extra that
 * PayResultActivity turns into display text. It holds the amount, a pay_pattern number, a channel
 * code with an optional display name, key and secret strings, and a flag for skipping the
 * inventory warning, all with plain getters and setters.
 */
package com.jw.iworker.util.payManager.bean;

import java.io.Serializable;

public class PayConfig implements Serializable {

    private double amount; //待支付金额
    private int pay_pattern; //支付方式
    /**
     * PayResultActivity prefers pay_type_name and falls back to looking this value up as a pay
     * type code only when pay_type_name is empty.
     */
    private String name; //name 和 pay_type_name 区分为中文和支付渠道code
    private String pay_key;
    private String pay_secret;
    private String pay_type_name;
    private boolean isSkipInventoryWarn; //是否跳过库存检查

    public boolean isSkipInventoryWarn() {
        return isSkipInventoryWarn;
    }

    public void setSkipInventoryWarn(boolean skipInventoryWarn) {
        isSkipInventoryWarn = skipInventoryWarn;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getPay_pattern() {
        return pay_pattern;
    }

    public void setPay_pattern(int pay_pattern) {
        this.pay_pattern = pay_pattern;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPay_key() {
        return pay_key;
    }

    public void setPay_key(String pay_key) {
        this.pay_key = pay_key;
    }

    public String getPay_secret() {
        return pay_secret;
    }

    public void setPay_secret(String pay_secret) {
        this.pay_secret = pay_secret;
    }
}
