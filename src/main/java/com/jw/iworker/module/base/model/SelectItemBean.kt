/*
 * Serializable name/id pair passed between screens as one selectable list entry.
 */
package com.jw.iworker.module.base.model

import java.io.Serializable

data class SelectItemBean(
    var name: String? = "",
    var id: String? = ""
) : Serializable
