/*
 * Holds a user's name and id, both empty by default.
 */
package com.jw.iworker.module.erpStamp.bean

data class StampUser constructor(
        var user_name: String = "",
        var user_id: String = ""
)
