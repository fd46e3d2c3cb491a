/*
 * Binds each daily labour-attendance row from the item's initial_data JSON: workshop, expected and
 * actual counts, a rate and a remark. getNoMoreThanTwoDigits turns the rate into a percentage
 * string. The status badge is hidden on every row and no child click ids are registered, so these
 * rows send no child clicks.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException

/**
 * 生产人工工时填报的Adapter
 */
class MesProductionNumberAdapter(layoutResId: Int, data: MutableList<ToolsListBaseBean>):
        BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutResId,data) {

    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        val jsonObject= JSONObject.parseObject(item!!.initial_data)
        // Unlike the other list adapters here, this date keeps hours, minutes and seconds, and
        // product_date is read directly as a Double.
        helper!!.setVisible(R.id.tv_group_text,false)
                .setText(R.id.tv_time,"出勤日期:"+DateUtils.format(DateUtils.getDateTime(jsonObject.getDouble("product_date")),"yyyy-MM-dd HH:mm:ss"))

        val mciv_workshop_name=helper.getView<MesCommonListItemView>(R.id.label_1)
        val mciv_expect_attendence_qty=helper.getView<MesCommonListItemView>(R.id.label_2)
        val mciv_actual_attendence_qty=helper.getView<MesCommonListItemView>(R.id.label_3)
        val mciv_attendence_rate=helper.getView<MesCommonListItemView>(R.id.label_4)
        val mciv_remark=helper.getView<MesCommonListItemView>(R.id.label_5)

        mciv_workshop_name.tvValue=jsonObject.getString("workshop_name")
        mciv_expect_attendence_qty.tvValue=jsonObject.getString("expect_attendence_qty")
        mciv_actual_attendence_qty.tvValue=jsonObject.getString("actual_attendence_qty")
        // The stored rate is a fraction, so it is scaled by 100 before formatting. For example,
        // 0.87654 becomes 87.654, which formats as 87.65 and shows as 87.65%.
        mciv_attendence_rate.tvValue=getNoMoreThanTwoDigits(jsonObject.getDouble("attendence_rate")*100).toString()+"%"

        mciv_remark.tvValue=jsonObject.getString("remark")

    }

    /**
     * The pattern keeps at most two decimals, drops trailing zeros and groups thousands with the
     * device locale's symbols. For example, 50.0 gives "50" and 1234.5 gives "1,234.5".
     */
    private fun getNoMoreThanTwoDigits(number: Double): String {
        val nf = NumberFormat.getInstance()
        val df: DecimalFormat
        var value = "0"
        try {
            df = DecimalFormat("#,##0.##")
            value = df.format(number)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return value
    }
}
