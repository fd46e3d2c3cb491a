/*
 * Lays out receipt lines in fixed-width text by padding with spaces, sending the result through an
 * IPrinter. Width is counted in columns: a character that encodes to one byte in the platform
 * charset counts one, any other counts two, and a line holds 32 columns on MM58 or 48 on MM80.
 * Every layout method shares getBlankTextNum or the same counting, then writes through printText,
 * printTextAndNewLine or printLine.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer;

import android.text.TextUtils;

public class CashierPrintUtils {

    /**
     * Prints left text, padding, then right text, so the right text ends at the line edge; e.g.
     * "Total" plus "12.00" is 10 columns, which leaves 22 spaces on MM58.
     */
    public static void printText(IPrinter printer,PrintTicketTypeEnum ticketTypeEnum,String leftText,String rightContext) throws Exception {
        printer.printText(leftText);

        String allStr = leftText + rightContext;

        String rightOutstr = outBlank(ticketTypeEnum,allStr);

        printer.printText(rightOutstr);

        printer.printText(rightContext);

        printer.printLine();
        
    }

    /**
     * A negative count, from text wider than the ticket, gives an empty string because the loop
     * never runs.
     */
    public static String outBlank(PrintTicketTypeEnum ticketTypeEnum,String handStr){
        StringBuffer stringBuffer = new StringBuffer();
        int blankNum = getBlankTextNum(ticketTypeEnum,handStr);
        for (int i = 0;i<blankNum;i++){
            stringBuffer.append(" ");
        }
        return stringBuffer.toString();
    }

    private static int getBlankTextNum(PrintTicketTypeEnum ticketTypeEnum,String handStr){
        int blankNum = 0;
        // Empty text gives 0 blanks rather than the full width.
        if (handStr.length()>0){
            int len = 0;
            for(int i=0;i<handStr.length();i++){
                if (checkChar(handStr.charAt(i))) {
                    len+=1;
                }else{
                    len+=2;
                }
            }

            // Any other ticket type leaves the count at 0.
            if (ticketTypeEnum == PrintTicketTypeEnum.MM58){
                //最大32英文数字
                blankNum = 32-len;
            }else if (ticketTypeEnum == PrintTicketTypeEnum.MM80){
                blankNum = 48-len;
            }
        }
        return blankNum;
    }

    // 单字节字符占一个打印宽度
    public static boolean checkChar(char str){
        // Relies on the platform default charset, so an ASCII letter is one byte while a CJK
        // character takes two or more and counts as two columns.
        return (""+str).getBytes().length == 1;
    }

    public static void printText(IPrinter printer,PrintTicketTypeEnum ticketTypeEnum, String... strs) throws Exception {
        int typeNum = strs.length;
        if (typeNum>0) {
            StringBuffer allStr = new StringBuffer();
            for (int i = 0; i < strs.length; i++) {
                allStr.append(strs[i]);
            }
            // The free columns are shared evenly between the gaps; e.g. three strings of 20
            // columns on MM80 leave 28, giving 14 per gap, and any remainder from the division is
            // dropped.
            int blankNum = getBlankTextNum(ticketTypeEnum,allStr.toString()) / (typeNum>1?typeNum - 1:1);
            StringBuffer contentStr = new StringBuffer();
            for (int i = 0; i < typeNum; i++) {
                // No padding after the last string, so the row ends with it.
                if (i == typeNum - 1) {
                    contentStr.append(strs[i]);
                } else {
                    contentStr.append(strs[i] + genrateNumBlankStr(blankNum));
                }
            }
            printer.printTextAndNewLine(contentStr.toString());
        }
    }

    /**
     * Zero or a negative count gives an empty string.
     */
    private static String genrateNumBlankStr(int blankNum){
        StringBuffer stringBuffer = new StringBuffer ();
        if (blankNum>0){
            for (int i = 0;i<blankNum;i++){
                stringBuffer.append(" ");
            }
        }
        return stringBuffer.toString ();
    }


    /**
     * Centring counts columns, a double-width character counting as two. Example: a 10-column
     * title on MM80 gets 19 spaces on each side. A null printer or empty content prints nothing.
     */
    public static void printCenterTitle(IPrinter printer,PrintTicketTypeEnum ticketTypeEnum, String content) throws Exception {
        if (printer == null||TextUtils.isEmpty(content)){
            return;
        }
        int blankNum = 0;
        int contentLen = 0;
        for (int i = 0; i < content.length (); i++) {
            contentLen += checkChar(content.charAt(i)) ? 1 : 2;
        }
        if (ticketTypeEnum == PrintTicketTypeEnum.MM58) {
            blankNum = (32  - contentLen)/2;
        }else if (ticketTypeEnum == PrintTicketTypeEnum.MM80){
            blankNum = (48 - contentLen)/2;
        }

        // Content wider than the ticket gets a negative count, which is clamped to no padding.
        String blankStr = genrateNumBlankStr(blankNum >= 0 ? blankNum : 0);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(blankStr);
        stringBuffer.append(content);
        stringBuffer.append(blankStr);
        printer.printTextAndNewLine(stringBuffer.toString ());
    }


}
