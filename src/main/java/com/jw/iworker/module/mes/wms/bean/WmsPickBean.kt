/*
 * Serializable pick entry holding RFID numbers and barcodes; isScan starts false and the strings
 * start empty, allowing a no-argument instance.
 */
package com.jw.iworker.module.mes.wms.bean

import java.io.Serializable

data class WmsPickBean(var stockplace_rfid_no: String? = "",
                       var pallet_rfid_no: String? = "",
                       var box_rfid_no: String? = "",
                       var mu_no: String? = "",
                       var main_barcode_no: String? = "",
                       var id: String? = "",
                       var isScan: Boolean = false
                    ) : Serializable {
}
