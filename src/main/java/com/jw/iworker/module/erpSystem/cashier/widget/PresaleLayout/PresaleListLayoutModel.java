/*
 * Declares an empty public class with no fields or methods.
 */
package com.jw.iworker.module.erpSystem.cashier.widget.PresaleLayout;

public class PresaleListLayoutModel {
}
