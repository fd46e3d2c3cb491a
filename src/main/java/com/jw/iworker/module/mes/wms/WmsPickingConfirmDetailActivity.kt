/*
 * Loads one record's detail by the "id" intent extra, shows it, and lets the user confirm it.
 * initData wires the commit button and starts getToolsDetail. On success, the response is stored
 * in data and initLayout fills the header views and the item list. commitConfirm reads the id from
 * that stored response, so it does nothing until the detail has loaded. After a successful confirm
 * it closes the screen and posts a FromRefreshEvent.
 */
package com.jw.iworker.module.mes.wms

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.wms.adpter.WmsPickingConfirmDetailAdapter
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.ToastUtils
import kotlinx.android.synthetic.main.activity_wms_pickingconfirmdetail.*

class WmsPickingConfirmDetailActivity : BaseWmsActivity() {

    // Set from the "id" extra in initData and sent only as the lookup key when loading the detail.
    var dataId: String = ""
    // Full detail response with "header" and "entry1". It stays null until getToolsDetail
    // succeeds, which is what commitConfirm checks.
    var data: JSONObject? = null
    var mAdapter: WmsPickingConfirmDetailAdapter? = null
    override fun onScanFinished(barcodeStr: String?) {
    }

    override fun initData() {
        dataId = intent.getStringExtra("id")
        setLeftDefault()
        setText("出库确认")
        btn_commit.setOnClickListener {
            commitConfirm()
        }
        getToolsDetail()
    }

    private fun commitConfirm() {
        // Ignores taps made before the detail has loaded or after a failed load.
        if (data == null) {
            return
        }
        val parmes: MutableMap<String, Any> = mutableMapOf()
        val header = data!!.getJSONObject("header")
        // The confirm request uses the id from the loaded header, not dataId.
        val id = header.getString("id")
        parmes["id"] = id
        showLoading()
        NetworkLayerApi.WMSConfirTransfer(parmes, Response.Listener<JSONObject> {
            hideLoading()
            toast("提交成功")
            finish()
            // Posted after finish() so that any screen subscribed to FromRefreshEvent can reload.
            EventBusUtils.post(FromRefreshEvent(true))
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }


    private fun getToolsDetail() {
        val parmes: MutableMap<String, Any> = mutableMapOf()
        parmes["id"] = dataId
        showLoading()
        NetworkLayerApi.getWMSTransferToolsDetail(parmes, Response.Listener<JSONObject> {
            hideLoading()
            // Stored before initLayout runs, because initLayout reads the field with !!.
            data = it
            initLayout()
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    /**
     * Fills the header fields and the "entry1" item list from the loaded detail.
     * "bill_date" is given in seconds.
     */
    fun initLayout() {
        val header = data!!.getJSONObject("header")
        // The value is multiplied by 1000 to get milliseconds, for example 1700000000 becomes
        // 1700000000000, before formatting as yyyy-MM-dd.
        bill_date.setTvValue(DateUtils.dateStringToFormat(header.getString("bill_date").toLong() * 1000, "yyyy-MM-dd"))
        transfer_tool_name.setTvValue(header.getString("transfer_tool_name"))
        req_type_name.setTvValue(header.getString("req_type_name"))
        val entry1 = data!!.getJSONArray("entry1")
        // This local list shadows the data field, so from here on data means the item list, not
        // the response.
        val data = mutableListOf<JSONObject>()
        // Copies each "entry1" object into a mutable list for the adapter.
        for (idx in 0 until entry1.size) {
            val obj = entry1.getJSONObject(idx)
            data.add(obj)
        }
        recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = WmsPickingConfirmDetailAdapter(R.layout.item_wms_picking_confirm_detail, data)
        recyclerview.adapter = mAdapter
    }

    override fun initEvent() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_wms_pickingconfirmdetail
    }
}
