/*
 * Holds two mutable static strings shared across the whole process.
 */
package com.jw.iworker.event;

public class AutomaticallyBatchInfo {
    public static String SAVE_DATA = "";
    public static String OBJECT_KEY = "";
}
