/*
 * Declares a class with no fields or methods.
 */
package com.jw.iworker.util;

public class PayManagerUtil {

}
