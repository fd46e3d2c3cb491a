/*
 * Lists purchase-return bills by filling in the hooks of BaseMesListPlusActivity: two search
 * fields, fixed extra query parameters, a row layout and an adapter. The base class supplies the
 * data list and object_key and view_key. Tapping a child view in a row opens
 * WmsProductionReturnStDetailActivity with that row's id, this screen's object_key and view_key,
 * and the title this list was opened with.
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

//采购退货列表
class WmsPurchaseReturnListActivity : BaseMesListPlusActivity<WmsProductionReturnStListAdapter>() {
    /**
     * Keys are the labels offered for searching and values are the server fields they filter, here
     * bill_no and source_bill_no.
     */
    override fun initSearchKey(): MutableMap<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        map["编号"] = "bill_no"
        map["传入单据号"] = "source_bill_no"
        return map
    }

    override fun initAdapter(): WmsProductionReturnStListAdapter {
        // data comes from the base class and is handed to the adapter, so rows the base class
        // loads appear here; it must already exist when this runs or the !! throws.
        val adapter = WmsProductionReturnStListAdapter(initItemLayoutId(), data!!)
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(baseAdapter: BaseQuickAdapter<Any?, BaseViewHolder>?, view: View?, position: Int) {
                val intent = Intent(this@WmsPurchaseReturnListActivity, WmsProductionReturnStDetailActivity::class.java)
                // position indexes adapter.data, and each row is cast to ToolsListBaseBean to read
                // its id.
                intent.putExtra("data_id", (adapter.data[position] as ToolsListBaseBean).id)
                intent.putExtra("object_key", object_key)
                intent.putExtra("view_key", view_key)
                // The title is forwarded from the intent that opened this list, so the detail
                // screen shows the same heading.
                intent.putExtra("tools_title", this@WmsPurchaseReturnListActivity.intent.getStringExtra("tools_title"))
                startActivity(intent)
            }
        }
        return adapter
    }

    override fun getOtherParams(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        // These fixed filters are added to every list request along with any search term.
        map["in_type_id"] = 500
        map["status_id"] = 3
        return map
    }

    override fun initItemLayoutId(): Int {
        return R.layout.item_wms_production_return_st
    }

    override fun listUseViewKey(): Boolean {
        return false
    }
}
