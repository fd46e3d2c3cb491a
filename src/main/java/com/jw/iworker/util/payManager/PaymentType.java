package com.jw.iworker.util.payManager;

/**
 * The ways of payment; the code is the pay type name the store's pay settings use.
 */
public enum PaymentType {
    CASH("CASH", "现金"),
    BANKCARD("BANKCARD", "银行卡"),
    MEMBER("MEMBERCARD", "会员卡"),
    WECHAT("WEIXIN", "微信"),
    ALIPAY("ALIPAY", "支付宝"),
    MIX("MIXED", "混合支付");

    private final String code;
    private final String name;

    PaymentType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
