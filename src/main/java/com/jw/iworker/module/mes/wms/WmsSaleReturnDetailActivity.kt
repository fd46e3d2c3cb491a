/*
 * Shows one sale-return bill and collects barcodes scanned against it before submitting them.
 * initData reads data_id from the intent, and getBillData loads the bill, fills the header fields
 * and only then wires the scan and submit buttons. Each scan goes through onScanFinished, which
 * skips codes already in scanCode, then getScanInfo looks the code up against the header's
 * source_bill_id. Accepted lookups are recorded in scanCode and added to the form, and commitPick
 * sends every recorded code with the header id. header and scanCode are the shared state, so
 * scanning and submitting depend on the bill having loaded first.
 */
package com.jw.iworker.module.mes.wms

import android.app.Activity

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
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.android.synthetic.main.activity_production_return_st.*

class WmsSaleReturnDetailActivity : BaseWmsActivity(){
    var dataId: String? = ""
    // Header of the loaded bill; getScanInfo reads source_bill_id and commitPick reads id from it,
    // so both need getBillData to have succeeded.
    var header: JSONObject = JSONObject()
    var data: MutableList<JSONObject> = ArrayList()
    // Barcodes accepted by the lookup, in scan order; it drives the duplicate check, the shown
    // scan count and the submit payload.
    var scanCode:MutableList<String> = ArrayList()

    override fun getLayoutResId(): Int = R.layout.activity_production_return_st

    override fun initEvent() {
        setLeftDefault()
        setText(intent.getStringExtra("tools_title"))
    }

    override fun initData() {
        dataId = intent.getStringExtra("data_id")
        getBillData(dataId!!)
    }

    private fun getBillData(dataId: String){
        val params = LinkedHashMap<String,Any>()
        params["object_key"] = `object_key`
        params["data_id"] = dataId
        params["company_id"] = UserUtils.getCompanyId()
        showLoading()
        NetworkLayerApi.getToolsBillForNet(params, Response.Listener { response ->
            hideLoading()
            header = response.getJSONObject("header")
            var value = bill_no as MesCommonDetailItemView
            value.setTvValue(header.getString("bill_no"))
            try {
                //单据日期，解析失败时不显示
                bill_date.setTvValue(DateUtils.format(DateUtils.getDateTime(header.getString("bill_date").toDouble()), "yyyy-MM-dd").toString())
            } catch (e: Exception) {
            }
            value = erp_no as MesCommonDetailItemView
            value.setTvValue(header.getString("source_bill_no"))
            value = dept_name as MesCommonDetailItemView
            value.setTvValue(header.getString("dept_name"))

            // A fresh list is handed to the scan template each time the bill loads.
            data = ArrayList()
            getScanTemplateTools(myformview, view_key, data)

            // The buttons are wired inside the success callback, so they only act once the header
            // has arrived.
            commit_btn.setOnClickListener {
                commitPick()
            }

            btn_scan1.setOnClickListener {
                openScan()
            }

        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })

    }

    override fun onScanFinished(barcodeStr: String?) {
        edit_code1.setText(barcodeStr)
        // A code that was already accepted is rejected locally, without another request.
        if (scanCode.contains(barcodeStr)) {
            toast("该条码已扫描")
            return
        }
        getScanInfo(barcodeStr!!)
    }

    private fun getScanInfo(code:String){
        showLoading("获取条码信息...")
        val map = LinkedHashMap<String,Any>()
        map["code"] = code
        map["source_bill_id"] = header.getString("source_bill_id")
        NetworkLayerApi.saleReturnScanInfo(map, Response.Listener { response ->
            hideLoading()
            // The lookup result is flagged under the key is_scam before addFromData adds it to the
            // form.
            response["is_scam"] = true
            // The code is recorded only after a successful lookup, so a code whose lookup failed
            // can be scanned again.
            scanCode.add(code)
            scan_count.setTvValue(scanCode.size.toString())
            addFromData(response)
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    fun commitPick(){
        // With no scanned codes no request is made and the user is told to scan first.
        if (!CollectionUtils.isEmpty(scanCode)) {
            val map = LinkedHashMap<String,Any>()
            map["in_recode_head_id"] = header.getString("id")
            val array = JSONArray()
            scanCode.forEach {
                array.add(it)
            }
            map["code"] = array
            showLoading()
            NetworkLayerApi.saleReturnCommit(map, Response.Listener { response->
                hideLoading()
                toast ("提交成功")
                // RESULT_OK and the posted FromRefreshEvent let the caller and any event listeners
                // reload after the bill is submitted.
                setResult(Activity.RESULT_OK)
                EventBusUtils.post(FromRefreshEvent(true))
                finish()
            }, Response.ErrorListener { error->
                hideLoading()
                ToastUtils.showNetErrorToast()
            })
        }else{
            toast ("需要扫码后才能提交")
        }
    }
}
