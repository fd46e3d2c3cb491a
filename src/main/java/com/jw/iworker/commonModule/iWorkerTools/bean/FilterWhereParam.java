/*
 * Shared string codes naming the operators a filter where-clause can use, from equality and ranges
 * to like and in.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

public class FilterWhereParam {
    public static final String DATE_RANGE = "date_range";
    public static final String EQ = "eq";
    public static final String NEQ = "neq";
    public static final String GE = "ge"; //大于等于
    public static final String GT = "gt"; //大于
    public static final String LE = "le"; //小于等于
    public static final String LT = "lt"; //小于
    public static final String LIKE = "like";
    public static final String IN = "in";

    /**
     * The annotation declares no members and has no retention annotation, so it gets the default
     * class-file retention and cannot be read by reflection at runtime.
     */
    public @interface WhereParam{}
}
