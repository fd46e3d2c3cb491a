/*
 * Both scanner modules call this with the scanned text and type 1.
 */
package com.jw.iworker.module.mes.ui.query.pdadevice;

public interface PdaMesScanCallback {

    void  DataForService(String code , int type);
}
