/*
 * Fills pick-list confirmation detail rows from JSONObject items, one MesCommonListItemView per
 * field, with the content view registered for child clicks.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.NumberUtils

/**
 * 领料单确认明细
 */
class WmsPickingConfirmDetailAdapter(layoutResId: Int, data: MutableList<JSONObject>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        helper!!.addOnClickListener(R.id.content)

        helper.getView<MesCommonListItemView>(R.id.mu_no).setTvValue(item!!.getString("mu_no"))//包装编码
        // The view with id lot shows the SKU name here, not a lot value.
        helper.getView<MesCommonListItemView>(R.id.lot).setTvValue(item.getString("sku_name"))//物料名称
        helper.getView<MesCommonListItemView>(R.id.sku_no).setTvValue(item.getString("sku_no"))//物料编号
        helper.getView<MesCommonListItemView>(R.id.product_coding).setTvValue(item.getString("product_detail"))//包装规格
        // uqty goes through NumberUtils.getDecimalString with 0 as the digits argument, and the
        // result is made a String for setTvValue.
        helper.getView<MesCommonListItemView>(R.id.out_before_uqty).setTvValue(NumberUtils.getDecimalString(item.getString("uqty"),0).toString())//领料数量
    }
}
