/*
 * Binds sale return list rows by taking the JSONObject row directly, rather than parsing a bean's
 * initial_data as the production return list does. Every field read uses a safe call, and the date
 * falls back to blank inside a try block.
 */
package com.jw.iworker.module.mes.wms.adpter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

class WmsSaleReturnStListAdapter(layoutResId: Int, data: MutableList<JSONObject>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(layoutResId, data) {

    /**
     * initialData is the row itself, while the holder is still asserted non-null.
     */
    override fun convert(helper: BaseViewHolder?, initialData: JSONObject?) {

        helper!!.addOnClickListener(R.id.rl_more_label)
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
                .setVisible(R.id.resonsible_people, false)
        //日期：data[bill_date]
        try {
            // A null row, or a missing or non-numeric bill_date, is caught, and update_time is
            // then cleared by this bind.
            val dateStr = initialData?.getString("bill_date")
            helper.setText(R.id.update_time, DateUtils.format(DateUtils.getDateTime(dateStr!!.toDouble()),"yyyy-MM-dd").toString())
        } catch (e: Exception) {
            // Clearing keeps a recycled holder from showing the previous row's date.
            helper.setText(R.id.update_time, "")
        }
        // Same id reuse as the production return list: bill_type shows the department number,
        // start_time the department name and user_name the source bill number.
        val tvBillNo = helper.getView<MesCommonListItemView>(R.id.bill_no)
        val tvOutTypeName = helper.getView<MesCommonListItemView>(R.id.operate_performing_content)
        val tvDeptNumber = helper.getView<MesCommonListItemView>(R.id.bill_type)
        val tvDeptName = helper.getView<MesCommonListItemView>(R.id.start_time)
        val tvSourceBillNo = helper.getView<MesCommonListItemView>(R.id.user_name)

        // With a null row each safe call yields null, and that null is still assigned as the value
        // rather than the assignment being skipped.
        tvBillNo.tvValue = initialData?.getString("bill_no")
        tvOutTypeName.tvValue = initialData?.getString("out_type_name")
        tvDeptNumber.tvValue = initialData?.getString("dept_number")
        tvDeptName.tvValue = initialData?.getString("dept_name")
        tvSourceBillNo.tvValue = initialData?.getString("source_bill_no")
    }
}
