/*
 * Lists production return bills and opens the matching detail screen when an item's child view is
 * tapped. The base list activity supplies the data list, search handling, object_key and view_key.
 * This subclass adds search keys, fixed filter parameters and the item layout, and turns
 * listUseViewKey off.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.query.BaseMesListPlusActivity
import com.jw.iworker.module.mes.wms.adpter.WmsProductionReturnStListAdapter
import java.util.LinkedHashMap

class WmsProductionReturnSTListActivity : BaseMesListPlusActivity<WmsProductionReturnStListAdapter>() {

    override fun initSearchKey(): Map<String, String> {
        val search: MutableMap<String, String> = LinkedHashMap()
        // Each label maps to the bill field searched for it, kept in insertion order.
        search["编号"] = "bill_no"
        search["传入单据号"] = "source_bill_no"
        return search
    }

    override fun initAdapter(): WmsProductionReturnStListAdapter {
        val layout = initItemLayoutId()
        // The adapter is built on the base class's data list, which must already be non-null here
        // or the !! throws.
        val adapter = WmsProductionReturnStListAdapter(layout, data!!)
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val intent = Intent(this@WmsProductionReturnSTListActivity, WmsProductionReturnStDetailActivity::class.java)
                // Items are cast to ToolsListBaseBean, so the list must hold that type for the
                // click to work.
                intent.putExtra("data_id", (adapter.data[position] as ToolsListBaseBean).id)
                intent.putExtra("object_key", object_key)
                intent.putExtra("view_key", view_key)
                // The title this screen received is passed on so the detail screen can show it.
                intent.putExtra("tools_title", this@WmsProductionReturnSTListActivity.intent.getStringExtra("tools_title"))
                startActivity(intent)
            }
        }
        return adapter
    }

    override fun getOtherParams(): MutableMap<String, Any> {
        // Fixed filter values handed to the base class on each load; they do not depend on the
        // search or the page.
        val params = mutableMapOf<String, Any>()
        params["out_type_id"] = 606
        params["status_id"] = 1
        params["out_status_id"] = 0
        return params
    }

    override fun listUseViewKey(): Boolean {
        return false
    }

    override fun initItemLayoutId(): Int {
        return R.layout.item_wms_production_return_st
    }
}
