/*
 * Carries the display and range settings for a numeric field and formats raw number strings
 * through ErpUtils. getFormatValue picks one format by priority: thousands separators first, then
 * percent, otherwise fixed decimals from unitPrecision. The range fields (bounds as strings plus
 * inclusion flags) and the precision fields are only stored here for callers to read.
 */
package com.jw.iworker.commonModule.form.model;

import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;

import java.io.Serializable;

/**
 * 说明: ERP 各種工具使用的數字服務model
 */
public class ToolsNumberControlModel implements Serializable {
    /**
     * Decimal places used by the default formatting branch; starts at 0.
     */
    private int unitPrecision = 0;
    private String precisionDecimal;
    private int precisionType;
    /**
     * Bounds start as empty strings rather than null, so readers get a non-null value until a
     * setter stores null.
     */
    private String minValue = "";
    private String maxValue = "";
    private boolean hasRange;
    private boolean minContain;
    private boolean maxContain;
    /**
     * The isThousandsSeparator()/setThousandsSeparator pair reads and writes this same field.
     */
    public boolean isThousandsSeparator;
    private boolean isPercent;
    private boolean setUnitPrecision;

    public int getUnitPrecision() {
        return unitPrecision;
    }

    public void setUnitPrecision(int unitPrecision) {
        this.unitPrecision = unitPrecision;
    }

    public boolean isThousandsSeparator() {
        return isThousandsSeparator;
    }

    public void setThousandsSeparator(boolean thousandsSeparator) {
        isThousandsSeparator = thousandsSeparator;
    }

    public boolean isPercent() {
        return isPercent;
    }

    public void setPercent(boolean percent) {
        isPercent = percent;
    }

    public boolean isHasRange() {
        return hasRange;
    }

    public void setHasRange(boolean hasRange) {
        this.hasRange = hasRange;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public boolean isMinContain() {
        return minContain;
    }

    public void setMinContain(boolean minContain) {
        this.minContain = minContain;
    }

    public boolean isMaxContain() {
        return maxContain;
    }

    public void setMaxContain(boolean maxContain) {
        this.maxContain = maxContain;
    }

    public boolean isSetUnitPrecision() {
        return setUnitPrecision;
    }

    public void setSetUnitPrecision(boolean setUnitPrecision) {
        this.setUnitPrecision = setUnitPrecision;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public void setPrecisionType(int precisionType) {
        this.precisionType = precisionType;
    }

    public String getPrecisionDecimal() {
        return precisionDecimal;
    }

    public void setPrecisionDecimal(String precisionDecimal) {
        this.precisionDecimal = precisionDecimal;
    }

    /***
     * 说明: 获取此實體對象控制數字的自定格式後得到的結果
     *
     * @param initNum
     * @return
     */
    public String getFormatValue(String initNum){
        // Flags are checked in order, so with both isThousandsSeparator and isPercent true only
        // the thousands format applies. Example: unitPrecision 2 with neither flag set passes
        // (initNum, 2) to ErpUtils.getStringFormat.
        try {
            if (isThousandsSeparator){
                String formatValue = ErpUtils.getThousands(initNum);
                return formatValue;
            }else if (isPercent){
                String formatValue = ErpUtils.getPercent(initNum);
                return formatValue;
            }
            String formatValue = ErpUtils.getStringFormat(initNum,unitPrecision);
            return formatValue;
        }catch (Exception e){
            // formatting failed, fall back to the unformatted value
        }
        // Reached only when an ErpUtils call throws; the caller then gets initNum exactly as
        // passed, including null.
        return initNum;
    }
}
