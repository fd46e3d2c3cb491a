/*
 * Empty Serializable type with no fields or methods, carrying no data of its own.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;

public class CashierMemberPromotionsListBean implements Serializable {
}
