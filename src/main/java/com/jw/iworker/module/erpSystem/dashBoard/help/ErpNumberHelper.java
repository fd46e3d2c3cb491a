/*
 * Static helpers that turn doubles and floats into display strings and rounded values for amounts,
 * prices and percentages. Many of them round through formatDoubleToStr, which formats with a
 * US-locale DecimalFormat and HALF_UP rounding, then parse that text back and often round again
 * with BigDecimal. Some helpers catch failures and return 0, 0.0f or an empty string, while the
 * price and total calculations let BigDecimal errors through.
 */
package com.jw.iworker.module.erpSystem.dashBoard.help;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ErpNumberHelper {
    public static String amountFormatParse(double d) {
        if (d == 0d || Double.valueOf(d).isNaN()) {
            return "0";
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            // Values from 10000 to just under 100000000 are divided by 10000 and tagged 万, so
            // 25000 prints "2.5万". Negative values skip both branches and are never scaled.
            if (d >= 10000 && d < 100000000) {
                stringBuffer.append("万");
                d = d / 10000;
            }
            // After the first branch d is below 10000, so this fires only for input of 100000000
            // or more: 123456789 becomes 12345.6789, rounds to 12345.68 and prints "12345.68万".
            if (d >= 100000000) {
                stringBuffer.append("万");
                d = d / 10000;
            }
            BigDecimal bd = BigDecimal.valueOf(d);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            stringBuffer.insert(0, subZeroAndDot(bd.doubleValue()));
            return stringBuffer.toString();
        }
    }
    /**
     * 去掉小数点后面的.0
     *
     * @param num
     * @return
     */
    public static String trimLastZero(double num) {
        // The plain text of 3.0 is "3.0", which becomes "3"; a fraction that is not all zeros stays.
        StringBuffer tiString = new StringBuffer(Double.isNaN(num) || Double.isInfinite(num) ? String.valueOf(num) : BigDecimal.valueOf(num).toPlainString());
        // 如果有小数点
        if (tiString.toString().matches(".*\\.0+")) {
            // The first dot starts the all-zero fraction matched above, so everything from it to
            // the end is removed.
            int startIndex = tiString.indexOf(".");
            tiString = tiString.replace(startIndex, tiString.length(), "");
        }

        return tiString.toString();
    }
    public static String trimLastZeroStr(double randomValue) {
        // Whole values such as 5.0 print as "5"; others go to two places, so 2.5 prints "2.50".
        if (randomValue % 1.0 == 0) {
            return BigDecimal.valueOf(randomValue).setScale(0).toPlainString();

        }
        return getKeepDecimalNumStr(randomValue, 2);
    }
    public static String getIntPercentString(float value, String endString) {
        if (TextUtils.isEmpty(endString)) {
            endString = "";
        }
        // Zero and NaN give "0" plus the suffix, and a null or empty suffix becomes "", so the
        // text never ends in "null".
        if (value == 0 || Float.valueOf(value).isNaN()) {
            return 0 + endString;
        }

        value = value * 100;

        // Math.floor rounds toward negative infinity: 0.1234 becomes 12.34 and then 12, while
        // -0.005 becomes -0.5 and then -1.
        int interValue = (int) Math.floor(value);

        return interValue + endString;
    }
    public static String getFloatPercentString(float value, int tempDecimalNum, String endString) {
        if (TextUtils.isEmpty(endString)) {
            endString = "";
        }
        if (value == 0 || Float.valueOf(value).isNaN()) {
            return 0 + endString;
        }

        return formatDecimalNum(value, tempDecimalNum, endString);
    }
    public static String getFloatPercentString(double value, int tempDecimalNum, String endString) {
        if (TextUtils.isEmpty(endString)) {
            endString = "";
        }
        if (value == 0 || Double.valueOf(value).isNaN()) {
            return 0 + endString;
        }

        return formatDecimalNum(value, tempDecimalNum, endString);
    }

    private static String formatDecimalNum(double value, int tempDecimalNum, String endString) {
        value = value * 100;
        // The float is appended as text, so 0.5 with "%" gives "50.0%".
        return getKeepDecimalNumFloat(value, 2) + endString;
    }
    public static float getKeepDecimalNumFloat(double num, int decimalnum) {
        try {
            String numStr = formatDoubleToStr(num,decimalnum);
            return Float.parseFloat(numStr);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 0.0f;
    }
    /**
     * 获取指定的小数点位数的的小数
     *
     * @param num
     * @param decimalnum
     * @return
     */
    public static double getKeepDecimalNumDouble(double num, int decimalnum) {
        double result = 0;
        try {
            String numStr = formatDoubleToStr(num,decimalnum);
            double numd = Double.parseDouble(numStr);
            // new BigDecimal takes the exact binary value of numd, and rounding again to the same
            // scale brings it back: 3.14159 at two places formats to "3.14", parses to a double
            // just above 3.14, and rounds to 3.14.
            result = new BigDecimal(numd).setScale(decimalnum, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }
    public static double getKeepDecimalNumDouble(String numStr, int decimalnum) {
        double result = 0;
        try {
            // A null string throws NullPointerException and non-numeric text
            // NumberFormatException; both are caught and give 0.
            double numd = Double.parseDouble(numStr);
            numd = Double.parseDouble(formatDoubleToStr(numd,decimalnum));
            result = new BigDecimal(numd).setScale(decimalnum, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }
    /**
     * Double 保留整数
     * @param d
     * @return
     */
    public static String getIntValue(double d){
        // Unlike formatDoubleToStr, this uses the default locale and DecimalFormat's default
        // HALF_EVEN rounding, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat decimalFormat = new DecimalFormat("#0");
        return decimalFormat.format(d);
    }
    public static String getKeepDecimalNumStr(double num, int decimalnum) {
        try {
            String numStr = formatDoubleToStr(num,decimalnum);
            double numd = Double.parseDouble(numStr);

            // toPlainString keeps the scale's trailing zeros, so 2.5 at two places returns "2.50";
            // any failure returns "".
            return new BigDecimal(numd).setScale(decimalnum, BigDecimal.ROUND_HALF_UP)
                    .toPlainString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * 根据精度将浮点数格式化成字符串
     * @param num
     * @param decimalnum
     * @return
     */
    private static String formatDoubleToStr(double num,int decimalnum) {
        // A negative precision falls back to two places. The pattern has no grouping, and
        // Locale.US fixes the decimal point to "." so Double.parseDouble in the callers can read
        // the text on any device locale; three places turn 2.5 into "2.500".
        if(decimalnum < 0){
            decimalnum = 2;
        }
        StringBuffer pattern = new StringBuffer("#0.");
        for(int i = 0; i < decimalnum;i++) {
            pattern.append("0");
        }
        DecimalFormat df = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(num);
    }

    /**
     * 计算商品总价
     *
     * @param price 单价
     * @param count 商品数量
     * @param decimalnum 保留小数位数
     * @return
     */
    public static double calculateGoodTotal(double price, double count, int decimalnum) {
        // A zero price or count gives 0 without rounding. A NaN or infinite product makes
        // BigDecimal.valueOf throw NumberFormatException.
        if (price == 0 || count == 0){
            return 0 ;
        }
        // BigDecimal.valueOf works from the double's shortest decimal text, and rounding to
        // decimalnum hides binary error left in the product.
        double value = BigDecimal.valueOf(price * count)
                .setScale(decimalnum, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        return value;
    }

    /**
     * 计算商品总价 并保留两位小数
     * @param price
     * @param count
     * @return
     */
    public static double calculateGoodTotalAndkeepTwoDecimalNum(double price, double count){
        return calculateGoodTotal(price,count,2);
    }

    /**
     * 计算商品单价
     *
     * @param total 总价
     * @param count 商品数量
     * @param decimalnum 保留小数位数
     * @return
     */
    public static double calculateGoodPrice(double total, double count, int decimalnum) {
        // A zero count returns 0 instead of dividing; 10 over 3 gives 3.3333333333333335, which
        // rounds to 3.33 at two places.
        if (total == 0 || count == 0){
            return 0 ;
        }
        double value = BigDecimal.valueOf(total / count)
                .setScale(decimalnum, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        return value;
    }

    /**
     * 计算商品单价 并保留两位小数
     * @param total
     * @param count
     * @return
     */
    public static double calculateGoodPriceAndkeepTwoDecimalNum(double total, double count){
        return calculateGoodPrice(total,count,2);
    }

    /**
     * 取价格的整数部分
     *
     * @param price
     * @return
     */
    public static int calculateGoodSalesPercentage(double price) {
        // Truncates toward zero by cutting the text at the dot: 12.7 gives 12 and -3.9 gives -3.
        // toPlainString avoids exponent form, so 1e10 becomes "10000000000", which is beyond int
        // range and makes Integer.valueOf throw NumberFormatException.
        String priceStr = BigDecimal.valueOf(price).toPlainString();
        if (priceStr.contains(".")) {
            return Integer.valueOf(priceStr.substring(0, priceStr.lastIndexOf(".")));
        }
        return Integer.valueOf(priceStr);
    }




    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        // Only text with a dot after the first character is trimmed, so "100" keeps its zeros;
        // "12.500" becomes "12.5", and "3.0" becomes "3." and then "3".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");// 去掉多余的0
            s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return s;
    }
    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param d
     * @return
     */
    public static String subZeroAndDot(double d) {

        // String.valueOf uses exponent form from 10000000 up, such as "1.0E7", which ends in a
        // digit and comes back unchanged.
        return subZeroAndDot(String.valueOf(d));
    }

    public static Double converBigDecimalNumberDouble(double d) {
        BigDecimal b = BigDecimal.valueOf(d);
        // valueOf works from the decimal text, so 2.45 rounds HALF_UP to 2.5.
        b = b.setScale(1, BigDecimal.ROUND_HALF_UP);
        return b.doubleValue();
    }
    /**
     * 安全转换
     *
     * @param obj
     * @return
     */
    public static double converDouble(String obj) {
        try {
            if (!TextUtils.isEmpty(obj)) {
                return Double.parseDouble(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0d;
    }
    /**
     * 获取小数位数
     *
     * @param values
     * @return
     */
    public static int getDecimalNum(String values) {
        try {
            int k = 0;
            if (TextUtils.isEmpty(values)) {
                return k;
            }
            if (values.contains(".")) {
                // Counts characters after the first dot, trailing zeros included: "12.340" gives 3
                // and "1.2.3" gives 1. For "12." split drops the empty tail, so index 1 throws and
                // the catch returns 0.
                return values.split("\\.")[1].length();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
}
