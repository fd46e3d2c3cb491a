/*
 * Lists device repair bills with the same search key, row layout and attribute keys as
 * MesDeviceRepairExecuteListActivity, but it adds a way to create bills and routes rows to
 * execution. The top-right image opens MesDeviceRepairCreatedActivity with a create title and no
 * "data" extra. Tapping a row's child view opens MesDeviceRepairExecuteActivity with that row's
 * bill, which the execute screen reads in onGetTemplateBean and parses from initial_data.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.adapter.MesDeviceRepairAdapter

import java.io.Serializable

class MesDeviceRepairListActivity : BaseMesListPlusActivity<MesDeviceRepairAdapter>() {

    override fun initSearchKey(): Map<String, String> {
        return linkedMapOf<String, String>().apply {
            put("单据编号", "bill_no")
        }
    }

    override fun initData() {
        // Runs the inherited setup first, then adds the header image button.
        super.initData()
        setRightImageRes(R.drawable.new_select, object : View.OnClickListener {
            override fun onClick(v: View) {
                // Unlike the row tap in the other list, no "data" extra is passed, only the object
                // and view keys and the title.
                val intent = Intent(this@MesDeviceRepairListActivity, MesDeviceRepairCreatedActivity::class.java)
                intent.putExtra("object_key", "bill_mes_device_operate")
                intent.putExtra("root_view_key", "ibijylfi")
                intent.putExtra("tools_title", "设备维护新增")
                startActivity(intent)
            }
        })
    }

    override fun initAdapter(): MesDeviceRepairAdapter {
        val mesDeviceRepairAdapter = MesDeviceRepairAdapter(initItemLayoutId(), data!!)
        mesDeviceRepairAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val intent = Intent(this@MesDeviceRepairListActivity, MesDeviceRepairExecuteActivity::class.java)
                intent.putExtra("object_key", "bill_mes_device_operate")
                intent.putExtra("root_view_key", "ibijylfi")
                intent.putExtra("tools_title", "设备维修执行")
                // The execute screen casts this extra back to ToolsListBaseBean, so the adapter
                // items must be of that type.
                intent.putExtra("data", mesDeviceRepairAdapter.data[position] as Serializable)
                startActivity(intent)
            }
        })
        return mesDeviceRepairAdapter
    }

    /**
     * Same keys and order as the other list, so both lists show the same fields for each bill.
     */
    override fun getShowAttributeKey(): List<String> {
        return arrayListOf<String>().apply {
            add("bill_date")
            add("bill_no")
            add("device_number")
            add("device_name")
            add("dept_name")
            add("wc_name")
            add("emp_name")
            add("op_type_name")
            add("fault_explanation")
            add("note")
        }
    }

    override fun initItemLayoutId(): Int {
        return R.layout.item_device_repair
    }
}
