/*
 * Binds each quality-check row from the item's initial_data JSON. The public type field decides
 * which number fills the first label and which labels show. convert reads type on every bind, so
 * it must be set before rows are bound, or the rows rebound after it changes. Quantities go
 * through getQtyStr for a fixed two-decimal format, and the status badge is filled and then
 * hidden.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * 质检的列表展示 Adapter
 */
class MesQualityCheckListAdapter(layoutId: Int, data: MutableList<ToolsListBaseBean>): BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutId,data) {
    /**
     * Value 5 selects bill_no and hides labels 5 and 6. The default 0 and any other value show
     * rc_no instead.
     */
    var type : Int = 0
    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        val jsonObject: JSONObject = JSON.parseObject(item!!.initial_data)

        // operate_date is multiplied by 1000 before DateUtils formats it, so 1700000000 is passed
        // as 1700000000000. When the key is absent, the time line is left blank.
        helper!!.addOnClickListener(R.id.content)
                .addOnClickListener(R.id.click_fl)
                .addOnClickListener(R.id.rl_more_label)
                .setText(R.id.tv_group_text, jsonObject.getString("status_name"))
                .setText(R.id.tv_time,if (jsonObject.containsKey("operate_date")) DateUtils.dateStringToFormat(jsonObject.getLong("operate_date") * 1000, "yyyy-MM-dd HH:mm") + " 发起" else "")
        var mciv_bill_no = helper.getView<MesCommonListItemView>(R.id.label_1)
        val mciv_sku_no = helper.getView<MesCommonListItemView>(R.id.label_2)
        val mciv_sku_name = helper.getView<MesCommonListItemView>(R.id.label_3)
        val mciv_product_detail = helper.getView<MesCommonListItemView>(R.id.label_4)
        // The labels are fetched out of order: label_6 holds prodesc and label_5 holds the order
        // and work-process text.
        val mciv_prodesc = helper.getView<MesCommonListItemView>(R.id.label_6)
        val mciv_wp_name = helper.getView<MesCommonListItemView>(R.id.label_5)
        val mciv_uqty = helper.getView<MesCommonListItemView>(R.id.label_7)
        if (type == 5){
            mciv_bill_no.tvValue =  jsonObject.getString("bill_no")
            mciv_wp_name.visibility = View.GONE
            mciv_prodesc.visibility = View.GONE
        }else{
            mciv_bill_no.tvValue = jsonObject.getString("rc_no")
        }
        mciv_sku_no.tvValue = jsonObject.getString("sku_no")
        mciv_sku_name.tvValue = jsonObject.getString("sku_name")
        mciv_product_detail.tvValue = jsonObject.getString("product_detail")
        mciv_prodesc.tvValue = jsonObject.getString("prodesc")
        // These two fields are joined with a dot, e.g. A12.cut.
        mciv_wp_name.tvValue = jsonObject.getString("order_no") + "." + jsonObject.getString("wp_name")
        mciv_uqty.tvValue = getQtyStr(jsonObject.getString("uqty"))
        var tv_group_text = helper.getView<TextView>(R.id.tv_group_text)
        // INVISIBLE hides the status text set above but keeps the badge's space in the layout.
        tv_group_text.visibility = View.INVISIBLE
    }

    /**
     * Parses with US rules and formats with exactly two decimals, so "1234.5" gives "1,234.50".
     * parse reads only the leading number, so "12kg" gives "12.00". Any failure is caught and
     * leaves an empty string.
     */
    private fun getQtyStr(qty:String):String{
        var df: DecimalFormat
        var value = ""
        try {
            val nf = NumberFormat.getInstance(Locale.US)
            df = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))
            value = df.format(nf.parse(qty))

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }
}
