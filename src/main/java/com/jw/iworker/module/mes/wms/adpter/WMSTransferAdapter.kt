/*
 * Binds each JSONObject to a selectable transfer row. It shows the bill number, the sku name and
 * number, and uqty with a per-item decimal count. A select stamp follows is_select, and a fifth
 * label's field depends on type.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.NumberUtils

class WMSTransferAdapter(data: MutableList<JSONObject>, layoutId: Int, type: Int? = 0) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutId, data) {
  /**
   * With 1, label5 shows box_name; with 2, pallet_name; with 3, stockplace_name. Any other value
   * leaves label5 as it is.
   */
  var type: Int = type!!

  override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
    helper?.let {
      val label1 = it.getView<MesCommonListItemView>(R.id.label2)
      val label2 = it.getView<MesCommonListItemView>(R.id.label3)
      val label3 = it.getView<MesCommonListItemView>(2131298392)
      val label4 = it.getView<MesCommonListItemView>(R.id.label4)
      val label5 = it.getView<MesCommonListItemView>(R.id.label5)

      // label1 gets bill_no, although its view id is label2.
      label1.setTvValue(item!!.getString("bill_no"))
      label2.setTvValue(item.getString("sku_name"))
      label3.setTvValue(item.getString("sku_no"))
      // Decimal places for uqty stay 0 when usually_unit_decimal is absent or not an integer, so
      // "2" gives two places and "x" gives none.
      var unsigned = 0
      try {
        if (item.get("usually_unit_decimal") != null) {
          val string: String = item.getString("usually_unit_decimal")
          unsigned = Integer.parseInt(string)
        }
      } catch (e: Exception) {
      }
      label4.setTvValue(NumberUtils.getDecimalString(item.get("uqty").toString(), unsigned.toInt()))

      // Selected rows show the chosen icon and the selected stamp background; all others show the
      // normal pair.
      val isSelect: Boolean = item.getBoolean("is_select")
      if (isSelect) {
        it.setImageResource(R.id.iv_select_status, R.mipmap.icon_choose_select)
          .setBackgroundRes(R.id.fl_status, R.drawable.shape_stamp_select)
      } else {
        it.setImageResource(R.id.iv_select_status, R.mipmap.icon_choose_normal).
          setBackgroundRes(R.id.fl_status, R.drawable.shape_stamp_normal)
      }

      when(type){
        1 ->{
          label5.setTvValue(item.getString("box_name"))
          label5.setTvName("料箱")
        }
        2 ->{
          label5.setTvValue(item.getString("pallet_name"))
          label5.setTvName("托盘")
        }
        3 ->{
          label5.setTvValue(item.getString("stockplace_name"))
          label5.setTvName("库位")
        }
      }
    }
  }
}
