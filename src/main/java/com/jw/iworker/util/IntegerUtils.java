/*
 * Converts a value to int. A Number is truncated through intValue. Text is trimmed and parsed as
 * an int, then as a double ("12.7" gives 12, "1e3" gives 1000). Null, blank or unparseable values
 * give 0.
 */
package com.jw.iworker.util;

/**
 * Turns numbers and number texts into an int; anything else gives 0.
 */
public class IntegerUtils {

    public static int parse(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String text = value.toString().trim();
        if (text.length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }
}
