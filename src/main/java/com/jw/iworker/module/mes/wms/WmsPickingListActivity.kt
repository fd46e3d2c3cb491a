/*
 * Lists bills that are ready for one picking flow and opens a picking screen for the row the user
 * taps. initData turns the launching tools_title extra into source_object_key. getData sends that
 * key with the company id, the page and any search text, then refills mData, the list the adapter
 * is built over in initAdapter. A child click on a row passes that row's id and JSON, plus the
 * object, view and source keys and the title, to WmsPickingCreatedActivity.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent
import android.view.View
import android.widget.EditText

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.query.BaseMesListPlusActivity
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.mes.wms.adpter.WmsSalePickingAdapter
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.StringUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class WmsPickingListActivity : BaseMesListPlusActivity<WmsSalePickingAdapter>() {
    var source_object_key = ""
    var mData:MutableList<JSONObject> = mutableListOf()
    override fun getListCount() {

    }

    override fun initData() {
        // Four fixed titles each pick their own source key; any other title, or a missing extra,
        // falls back to the key in the final else branch.
        source_object_key = if (intent.getStringExtra("tools_title") == "生产拣货"){
            "bill_mes_rc_pick"
        }else if (intent.getStringExtra("tools_title") == "销售拣货"){
            "bill_consignment_note"
        }else if (intent.getStringExtra("tools_title") == "任务单拣货"){
            "bill_mes_work"
        }else if (intent.getStringExtra("tools_title") == "流转卡拣货"){
            "bill_mes_rc_card"
        }else {
            "bill_stock_out_other"
        }
        // The key is assigned before the base initialisation runs, so it is already set for
        // anything that step starts.
        super.initData()
    }

    override fun initSearchKey(): MutableMap<String, String> {
        var map = LinkedHashMap<String, String>()

        // One search entry is offered: the label maps to the source_bill_no field, and the
        // LinkedHashMap keeps insertion order.
        map.put("原单号" , "source_bill_no")

        return map
    }

    override fun getShowAttributeKey(): MutableList<String> {
       return mutableListOf()
    }

    override fun initItemLayoutId(): Int = R.layout.item_wms_sale_picking

    override fun initAdapter(): WmsSalePickingAdapter {
        // The adapter is built over mData, which getData clears and appends to.
        val adapter = WmsSalePickingAdapter(initItemLayoutId(), mData)
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val intent = Intent(this@WmsPickingListActivity, WmsPickingCreatedActivity::class.java)
                // The row is looked up by the clicked position in adapter.data.
                intent.putExtra("id",adapter.data[position].getString("id"))
                intent.putExtra("data",adapter.data[position].toJSONString())
                intent.putExtra("object_key", object_key)
                intent.putExtra("view_key", view_key)
                intent.putExtra("source_object_key", source_object_key)
                intent.putExtra("tools_title",getIntent().getStringExtra("tools_title"))
                startActivity(intent)
            }
        })
        return adapter
    }

    override fun getData(networkListener: BaseMesListActivity.OnNetDataFinished) {
        val params: MutableMap<String, Any> = java.util.LinkedHashMap()
        // Falls back to 0 when no company id is stored; the cast expects the stored value to be a
        // Long.
        val company_id: Long = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L) as Long
        params["company_id"] = company_id
        params["start_index"] = page
        params["source_object_key"] = source_object_key

        // The search text is read fresh from the view on every request and is sent as bill_no only
        // when it is not blank.
        val text = findViewById<EditText>(R.id.job_bill_search_content_tv)
        val address = text.text.toString()
        if (StringUtils.isNotBlank(address)) {
            params["bill_no"] = address
        }
        NetworkLayerApi.getWMSPickUpList(params,
                Response.Listener<JSONArray> { response ->
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadmore(response.size == 10)
                    // Page 1 is a fresh load, so old rows are dropped first; later pages append to
                    // what is already shown.
                    if (page == 1){
                        mData.clear()
                    }
                    for (i in 0 until response.size) {
                        val jsonObject = response.getJSONObject(i)
                        mData.add(jsonObject)
                    }
                    // Reports success so the base list can finish its refresh or load-more.
                    networkListener.onNetFinished(true)
                },
                Response.ErrorListener { error ->
                    networkListener.onNetFinished(false)
                })
    }


}
