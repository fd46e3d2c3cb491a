/*
 * Binds WmsBean items to warehousing rows, showing the code, the trimmed number and name, and
 * count and qty with no decimals. The type field is compared against WMSWarehousingActivity
 * constants to pick the captions for the two labels and for tv_label3, so it must be set before
 * rows are bound.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.module.mes.wms.WMSWarehousingActivity
import com.jw.iworker.module.mes.wms.bean.WmsBean
import com.jw.iworker.util.NumberUtils

class WMSWareHousingAdapter(data: MutableList<WmsBean>, layoutId: Int) : BaseQuickAdapter<WmsBean, BaseViewHolder>(layoutId, data) {
  /**
   * Holds a WMSWarehousingActivity mode constant; a value matching none of them leaves the
   * captions unchanged.
   */
  var type = 0
  override fun convert(helper: BaseViewHolder?, item: WmsBean?) {
    if (null != helper) {
      val label1 = helper.getView<MesCommonListItemView>(R.id.label2)
      val label2 = helper.getView<MesCommonListItemView>(R.id.label3)
      // The locals don't follow the ids: label3 is R.id.label1 and shows the code, while label1 is
      // R.id.label2 and shows the number.
      val label3 = helper.getView<MesCommonListItemView>(R.id.label1)
      item!!.let {
        label3.setTvValue(it.code)
        label1.setTvValue(it.number!!.trim())
        label2.setTvValue(it.name!!.trim())
        // count goes to qty1 and qty goes to qty2, both with 0 decimals.
        helper.setText(R.id.qty1, NumberUtils.getDecimalString(it.count.toString(), 0))
          .setText(R.id.qty2, NumberUtils.getDecimalString(it.qty.toString(), 0))
        // Material modes caption the labels as material number and name, while box and plate modes
        // use box or pallet number and name. tv_label3 names the quantity available for that mode.
        if(type == WMSWarehousingActivity.GROUP_BOX){
          // 物料装箱
          label1.setTvName("物料编号")
          label2.setTvName("物料名称")
          helper.setText(R.id.tv_label3, "可组箱数")
        }else if(type == WMSWarehousingActivity.GROUP_DISK){
          // 物料组盘
          label1.setTvName("物料编号")
          label2.setTvName("物料名称")
          helper.setText(R.id.tv_label3, "可组盘数")
        }else if(type == WMSWarehousingActivity.BOX_GROUP_PLATE){
          // 料箱组盘
          label1.setTvName("料箱编号")
          label2.setTvName("料箱名称")
          helper.setText(R.id.tv_label3, "可组盘数")
        }else if(type == WMSWarehousingActivity.GROUP_ST){
          // 物料组盘入库
          label1.setTvName("物料编号")
          label2.setTvName("物料名称")
          helper.setText(R.id.tv_label3, "可入库数")
        }else if(type == WMSWarehousingActivity.BOX_GROUP_ST){
          // 料箱组盘入库
          label1.setTvName("料箱编号")
          label2.setTvName("料箱名称")
          helper.setText(R.id.tv_label3, "可入库数")
        }else if(type == WMSWarehousingActivity.PLATE_GROUP_ST){
          // 托盘组盘入库
          label1.setTvName("托盘编号")
          label2.setTvName("托盘名称")
          helper.setText(R.id.tv_label3, "可入库数")
        }
      }
    }
  }
}
