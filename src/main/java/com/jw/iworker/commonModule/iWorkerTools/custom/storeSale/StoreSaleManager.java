/*
 * Empty class with no fields or methods declared.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

public class StoreSaleManager {
}
