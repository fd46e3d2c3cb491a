/*
 * Converts scale readings into display weights and sale amounts using the store weight config from
 * CashierConfigManager, whose measure_conver_value is the divisor applied to readings. Weights are
 * divided by that factor and rounded half-up to as many decimals as the factor has digits, minus
 * one, so a factor of 1000 keeps three decimals. When the config is null, each config-reading
 * method falls back to the raw number plus the gram string resource for text, or to a factor of 1
 * for amounts. Amounts are the reading times the price over the factor, rounded to two decimals.
 */
package com.jw.iworker.module.erpSystem.cashier.module;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;

import java.math.BigDecimal;

public class WeightMeasureUtils {

    /**
     * These are the upper bounds for 1- to 10-digit ints. The last entry is Integer.MAX_VALUE, so
     * the scan in sizeOfInt always stops inside the table.
     */
    final static int sizeTable[] = { 9, 99, 999, 9999, 99999, 999999, 9999999,
            99999999, 999999999, Integer.MAX_VALUE };

    /**
     * 返回数值的长度
     * @param x
     * @return
     */
    private static int sizeOfInt(int x) {
        int i;
        // Digits are counted by finding the first bound that x does not exceed: 1000 passes 9, 99
        // and 999 and stops at 9999 with i = 3, giving 4. Zero and negative values give 1.
        for (i=0; x > sizeTable[i]; i++);
        return i + 1;
    }

    /**因为称重计量单位的转化比例，为了计算方便将价格kg单位的price乘以转化比例
     * 将对应单位的金额计算乘回来
     * @param number
     * @return
     */
    public static double getWeightDouble(double number){
        StoreBaseInfoBean.WeightConfigBean weightConfigBean = CashierConfigManager.getInstance().getWeightConfigInfo();
        if(weightConfigBean != null){
            // For example, a reading of 1500 with factor 1000 gives 1.5.
            double result = number / weightConfigBean.getMeasure_conver_value();
            // A zero or negative quotient skips rounding, and the input is returned undivided.
            if(result > 0){
                BigDecimal bigNumber = new BigDecimal(result);
                // The scale is the digit count minus one, so factor 1000 rounds to 3 decimals and
                // factor 1 rounds to none.
                int scale = sizeOfInt(weightConfigBean.getMeasure_conver_value()) - 1;
                scale = scale < 0 ? 0 : scale;
                // new BigDecimal(double) keeps the double's exact binary value before the half-up
                // rounding.
                bigNumber = bigNumber.setScale(scale, BigDecimal.ROUND_HALF_UP);
                number = bigNumber.doubleValue();
            }
        }
        return number;
    }

    /**获取对应金额和计量单位对应的格式，为了解决100kg 0.01大于0被当做 100.0kg取值的问题，如果小于1，返回0+单位
     * 价格单位为1kg时
     * 重量g  计算后重量 返回值
     * x    -》      0*kg
     * @param number
     * @return
     */
    public static String getWeightStr(double number,String unit_name, int convValue){
        // Conversion runs only for a positive reading and a positive factor. Example: 250 with
        // "kg" and factor 1000 gives 0.25 at scale 3, which is passed through
        // ErpNumberHelper.subZeroAndDot and suffixed with kg.
        if(number > 0 && convValue > 0){
            number = number / convValue;
            if(number > 0){
                BigDecimal bigNumber = new BigDecimal(number);
                int scale = sizeOfInt(convValue) - 1;
                scale = scale < 0 ? 0 : scale;
                bigNumber = bigNumber.setScale(scale, BigDecimal.ROUND_HALF_UP);
                return ErpNumberHelper.subZeroAndDot(bigNumber.doubleValue()) + unit_name;
            }
            // This line is reached only if the quotient comes out non-positive, giving "0"
            // followed by the unit.
            return "0" + unit_name;
        }
        // Otherwise the unconverted number is printed as Java double text, such as 0.0, followed
        // by the gram string resource; unit_name is ignored.
        return number + IworkerApplication.getContext().getString(R.string.cashier_weight_unit_g);
    }

    /**获取对应金额和计量单位对应的格式，为了解决100kg 0.01大于0被当做 100.0kg取值的问题，如果小于1，返回0+单位
     * 价格单位为1kg时
     * 重量g  计算后重量 返回值
     * x    -》      0*kg
     * @param number
     * @return
     */
    public static String getWeightShowStr(double number){
        StoreBaseInfoBean.WeightConfigBean weightConfigBean = CashierConfigManager.getInstance().getWeightConfigInfo();
        if(weightConfigBean != null){
            // The config's unit name and factor drive the conversion, and a null config falls back
            // to the raw gram text below.
            return getWeightStr(number,weightConfigBean.getMeasure_unit_name(),weightConfigBean.getMeasure_conver_value());
        }
        return number + IworkerApplication.getContext().getString(R.string.cashier_weight_unit_g);
    }



    /**返回称重数据对应的应收金额
     *
     * @param number
     * @return
     */
    public static String getWeightProductAmountStr(double number, double price){
        StoreBaseInfoBean.WeightConfigBean weightConfigBean = CashierConfigManager.getInstance().getWeightConfigInfo();
        if(weightConfigBean != null){
            return getWeightProductAmountStr(number,price,weightConfigBean.getMeasure_conver_value());
        }
        // Without a config the factor is 1, so the amount is simply the reading times the price.
        return getWeightProductAmountStr(number,price,1);
    }

    /**返回称重数据预计对应的应收金额
     *
     * @param number 称重数据
     * @param price 价格
     * @param measure_conver_value 每kg多少 g 用于将产品的重量转为kg单位
     * @return
     */
    public static String getWeightProductAmountStr(double number, double price, int measure_conver_value){

        // The price is per converted unit, so it is divided by the factor first: 500 with price 12
        // and factor 1000 gives 500 × 0.012 = 6.0, returned as "6.00".
        number = number * (price / measure_conver_value);
        if(number > 0){
            BigDecimal bigNumber = new BigDecimal(number);
            // toPlainString keeps the result free of exponent notation.
            return bigNumber.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        // A zero or negative result skips rounding and returns Java double text such as "0.0", not
        // two decimals.
        return "" + number;
    }

}
