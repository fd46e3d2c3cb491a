/*
 * Holds the server base URL, read from preferences once when the class loads, and the API path
 * prefix.
 */
package com.jw.iworker.commons;

import com.jw.iworker.util.PreferencesUtils;

public class UrlBaseConstants {

    public static String URLBASE = PreferencesUtils.getKeyUrlBaseValue();
    public static String URLVRESION = "/apiv4/";
}
