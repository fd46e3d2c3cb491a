package com.jw.iworker.widget.BaseWidget;

public class NumberFormat {
    /**
     * 判断是否为整数 * @param str 传入的字符串 * @return 是整数返回true,否则返回false
     */

    private static boolean isNumeric(String str) {
        // Accepts digit characters only.
        if (str == null || str.isEmpty()) {
            return false;
        }

        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    /**
     * A sign, decimal point or space yields 0. For example, "-3" gives 0 and "2.5" gives 0.0.
     */
    public static double doubleFormat(String str){
        return isNumeric(str)?Double.parseDouble(str):0;
    }

    public static int intFormat(String str){
        return isNumeric(str)?Integer.parseInt(str):0;
    }
    public static long longFormat(String str){
        return isNumeric(str)?Long.parseLong(str):0;
    }
}
