/*
 * Marker type that makes printers and printer descriptions Serializable.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer;

import java.io.Serializable;

public interface Printable extends Serializable {
}
