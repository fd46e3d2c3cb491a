/*
 * Configures a list screen built on BaseMesListPlusActivity by supplying the row layout, the
 * ordered field keys to display, one search field mapped to "rc_no", and an adapter whose child
 * clicks branch by view id. A click on the more-label view opens a dialog built from the row's
 * initial_data JSON. Any other child click passes the row and two fixed keys to
 * MesLabCheckOutInvitedActivity.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.adapter.MesLabCheckOutListAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import java.io.Serializable
import java.util.LinkedHashMap

class MesLabCheckOutListActivity : BaseMesListPlusActivity<MesLabCheckOutListAdapter>() {
    override fun initItemLayoutId(): Int {
        return R.layout.item_mes_lab_check_out_list
    }

    override fun getShowAttributeKey(): List<String> {
        val data = ArrayList<String>()
        data.add("bill_date")
        data.add("rc_no")
        data.add("sku_no")
        data.add("sku_name")
        data.add("product_detail")
        data.add("uqty")
        data.add("inspec_type_name")
        data.add("apply_user_name")
        data.add("bill_status_name")
        data.add("type_name")
        return data
    }

    override fun initSearchKey(): MutableMap<String, String> {
        // LinkedHashMap keeps insertion order for whatever iterates the search keys.
        val map = LinkedHashMap<String, String>()
        map.put("流转卡","rc_no")
        return map
    }

    override fun initAdapter(): MesLabCheckOutListAdapter {
        // data!! throws if the inherited list is still null, so the adapter can only be built once
        // data exists.
        val adapter=MesLabCheckOutListAdapter(initItemLayoutId(),data!!)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            if(view.id==R.id.rl_more_label){
                MesShowCustomHelper.get().showDialog(this@MesLabCheckOutListActivity,view,JSON.parseObject(adapter.data!![i].initial_data))
            }else{
                val intent= Intent(this@MesLabCheckOutListActivity, MesLabCheckOutInvitedActivity ::class.java)
                // The row is cast to Serializable for the extra, so a row type that does not
                // implement it throws ClassCastException here.
                intent.putExtra("data",adapter.data[i]as Serializable)
                intent.putExtra("object_key","bill_mes_lab_inspec")
                intent.putExtra("root_view_key","sgojtpox")
                startActivity(intent)
            }
        }
        return adapter
    }

}
