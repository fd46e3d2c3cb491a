/*
 * Lists device repair bills, searchable by bill number, with item_device_repair rows drawn by
 * MesDeviceRepairAdapter. Tapping a child view of a row opens MesDeviceRepairCreatedActivity with
 * the tapped bill as "data" and an edit title, so this list leads to editing rather than to the
 * execute screen.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.adapter.MesDeviceRepairAdapter

import java.io.Serializable

class MesDeviceRepairExecuteListActivity : BaseMesListPlusActivity<MesDeviceRepairAdapter>() {

    /**
     * Maps the label shown to the user onto the query field bill_no, and the linked map keeps
     * entries in insertion order.
     */
    override fun initSearchKey(): Map<String, String> {
        return linkedMapOf<String, String>().apply {
            put("单据编号", "bill_no")
        }
    }

    override fun initAdapter(): MesDeviceRepairAdapter {
        // The inherited data list must already exist when initAdapter is called, because it is
        // dereferenced with !!.
        val mesDeviceRepairAdapter = MesDeviceRepairAdapter(initItemLayoutId(), data!!)
        mesDeviceRepairAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val intent = Intent(this@MesDeviceRepairExecuteListActivity, MesDeviceRepairCreatedActivity::class.java)
                intent.putExtra("object_key", "bill_mes_device_operate")
                intent.putExtra("root_view_key", "ibijylfi")
                intent.putExtra("tools_title", "设备维护编辑")
                // The adapter item is cast to Serializable, so any row item that is not
                // Serializable throws here.
                intent.putExtra("data", mesDeviceRepairAdapter.data[position] as Serializable)
                startActivity(intent)
            }
        })
        return mesDeviceRepairAdapter
    }

    /**
     * Attribute keys in display order; these are the same ten keys used by
     * MesDeviceRepairListActivity.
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
