/*
 * Binds each JSONObject row to a stamp list item. The bill number, SKU name and SKU number go into
 * MesCommonListItemView fields. The quantity is formatted with a decimal count taken from the row,
 * and the is_select flag switches the selection icon and the status background.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.NumberUtils

class WmsStampListAdapter(
    layoutId: Int, data: List<JSONObject>
) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {

        val codeItem = helper!!.getView<MesCommonListItemView>(R.id.code)
        val skuNameItem = helper.getView<MesCommonListItemView>(R.id.sku_name)
        val skuNoItem = helper.getView<MesCommonListItemView>(R.id.sku_no)
        val qtyItem = helper.getView<MesCommonListItemView>(R.id.label4)

        codeItem.setTvValue(item!!.getString("bill_no"))
        skuNameItem.setTvValue(item.getString("sku_name"))
        skuNoItem.setTvValue(item.getString("sku_no"))

        // Number of decimal places shown for the quantity; falls back to 0 if missing or invalid
        var decimals = 0
        // A value that is not an integer, such as "2.5", makes toInt throw, which leaves decimals
        // at 0. A value of 3 gives three decimal places.
        try {
            if (item.get("usually_unit_decimal") != null) {
                decimals = item.get("usually_unit_decimal").toString().toInt()
            }
        } catch (ignore: Exception) {}
        qtyItem.setTvValue(NumberUtils.getDecimalString(item.get("uqty").toString(), decimals))

        // Both branches set the same two views, so a recycled holder never keeps the previous
        // row's selection look.
        val isSelect: Boolean = item.getBoolean("is_select")
        if (isSelect) {
            helper.setImageResource(R.id.iv_select_status, R.mipmap.icon_choose_select)
                .setBackgroundRes(R.id.fl_status, R.drawable.shape_stamp_select)
        } else {
            helper.setImageResource(R.id.iv_select_status, R.mipmap.icon_choose_normal)
                .setBackgroundRes(R.id.fl_status, R.drawable.shape_stamp_normal)
        }
    }
}
