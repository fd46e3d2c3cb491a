/*
 * Lets the user confirm a list of SN codes by scanning them. initData reads the bill number and a
 * JSON array of SN objects from the intent, marks each one unscanned and then builds the list.
 * Each scan marks the first entry whose sn_number matches. The commit button stays disabled and
 * shows the pending count until every entry counts as confirmed. Commit returns RESULT_OK with the
 * incoming intent.
 */
package com.jw.iworker.module.mes.wms

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.mes.wms.adpter.WmsOQCSNCodeAdapter
import com.jw.iworker.util.StringUtils

class WmsOQCSNConfirmActivity: BaseWmsActivity() {
    override fun onScanFinished(barcodeStr: String?) {
        // Blank scans are ignored. A barcode that matches no sn_number leaves the list and button
        // unchanged.
        if (StringUtils.isNotBlank(barcodeStr)){
             var index = -1
            for (i in data!!.indices){
                val bean = data!![i]
                if (bean.getString("sn_number") == barcodeStr){
                    index = i
                    break
                }
            }
            if (index != -1){
                // Scanning the same SN again only sets is_scan to true again, so duplicates do not
                // change the count.
                data!![index]["is_scan"] = true
                // The value returned by initWmsList is treated as the confirmed count. With 5
                // entries and 3 confirmed, the button reads "2条待确认".
                var i = initWmsList(data!!)
                mAdapter!!.notifyDataSetChanged()
                if (i == data!!.size){
                    var button :Button = findViewById(R.id.btn_commit)
                    button.isEnabled = true
                    findViewById<Button>(R.id.btn_commit).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<Button>(R.id.btn_commit).text = "确认完毕"
                }else{
                    var button :Button = findViewById(R.id.btn_commit)
                    button.isEnabled = false
                    findViewById<Button>(R.id.btn_commit).setTextColor(Color.parseColor("#333333"))
                    findViewById<Button>(R.id.btn_commit).text = "${data!!.size - i}条待确认"
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_wms_sn_confirm
    }

    var mAdapter : WmsOQCSNCodeAdapter? = null

    override fun initEvent() {
        setLeftDefault()
        setText("SN编码")
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            // The result carries the same intent that started this screen back to the caller.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Null until initData runs. initRecyclerView and onScanFinished assume it is already set.
     */
    var data:MutableList<JSONObject>? = null

    override fun initData() {
        var billNo = intent.getStringExtra("bill_no")
        findViewById<MesCommonDetailItemView>(R.id.bill_no).setTvValue(billNo)
        data = mutableListOf()
        var snList = JSONArray.parseArray(intent.getStringExtra("data"))
        for (i in 0 until snList.size){
            var jsonBean = snList.getJSONObject(i)
            // Each SN starts unscanned, so the list opens with every entry pending.
            jsonBean["is_scan"] = false
            data!!.add(jsonBean)
        }
        // Must run after data is filled, because it builds the adapter from data.
        initRecyclerView(R.layout.item_oqc_snconde)
    }

    override fun initRecyclerView(layoutResID: Int) {
        findViewById<RecyclerView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
         mAdapter =  WmsOQCSNCodeAdapter(layoutResID, data!!)
        var view = View.inflate(this, layoutResID, null)
        // The header is inflated from the same layout as the rows.
        mAdapter?.addHeaderView(view)
        findViewById<RecyclerView>(R.id.recyclerview).setAdapter(mAdapter);

        // The button starts disabled and shows the full list size as pending. For an empty list it
        // reads "0条待确认" and stays disabled until a scan changes it.
        findViewById<Button>(R.id.btn_commit).isEnabled = false
        findViewById<Button>(R.id.btn_commit).setTextColor(Color.parseColor("#333333"))
        findViewById<Button>(R.id.btn_commit).text = "${data!!.size}条待确认"
    }
}
