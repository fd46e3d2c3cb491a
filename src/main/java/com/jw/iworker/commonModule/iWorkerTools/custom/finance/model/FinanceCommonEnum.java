package com.jw.iworker.commonModule.iWorkerTools.custom.finance.model;

/**
 *   存储公用的enum
 */

public class FinanceCommonEnum {

    /**
     *   几位数
     */
    public enum DigitEnum{

        /**
         * Constants run from the highest place to the lowest, so ordinal order matters. Labels
         * repeat (千 for both TEN_MILLION and ONE_THOUSAND), so a label cannot be mapped back to
         * one constant.
         */
        HUNDRED_MILLION("亿"),//亿
        TEN_MILLION("千"),//千万
        ONE_MILLION("百"),//百万
        HUNDRED_THOUSAND("十"),// 十万
        TEN_THOUSAND("万"),//  万
        ONE_THOUSAND("千"),//  千
        ONE_HUNDRED("百"), //百
        ONE_TEN("十"),//十
        ONE("元"),//元
        ONE_CORNER("角"),//角
        ONE_CENT("分");// 分

        private String digit;
        DigitEnum(String digit){
            this.digit = digit;
        }

        public String getDigit() {
            return digit;
        }
    }

}
