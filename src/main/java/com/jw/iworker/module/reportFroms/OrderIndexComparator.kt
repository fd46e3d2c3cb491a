package com.jw.iworker.module.reportFroms

import com.alibaba.fastjson.JSONObject
import kotlin.comparisons.compareValues

/**
 * Compares by the "order_index" of the captured item.
 */
class OrderIndexComparator<T>(item:JSONObject):Comparator<T>{

    /**
     * Kept as a property so every compare call can read it.
     */
    val item = item

    override fun compare(o1: T, o2: T): Int {

        return compareValues(item.getString("order_index"),item.getString("order_index"))
    }

}
