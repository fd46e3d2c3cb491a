/*
 * Carries one flag saying whether a refresh is wanted; it is false unless set.
 */
package com.jw.iworker.module.reportFroms.event

data class FromRefreshEvent(
        var isRefresh: Boolean = false
)
