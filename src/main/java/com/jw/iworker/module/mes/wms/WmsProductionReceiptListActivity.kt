/*
 * Shows a paged, searchable list of production receipt rows fetched from the server and opens a
 * detail screen for a tapped row. getData builds the request from the current page and the search
 * box, replaces or extends mData in the response callback, then reports the outcome to the base
 * list through OnNetDataFinished. mData is the list handed to the adapter, so the adapter shows
 * the rows the callback writes there. The click handler reads the same list by position.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.query.BaseMesListPlusActivity
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.mes.wms.adpter.WmsProductionReceiptAdapter
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.StringUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

class WmsProductionReceiptListActivity : BaseMesListPlusActivity<WmsProductionReceiptAdapter>() {


    /**
     * Backing rows for the adapter; cleared on page 1 and appended to on later pages.
     */
    var mData: MutableList<JSONObject> = ArrayList()

    /**
     * Maps the search label shown to the user onto the server field it filters; a LinkedHashMap
     * keeps entries in insertion order.
     */
    override fun initSearchKey(): Map<String, String> {
        val search: MutableMap<String, String> = LinkedHashMap()
        search["转运工具编号"] = "transfer_tool_number"
        return search
    }

    override fun initAdapter(): WmsProductionReceiptAdapter {
        val layout = initItemLayoutId()
        val adapter = WmsProductionReceiptAdapter(layout, mData)
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val intent = Intent(this@WmsProductionReceiptListActivity, WmsProductionReceiptDetailActivity::class.java)
                intent.putExtra("id", mData[position].getString("id"))
                // The whole row is sent as a Serializable extra along with its id.
                intent.putExtra("data", mData[position] as Serializable)
                intent.putExtra("object_key", object_key)
                intent.putExtra("view_key", view_key)
                startActivity(intent)
            }
        }
        return adapter
    }


    override fun getData(networkListener: BaseMesListActivity.OnNetDataFinished) {
        val params = mutableMapOf<String, Any>()
        // Company id comes from preferences, with 0 when it is not stored.
        params["company_id"] = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)
        params["page"] = page
        // Page size is 10, and the load-more check in the callback compares against this same
        // number.
        params["count"] = 10

        // Blank or whitespace-only text leaves search_content out of the request.
        val search = findViewById<EditText>(R.id.job_bill_search_content_tv).text.toString()
        if (StringUtils.isNotBlank(search)) {
            params["search_content"] = search
        }

        NetworkLayerApi.getListObjData("wms_client_tools/handler_wms_out_request_produce_receive_list.json", params, Response.Listener { response ->
            // a full page of rows means there may be more to load
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadmore(response.getJSONArray("data_list")?.size == 10)
            // Page 1 means a fresh load or refresh, so old rows are dropped before the new page is
            // appended.
            if (page == 1) {
                mData.clear()
            }

            if (response.containsKey("data_list")) {

                val jsonArray = response.getJSONArray("data_list")
                for (index in 0 until jsonArray.size) {
                    val bean = jsonArray.getJSONObject(index)
                    mData.add(bean)
                }
            }
            if (response.containsKey("total")) {
                // The title becomes the tools_title extra followed by the total, so a total of 23
                // gives "<title>(23)".
                setText(intent.getStringExtra("tools_title") + "(" + response["total"] + ")")
            }
            networkListener.onNetFinished(true)
        }, Response.ErrorListener { error -> networkListener.onNetFinished(false) })
    }

    /**
     * Empty override; this screen does no separate count step.
     */
    override fun getListCount() {}

    override fun initItemLayoutId(): Int {
        return R.layout.item_wms_picking_confirm
    }


}
