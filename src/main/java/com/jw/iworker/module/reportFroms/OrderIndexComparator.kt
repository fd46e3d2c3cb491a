package com.jw.iworker.module.reportFroms

import com.alibaba.fastjson.JSONObject
import kotlin.comparisons.compareValues

/**
 * Compares two JSONObject items by their "order_index", as numbers.
 */
class OrderIndexComparator<T>(item:JSONObject):Comparator<T>{

    /**
     * The item given at construction; compare reads the two items it is given.
     */
    val item = item

    override fun compare(o1: T, o2: T): Int {

        return compareValues((o1 as JSONObject).getInteger("order_index"),(o2 as JSONObject).getInteger("order_index"))
    }

}
