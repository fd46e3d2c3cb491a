/*
 * Empty serializable class; it carries no data beyond its type.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

import java.io.Serializable;

public class StoreSaleEventModel implements Serializable {
}
