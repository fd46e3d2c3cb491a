/*
 * Lists job bills for printing, with the "print_type" intent extra deciding both the adapter's
 * type and one extra attribute column. A tap on a row's more-label shows its initial_data in a
 * dialog; a tap anywhere else builds a server URL from the row id and the current company and user
 * and opens MesWebPrintActivity with it. Nothing is started for a result, so printing never
 * reloads this list.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent

import com.alibaba.fastjson.JSON
import com.jw.iworker.R
import com.jw.iworker.commons.URLConstants
import com.jw.iworker.module.mes.ui.query.adapter.BaseMesPrintListAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import com.jw.iworker.util.UserUtils

import java.util.ArrayList
import java.util.LinkedHashMap

class MesPrintListActivity : BaseMesListPlusActivity<BaseMesPrintListAdapter>() {


    companion object {
        /**
         * "print_type" 1 adds "prodesc" and 2 adds "emp_name"; a missing extra reads as 0 and adds
         * neither.
         */
        const val TYPE_REPORT = 1
        const val TYPE_QUALITY = 2
    }

    override fun initSearchKey(): MutableMap<String, String> {
        val keyMap = LinkedHashMap<String, String>()
        keyMap["流转卡"] = "rc_no"
        return keyMap
    }

    override fun initAdapter(): BaseMesPrintListAdapter {
        val adapter = BaseMesPrintListAdapter(initItemLayoutId(), data!!)
        // The same extra is read again in getShowAttributeKey, both times defaulting to 0.
        adapter.type = intent.getIntExtra("print_type",0)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.rl_more_label -> {
                    val baseMesShowCustomHelper = MesShowCustomHelper.get()
                    val items = adapter.data
                    baseMesShowCustomHelper.showDialog(this@MesPrintListActivity, view, JSON.parseObject(items!![position]!!.initial_data))
                }
                else ->{
                    val intent = Intent(this@MesPrintListActivity, MesWebPrintActivity::class.java)
                    // With view_key "abc", row id 5, company 3 and user 7 the URL is the server IP
                    // followed by "/outside/order/view_key:abc/data_id:5/company_id:3/user_id:7".
                    intent.putExtra("url", URLConstants.getIP() + "/outside/order/view_key:" + view_key + "/data_id:" + adapter.data!![position]!!.getId()+"/company_id:" + UserUtils.getCompanyId() + "/user_id:" + UserUtils.getUserId())
                    startActivity(intent)
                }
            }
        }
        return adapter
    }

    override fun getShowAttributeKey(): MutableList<String> {
        val attributeKey = ArrayList<String>()
        // Ten fixed keys come first; the when below appends at most one more.
        attributeKey.add("is_insert_work")
        attributeKey.add("status_name")
        attributeKey.add("rc_no")
        attributeKey.add("sku_no")
        attributeKey.add("sku_name")
        attributeKey.add("product_detail")
        attributeKey.add("order_no")
        attributeKey.add("wp_name")
        attributeKey.add("uqty")
        attributeKey.add("operate_date")
        when (intent.getIntExtra("print_type",0)) {
            TYPE_REPORT -> {
                attributeKey.add("prodesc")
            }
            TYPE_QUALITY -> {
                attributeKey.add("emp_name")
            }
        }
        return attributeKey
    }


    override fun initItemLayoutId(): Int {
        return R.layout.mes_jobbill_item_show_layout_new
    }

}
