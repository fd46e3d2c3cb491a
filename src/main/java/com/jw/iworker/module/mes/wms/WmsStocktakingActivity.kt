/*
 * Runs a stocktaking screen that loads warehouses, then the stock places of the chosen warehouse,
 * then the stock units stored in the chosen stock place into a list. Each successful load starts
 * the next one, so initData sets off the whole chain. The chosen items are kept in selectWarehouse
 * and selectStock. The shared wmsList holds the units, and each row's is_stocking flag records
 * whether it has been counted. Scans mark matching rows or fetch extra rows from the server, a
 * popup edits a counted row's uqty, and the submit button sends the warehouse header with only the
 * counted rows.
 */
package com.jw.iworker.module.mes.wms

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel
import com.jw.iworker.io.HttpResponseListener
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.io.exception.HttpResponseException
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.mes.wms.adpter.WmsStocktakingAdapter
import com.jw.iworker.util.PopupWindowUtils
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import java.io.Serializable

/**
 * Fills the hooks of BaseWmsActivity: layout, title bar, data loading, scan results and list
 * setup.
 */
class WmsStocktakingActivity :BaseWmsActivity() {

    /**
     * Rebuilt by every initRecyclerView call and null until the first unit load succeeds, so the
     * mAdapter?.notify calls before that do nothing.
     */
    var mAdapter: WmsStocktakingAdapter? = null
    /**
     * Filled by getWarehouringList; each bean's initial_data is a JSON string that is parsed again
     * wherever its id or name is needed.
     */
    var warehousingList: MutableList<ToolsListBaseBean> = mutableListOf()

    /**
     * Set to the first warehouse when the list loads; the submit button does nothing while it is
     * null.
     */
    var selectWarehouse : ToolsListBaseBean? = null
    /**
     * Parsed stock place whose "id" feeds getUnitList; cleared on a warehouse change until the new
     * stock places arrive with at least one entry.
     */
    var selectStock : JSONObject? = null

    /**
     * Replaced by a new list on each stock place load.
     */
    var stockList : MutableList<JSONObject> = mutableListOf()
    /**
     * getUnitList swaps in a new list object and so rebuilds the adapter, while scans and load
     * failures change this list in place and only notify.
     */
    var wmsList : MutableList<JSONObject> = mutableListOf()


    /**
     * Number of counted rows, shown on rc_title as "stockQty/total".
     */
    var stockQty = 0

    /**
     * Sets up the title bar, and its right button submits. The payload looks like save_data =
     * [{structure:"header", data:warehouse fields}, {structure:"entry1", data:[counted rows]}].
     */
    override fun initEvent() {
        setLeftDefault()
        setText("库存盘点")
        setRightText("提交", View.OnClickListener {
            var param =  mutableMapOf<String,Any>()
            val arr = JSONArray()
            val json = JSONObject()
            json["structure"] = "header"
            if (selectWarehouse == null) return@OnClickListener
            val jsonData = JSONObject.parseObject(selectWarehouse!!.initial_data)
            // The header carries the warehouse's own id and name again under the stock_id and
            // stock_name keys.
            jsonData["stock_id"] = jsonData.get("id")
            jsonData["stock_name"] = jsonData.get("name")
            json["data"] = jsonData
            arr.add(json)
            val json1 = JSONObject()
            json1["structure"] = "entry1"
            val arr1 = JSONArray()
            // Rows never scanned stay out of entry1, so they are not submitted.
            wmsList.forEach {
                if (it.getBoolean("is_stocking")) {
                    arr1.add(JSON.toJSON(it))
                }
            }
            json1["data"] = arr1
            arr.add(json1)
            param["save_data"] = arr
            // The loading dialog is dismissed on both success and error.
            val loading = PromptManager.showMaterialLoadView(this, "提交中..")
            NetworkLayerApi.commitStockTaking(param, Response.Listener {
                PromptManager.dismissDialog(loading)
                toast("提交完成")
                // Reloading the units after a submit resets every flag to false and the counter to
                // 0, and drops the rows that a scan lookup added.
                selectStock?.let { getUnitList(it.getString("id")) }
            }, Response.ErrorListener {
                PromptManager.dismissDialog(loading)
                ToastUtils.showNetErrorToast()
            })
        })
    }


