/*
 * Lists material-unit records for stamp printing and tracks which of them are selected. Records
 * arrive either from integer ids passed in the launching intent or from a scanned barcode; both
 * paths build a filter and go through getUnitList, which appends the results to mData already
 * selected. mData is the same list the adapter renders, and selectsId holds the string ids of
 * selected rows; item clicks, loads and prints change both and then call initStampBtn so the
 * button counts follow selectsId's size. Direct printing sends the selected ids to the server and
 * then drops the printed rows from the list, while template printing hands the ids to
 * ErpStampActivity instead.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.erpStamp.ErpStampActivity
import com.jw.iworker.module.mes.wms.adpter.WmsStampListAdapter
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.GlobalVariableUtils
import com.jw.iworker.util.ToastUtils

class WmsStampActivity : BaseWmsActivity() {

    var mData: MutableList<JSONObject> = mutableListOf()
    var idData: MutableList<Int> = mutableListOf()
    var mAdapter: WmsStampListAdapter? = null
    var selectsId: ArrayList<String> = arrayListOf()

    override fun onScanFinished(barcodeStr: String?) {
        // A barcode that already matches some row's bill_no is rejected with a toast; any other
        // barcode is looked up as a new unit.
        mData.firstOrNull { it.getString("bill_no") == barcodeStr }?.let {
            toast("该条码已在列表中添加")
        } ?: getUnitData(barcodeStr!!)
    }

    override fun initData() {
        initRecyclerView(R.layout.item_wms_stamp)
        // The "datas" extra is cast to a list of ints without a check, and a load request is made
        // only when it holds at least one id.
        idData.addAll(intent.getSerializableExtra("datas") as MutableList<Int>)
        if (CollectionUtils.isNotEmpty(idData)) {
            getUnitData(idData)
        }
    }

    override fun initEvent() {
        setSearchBarHint("物料管理单元条码")
        findViewById<Button>(R.id.btn_print).setOnClickListener {
            sendPrint()
        }
        findViewById<Button>(R.id.btn_print_model).setOnClickListener {
            val mIntent = Intent(this, ErpStampActivity::class.java)
            mIntent.putExtra("object_key", object_key)
            mIntent.putExtra("root_view_key", "")
            // Passes the current selectsId list, so the template screen receives the ids that are
            // selected at click time.
            mIntent.putExtra("data_ids", selectsId)
            startActivity(mIntent)
        }
        initStampBtn()
    }

    override fun initRecyclerView(layoutResID: Int) {
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = WmsStampListAdapter(layoutResID, mData)

        mAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = mData[position]
            // Flips the row's flag, then adds or removes its id as a string so that selectsId
            // stays in step with the rows marked selected.
            item.put("is_select", !item.getBoolean("is_select"))
            if (item.getBoolean("is_select")) {
                selectsId.add(item.getIntValue("id").toString())
            } else {
                selectsId.remove(item.getIntValue("id").toString())
            }
            initStampBtn()
            mAdapter!!.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        mAdapter!!.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerview))
        mAdapter!!.setEmptyView(View.inflate(this, R.layout.list_mes_status_empty_page, null))
    }

    /**
     * Builds one AND group with a single condition, e.g.
     * [{"val":[{"val":code,"action":"=","name":"bill_no"}],"relation":"AND"}].
     */
    fun getUnitData(mu_no: String) {
        var mParams: MutableMap<String, Any?> = mutableMapOf()
        var mFilterParams = JSONArray()
        var mFilter = JSONObject()
        var mVal = JSONArray()
        var mData = JSONObject()

        mData.put("val", mu_no)
        mData.put("action", "=")
        mData.put("name", "bill_no")
        mVal.add(mData)
        mFilter.put("val", mVal)
        mFilter.put("relation", "AND")
        mFilterParams.add(mFilter)
        mParams["filter_params"] = mFilterParams
        getUnitList(mParams)
    }


    /**
     * Builds one OR group with an id-equals condition for each id, so ids [3, 7] match either
     * record.
     */
    fun getUnitData(dataId: List<Int>) {
        var mParams: MutableMap<String, Any?> = mutableMapOf()
        var mFilterParams = JSONArray()
        var mFilter = JSONObject()
        var mVal = JSONArray()
        for (i in dataId) {
            var mData = JSONObject()
            mData.put("val", i)
            mData.put("action", "=")
            mData.put("name", "id")
            mVal.add(mData)
        }
        mFilter.put("val", mVal)
        mFilter.put("relation", "OR")
        mFilterParams.add(mFilter)
        mParams["filter_params"] = mFilterParams
        getUnitList(mParams)
    }

    /**
     * Callers supply only filter_params; the object key and company id are added here before the
     * request is sent.
     */
    fun getUnitList(mParams: MutableMap<String, Any?>) {
        showLoading()
        mParams["object_key"] = "wms_material_unit"
        mParams["company_id"] = GlobalVariableUtils.getCompanyId()
        NetworkLayerApi.getHandlerSelectList(mParams, Response.Listener<JSONArray> { response ->
            hideLoading()
            for (i in 0 until response.size) {
                val item = response.getJSONObject(i)
                // New rows start selected, so every loaded unit is counted in both buttons until
                // the user deselects it.
                item.put("is_select", true)
                selectsId.add(item.getIntValue("id").toString())
                mData.add(item)
            }
            initStampBtn()
            mAdapter!!.notifyDataSetChanged()
        }, Response.ErrorListener { error ->
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    /**
     * Both buttons show the same count and are marked selected only while at least one id is
     * selected.
     */
    private fun initStampBtn() {
        findViewById<Button>(R.id.btn_print).text = "直接套打(${selectsId.size})"
        findViewById<Button>(R.id.btn_print_model).text = "模板套打(${selectsId.size})"
        if (selectsId.isEmpty()) {
            findViewById<Button>(R.id.btn_print).isSelected = false
            findViewById<Button>(R.id.btn_print_model).isSelected = false
        } else {
            findViewById<Button>(R.id.btn_print).isSelected = true
            findViewById<Button>(R.id.btn_print_model).isSelected = true
        }
    }

    /**
     * Runs after a successful direct print: the rows still selected are the ones just printed, so
     * only unselected rows are kept and the selection is emptied.
     */
    private fun initStampList() {
        val tmpList: MutableList<JSONObject> = mutableListOf()
        for (temp in mData) {
            if (!temp.getBoolean("is_select")) {
                tmpList.add(temp)
            }
        }
        selectsId.clear()
        initStampBtn()
        // the adapter holds the same list instance, so update it in place
        mData.clear()
        mData.addAll(tmpList)
        mAdapter?.notifyDataSetChanged()
    }

    // 套打
    private fun sendPrint() {
        showLoading()
        var mParams: MutableMap<String, Any?> = mutableMapOf()
        var data_ids = JSONArray()
        data_ids.addAll(selectsId)
        mParams["data_ids"] = data_ids
        // This request is sent only from the direct-print button, with print_type fixed at 1.
        mParams["print_type"] = 1
        mParams["object_key"] = object_key
        NetworkLayerApi.sendStampTemplate(mParams, Response.Listener<JSONObject> { response ->
            hideLoading()
            // On success the printed rows are removed, and a FromRefreshEvent is posted so that
            // any listeners for it can reload.
            initStampList()
            EventBusUtils.post(FromRefreshEvent(true))
            ToastUtils.showLong(getString(R.string.print_success))
        }, Response.ErrorListener { error ->
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_wms_stamp
    }
}
