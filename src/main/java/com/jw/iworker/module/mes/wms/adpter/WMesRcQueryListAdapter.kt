/*
 * Binds ToolsListBaseBean items to query rows. It parses each item's initial_data JSON string and
 * copies the bill, sku, batch, stock and place fields into seven labels.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.NumberUtils

class WMesRcQueryListAdapter(layoutResId: Int, data: MutableList<ToolsListBaseBean?>) : BaseQuickAdapter<ToolsListBaseBean?, BaseViewHolder>(layoutResId, data) {

  override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
    // initial_data is parsed again on every bind, and every field below is read from this object.
    val initialData = JSONObject.parseObject(item!!.initial_data)
    // Registers child clicks on rl_more_label, content and click_fl so the adapter's child-click
    // listener receives them, and hides click_iv.
    helper!!.addOnClickListener(R.id.rl_more_label).addOnClickListener(R.id.content).addOnClickListener(R.id.click_fl).setVisible(R.id.click_iv, false)
    val label1 = helper.getView<MesCommonListItemView>(R.id.label1)
    val label2 = helper.getView<MesCommonListItemView>(R.id.label2)
    val label3 = helper.getView<MesCommonListItemView>(R.id.label3)
    val label4 = helper.getView<MesCommonListItemView>(R.id.label4)
    val label5 = helper.getView<MesCommonListItemView>(R.id.label5)
    val label6 = helper.getView<MesCommonListItemView>(R.id.label6)
    val label7 = helper.getView<MesCommonListItemView>(R.id.label7)
    // The ?. calls let a layout omit any of these labels without failing.
    label1?.setTvValue(initialData.getString("bill_no"))
    label2?.setTvValue(initialData.getString("sku_name"))
    label3?.setTvValue(initialData.getString("sku_no"))
    label4?.setTvValue(initialData.getString("batch_no"))
    // The in-stock quantity is shown with 0 decimals.
    label5?.setTvValue(NumberUtils.getDecimalString(initialData.getString("in_stock_uqty"), 0))
    label6?.setTvValue(initialData.getString("stockplace_name"))
    label7?.setTvValue(initialData.getString("stock_name"))

  }
}
