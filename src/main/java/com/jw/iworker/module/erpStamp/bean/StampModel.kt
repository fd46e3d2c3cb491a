package com.jw.iworker.module.erpStamp.bean

import com.alibaba.fastjson.annotation.JSONCreator

/**
 * Every parameter has a default, so fields missing from the JSON stay empty, 0 or -1.
 */
data class StampModel @JSONCreator constructor(
        var modelName: String = "",
        var id: String = "",
        var is_default: Int = 0,
        var company_id: Int = -1
)
