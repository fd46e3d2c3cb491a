/*
 * Runs a distribution-out screen: on start it loads the selectable warehouses and preselects the
 * first one, and the warehouse row opens a picker that changes stockBean. Scanned codes are routed
 * by scan_transfer. While it is true, a scan looks up a transfer tool by number. A match shows the
 * tool's name, clears the flag and moves focus away, so later scans look up material management
 * units by bill_no or main_barcode_no. Focusing the transfer field sets the flag again. Both
 * lookups go through getItemInfoFromCode, which builds filter_params and calls the select-list
 * API.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import java.io.Serializable

/**
 * Describe:配货出库
 */
class WmsDistributionActivity : BaseWmsActivity() {
    var muData = mutableListOf<JSONObject>()
    var entry = mutableListOf<JSONObject>()

    /**中转工具*/
    var transfer_tool: JSONObject? = null
    /**目标仓库*/
    var stockBean: JSONObject? = null
    var stockList = mutableListOf<JSONObject>()
    /**
     * True sends the next scan to the transfer-tool lookup; it is cleared when a tool is found and
     * set again when edit_transfer gains focus.
     */
    var scan_transfer = true
    /**
     * Request code for the warehouse picker, matched in onActivityResult.
     */
    val SELECT_PICKER = 0xFF33

    override fun getLayoutResId() = R.layout.activity_wms_distribution
    override fun onScanFinished(barcodeStr: String?) {
        // barcodeStr must be non-null, since both branches apply !! to it.
        if (scan_transfer) {
            getTransferTools(barcodeStr!!)
        } else {
            getRcInfo(barcodeStr!!)
        }
    }

    override fun initData() {
        getStockList_2()

    }

    /**
     * Loads warehouses with fixed object and view keys. Only a non-empty result replaces stockList
     * and selects row 0, so an empty result leaves stockBean null.
     */
    fun getStockList_2() {
            val params = mutableMapOf<String, Any>()
            params["object_key"] = "base_mes_bs_lean_inventory"
            params["root_view_key"] = "vnmvtneu"
            params["company_id"] = UserUtils.getCompanyId()
            showLoading( "获取补料仓库")
            NetworkLayerApi.getHandlerSelectList(params, com.android.volley.Response.Listener<JSONArray> {
                hideLoading()
                Log.e("查询", it.toString())
                if (it.size>0){
                    stockList = it.toJavaList(JSONObject::class.java)
                    stockBean = stockList[0]
                    findViewById<MesCommonDetailItemView>(R.id.stock_layout).setTvValue(stockBean!!.getString("stock_name"))
                }
            }, Response.ErrorListener {
                hideLoading()
                ToastUtils.showNetErrorToast()
            })

    }

    override fun initEvent() {
        setLeftDefault()
        // Builds one SelectItemBean per warehouse, using "" when stock_name is missing. An empty
        // list shows a message and the picker is not opened.
        findViewById<MesCommonDetailItemView>(R.id.stock_layout).setOnClickListener{
            val listSelect: ArrayList<SelectItemBean> = ArrayList()
            for (javaBean in stockList) {
                var selectItemBean = SelectItemBean()
                selectItemBean.id = javaBean.getString("id")
                selectItemBean.name = javaBean.getString("stock_name")?:""
                listSelect.add(selectItemBean)
            }
            if (listSelect.size == 0) {
                showMsg("可选数据为空!")
                return@setOnClickListener
            }
            val intent = Intent(this@WmsDistributionActivity, BaseSelectItemActivity::class.java)
            intent.putExtra("select_arr", listSelect as Serializable)
            intent.putExtra("title", "选择仓库")
            startActivityForResult(intent, SELECT_PICKER)
        }
        findViewById<EditText>(R.id.edit_transfer).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) scan_transfer=true
        }
    }
    fun getTransferTools(code: String) {
        getItemInfoFromCode(code, 1)
    }
    fun getRcInfo(code: String) {
        getItemInfoFromCode(code, 2)
    }

    /**
     * Type 1 filters on number under wms_bs_transfer_tool. Type 2 filters on bill_no and
     * main_barcode_no under wms_material_unit. Any other value sets no object_key and no filter
     * fields.
     */
    fun getItemInfoFromCode(code: String, type: Int) {
        val params = mutableMapOf<String, Any>()
        val filter_params = mutableListOf<String>()
        when (type){
            1 ->{
                filter_params.add("number")
                params["object_key"] = "wms_bs_transfer_tool"
            }
            2 ->{
                filter_params.add("bill_no")
                filter_params.add("main_barcode_no")
                params["object_key"] = "wms_material_unit"
            }
        }
        // Each field becomes its own entry holding one equality condition plus relation OR. For
        // example, type 2 with code "A1" gives two entries, one for bill_no = "A1" and one for
        // main_barcode_no = "A1".
        val filter_paramsJson = JSONArray()
        filter_params.forEach {
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            val jsonValue = JSONObject()
            jsonValue.put("val", code)
            jsonValue.put("action", "=")
            jsonValue.put("name", it)
            jsonArray.add(jsonValue)
            jsonObject["val"] = jsonArray
            jsonObject["relation"] = "OR"
            filter_paramsJson.add(jsonObject)
        }
        params["filter_params"] = filter_paramsJson
        showLoading()
        NetworkLayerApi.getHandlerSelectList(params, com.android.volley.Response.Listener<JSONArray> {
            hideLoading()
            Log.e("查询", it.toString())
            when (type) {
                1 -> {
                    if (it.size == 0) {
                        toast("未找到相关物料转运工具")
                    } else {
                        // Only the first match is used when several tools come back.
                        transfer_tool = it.getJSONObject(0)
                        findViewById<EditText>(R.id.edit_transfer).setText(transfer_tool!!.getString("name"))
                        scan_transfer = false
                        // Focus leaves edit_transfer here, so scan_transfer stays false until the
                        // user focuses that field again.
                        findViewById<LinearLayout>(R.id.ll_transfertool).requestFocus()
                    }
                }
                else -> {
                    if (it.size == 0) {
                        toast("未找到相关物料管理单元信息")
                    } else {
                        it.getJSONObject(0)
                    }
                }
            }

        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                SELECT_PICKER -> {
                    // The picker must return a SelectItemBean under select_item when the result is
                    // RESULT_OK.
                    val selectItemBean: SelectItemBean = data!!.getSerializableExtra("select_item") as SelectItemBean
                    findViewById<MesCommonDetailItemView>(R.id.stock_layout).setTvValue("${selectItemBean.name}")
                    // stockBean is non-null here because the picker opens only when stockList is
                    // non-empty, and a non-empty load also sets stockBean. If the ids differ,
                    // first finds the row with the chosen id; for example, current id 3 with
                    // chosen "5" switches stockBean to row "5", while choosing "3" changes
                    // nothing.
                    if ("${stockBean!!.getIntValue("id")}" != selectItemBean.id) {
                        val filterNewBean = stockList.first { it.getString("id") == selectItemBean.id }
                        stockBean = filterNewBean
                    }
                }
            }
        }
    }
}
