/*
 * Configures a warehousing-quality record list on top of BaseMesListPlusActivity by supplying the
 * search field, the item layout, the attribute keys to show and the adapter. The adapter's
 * child-click handler chooses by view id: the more label opens a detail dialog built from the
 * row's initial_data, and any other child view opens MesWarehousingQualityCreatedActivity for that
 * row.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.adapter.WarehousingQualityListAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import java.io.Serializable

class MesWarehousingQualityListActivity : BaseMesListPlusActivity<WarehousingQualityListAdapter>() {

    /**
     * Maps the search label shown to the user to the field key it filters on. rc_no is the only
     * searchable field.
     */
    override fun initSearchKey(): Map<String, String> {
        return mutableMapOf(
                Pair("流转卡号", "rc_no")
        )
    }

    override fun initAdapter(): WarehousingQualityListAdapter {
        // data comes from the base class and must already be non-null when initAdapter runs.
        val adapter = WarehousingQualityListAdapter(initItemLayoutId(), data!!)
        adapter.setOnItemChildClickListener { _, view, position ->
            val id = view.id
            when (id) {
                R.id.rl_more_label -> {
                    // The row's initial_data string is parsed into a JSON object for the dialog.
                    MesShowCustomHelper.get().showDialog(this@MesWarehousingQualityListActivity, view, JSON.parseObject(adapter.data!![position].initial_data))
                }
                else -> {
                    // Every child view other than rl_more_label lands here. The row is passed as a
                    // Serializable along with fixed object_key and root_view_key values.
                    val intent = Intent(this@MesWarehousingQualityListActivity, MesWarehousingQualityCreatedActivity::class.java)
                    intent.putExtra("data", adapter.getData().get(position) as Serializable)
                    intent.putExtra("object_key", "bill_mes_qu_in_stock_new")
                    intent.putExtra("root_view_key", "ryjlupnn")
                    startActivity(intent)
                }
            }
        }
        return adapter
    }

    /**
     * Field keys of each record to display, in this order.
     */
    override fun getShowAttributeKey(): MutableList<String> {
        val list = ArrayList<String>()
        list.add("rc_no")
        list.add("sku_no")
        list.add("sku_name")
        list.add("product_detail")
        list.add("dept_name")
        list.add("checking_uqty")
        list.add("bill_date")
        list.add("is_insert_work")
        return list
    }


    override fun initItemLayoutId(): Int {
        return R.layout.mes_warehousing_quality
    }
}
