/*
 * Lists process quality-inspection applications, searched by "apply_bill_no" and drawn with
 * item_process_quality. A tap on a row's more-label shows its initial_data in a dialog; any other
 * tap opens MesProcessQualityActivity for that row with fixed object and root view keys. That
 * screen is started with plain startActivity, so no result comes back to this list.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent

import com.alibaba.fastjson.JSON
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.adapter.MesProcessQualityAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper

import java.util.ArrayList
import java.util.LinkedHashMap

class MesProcessQualityListActivity : BaseMesListPlusActivity<MesProcessQualityAdapter>() {
    override fun initSearchKey(): MutableMap<String, String> {
        val keyMap = LinkedHashMap<String, String>()
        keyMap["申请单号"] = "apply_bill_no"
        return keyMap
    }

    override fun initAdapter(): MesProcessQualityAdapter {
        val adapter = MesProcessQualityAdapter(initItemLayoutId(), data!!)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.rl_more_label -> {
                    val baseMesShowCustomHelper = MesShowCustomHelper.get()
                    val items = adapter.data
                    baseMesShowCustomHelper.showDialog(this@MesProcessQualityListActivity, view, JSON.parseObject(items!![position].initial_data))
                }
                else -> {
                    val intent = Intent(this@MesProcessQualityListActivity, MesProcessQualityActivity::class.java)
                    // The object key and root view key are fixed here, unlike the job-bill lists,
                    // which take object_key from the base class.
                    intent.putExtra("object_key", "bill_erp_iqc")
                    intent.putExtra("root_view_key", "msnjqskf")
                    // The row id is converted to Long for the extra, and the whole row object is
                    // sent alongside it as "data".
                    intent.putExtra("data_id", adapter.data!![position].id.toLong())
                    intent.putExtra("data", adapter.data!![position])
                    startActivity(intent)

                }
            }
        }
        return adapter
    }

    override fun getShowAttributeKey(): MutableList<String> {
        // These nine keys, in this order, are the attributes each row shows.
        val attributeKey = ArrayList<String>()
        attributeKey.add("apply_bill_no")
        attributeKey.add("operate_date")
        attributeKey.add("sku_no")
        attributeKey.add("sku_name")
        attributeKey.add("usually_qty")
        attributeKey.add("inspection_type")
        attributeKey.add("quscheme_name")
        attributeKey.add("sample_uqty")
        attributeKey.add("note")


        return attributeKey
    }


    override fun initItemLayoutId(): Int {
        return R.layout.item_process_quality
    }

}
