/*
 * Binds each JSON approver record to a list row: a label built from level_no, user_name as the
 * value, and an always-visible tips icon.
 */
package com.jw.iworker.module.homepage.ui.adapter

import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R

class MesExamineAdapter(layoutId: Int, data: MutableList<JSONObject>) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        helper!!.setText(R.id.tv_type, "第" + item!!.getIntValue("level_no") + "级审核人")
                .setVisible(R.id.iv_tips, true)
                .setText(R.id.tv_value, item.getString("user_name"))
        val tvInfo = helper.getView<TextView>(R.id.tv_value)
        // If info is missing, fastjson's getString yields null, so an empty hint is set instead.
        tvInfo.setHint(item.getString("info") ?: "")
    }
}
