/*
 * Binds each JSONObject to a transfer list row, filling the bill number, sku number and sku name
 * labels, the in-stock and uqty quantities, and fixed captions.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.NumberUtils

class WMSMaterialTransferAdapter(data: MutableList<JSONObject>, layoutId: Int) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutId, data)  {

  override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
    helper?.let {
      // The local names don't match the view ids: label1 is R.id.label2, label2 is R.id.label3,
      // and label3 is R.id.label1.
      val label1 = it.getView<MesCommonListItemView>(R.id.label2)
      val label2 = it.getView<MesCommonListItemView>(R.id.label3)
      val label3 = it.getView<MesCommonListItemView>(R.id.label1)

      label3.setTvValue(item!!.getString("bill_no"))
      label1.setTvValue(item.getString("sku_number"))
      label2.setTvValue(item.getString("sku_name"))

      // Both quantities are formatted with 0 decimals.
      it.setText(R.id.qty1, NumberUtils.getDecimalString(item.get("in_stock_uqty").toString(), 0))
       .setText(R.id.qty2, NumberUtils.getDecimalString(item.get("uqty").toString(), 0))

      label1.setTvName("物料编号")
      label2.setTvName("物料名称")
      it.setText(R.id.tv_label3, "在库数量")
    }
  }
}
