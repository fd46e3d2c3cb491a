/*
 * Handles warehouse receiving by barcode: each scanned code is looked up on the server, checked
 * for SN verification, and added as a row of the scan form. The code list mData and the detail
 * list scanJsonData stay aligned index for index, and form row r matches index r - 1. Commit sends
 * every scanned code plus the optional chosen warehouse, then appends the returned unit ids to
 * printList for batch printing. The warehouse list loads in initEvent, and a FromRefreshEvent on
 * the event bus empties printList.
 */
package com.jw.iworker.module.mes.wms

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.android.volley.VolleyError
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.adapter.BaseMESFromAdapter
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.widget.MyFormView
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable

/**
 * 类描述：仓库收货界面
 */
class WmsReceivingActivity: BaseWmsActivity() {
    /**
     * Stays null until a warehouse is picked; while null, commit sends no stock_id or stock_name.
     */
    var selectWarehouse: JSONObject? = null
    /**
     * Scanned codes in scan order, as received from the scanner. Used for the duplicate check, the
     * count in the title and the commit payload.
     */
    var mData = mutableListOf<String>()
    var warehousingList = mutableListOf<JSONObject>()
    /**
     * Request code that onActivityResult matches to read the warehouse picker result.
     */
    val SELECT_PICKER = 0XFF33
    /**
     * Unit ids returned by every successful commit. It grows across commits and is emptied only by
     * a refresh event.
     */
    var printList = mutableListOf<Int>()
    /**
     * Full server response for each code, at the same index as the code in mData.
     */
    var scanJsonData = mutableListOf<JSONObject>()

