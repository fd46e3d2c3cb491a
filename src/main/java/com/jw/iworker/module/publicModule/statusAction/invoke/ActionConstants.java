/*
 * Holds two mutable static values, a user id string and a send-user flag, that any code can read
 * or write.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

public class ActionConstants {
    public static String userId;

    public static boolean isSendUser;


}
