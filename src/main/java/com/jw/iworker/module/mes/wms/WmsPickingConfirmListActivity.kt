/*
 * Shows a paged, searchable list of records and opens WmsPickingConfirmDetailActivity for the
 * tapped item. The adapter is built over mData, so getData's changes to that list are what the
 * adapter shows. getData sends the stored company id, the current page, a page size of 10 and the
 * optional search text. It replaces mData on page 1 and appends on later pages. The title shows
 * the "tools_title" extra followed by the server's total.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent
import android.widget.EditText
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.query.BaseMesListPlusActivity
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.mes.wms.adpter.WmsPickingConfirmAdapter
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.StringUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class WmsPickingConfirmListActivity : BaseMesListPlusActivity<WmsPickingConfirmAdapter>() {
    /**
     * Shared with the adapter. It is cleared only when page is 1 and is appended to otherwise.
     */
    var mData: MutableList<JSONObject> = mutableListOf()

    override fun initSearchKey(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        // Maps the label shown to the user to the request field it searches.
        map.put("原单号", "erp_no")
        return map
    }


    override fun initAdapter(): WmsPickingConfirmAdapter {
        val layoutId = initItemLayoutId()
        val adapter = WmsPickingConfirmAdapter(layoutId, mData)
        // A click on any child view of an item opens the detail with that item's "id".
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
            val intent = Intent(this, WmsPickingConfirmDetailActivity::class.java)
            val obj = adapter.data[position] as JSONObject
            val id = obj.getString("id")
            intent.putExtra("id", id)
            startActivity(intent)
        }
        return adapter
    }

    override fun getListCount() {

    }

    override fun initItemLayoutId(): Int {
        return R.layout.item_wms_picking_confirm
    }

    override fun getData(networkListener: BaseMesListActivity.OnNetDataFinished) {
        val parmes = mutableMapOf<String, Any>()
        // Falls back to 0L when no company id is stored.
        val companyId = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)
        parmes["company_id"] = companyId
        parmes["page"] = page
        // The page size must match the 10 in the load-more check below.
        parmes["count"] = 10
        // The search text is read on every request, and blank text is not sent.
        val key = findViewById<EditText>(R.id.job_bill_search_content_tv).text.toString()
        if (StringUtils.isNotBlank(key)) {
            parmes["search_content"] = key
        }
        NetworkLayerApi.getListObjData("wms_client_tools/handler_wms_out_request_produce_out_list.json", parmes, Response.Listener<JSONObject> {
            // Load-more stays on only when a full page came back. For example, 7 items turn it
            // off, and a missing "data_list" counts as 0.
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadmore((it.getJSONArray("data_list")?.size ?: 0) == 10)
            if (page == 1) {
                mData.clear()
            }
            if (it.containsKey("data_list")) {
                val dataList = it.getJSONArray("data_list")
                for (idx in 0 until dataList.size) {
                    val dataObje = dataList.getJSONObject(idx)
                    mData.add(dataObje)
                }
            }
            if (it.containsKey("total")) {
                // For example, a title of "X" and a total of 25 give "X(25)".
                setText("${intent.getStringExtra("tools_title")}(${it["total"]})")
            }
            networkListener.onNetFinished(true)
        }, Response.ErrorListener {
            // A network failure reports false and leaves mData unchanged.
            networkListener.onNetFinished(false)
        })
    }
}
