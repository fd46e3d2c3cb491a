/*
 * Fills each note row with the author name, stage name, comment text and build time formatted to
 * the minute.
 */
package com.jw.iworker.module.reportFroms.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.reportFroms.bean.MesNoteBean
import com.jw.iworker.util.DateUtils

class MesFromNoteListAdapter(layoutResId: Int, data: List<MesNoteBean>)
    : BaseQuickAdapter<MesNoteBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: MesNoteBean) {
        helper?.setText(R.id.tv_manager_name, item.builder_name)
                ?.setText(R.id.tv_stage, item.state_name)
                ?.setText(R.id.tv_content, item.comment)
                ?.setText(R.id.tv_time, DateUtils.format(item.build_date.toLong() * 1000, "yyyy-MM-dd HH:mm"))
    }
}
