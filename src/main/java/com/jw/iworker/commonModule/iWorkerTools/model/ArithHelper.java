package com.jw.iworker.commonModule.iWorkerTools.model;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on number strings for the expression calculator (plain doubles would
 * give 0.1 + 0.2 = 0.30000000000000004).
 */
public class ArithHelper {

    /**
     * Digits kept after the point when a division does not end.
     */
    private static final int DEF_DIV_SCALE = 16;

    public static double add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    public static double mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    public static double div(String v1, String v2) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