    /**
     * Compares the scanned text with five code fields of every row, and every row with any match
     * is marked counted. When nothing matches, the code is looked up on the server instead.
     */
    override fun onScanFinished(result: String?) {
        var matchResult = false
        val resList : MutableList<JSONObject> = mutableListOf()
        val haveList : MutableList<JSONObject> = mutableListOf()
        wmsList.forEach {
            if (result == it.getString("mu_no")
                || result == it.getString("main_barcode_no")
                || result == it.getString("box_rfid_no")
                || result == it.getString("pallet_rfid_no")
                || result == it.getString("stockplace_rfid_no")
            ) {
                it["is_stocking"] = true
                matchResult = true
                haveList.add(it)
            } else {
                resList.add(it)
            }
        }
        // Every newly marked row adds to stockQty, so the counter reads counted/total, e.g. 3 matches
        // in a 10-row list after 2 earlier ones shows "5/10".
        if (matchResult) {
            // The count is recomputed from all flags, so scanning an already counted row again
            // leaves it unchanged.
            stockQty = wmsList.count { it.getBoolean("is_stocking") }
            findViewById<MesCommonDetailItemView>(R.id.rc_title).setTvValue("$stockQty/${wmsList.size}")
            // Rebuilds the list with unmatched rows first and matched rows last, each group in its
            // old order. For example, [A,B,C] with B matched becomes [A,C,B].
            wmsList.clear()
            wmsList.addAll(resList)
            wmsList.addAll(haveList)
            mAdapter?.notifyDataSetChanged()
        } else {
            scanGetUnitList(result!!)
        }
    }
    /**
     * Starts the load chain: warehouses, then stock places, then units.
     */
    override fun initData() {
        getWarehouringList()
    }

    /**
     * Asks the list model for active base_stock records of the stored company, with company_id
     * defaulting to 0 when none is saved.
     */
    private fun getWarehouringList() {
        val param : MutableMap<String,Any> = mutableMapOf()
        param["company_id"] = PreferencesUtils.getPreferenceValue("iworker.company_id",0L)
        param["object_key"] = "base_stock"
        param["root_view_key"] = "nbykhmt"
        param["view_key"] = "nbykhmt"
        param["status_id"] = 1

        ToolsListModel.getInstance().getListData(param, object :
            HttpResponseListener<List<ToolsListBaseBean>> {
            override fun onSuccess(bean: List<ToolsListBaseBean>?) {
                warehousingList.clear()
                bean!!.forEach {
                    warehousingList.add(it)
                }
                // The first warehouse is chosen by default, and its stock places are loaded at
                // once.
                selectWarehouse = warehousingList[0]
                val jsonData = JSONObject.parseObject(selectWarehouse!!.initial_data)
                findViewById<MesCommonDetailItemView>(R.id.warehouse_layout).setTvValue(jsonData.getString("name"))
                getStockList(selectWarehouse!!.id)
                // Setting the picker listener here replaces the retry listener from an earlier
                // failure.
                findViewById<MesCommonDetailItemView>(R.id.warehouse_layout).setOnClickListener(viewPickerListener)
            }

            override fun onFailure(e: HttpResponseException?) {
                ToastUtils.showNetErrorToast()
                // Tapping the warehouse item loads the list again.
                findViewById<MesCommonDetailItemView>(R.id.warehouse_layout).setOnClickListener { getWarehouringList() }

            }
        })
    }


    /**
     * Loads the stock places of one warehouse and selects the first one, which loads its units. An
     * empty result selects nothing, and a failure empties the unit table through
     * onUnitsLoadFailed.
     */
    private fun getStockList(id: String) {
        val param = mutableMapOf<String, Any?>()
        param["stock_id"] = id
        NetworkLayerApi.getWMSStockplace(param, Response.Listener {
            stockList.clear()
            // Each item is turned into a fastjson JSONObject by parsing its string form.
            stockList = it.map {
                JSONObject.parseObject(it.toString())
            }.toMutableList()
            if (stockList.size > 0) {
                selectStock = stockList[0]
                getUnitList(selectStock!!.getString("id"))
                findViewById<MesCommonDetailItemView>(R.id.stock_layout).setTvValue(selectStock!!.getString("name"))
            }
            findViewById<MesCommonDetailItemView>(R.id.stock_layout).setOnClickListener(viewPickerListener)

        },Response.ErrorListener {
            onUnitsLoadFailed()

        })
    }

    /**
     * Replaces the unit table with the stock place's units, all marked uncounted, and resets the
     * counter to "0/n". It is also called after a submit and after a new stock place is picked.
     */
    fun getUnitList(id: String) {
        val param = mutableMapOf<String, Any?>()
        param["stockplace_id"] = id
        NetworkLayerApi.getWMSStockUnit(param, Response.Listener {
            wmsList.clear()
            stockQty = 0
            wmsList = it.map {
                val jsonObject = JSONObject.parseObject(it.toString())
                jsonObject["is_stocking"] = false
                jsonObject
            }.toMutableList()
            findViewById<MesCommonDetailItemView>(R.id.rc_title).setTvValue("$stockQty/${wmsList.size}")

            // The list object is new, so a new adapter is built over it.
            initRecyclerView(R.layout.item_wms_stocking)

        },Response.ErrorListener {
            onUnitsLoadFailed()

        })
    }

