/*
 * Shows picked packages from WmsPickBean items as four text cells: package number, box RFID,
 * pallet RFID and stock place RFID. The isScan flag sets both the row background and the colour of
 * all four cells.
 */
package com.jw.iworker.module.mes.wms.adpter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.wms.bean.WmsPickBean

class WmsPickingCreatedAdapter(layoutResId: Int, data: MutableList<WmsPickBean>) : BaseQuickAdapter<WmsPickBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: WmsPickBean?) {
        // The background is set on every bind, in both branches, so a recycled row drops a
        // previous scanned tint.
        helper!!.setBackgroundColor(R.id.content, if (item!!.isScan) Color.parseColor("#E1FAF1") else Color.parseColor("#FFFFFF"))
        helper.setTextColor(R.id.mo_no,getTextColor(item))
        helper.setTextColor(R.id.box,getTextColor(item))
        helper.setTextColor(R.id.tp,getTextColor(item))
        helper.setTextColor(R.id.kw,getTextColor(item))
        helper.setText(R.id.mo_no, item.mu_no)
        helper.setText(R.id.box, item.box_rfid_no)
        helper.setText(R.id.tp, item.pallet_rfid_no)
        helper.setText(R.id.kw, item.stockplace_rfid_no)
    }

    /**
     * Green for scanned beans and dark grey otherwise, the same rule the serial-number and receipt
     * detail lists use.
     */
    fun getTextColor(item: WmsPickBean):Int{
        return if(item.isScan) Color.parseColor("#22B262") else Color.parseColor("#333333")
    }
}
