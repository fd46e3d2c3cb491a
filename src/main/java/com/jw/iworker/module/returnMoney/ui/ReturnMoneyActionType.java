/*
 * Distinguishes a user-level view from an organisation-level view.
 */
package com.jw.iworker.module.returnMoney.ui;

public enum ReturnMoneyActionType {
    USER, ORG
}
