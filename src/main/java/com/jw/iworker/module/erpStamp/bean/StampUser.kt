package com.jw.iworker.module.erpStamp.bean

import com.alibaba.fastjson.annotation.JSONCreator

/**
 * Both fields fall back to empty strings when absent from the JSON.
 */
data class StampUser @JSONCreator constructor(
        var user_name: String = "",
        var user_id: String = ""
)
