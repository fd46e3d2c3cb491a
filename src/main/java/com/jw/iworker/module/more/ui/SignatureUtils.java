/*
 * Holds two shared string keys, CURRENT_MODEL and SELECT_CONTENT.
 */
package com.jw.iworker.module.more.ui;

public class SignatureUtils {

    public static final String CURRENT_MODEL = "current_model";
    public static final String SELECT_CONTENT = "select_content";
}
