/*
 * Binds each SelectItemBean's name into the item_ctv view of the given row layout, for the picker
 * list in BaseSelectItemActivity.
 */
package com.jw.iworker.module.base.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.base.model.SelectItemBean

class SelectItemAdapter(layoutResId: Int, data: List<SelectItemBean>) :
        BaseQuickAdapter<SelectItemBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: SelectItemBean?) {
        helper?.setText(R.id.item_ctv, item?.name)
    }

}
