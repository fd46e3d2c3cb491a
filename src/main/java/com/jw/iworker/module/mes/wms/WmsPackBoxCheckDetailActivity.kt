/*
 * Shows one pack-box bill and lets the user check its serial numbers off by scanning before
 * submitting the check. initData reads "data_id" and calls getPackBoxData, which fills the header
 * views, loads the first entry group's rows into data and wires the scan and commit buttons. Each
 * scan goes through onScanFinished to initList, which flags the matching row, moves unscanned rows
 * to the front and updates the "scanned/total" counter. commitPick submits only when every row in
 * data carries is_scan = true, so the per-row flag is the state that links scanning to submission.
 */
package com.jw.iworker.module.mes.wms

import android.app.Activity

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.NumberUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import kotlinx.android.synthetic.main.activity_pick_box_check.*

class WmsPackBoxCheckDetailActivity: BaseWmsActivity() {

    // Rows of the first entry group, each given an "is_scan" flag; initList clears and refills
    // this same list instance rather than replacing it, so the list handed to getScanTemplateTools
    // keeps receiving the updates.
    var data= mutableListOf<JSONObject>()
    var dataId: String? = ""
    override fun initEvent() {
        setLeftDefault()
        setText(intent.getStringExtra("tools_title"))
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_pick_box_check
    }

    override fun initData() {
        dataId = intent.getStringExtra("data_id")
        // dataId!! throws if the intent carries no "data_id".
        getPackBoxData(dataId!!)
    }

    private fun getPackBoxData(data_id: String) {
        val params = mutableMapOf<String, Any?>()
        params["object_key"] = object_key
        params["data_id"] = data_id
        params["company_id"] = UserUtils.getCompanyId()
        showLoading()
        NetworkLayerApi.getToolsBillForNet(params, Response.Listener {
            hideLoading()
            val header = it.getJSONObject("header")
            bill_no.setTvValue(header.getString("bill_no"))
            sku_name.setTvValue(header.getString("sku_name"))
            sku_no.setTvValue(header.getString("sku_no"))
            // uqty is formatted to unit_decimal places, so "unit_decimal" must be present as an
            // integer string or toInt throws.
            uqty.setTvValue(NumberUtils.getDecimalString("${header["uqty"]}", header.getString("unit_decimal").toInt()))
            unit.setTvValue(header.getString("unit"))
            // The scan and commit listeners are set only inside this branch, so with an empty
            // "entrys" array neither button reacts.
            if (!it.getJSONArray("entrys").isEmpty()) {
                val entrys = it.getJSONArray("entrys").getJSONObject(0)
                val deviceData = entrys.getJSONArray("data")
                scan_count.setTvValue("0/${deviceData.size}")
                val list = JSONArray.parseArray(deviceData.toJSONString(), JSONObject::class.java)
                data.addAll(list)
                // Every row starts unscanned, which makes commitPick require one matching scan per
                // row.
                data.forEach { it.put("is_scan", false) }
                getScanTemplateTools(myformview, view_key, data)
                commit_btn.setOnClickListener { commitPick() }
                btn_scan1.setOnClickListener {
                    openScan()
                }

            }
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    override fun onScanFinished(barcodeStr: String?) {
        edit_code1.setText(barcodeStr)

        // A null barcode throws here; a blank one is ignored by initList.
        initList(barcodeStr!!)
    }

    // Matches the barcode against each row's sn_number: a row already scanned reports a duplicate
    // and still counts as found, and every unscanned row with that number is flagged. Example:
    // data [A scanned, B, C] and scan "C" gives scan_list [A, C] and un_scan_list [B], the counter
    // "2/3", and data reordered to [B, A, C].
    private fun initList(barcodeStr: String) {
        if (StringUtils.isBlank(barcodeStr)) return
        val un_scan_list = mutableListOf<JSONObject>()
        val scan_list = mutableListOf<JSONObject>()
        var isFind = false
        data.forEach {
            val is_scan = it.getBoolean("is_scan")
            if (is_scan) {
                if (it.getString("sn_number") == barcodeStr) {
                    toast("该序列号已扫描")
                    isFind = true
                }
                scan_list.add(it)
            } else {
                if (barcodeStr == it.getString("sn_number")) {
                    it["is_scan"] = true
                    scan_list.add(it)
                    isFind = true
                } else {
                    un_scan_list.add(it)
                }
            }
        }

        // The not-found toast appears only when no row matched, whether it was already scanned or
        // newly flagged.
        if (!isFind) toast("未找到该序列号")

        scan_count.setTvValue("${scan_list.size}/${data.size}")
        // unscanned items first, scanned items moved to the end
        data.clear()
        data.addAll(un_scan_list)
        data.addAll(scan_list)

        scanChanged()
    }


    internal fun commitPick() {
        val findUnCheck = data.find { !it.getBoolean("is_scan") }

        if (findUnCheck == null) {
            val params = mutableMapOf<String, Any?>()
            params["bill_no"] = bill_no.text
            val sn_nos = JSONArray()
            // This branch runs only when no unscanned row exists, so every row's sn_number is
            // sent, in the current order of data.
            data.forEach {
                if (it.getBoolean("is_scan"))
                    sn_nos.add(it.getString("sn_number"))
            }
            params["sn_nos"] = sn_nos
            val loading = PromptManager.showMaterialLoadView(this, "提交中...")
            NetworkLayerApi.wmsPackBoxSNCheck(params, Response.Listener {
                PromptManager.dismissDialog(loading)
                toast("提交成功")
                // On success the screen returns RESULT_OK, posts a refresh event and closes.
                setResult(Activity.RESULT_OK)
                EventBusUtils.post(FromRefreshEvent(true))
                this.finish()
            }, Response.ErrorListener {
                // On failure the screen stays open with its scan flags intact, so the user can
                // submit again.
                PromptManager.hideMaterialLoadView(loading)
                ToastUtils.showNetErrorToast()
            })
        } else {
            // The message includes the counter text, for example "2/3".
            toast("全部校验完才能提交,目前已校验${scan_count.text}")
        }

    }
}
