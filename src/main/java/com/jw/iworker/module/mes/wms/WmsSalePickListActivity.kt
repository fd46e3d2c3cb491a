/*
 * Shows a paged, searchable list of sale out-requests for warehouse picking and opens a
 * confirmation screen for the tapped row. getData fetches one page of 10 rows. On page 1 it clears
 * mData; on later pages it appends to it. It then reports success or failure to the base list's
 * callback. The same mData list is passed to the adapter in initAdapter and indexed by row
 * position on a tap, so its order must match the rows on screen.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent
import android.widget.EditText

import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.query.BaseMesListPlusActivity
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.mes.wms.adpter.WmsOQCListAdapter
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.StringUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class WmsSalePickListActivity : BaseMesListPlusActivity<WmsOQCListAdapter>() {
    /**
     * Holds every row loaded so far across pages; page 1 replaces it and later pages extend it.
     */
    var mData: MutableList<JSONObject> = ArrayList()

    override fun initSearchKey(): MutableMap<String, String> {
        // Maps the search option's label to the key bill_no; this is the only search key offered.
        val initSearchKey = mutableMapOf<String, String>()
        initSearchKey["单据编号"] = "bill_no"
        return initSearchKey
    }

    override fun initAdapter(): WmsOQCListAdapter {
        val adapter = WmsOQCListAdapter(initItemLayoutId(), mData)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.getId()) {
                R.id.content -> {//items——点击事件
                    val intent = Intent(this@WmsSalePickListActivity, WmsSalePickingConfirmDetailActivity::class.java)
                    // Passes the row's id so the detail screen can fetch that record; the tapped
                    // position is used directly as an index into mData.
                    intent.putExtra("data_id", mData.get(position).getString("id"))
                    intent.putExtra("object_key", object_key)
                    startActivity(intent)
                }
            }
        }
        return adapter

    }


    //得到数据
    override fun getData(networkListener: BaseMesListActivity.OnNetDataFinished) {
        val params = mutableMapOf<String, Any>()
        // Company id comes from saved preferences, with 0 as the fallback when none is stored.
        params["company_id"] = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)
        params["page"] = page
        params["count"] = 10
        // Search text is read from the input box at request time and sent only when not blank, so
        // an empty box fetches the unfiltered list.
        val remarkStr = findViewById<EditText>(R.id.job_bill_search_content_tv).text.toString()
        if (StringUtils.isNotBlank(remarkStr)) {
            params["search_content"] = remarkStr
        }
        NetworkLayerApi.getListObjData("wms_client_tools/handler_wms_out_request_sale_out_list.json", params, Response.Listener {
            // Load-more stays on only when a full page of 10 came back: 7 rows turn it off, while
            // exactly 10 keep it on until a later empty page turns it off. A missing data_list
            // counts as 0.
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadmore((it.getJSONArray("data_list")?.size ?: 0) == 10)
            if (page == 1) {//刷新
                mData.clear()
            }
            if (it.containsKey("data_list")) {
                val jsonArray = it.getJSONArray("data_list")
                for (i in 0 until jsonArray.size) {
                    mData.add(jsonArray.getJSONObject(i))
                }
            }
            if (it.containsKey("total")) {
                // Appends the server total to the title passed in by the caller; a title T and a
                // total of 23 give T(23).
                val tool_title = intent.getStringExtra("tools_title") + "(" + it.get("total") + ")"
                this@WmsSalePickListActivity.setText(tool_title)
            }
            networkListener.onNetFinished(true)
        }, Response.ErrorListener { _ ->
            networkListener.onNetFinished(false)
        }
        )
    }

    override fun initItemLayoutId(): Int = R.layout.item_wms_oqc_list

    override fun getListCount() {

    }

}
