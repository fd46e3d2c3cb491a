/*
 * Single-method callback that receives an integer action code.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

public interface OnOperatingListener {
    void onAction(int action);

}
