/*
 * Loads one return bill by id, shows its header fields and entry rows, and lets the user confirm
 * each row by scanning its barcode before submitting. initData reads data_id and calls
 * getBillData. Its callback fills the header, copies the second entry's rows into data with
 * is_scan false, builds the form and wires the commit and scan buttons. Each scan goes through
 * onScanFinished into initList, which updates the flags, the counter and the row order. commitPick
 * sends the row ids only when no row is left unscanned, and data and header are shared by all
 * these steps.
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
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.widget.MyFormView
import java.util.ArrayList

class WmsProductionReturnStDetailActivity : BaseWmsActivity() {

    var dataId: String? = ""
    var data: MutableList<JSONObject> = ArrayList()
    /**
     * Stays an empty object until the bill loads; commitPick reads its id, and the commit button
     * is only wired after loading.
     */
    var header = JSONObject()
    override fun initEvent() {
        setLeftDefault()
        setText(intent.getStringExtra("tools_title"))
    }

    override fun initData() {
        dataId = intent.getStringExtra("data_id")
        // data_id must be present in the intent; the !! throws otherwise.
        getBillData(dataId!!)
    }

    private fun getBillData(id: String) {

        val params: MutableMap<String, Any?> = mutableMapOf()
        params["object_key"] = object_key
        params["data_id"] = id
        params["company_id"] = UserUtils.getCompanyId()
        showLoading()
        NetworkLayerApi.getToolsBillForNet(params, Response.Listener {
            hideLoading()
            header = it.getJSONObject("header")
            findViewById<MesCommonDetailItemView>(R.id.bill_no).tvValue = header.getString("bill_no")
            // Any parse or format failure leaves the bill date field as it was, without an error.
            try {
                val date = DateUtils.format(DateUtils.getDateTime(header.getString("bill_date").toDouble()), "yyyy-MM-dd")
                findViewById<MesCommonDetailItemView>(R.id.bill_date).tvValue = date.toString()
            } catch (e: Exception) {
            }

            findViewById<MesCommonDetailItemView>(R.id.erp_no).tvValue = header.getString("source_bill_no")
            findViewById<MesCommonDetailItemView>(R.id.dept_name).tvValue = header.getString("dept_name")
            if (!it.getJSONArray("entrys").isEmpty()) {
                // Rows are taken from the data array of the second element of entrys.
                val dataArray = it.getJSONArray("entrys").getJSONObject(1).getJSONArray("data")
                findViewById<MesCommonDetailItemView>(R.id.scan_count).tvValue = "0/" + dataArray.size
                // Round-trips through a JSON string so data holds its own JSONObject copies before
                // is_scan is added.
                data.addAll(JSONArray.parseArray(dataArray.toJSONString(), JSONObject::class.java))
                data.forEach {
                    it["is_scan"] = false
                }
                val formView: MyFormView = findViewById<MyFormView>(R.id.myformview)
                getScanTemplateTools(formView, view_key, data)
                // Commit and scan buttons get listeners only when entrys is non-empty.
                findViewById<Button>(R.id.commit_btn).setOnClickListener { commitPick() }
                findViewById<ImageButton>(R.id.btn_scan1).setOnClickListener { openScan() }
            }
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_production_return_st
    }

    override fun onScanFinished(barcodeStr: String?) {
        findViewById<EditText>(R.id.edit_code1).setText(barcodeStr)
        // The !! throws if the scanner reports null.
        initList(barcodeStr!!)
    }

    // marks the matching item as scanned and moves scanned items behind the unscanned ones
    private fun initList(barcodeStr: String) {
        if (StringUtils.isBlank(barcodeStr)) {
            return
        }
        // data1 collects rows still unscanned, data2 rows scanned before or by this barcode.
        // Example: rows A, B, C unscanned and B scanned give data1 [A, C], data2 [B], counter
        // "1/3" and new order A, C, B.
        val data1: MutableList<JSONObject> = ArrayList()
        val data2: MutableList<JSONObject> = ArrayList()
        var isFind = false
        data.forEach {
            if (it.getBoolean("is_scan")) {
                // Scanning an already confirmed barcode only warns; the row stays scanned.
                if (it.getString("mu_no") == barcodeStr) {
                    toast("该条码已扫描")
                    isFind = true
                }
                data2.add(it)
            } else {
                // Every unscanned row whose mu_no equals the barcode is marked, so duplicates are
                // all confirmed by one scan.
                if (barcodeStr == it.getString("mu_no")) {
                    it["is_scan"] = true
                    data2.add(it)
                    isFind = true
                } else {
                    data1.add(it)
                }
            }
        }
        if (!isFind) {
            toast("未找到该条码")
        }
        findViewById<MesCommonDetailItemView>(R.id.scan_count).tvValue = "${data2.size}/${data.size}"
        data.clear()
        data.addAll(data1)
        data.addAll(data2)
        // Called after data has been reordered.
        scanChanged()
    }

    // submits only once every item has been scanned
    fun commitPick() {
        // True only if no row has is_scan false, which also holds when data is empty.
        if (data.firstOrNull { !it.getBoolean("is_scan") } == null) {
            val params = mutableMapOf<String?, Any?>()
            params["requst_id"] = header.getString("id")
            val array = JSONArray()
            data.forEach {
                array.add(it.getString("id"))
            }
            // With no rows the method returns without sending a request.
            if (CollectionUtils.isEmpty(array)) {
                return
            }
            params["entry2_ids"] = array
            showLoading()
            NetworkLayerApi.WMSCommonOutCommit(params, Response.Listener {
                toast("提交成功")
                hideLoading()
                setResult(Activity.RESULT_OK)
                // On success the activity also sets RESULT_OK and posts a refresh event before
                // closing.
                EventBusUtils.post(FromRefreshEvent(true))
                finish()
            }, Response.ErrorListener {
                hideLoading()
                ToastUtils.showNetErrorToast()
            })
        } else {
            // The message ends with the current counter text, such as 2/5.
            toast("全部校验完才能提交,目前已校验" + findViewById<MesCommonDetailItemView>(R.id.scan_count).text)
        }
    }

}
