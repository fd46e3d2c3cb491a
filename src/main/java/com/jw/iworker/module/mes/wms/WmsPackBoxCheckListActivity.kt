/*
 * Lists pack-box bills whose verification_status_id is 0, searchable by bill number. A tap on an
 * item's child view opens WmsPackBoxCheckDetailActivity for that bill, passing along the keys and
 * title that screen reads.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.module.mes.ui.query.BaseMesListPlusActivity
import com.jw.iworker.module.mes.wms.adpter.WmsPackBoxCheckListAdapter

class WmsPackBoxCheckListActivity: BaseMesListPlusActivity<WmsPackBoxCheckListAdapter>() {

    override fun getListCount() = Unit

    override fun listUseViewKey(): Boolean {
        return false
    }

    override fun getOtherParams(): MutableMap<String, Any> {
        // Adds verification_status_id = 0 to the list parameters.
        return mutableMapOf<String, Any>("verification_status_id" to 0)
    }

    override fun initItemLayoutId(): Int {
        return R.layout.item_wms_pack_box_check
    }

    override fun initAdapter(): WmsPackBoxCheckListAdapter {
        return WmsPackBoxCheckListAdapter(initItemLayoutId(), getData()!!).apply {
            this.onItemChildClickListener =
                    BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
                        val detailIntent = Intent(this@WmsPackBoxCheckListActivity, WmsPackBoxCheckDetailActivity::class.java)
                        // The adapter row at the tapped position is cast to ToolsListBaseBean, and
                        // its id becomes the "data_id" that the detail screen requires.
                        detailIntent.putExtra("data_id", (this.data[position] as ToolsListBaseBean).id)
                        detailIntent.putExtra("object_key", object_key)
                        detailIntent.putExtra("view_key", view_key)
                        // The title is passed through so the detail screen's initEvent can show
                        // it.
                        detailIntent.putExtra("tools_title", intent.getStringExtra("tools_title"))
                        startActivity(detailIntent)

                    }
        }

    }

    override fun initSearchKey(): MutableMap<String, String>? {
        // Maps the search label to the bill_no field.
        return mutableMapOf("单据编号" to "bill_no")
    }
}