    override fun onScanFinished(barcodeStr: String?) {
        // Only codes already accepted are in mData, so the duplicate check covers successful
        // lookups only.
        if (mData.contains(barcodeStr)) {
            toast("该条码已被扫描加入")
            return
        }
        getCodeInfo(barcodeStr!!)
    }
    //查询条码所关联信息
    fun getCodeInfo(code:String) {
        showLoading("获取条码信息")
        val map = mutableMapOf<String,Any>()
        // The request sends the code trimmed, while mData keeps it as scanned.
        map.put("code", code.trim())
        NetworkLayerApi.getWMSCheckBoxCodeDetail(map, Response.Listener<JSONObject> {
            hideLoading()
            // Any response key containing "header" whose object has verification_status_id "0"
            // rejects the whole scan, and nothing is added to either list.
            for (key in it.keys){
                if(key.contains("header") && it.getJSONObject(key).getString("verification_status_id") == "0"){//判断是否已经SN核验
                    toast("请先进行SN核验")
                    return@Listener
                }
            }
            // Detail, form row and code are appended together so index i in both lists still names
            // the same box.
            scanJsonData.add(it)
            addFromDataByTools(it)
            mData.add(code)
            // The title counts scanned codes, e.g. the third accepted code gives "(3)" after the
            // tools_title text.
            setText(intent.getStringExtra("tools_title") + "(" + mData.size + ")")
        }, Response.ErrorListener { _ ->
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    override fun initData() {
        findViewById<MesCommonDetailItemView>(R.id.asn_layout).visibility = View.GONE
        setLeftDefault()
        // Falls back to a fixed view key when none was passed in, so the scan form template can
        // still be loaded.
        if (StringUtils.isBlank(view_key)) {
            view_key = "vtcrzldm"
        }
        val tmp = findViewById<MyFormView>(R.id.myformview)
        getScanTemplateTools(tmp, view_key)

        findViewById<Button>(R.id.btn_commit).setOnClickListener(object  : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no scanned codes the button does nothing.
                if(CollectionUtils.isEmpty(mData)){
                    return
                }
                var param = mutableMapOf<String,Any>()
                var jsonArray = JSONArray()
                mData.forEach {
                    jsonArray.add(it)
                }
                param.put("code", jsonArray)
                // Without a chosen warehouse the payload carries only the code array.
                selectWarehouse?.let {
                    param.put("stock_id", it.getString("id"))
                    param.put("stock_name",it.getString("name"))
                }
                val dialog = PromptManager.showMaterialLoadView(this@WmsReceivingActivity,"提交中...")
                NetworkLayerApi.commitFinishWorkReceiving(param, Response.Listener<JSONObject> {
                    PromptManager.dismissDialog(dialog)
                    toast("提交成功")
                    // On success both lists and the form are cleared, but printList keeps its ids
                    // and grows. For example, commits returning 3 and 2 mu_ids give the print
                    // button the label 套打（5）.
                    scanJsonData.clear()
                    it.getJSONArray("mu_ids").forEach {
                        printList.add(it as Int)
                    }
                    findViewById<Button>(R.id.btn_print).setText("套打（${printList.size}）")
                    mData.clear()
                    clearFromData()
                }, Response.ErrorListener { _ ->
                    PromptManager.dismissDialog(dialog)
                    ToastUtils.showNetErrorToast()
                })
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_wms_receiving
    }

    override fun initFromClickListener(): BaseMESFromAdapter.OnItemClickListener {
        return object : BaseMESFromAdapter.OnItemClickListener {
            override fun onItemClick(row: Int, column: Int, view: TextView) {
                // Only column 0 of a data row reacts: it opens the SN list of that box, using the
                // id from its bill_mes_pack_box_header.
                if(row > 0 && column == 0) {
                    val id = scanJsonData.get(row - 1).getJSONObject("bill_mes_pack_box_header").getString("id")
                    var intent = Intent(this@WmsReceivingActivity, WmsPackBoxSNFromActivity::class.java)
                    intent.putExtra("tools_title", "完工装箱单SN码")
                    intent.putExtra("data_id", id)
                    startActivity(intent)
                }
            }
        }
    }

    override fun clearFromData() {
        // Refreshes the title after the form is emptied, so it shows (0) once mData has been
        // cleared.
        super.clearFromData()
        setText(intent.getStringExtra("tools_title") + "(" + mData.size + ")")
    }

    override fun initEvent() {
        getWarehousingList_2()
        //删除
        setOnFromItemDelListener(object : BaseMESFromAdapter.OnItemDelListener {
            override fun onItemDel(row: Int, data: List<List<String>>) {
                // Row 0 cannot be deleted, because data row r maps to list index r - 1.
                if (row > 0) {
                    PromptManager.showSimpleSubmitDialog(this@WmsReceivingActivity, "是否删除", "确认删除" + mData.get(row - 1), object : MaterialDialog.ButtonCallback() {
                        override fun onPositive(dialog: MaterialDialog) {
                            // The same position is removed from both lists and from the table
                            // data, so the three stay aligned.
                            scanJsonData.removeAt(row - 1)
                            mData.removeAt(row - 1)
                            (data as MutableList).removeAt(row)
                            setText(intent.getStringExtra("tools_title") + "(" + mData.size + ")")
                            notifyDateSetChanged()
                            super.onPositive(dialog)
                        }
                    })
                }
            }
        })

        findViewById<Button>(R.id.btn_print).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sends every collected unit id to the print screen under the object key
                // wms_material_unit.
                var intent = Intent(this@WmsReceivingActivity, WmsStampActivity::class.java)
                intent.putExtra("object_key","wms_material_unit")
                intent.putExtra("datas",printList as Serializable)
                intent.putExtra("tools_title", "套打条码")
                startActivity(intent)
            }
        })
    }

    private fun getWarehousingList_2() {
        val param = mutableMapOf<String, Any>()
        NetworkLayerApi.getWMSPermissionStock(param, object : Response.Listener<JSONArray> {
            override fun onResponse(response: JSONArray?) {
                response.toString()
                // A reload replaces the stored list instead of appending to it.
                warehousingList.clear()
                var size = response!!.size
                for (i in 0 until size) {
                    warehousingList.add(response.getJSONObject(i))
                }
                // The warehouse picker becomes clickable only after the stock list loads. On error
                // tapping the row loads the list again.
                findViewById<MesCommonDetailItemView>(R.id.warehouse_layout).setOnClickListener(viewPickerListener)
            }
        }, object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError?) {
                ToastUtils.showNetErrorToast()
                findViewById<MesCommonDetailItemView>(R.id.warehouse_layout).setOnClickListener { getWarehousingList_2() }
            }
        })
    }

    @Subscribe
    fun onEvent(event: FromRefreshEvent) {
        // A refresh event empties the ids collected for printing and resets the print button label
        // to 套打（0）.
        if(event.isRefresh){
            printList.clear()
            findViewById<Button>(R.id.btn_print).setText("套打（${printList.size}）")
        }
    }

    override fun isUseEventBus(): Boolean {
        // Returning true makes the base class register this screen so that onEvent receives
        // FromRefreshEvent.
        return true
    }

    //选择仓库
    var viewPickerListener = View.OnClickListener {
        // Rebuilds the picker items from the loaded stock list on each tap, trimming names for
        // display.
        var listWarehouse = mutableListOf<SelectItemBean>()
        for(i in warehousingList.indices) {
            val displayItem: SelectItemBean = SelectItemBean()
            displayItem.id = warehousingList.get(i).getString("id")
            val text = warehousingList.get(i).getString("name")
            displayItem.name = text.trim()
            listWarehouse.add(displayItem)
        }
        // If the server returned no stocks, the picker is not opened.
        if (listWarehouse.size == 0) {
            showMsg("可选数据为空!")
            return@OnClickListener
        }
        val intent = Intent(this@WmsReceivingActivity, BaseSelectItemActivity::class.java)
        intent.putExtra("select_arr", listWarehouse as Serializable)
        intent.putExtra("title", "选择仓库")
        intent.putExtra("type", "warehouse")
        startActivityForResult(intent, SELECT_PICKER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks leave the current warehouse and its label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT_PICKER ->{
                    var type = data!!.getStringExtra("type")
                    var select_item = data.getSerializableExtra("select_item") as SelectItemBean
                    if(type == "warehouse") {
                        // The label shows the picked name before the stored object is updated.
                        findViewById<MesCommonDetailItemView>(R.id.warehouse_layout).setTvValue(select_item.name.toString())
                        // The full JSON of the matching stock is kept so that commit can read its
                        // id and name, and it is looked up again only when the picked id differs.
                        if(selectWarehouse?.getString("id") != select_item.id) {
                            selectWarehouse = warehousingList.first {
                                it.getString("id") == select_item.id
                            }
                        }
                    }
                }
            }
        }
    }
}
