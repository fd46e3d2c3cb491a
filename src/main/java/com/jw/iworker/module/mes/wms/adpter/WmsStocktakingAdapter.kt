/*
 * Binds each stocktaking row: the bill number and in-stock quantity as text, both green when
 * is_stocking is true and dark grey otherwise, on a white background.
 */
package com.jw.iworker.module.mes.wms.adpter

import android.graphics.Color
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R

class WmsStocktakingAdapter(
    layoutId: Int, data: List<JSONObject>
) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {

        // in_stock_uqty is parsed to a Double and printed back, so "5" shows as "5.0".
        helper!!.setText(R.id.number, item!!.getString("bill_no"))
            .setText(R.id.qty, item.getString("in_stock_uqty").toDouble().toString())
            .setTextColor(R.id.number, getTextColor(item))
            .setTextColor(R.id.qty, getTextColor(item))
            .setBackgroundColor(R.id.content, Color.WHITE)
    }

    fun getTextColor(item: JSONObject): Int {
        val isStocking: Boolean = item.getBoolean("is_stocking")
        return if (isStocking) {
            Color.parseColor("#22B262")
        } else {
            Color.parseColor("#333333")
        }
    }
}
