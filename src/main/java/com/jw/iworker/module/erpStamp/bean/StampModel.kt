/*
 * A print template entry: its name, id, default flag and company id.
 */
package com.jw.iworker.module.erpStamp.bean

data class StampModel constructor(
        var modelName: String = "",
        var id: String = "",
        var is_default: Int = 0,
        var company_id: Int = -1
)
