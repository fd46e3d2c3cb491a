/*
 * Lists the packages of a production receipt, each a JSONObject with mu_no, out_before_uqty and an
 * is_scan flag. Scanned rows turn pale green with green text, unscanned rows white with dark text,
 * and getTextColor keeps text and background in step.
 */
package com.jw.iworker.module.mes.wms.adpter

import android.graphics.Color
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.util.NumberUtils

class WmsProductionReceiptDetailAdapter(layoutResId: Int, data: MutableList<JSONObject>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        // Both colours are set on every bind so recycled rows never carry a stale scan state.
        helper!!.setBackgroundColor(R.id.content, if (item!!.getBoolean("is_scan")) Color.parseColor("#E1FAF1") else Color.parseColor("#FFFFFF"))
        helper.setTextColor(R.id.mo_no, getTextColor(item))
        helper.setTextColor(R.id.out_before_uqty, getTextColor(item))

        helper.setText(R.id.mo_no, item.getString("mu_no"))//包装编号
        // The quantity is formatted by NumberUtils.getDecimalString with 0 as the digits argument.
        helper.setText(R.id.out_before_uqty, NumberUtils.getDecimalString(item.getString("out_before_uqty"),0))//领料数量
    }

    fun getTextColor(item: JSONObject): Int {
        return if (item.getBoolean("is_scan")) Color.parseColor("#22B262") else Color.parseColor("#333333")
    }
}
