/*
 * Loads one sale out-request by the id passed from the list screen, shows its date, type and entry
 * rows, and confirms all shown rows on commit. initData wires the commit button and starts
 * getToolsDetail. That call stores the response in data, and initLayout then builds the adapter
 * from its entry2 array. commitConfrim depends on this order: it does nothing until data is set,
 * and it reads the row ids back from mAdapter.
 */
package com.jw.iworker.module.mes.wms

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.mes.wms.adpter.WmsPickingConfirmDetailAdapter
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.ToastUtils

class WmsSalePickingConfirmDetailActivity : BaseWmsActivity() {

    /**
     * Full detail response holding header and entry2; it stays null until the fetch succeeds.
     */
    var data: JSONObject? = null
    var mAdapter: WmsPickingConfirmDetailAdapter? = null
    var dataId = ""
    override fun onScanFinished(barcodeStr: String?) {
    }

    override fun initEvent() {
    }

    override fun getLayoutResId() = R.layout.activity_wms_pickingconfirmdetail
    override fun initData() {
        // data_id must be supplied by the opening screen; it is the only value sent in the detail
        // request.
        dataId = intent.getStringExtra("data_id")
        setLeftDefault()
        setText("出库确认")
        findViewById<MesCommonDetailItemView>(R.id.transfer_tool_name).visibility = View.GONE
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            commitConfrim()
        }
        getToolsDetail()
    }

    private fun commitConfrim() {
        // Pressing commit before the detail has loaded is ignored.
        if (data == null) return
        val params = mutableMapOf<String, Any>()
        val header = data!!.getJSONObject("header")
        val requestId = header.getString("id")
        params["requst_id"] = requestId
        val array = JSONArray()
        // Collects the id of every row in the adapter. data is assigned just before initLayout
        // creates mAdapter, so mAdapter is expected to be set once data is.
        mAdapter!!.data.forEach {
            array.add(it.getString("id"))
        }
        // With no rows there is nothing to confirm, so it returns before showing the loading
        // indicator or sending any request.
        if (CollectionUtils.isEmpty(array)) return
        params["entry2_ids"] = array
        showLoading()
        NetworkLayerApi.WMSCommonOutCommit(params, Response.Listener {
            hideLoading()
            toast("提交成功")
            // On success the screen closes and a FromRefreshEvent is posted so listeners can
            // reload; on failure the screen stays open and commit can be pressed again.
            finish()
            EventBusUtils.post(FromRefreshEvent(true))
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    private fun getToolsDetail() {
        val params = mutableMapOf<String, Any>()
        params["id"] = dataId
        showLoading()
        NetworkLayerApi.getWMSSaleOutToolsDetail(params, Response.Listener {
            hideLoading()
            data = it
            initLayout()
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    fun initLayout() {
        val header = data!!.getJSONObject("header")
        // bill_date is read as a string of seconds and multiplied by 1000 to get milliseconds
        // before formatting as yyyy-MM-dd; a non-numeric value would throw here.
        findViewById<MesCommonDetailItemView>(R.id.bill_date).setTvValue(DateUtils.dateStringToFormat(header!!.getString("bill_date").toLong() * 1000, "yyyy-MM-dd"))
        findViewById<MesCommonDetailItemView>(R.id.req_type_name).setTvValue(header.getString("out_type_name"))
        val listData = data!!.getJSONArray("entry2")
        val mutableList = mutableListOf<JSONObject>()
        // Copies the entry2 rows into a plain list of JSONObject for the adapter.
        for (i in 0 until listData.size) {
            val mData = listData.getJSONObject(i)
            mutableList.add(mData)
        }
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = WmsPickingConfirmDetailAdapter(R.layout.item_wms_picking_confirm_detail, mutableList)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
    }
}
