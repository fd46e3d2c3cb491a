/*
 * Drives a production receipt scan. It loads a transfer-tool bill, keeps its eligible entry lines,
 * has the user scan a stock location and then material barcodes, and submits the scanned lines.
 * getTemplateDetail fills header, bill_number and entry. onScanFinished sends each barcode either
 * to getLeanStock, which sets stock and turns scanStock off, or to initList, which marks matching
 * lines. The commit handler reads header, entry and stock, so the detail must be loaded and a
 * stock scanned first. Focusing the stock field again switches scanning back to the stock.
 */
package com.jw.iworker.module.mes.wms

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.widget.MyFormView

class WmsProductionReceiptDetailActivity : BaseWmsActivity() {
    var header:JSONObject? =null
    var entry:MutableList<JSONObject>?=null
    var stock:JSONObject?=null
    var bill_number = ""
    /**
     * True while the next barcode is read as a stock code; it starts true, so the first scan
     * selects the stock.
     */
    var scanStock = true
    override fun initData() {
        setText("生产收料")
        setLeftDefault()
        getTemplateDetail(intent.getStringExtra("id"))
    }

    override fun initEvent() {
        // Focusing the stock field again lets the user replace the chosen stock with a new scan.
        findViewById<EditText>(R.id.edit_stock).setOnFocusChangeListener { _, b ->
            if(b) scanStock = true
        }
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            showLoading()
            val params = mutableMapOf<String, Any>()
            val wms = JSONObject()
            wms["transfer_tool_id"]= header!!.getString("transfer_tool_id")
            val mu = JSONArray()
            val insert = JSONArray()
            // Each scanned line has the chosen stock's id, name and bill_no written into it and is
            // added to insert. A small record made from its mu_id and uqty goes into mu. Unscanned
            // lines are left out of both.
            entry!!.forEach {
                if(it.getBoolean("is_scan")){
                    it["stock_id"] = stock!!.getString("id")
                    it["stock_name"] = stock!!.getString("name")
                    it["stock_number"] = stock!!.getString("bill_no")
                    insert.add(it)
                    val item = JSONObject()
                    item["id"] = it.getString("mu_id")
                    item["out_uqty"] = it.getString("uqty")
                    mu.add(item)
                }
            }
            // If no line was scanned, nothing is sent, and the loading view is hidden before
            // returning.
            if (CollectionUtils.isEmpty(mu)){
                toast("请扫描物料明细确认无误再提交")
                hideLoading()
                return@setOnClickListener
            }
            wms["mu"] = mu
            params["wms"] = wms
            params["insert_inventory"] = insert
            NetworkLayerApi.WMSProductionReceipt(params,
                    Response.Listener<JSONObject> { response ->
                        hideLoading()
                        toast("提交成功")
                        // Posts a refresh event for listening screens, then returns RESULT_OK to
                        // the caller before closing.
                        EventBusUtils.post(FromRefreshEvent(true))
                        setResult(Activity.RESULT_OK)
                        finish()
                    },
                    Response.ErrorListener { error ->
                        hideLoading()
                        ToastUtils.showNetErrorToast()
                    })
        }
    }

    private fun getTemplateDetail(dataId:String?) {
        val params = mutableMapOf<String, Any>()
        params["company_id"] = UserUtils.getCompanyId()
        params["object_key"] = "wms_out_transfer_tool"
        // Requires the id extra; a null id throws here before any request is made.
        params["data_id"] = dataId!!
        showLoading()
        IWorkerTemplateManager.getInstance().getBillDetailForNet(params,
                Response.Listener<JSONObject> { response ->
                    hideLoading()
                    header = response.getJSONObject("header")
                    // A null erp_no gives an empty bill number.
                    bill_number = header!!.getString("erp_no") ?: ""
                    val jsonArray = response.getJSONArray("entrys")
                    for (`object` in jsonArray) {
                        // Only the entries block named entry1 is used; the first match ends the
                        // handler through return@Listener.
                        if (JSONObject.parseObject(`object`.toString()).getString("name") == "entry1") {
                            entry = mutableListOf()
                            val data = JSONObject.parseObject(`object`.toString()).getJSONArray("data")
                            for (t in data) {
                                val data = JSONObject.parseObject(t.toString())
                                // Keeps only lines with status_id 2 whose is_locked renders as
                                // "0". The string template turns a null is_locked into "null", so
                                // such lines are dropped. Every kept line starts unscanned.
                                if(data.getIntValue("status_id")==2&&"${data.getString("is_locked")}" =="0"){
                                    data["is_scan"] = false
                                    entry!!.add(data)
                                }
                            }
                            initTemplateData()
                            // The counter starts at zero scanned out of the kept lines, for
                            // example 0/5.
                            findViewById<TextView>(R.id.tv_count).text = "0/${entry!!.size}"
                            // A blank view_key gets a fixed fallback before the scan form is built
                            // over entry.
                            if (StringUtils.isBlank(view_key)) {
                                view_key = "vvdjvwlv"
                            }
                            getScanTemplateTools(findViewById<MyFormView>(R.id.myformview), view_key,entry)
                            return@Listener
                        }
                    }
                    // the response has to contain an "entry1" block
                    throw NoSuchElementException("Collection contains no element matching the predicate.")
                },
                Response.ErrorListener { error ->
                    hideLoading()
                    ToastUtils.showNetErrorToast()
                })
    }
    private fun getLeanStock(code:String){
        showLoading("校验线边仓...")
        val params = mutableMapOf<String, Any>()
        params["code"] = code
        // Sends the loaded header's id with the code, so header must already be set.
        params["bill_id"] = header!!.getString("id")
        NetworkLayerApi.getLeanStock(params,
                Response.Listener<JSONObject> { response ->
                    stock = response
                    // After a successful reply, later scans go to the material lines; on failure
                    // scanStock stays true, so the next scan is tried as a stock again.
                    scanStock = false
                    findViewById<EditText>(R.id.edit_stock).setText(response.getString("name"))
                    hideLoading()
                },
                Response.ErrorListener { error ->
                    hideLoading()
                    ToastUtils.showNetErrorToast()
                })
    }
    // the stock is scanned first, later scans mark the material lines
    override fun onScanFinished(barcodeStr: String?) {
        if (scanStock){
            // A null barcode is sent as an empty code.
            getLeanStock(barcodeStr ?: "")
        }else initList(barcodeStr)
    }

    private fun initList(barcodeStr: String?) {
        val noScan = mutableListOf<JSONObject>()
        val yesScan = mutableListOf<JSONObject>()
        // Lines that are already scanned stay scanned. An unscanned line whose mu_no equals the
        // barcode becomes scanned, and if several lines share that mu_no, all of them flip. A
        // barcode that matches nothing only changes the order.
        entry!!.forEach {
            if (it.getBoolean("is_scan")){
                yesScan.add(it)
            }else if (barcodeStr == it.getString("mu_no")){
                it["is_scan"] = true
                yesScan.add(it)
            }else noScan.add(it)
        }
        findViewById<TextView>(R.id.tv_count).text = "${yesScan.size}/${entry!!.size}"
        // entry is rebuilt in place with unscanned lines first and scanned ones last: lines A, B,
        // C with B scanned become A, C, B. The same list object is kept for scanChanged.
        entry!!.clear()
        entry!!.addAll(noScan)
        entry!!.addAll(yesScan)
        scanChanged()
    }
    private fun initTemplateData() {
        // Fills the three header fields from the loaded header and bill_number.
        findViewById<MesCommonDetailItemView>(R.id.transfer_tool_name).setTvValue(header!!.getString("transfer_tool_name"))
        findViewById<MesCommonDetailItemView>(R.id.bill_no).setTvValue(bill_number)
        findViewById<MesCommonDetailItemView>(R.id.req_type_name).setTvValue(header!!.getString("req_type_name"))
    }

    override fun getLayoutResId(): Int = R.layout.activity_wms_production_receipt_detail

}
