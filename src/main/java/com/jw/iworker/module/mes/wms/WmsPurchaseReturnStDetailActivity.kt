/*
 * Shows one purchase-return outbound bill and makes the user scan every line's barcode before it
 * can be submitted. initData reads data_id and fetches the bill. The reply fills the header fields
 * and copies the detail rows into data with is_scan false, and only then wires the commit and scan
 * buttons. Each scan marks rows whose mu_no matches, updates the scanned/total counter and
 * reorders data so unscanned rows come first. commitPick sends the header id only once no row is
 * left unscanned, then notifies event-bus subscribers and closes.
 */
package com.jw.iworker.module.mes.wms

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.widget.MyFormView

//采购退货出库详情
class WmsPurchaseReturnStDetailActivity: BaseWmsActivity() {
    /**
     * Bill id taken from the data_id extra.
     */
    var dataId: String? = ""
    /**
     * Detail rows with an added is_scan flag; the same list object is passed to
     * getScanTemplateTools and reordered in place by initList.
     */
    var data = mutableListOf<JSONObject>()
    /**
     * Header of the fetched bill; commitPick reads its id, so it stays an empty object until a
     * fetch succeeds.
     */
    var header = JSONObject()

    override fun getLayoutResId(): Int {
        return R.layout.activity_production_return_st
    }

    override fun initEvent() {
        setLeftDefault()
        setText(intent.getStringExtra("tools_title"))
    }

    override fun initData() {
        // A missing data_id extra makes the !! below throw.
        dataId = intent.getStringExtra("data_id")
        getBillData(dataId!!)
    }

    private fun getBillData(dataId: String){
        val map = mutableMapOf<String, Any>()
        map["object_key"] = object_key
        map["data_id"] = dataId
        map["company_id"] = UserUtils.getCompanyId()

        showLoading()
        NetworkLayerApi.getToolsBillForNet(map, Response.Listener {
            hideLoading()
            header = it.getJSONObject("header")
            findViewById<MesCommonDetailItemView>(R.id.bill_no).tvValue = header.getString("bill_no")
            try {
                // bill_date is parsed from a numeric string; any failure is swallowed and the date
                // field keeps its previous value.
                findViewById<MesCommonDetailItemView>(R.id.bill_date).tvValue = "${DateUtils.format(DateUtils.getDateTime(header.getString("bill_date").toDouble()), "yyyy-MM-dd")}"
            }catch (e:Exception){}
            findViewById<MesCommonDetailItemView>(R.id.erp_no).tvValue = header.getString("source_bill_no")
            findViewById<MesCommonDetailItemView>(R.id.dept_name).tvValue = header.getString("dept_name")
            // With no entrys, the header is shown but the commit and scan buttons get no
            // listeners.
            if(it.getJSONArray("entrys").isEmpty()){
                return@Listener
            }
            val detailDatas = it.getJSONArray("entrys").getJSONObject(1).getJSONArray("data")
            // The counter starts at 0 over the row count, e.g. 0/5 for five rows.
            findViewById<MesCommonDetailItemView>(R.id.scan_count).tvValue = "0/${detailDatas.size}"

            // The rows are copied through a JSON round-trip, so setting is_scan changes these
            // copies and not detailDatas.
            data.addAll(JSONArray.parseArray(detailDatas.toJSONString(), JSONObject::class.java))
            for (d in data) {
                d["is_scan"] = false
            }
            getScanTemplateTools(findViewById<MyFormView>(R.id.myformview), view_key, data)
            findViewById<Button>(R.id.commit_btn).setOnClickListener {
                commitPick()
            }
            findViewById<ImageButton>(R.id.btn_scan1).setOnClickListener {
                openScan()
            }

        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    override fun onScanFinished(barcodeStr: String?) {
        findViewById<EditText>(R.id.edit_code1).setText(barcodeStr)
        // barcodeStr is assumed non-null here, and the code is also shown in the input box.
        initList(barcodeStr!!)

    }

    /**
     * Walks all rows once and splits them into scanned and unscanned lists. Example: rows A
     * (already scanned), B and C; scanning C's code gives newList [B], scannedList [A, C], counter
     * 2/3, and data becomes B, A, C.
     */
    private fun initList(barcodeStr: String) {
        if (StringUtils.isBlank(barcodeStr)) {
            return
        }
        var isTrue = false
        var scannedList = mutableListOf<JSONObject>()
        var newList = mutableListOf<JSONObject>()
        for (d in data) {
            if (d.getBoolean("is_scan")) {
                // Matching a row that is already scanned only warns and leaves the row as it is.
                if (d.getString("mu_no") == barcodeStr) {
                    isTrue = true
                    toast("该条码已扫描")
                }
                scannedList.add(d)
            } else {
                // If several unscanned rows share this code, all of them are marked by one scan.
                if (barcodeStr == d.getString("mu_no")) {
                    isTrue = true
                    d["is_scan"] = true
                    scannedList.add(d)
                } else {
                    newList.add(d)
                }
            }
        }
        // This warns only when no row matches, whether scanned or not.
        if (!isTrue) toast("未找到该条码")
        findViewById<MesCommonDetailItemView>(R.id.scan_count).tvValue = "${scannedList.size}/${data.size}"
        // data is cleared and refilled instead of reassigned, so the list passed to
        // getScanTemplateTools sees the new order.
        data.clear()
        data.addAll(newList)
        data.addAll(scannedList)
        scanChanged()
    }


    fun commitPick(){
        // find returns null only when no row has is_scan false, which also holds for an empty
        // list.
        if(null == data.find {
                    !it.getBoolean("is_scan")
                }){
            val map = mutableMapOf<String, Any>()
            // The header id is the only parameter sent.
            val billId = header.getString("id")
            map["bill_id"] = billId
            showLoading()
            NetworkLayerApi.purchaseReturnSubmit(map, Response.Listener {
                hideLoading()
                toast("提交成功")
                setResult(Activity.RESULT_OK)
                // After success, event-bus subscribers get FromRefreshEvent(true) before this
                // screen closes with RESULT_OK.
                EventBusUtils.post(FromRefreshEvent(true))
                finish()
            }, Response.ErrorListener {
                ToastUtils.showNetErrorToast()
                hideLoading()
            })
        }else{
            // The message appends the current counter text, e.g. 2/3.
            toast("全部校验完才能提交,目前已校验"+ findViewById<MesCommonDetailItemView>(R.id.scan_count).text)
        }
    }



}
