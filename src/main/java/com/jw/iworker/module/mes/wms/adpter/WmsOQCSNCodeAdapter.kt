/*
 * Shows serial numbers as a checklist driven by the is_scan flag. Scanned rows get a pale green
 * background and green text, and all others get white with dark text.
 */
package com.jw.iworker.module.mes.wms.adpter

import android.graphics.Color
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R

class WmsOQCSNCodeAdapter(layoutResId: Int, data: MutableList<JSONObject>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        // Both branches set a colour on every bind, so a recycled row never keeps the tint of a
        // scanned row it showed before.
        helper!!.setBackgroundColor(R.id.content, if (item!!.getBoolean("is_scan")) Color.parseColor("#E1FAF1") else Color.parseColor("#FFFFFF"))
        helper.setTextColor(R.id.sn_number, getTextColor(item))
        helper.setText(R.id.sn_number, item.getString("sn_number"))//序列号
    }
    /**
     * Reads the same is_scan flag as the background, so text colour and row tint always agree.
     */
    fun getTextColor(item: JSONObject):Int{
        return if(item.getBoolean("is_scan")) Color.parseColor("#22B262") else Color.parseColor("#333333")
    }
}
