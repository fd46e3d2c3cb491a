/*
 * Binds each row of a warehousing quality-check list from a bean whose initial_data holds JSON
 * text. convert parses that text on every bind and writes its fields into the row: status, insert
 * marker, start date, record numbers, names, department and a quantity formatted by getQtyStr.
 * Three child views get click listeners, so the host receives taps through the adapter's
 * child-click callback.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.util.DateUtils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * 入库质检列表适配器
 */
class WarehousingQualityListAdapter(layoutId: Int,data:List<ToolsListBaseBean>): BaseQuickAdapter<ToolsListBaseBean, BaseViewHolder>(layoutId,data) {
    override fun convert(helper: BaseViewHolder?, item: ToolsListBaseBean?) {
        // The JSON is parsed again each time a row is bound, so a recycled row always shows the
        // current bean's data.
        val jsonObject = JSON.parseObject(item!!.initial_data)
        helper!!.apply {
            // insert_ll is shown only when is_insert_work is the string "1". bill_date holds
            // seconds and is scaled to milliseconds before formatting, e.g. 1700000000 becomes
            // 1700000000000; without the key the time text is empty.
            addOnClickListener(R.id.content)
                    .addOnClickListener(R.id.click_fl)
                    .addOnClickListener(R.id.rl_more_label)
                    .setText(R.id.tv_state,jsonObject.getString("status_name"))
                    .setGone(R.id.insert_ll, jsonObject.containsKey("is_insert_work") && "1" == jsonObject.getString("is_insert_work"))
                    .setText(R.id.tv_time,if (jsonObject.containsKey("bill_date")) DateUtils.dateStringToFormat((jsonObject.getLong("bill_date") * 1000), "yyyy-MM-dd") + " 发起" else "")

            // Each label/value row below gets the text read from the JSON under its own key.
            val rcNoView = getView<MesCommonListItemView>(R.id.item_rc_no_view)
            val skuNoView = getView<MesCommonListItemView>(R.id.item_sku_no_view)
            val skuNameView = getView<MesCommonListItemView>(R.id.item_sku_name_view)
            val productDetailView = getView<MesCommonListItemView>(R.id.item_product_detail_view)
            val deptNameView = getView<MesCommonListItemView>(R.id.item_dept_name_view)
            val qtyView = getView<MesCommonListItemView>(R.id.item_qty_view)
            rcNoView.setTvValue(jsonObject.getString("rc_no"))
            skuNoView.setTvValue(jsonObject.getString("sku_no"))
            skuNameView.setTvValue(jsonObject.getString("sku_name"))
            productDetailView.setTvValue(jsonObject.getString("product_detail") )
            deptNameView.setTvValue(jsonObject.getString("dept_name"))
            val uqty = jsonObject.getString("checking_uqty")
            qtyView.setTvValue(getQtyStr(uqty))
            val tvStatus = getView<TextView>(R.id.tv_state)
            // The status text set above is kept, but the view is made invisible, so it still takes
            // its layout space.
            tvStatus.visibility = View.INVISIBLE
        }

    }
    /**
     * Shows a quantity with grouping and two decimals, e.g. "1234.5" becomes "1,234.50". The input
     * is read as dot-decimal text, which stops at the first character it cannot read.
     * Text with no readable leading number yields "".
     */
    private fun getQtyStr(qty: String): String {
        try {
            // Parsing with Locale.US fixes the input to dot decimals on any device, so "12.5kg"
            // reads as 12.5 and prints as 12.50.
            val instance = NumberFormat.getInstance(Locale.US)
            // This pattern constructor takes its symbols from the device's default locale, so the
            // printed separators can differ from the dot-decimal input.
            val df = DecimalFormat("#,##0.00")
            return df.format(instance.parse(qty))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
