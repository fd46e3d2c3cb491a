/*
 * Declares an empty class with no fields or methods.
 */
package com.jw.iworker.module.notification;

public class WarningNotifyTableAdapter {
}