    /**
     * Shared failure path for stock place and unit loads; it leaves an empty table and the counter
     * shows "0/0".
     */
    private fun onUnitsLoadFailed() {
        ToastUtils.showNetErrorToast()
        wmsList.clear()
        stockQty = 0
        findViewById<MesCommonDetailItemView>(R.id.rc_title).setTvValue("$stockQty/${wmsList.size}")
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Looks up a scanned code that matched no row. Every returned row is appended as already
     * counted, so "2/10" plus 3 returned rows becomes "5/13". An empty reply only closes the
     * loading dialog.
     */
    private fun scanGetUnitList(barcode: String) {
        val loading = PromptManager.showMaterialLoadView(this, "查询数据...")
        val param = mutableMapOf<String, Any?>()
        param["code"] = barcode
        NetworkLayerApi.scanGetWMSStockInfo(param, Response.Listener {
            PromptManager.dismissDialog(loading)
            if (it.size > 0) {
                stockQty += it.size
                wmsList.addAll(it.map {
                    val jsonObject = JSONObject.parseObject(it.toString())
                    jsonObject["is_stocking"] = true
                    jsonObject
                })
                findViewById<MesCommonDetailItemView>(R.id.rc_title).setTvValue("$stockQty/${wmsList.size}")
                mAdapter?.notifyDataSetChanged()
            }
        },Response.ErrorListener {
            ToastUtils.showNetErrorToast()
            PromptManager.dismissDialog(loading)
        })
    }

    /**
     * Builds a vertical list with a new adapter over the current wmsList. Taps on uncounted rows
     * are ignored, and only counted rows open the quantity popup.
     */
    override fun initRecyclerView(layout: Int) {
        findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(this@WmsStocktakingActivity, RecyclerView.VERTICAL, false)
            mAdapter = WmsStocktakingAdapter(layout,wmsList)
            mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    if (wmsList[position].getBoolean("is_stocking")) {
                        showDialog(wmsList[position],position)
                    }
                }
            })
            adapter = mAdapter
        }
    }

    /**
     * One request code serves both pickers; the "type" extra that comes back tells them apart.
     */
    val SELECT_PICKER = 0xff33

    /**
     * Attached to both the warehouse and the stock place items, and told apart by the item's name
     * label. Any label other than "仓库" is treated as the stock place picker. Both branches build
     * id/name SelectItemBean lists for BaseSelectItemActivity.
     */
    var viewPickerListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            var jsonArray: MutableList<SelectItemBean> = mutableListOf()
            var title:String
            var type:String
            if ((v as MesCommonDetailItemView).getTvName() == "仓库") {
                jsonArray = warehousingList.map {
                    val jsonData = JSONObject.parseObject(it.initial_data)
                    SelectItemBean().apply {
                        id = jsonData.getString("id")
                        name = jsonData.getString("name").trim()
                    }
                } as MutableList<SelectItemBean>
                title = "选择仓库"
                type = "warehouse"
            } else {
                jsonArray = stockList.map {
                    val jsonData = JSONObject.parseObject(it.toString())
                    SelectItemBean().apply {
                        id = jsonData.getString("id")
                        // Fall back to the number when the stock place has no name
                        name = if (TextUtils.isEmpty(jsonData.getString("name"))) jsonData.getString("number") else jsonData.getString("name")
                    }
                } as MutableList<SelectItemBean>
                title = "选择库位"
                type = "stock"
            }

            // With nothing to choose from, a message is shown and no picker opens.
            if (jsonArray.size  == 0) {
                showMsg("可选数据为空!")
                return
            }
            val intent = Intent(this@WmsStocktakingActivity, BaseSelectItemActivity::class.java)
            // Kotlin's map builds an ArrayList, which is why the casts to MutableList and
            // Serializable succeed.
            intent.putExtra("select_arr",jsonArray as Serializable)
            intent.putExtra("title",title)
            intent.putExtra("type",type)

            startActivityForResult(intent, SELECT_PICKER)
        }
    }

    /**
     * Applies the picker result. The label is always updated, but data is reloaded only when the
     * id differs from the current selection. For example, picking stock place "8" while "7" is
     * selected reloads its units and resets the counts, while picking "7" again keeps the counted
     * flags.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PICKER) {
            val type = data!!.getStringExtra("type")
            val model = data!!.getSerializableExtra("select_item") as SelectItemBean
            if (type == "warehouse") {
                findViewById<MesCommonDetailItemView>(R.id.warehouse_layout).setTvValue("${model.name}")
                // Changing the warehouse drops the chosen stock place and its label before the new
                // warehouse's stock places are loaded.
                // Picking the warehouse already selected does not reload anything.
                if (selectWarehouse!!.id != model.id) {
                    selectStock = null
                    findViewById<MesCommonDetailItemView>(R.id.stock_layout).setTvValue("")
                    // Finds the warehouse bean by the id parsed from its initial_data, which is
                    // the same field the picker list was built from.
                    val filter = warehousingList.first {
                        JSONObject.parseObject(it.initial_data).getString("id") == model.id
                    }
                    selectWarehouse = filter
                    getStockList(selectWarehouse!!.id)
                }
            } else {
                findViewById<MesCommonDetailItemView>(R.id.stock_layout).setTvValue("${model.name}")
                if (selectStock?.getString("id") != model.id) {
                    val filter = stockList.first {
                        JSONObject.parseObject(it.toJSONString()).getString("id") == model.id
                    }
                    // Stores a fresh parse of the matching entry rather than the stockList entry
                    // itself.
                    selectStock = JSONObject.parseObject(filter.toString())
                    getUnitList(selectStock!!.getString("id"))
                }
            }

        }
    }

    /**
     * The popup and its views are created on the first showDialog call and reused afterwards.
     */
    var popupWindow : PopupWindow? = null

    var tvNumberDialog : TextView? = null
    var tvQtyDialog : EditText? = null

    var btnAdd : ImageButton? = null
    var btnSub : ImageButton? = null

    var btnCancle : Button? = null
    var btnFinish : Button? = null

    var dialogView : View? = null

    /**
     * Opens the quantity popup for one counted row. The inflated view is reused, but the listeners
     * are set again on each call so that they act on this call's row and position.
     */
    fun showDialog(wmsBean: JSONObject?, position: Int? =-1) {

        if (dialogView == null) {
            dialogView = View.inflate(this@WmsStocktakingActivity, R.layout.dialog_wms_stocktaking, null)

            tvNumberDialog = dialogView?.findViewById(R.id.tv_number)
            tvQtyDialog = dialogView?.findViewById(R.id.edit_count)

            btnAdd = dialogView?.findViewById(R.id.btn_add)
            btnSub = dialogView?.findViewById(R.id.btn_sub)
            btnCancle = dialogView?.findViewById(R.id.btn_cancle)
            btnFinish = dialogView?.findViewById(R.id.btn_enter)

        }
        btnAdd!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Plus adds one to the typed whole number, and an empty field counts as 0, so ""
                // becomes "1" and "3" becomes "4".
                var num = tvQtyDialog!!.text.toString()
                num.let {
                    var int = if (it != "") it.toInt() else 0
                    int += 1
                    tvQtyDialog!!.setText("$int")
                }
            }
        })
        btnSub!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var num = tvQtyDialog!!.text.toString()
                num.let {
                    var int = if (it != "") it.toInt() else 0
                    // Minus stops at zero, so "0" stays "0".
                    int = if (int < 1) int else int - 1
                    tvQtyDialog!!.setText("$int")
                }
            }
        })

        btnCancle!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                popupWindow!!.dismiss()
            }
        })
        btnFinish!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Text that is not a whole number, such as "2.5", is saved as 0.
                wmsBean!!["uqty"] = tvQtyDialog!!.text.toString().toIntOrNull() ?: 0
                // The only caller passes a row of wmsList and its own position, so both writes
                // reach the same row before the list is redrawn.
                wmsList[position!!]["uqty"] = wmsBean["uqty"]
                mAdapter!!.notifyDataSetChanged()
                popupWindow!!.dismiss()
            }
        })


        wmsBean?.let {
            // Shows the row's bill_no, or an empty text when it is missing.
            tvNumberDialog!!.setText(it.getString("bill_no")?:"")
            // The quantity is edited as a whole number
            tvQtyDialog!!.setText(it.getString("uqty").toDouble().toInt().toString())
        }

        popupWindow = PopupWindowUtils.show(this, dialogView, Gravity.CENTER, findViewById<RecyclerView>(R.id.recyclerview))
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.isFocusable = false
        popupWindow!!.isTouchable = false

    }

    /**
     * Layout used by BaseWmsActivity for this screen.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_wms_stocktaking
    }
}
