/*
 * Loads the serial-number rows of a bill and hands them to the scan template for display. It uses
 * the fixed object_key "bill_mes_pack_box" and the fixed view key "wajajlri" in place of the keys
 * the detail screen uses. It sets no listeners, and scan results are ignored.
 */
package com.jw.iworker.module.mes.wms

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import kotlinx.android.synthetic.main.activity_wms_pack_box_sn_from.*

class WmsPackBoxSNFromActivity : BaseWmsActivity() {
    var data = mutableListOf<JSONObject>()
    override fun getLayoutResId(): Int {
        return R.layout.activity_wms_pack_box_sn_from
    }

    override fun initEvent() {
    }

    override fun initData() {
        val data_id = intent.getStringExtra("data_id")
        getPackBoxData(data_id)
    }

    private fun getPackBoxData(data_id: String) {
        val params = mutableMapOf<String, Any?>()
        params["object_key"] = "bill_mes_pack_box"
        params["data_id"] = data_id
        params["company_id"] = UserUtils.getCompanyId()
        showLoading()
        NetworkLayerApi.getToolsBillForNet(params, Response.Listener {
            hideLoading()

            // An empty "entrys" array leaves data empty, and no template is built.
            if (!it.getJSONArray("entrys").isEmpty()) {
                val entrys = it.getJSONArray("entrys").getJSONObject(0)
                val deviceData = entrys.getJSONArray("data")
                val list = JSONArray.parseArray(deviceData.toJSONString(), JSONObject::class.java)
                data.addAll(list)
                // The flags start false, and nothing in this activity changes them.
                data.forEach { it.put("is_scan", false) }
                getScanTemplateTools(myformview, "wajajlri", data)
            }
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })

    }

    // Scan results are discarded here.
    override fun onScanFinished(barcodeStr: String?) {
    }

}
