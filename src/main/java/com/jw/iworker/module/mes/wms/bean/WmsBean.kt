/*
 * Serializable warehouse record whose fields all have defaults, so it can be built with no
 * arguments; strings start empty and numbers at zero.
 */
package com.jw.iworker.module.mes.wms.bean

import java.io.Serializable

data class WmsBean(
    var id: String? = "",
    var ids: String? = "",
    var number: String? = "",
    var count: Double = 0.0,
    var object_key: String? = "",
    var code: String? = "",
    var name: String? = "",
    var plan_id: String? = "",
    var qty: Double = 0.0,
    var stock_id: Int = 0, // 仓库id
    var stock_name: String = "", // 仓库名
    var wms_unit: String = ""  // 单位
) : Serializable {
}
