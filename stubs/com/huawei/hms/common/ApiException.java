// Stand-in for the Huawei HMS Push SDK (com.huawei.hms), a push service that cannot be had here: registers nothing, delivers nothing.
package com.huawei.hms.common;

/** A failed HMS call. */
public class ApiException extends Exception {
}
