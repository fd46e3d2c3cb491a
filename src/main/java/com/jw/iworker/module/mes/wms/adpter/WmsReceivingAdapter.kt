/*
 * Shows each string item unchanged as the text of tv_code, with holder and item both asserted
 * non-null.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R

class WmsReceivingAdapter : BaseQuickAdapter<String, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<String>) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper!!.setText(R.id.tv_code,item!!)
    }
}
