/*
 * Lists drawing files by showing each PostFile's filename in the file_name view of its row;
 * nothing else of the file is bound.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.db.model.New.PostFile

class MesDrawingAdapter (layoutId: Int, data: List<PostFile>) :
        BaseQuickAdapter<PostFile, BaseViewHolder>(layoutId, data)    {
    override fun convert(helper: BaseViewHolder?, item: PostFile?) {
        helper!!.setText(R.id.file_name,item!!.filename)
    }

}
