/*
 * Binds process-quality JSON records to rows with a formatted operate date, the receiving bill
 * number, sku, quantity, inspection type, supplier and note, and registers three child click
 * targets.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

class WesProcessQualityAdapter(layoutId: Int, data: MutableList<JSONObject>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutId, data) {
  override fun convert(helper: BaseViewHolder?, initialData: JSONObject) {
    // operate_date is read as a string, parsed to Double, turned into a date by
    // DateUtils.getDateTime, and formatted as yyyy-MM-dd.
    helper!!.addOnClickListener(R.id.rl_more_label).addOnClickListener(R.id.content)
      .addOnClickListener(R.id.click_fl).setText(R.id.date,
        "${DateUtils.format(DateUtils.getDateTime(initialData.getString("operate_date").toDouble()), "yyyy-MM-dd")}")
    val label1 = helper.getView<MesCommonListItemView>(R.id.label1)
    val label2 = helper.getView<MesCommonListItemView>(R.id.label2)
    val label3 = helper.getView<MesCommonListItemView>(R.id.label3)
    val label4 = helper.getView<MesCommonListItemView>(R.id.label4)
    val label5 = helper.getView<MesCommonListItemView>(R.id.label5)
    val label6 = helper.getView<MesCommonListItemView>(R.id.label6)
    val label7 = helper.getView<MesCommonListItemView>(R.id.label7)
    val label8 = helper.getView<MesCommonListItemView>(2131298293)
    // label1's caption is set in code to the receiving bill number caption.
    label1?.setTvName("收货单号")
    label1?.setTvValue(initialData.getString("receiving_bill_no"))
    label2?.setTvValue(initialData.getString("sku_no"))
    label3?.setTvValue(initialData.getString("sku_name"))
    label4?.setTvValue(initialData.getString("uqty").toDouble().toString())
    label5?.setTvValue(initialData.getString("inspection_type"))
    label6?.setTvValue(initialData.getString("supplier_name"))
    // note goes to the view fetched by its numeric id.
    label8?.setTvValue(initialData.getString("note"))
  }
}
