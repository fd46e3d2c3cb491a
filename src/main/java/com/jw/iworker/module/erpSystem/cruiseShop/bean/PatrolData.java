/*
 * Declares an empty class with no fields or methods.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.bean;

public class PatrolData {
}
