/*
 * Lists sale-return bills ten per page, with an optional bill-number search, and opens the detail
 * screen for a tapped row. The base class drives paging and calls getData, which fills mData and
 * reports back through OnNetDataFinished. The adapter is built on the same mData list, so a tapped
 * row is read back from mData by its position.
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
import com.jw.iworker.module.mes.wms.adpter.WmsSaleReturnStListAdapter
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.StringUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.LinkedHashMap

class WmsSaleReturnListActivity : BaseMesListPlusActivity<WmsSaleReturnStListAdapter>(){
    var mData:MutableList<JSONObject> = mutableListOf()
    override fun initItemLayoutId() = R.layout.item_wms_production_return_st
    override fun listUseViewKey() = false
    /**
     * Maps the search label shown to the user to the bill_no field it searches.
     */
    override fun initSearchKey(): MutableMap<String,String> {
        val key = LinkedHashMap<String,String>()
        key["单据编号"] = "bill_no"
        return key
    }

    override fun initAdapter(): WmsSaleReturnStListAdapter {
        val adapter = WmsSaleReturnStListAdapter(initItemLayoutId(),mData)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.content) {
                val intent = Intent(this@WmsSaleReturnListActivity, WmsSaleReturnDetailActivity::class.java)
                // The detail screen needs data_id to load the bill, and it reuses this screen's
                // object_key, view_key and title.
                intent.putExtra("data_id", mData[position].getString("id"))
                    .putExtra("object_key", object_key)
                    .putExtra("view_key", view_key)
                    .putExtra("tools_title", this@WmsSaleReturnListActivity.intent.getStringExtra("tools_title"))
                startActivity(intent)
            }
        }
        return adapter
    }

    override fun getData(networkListener: BaseMesListActivity.OnNetDataFinished) {
        showLoading("加载数据...")
        val map = LinkedHashMap<String,Any>()
        // Company id comes from stored preferences and is 0 when none is saved.
        map["company_id"] = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)
        map["page"] = getPage()
        map["count"] = 10
        val content = findViewById<EditText>(R.id.job_bill_search_content_tv).text.toString()
        // Blank search text is left out of the request, so the unfiltered list is returned.
        if (StringUtils.isNotBlank(content)) {
            map["search_content"] = content
        }
        NetworkLayerApi.getListObjData("wms_client_tools/handler_wms_sale_recode_retrun_list.json", map, Response.Listener { data ->
            //满一页时允许加载更多
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadmore(data.getJSONArray("data_list")?.size == 10)
            // Page 1 means a fresh load or refresh, so earlier rows are dropped; later pages
            // append to mData.
            if (page == 1) {
                mData.clear()
            }
            if (data.containsKey("data_list")) {
                val list = data.getJSONArray("data_list")
                for (i in 0 until list.size) {
                    val tempData = list.getJSONObject(i)

                    mData.add(tempData)
                }
            }
            if (data.containsKey("total")) {
                // Appends the server total to the title, for example the title followed by (23).
                setText(intent.getStringExtra("tools_title")+"(${data["total"]})")
            }
            // Success is reported only after mData is updated; the error path reports false and
            // shows no message.
            networkListener.onNetFinished(true)
        }, Response.ErrorListener { error ->
            networkListener.onNetFinished(false)
        })
    }

    override fun getListCount() {

    }
}
