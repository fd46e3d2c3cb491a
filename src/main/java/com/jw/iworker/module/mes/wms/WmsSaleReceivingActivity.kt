/*
 * Runs a barcode receiving screen: each scan is looked up on the server, checked, and added as a
 * row to the form. An optional ASN looked up through a dialog ties scans to one bill, and a
 * warehouse is picked from the user's permitted stock list. mData and scanDataJson are parallel
 * lists of codes and server responses. The form row index is one ahead of both, so row 1 is list
 * index 0. The first scan fixes whether the batch is customer-supplied and its source bill number,
 * and have_entry1_ids is carried from scan to scan and into the commit. Each commit returns mu_ids
 * that pile up in printList for the print screen until a refresh event clears them.
 */
package com.jw.iworker.module.mes.wms

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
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
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe

class WmsSaleReceivingActivity:BaseWmsActivity(){

    /**
     * Kept so the ASN lookup can close the input dialog once the server answers.
     */
    var ASN_dialog: MaterialDialog? = null
    /**
     * ASN record from the lookup; its id goes out as bill_id on every scan and on commit while it
     * is set.
     */
    var asnObj: JSONObject? =null
    var is_customer_sku = false // 判断是客供料还是自采料
    var selectWarehouse: JSONObject? = null

    /**
     * Raw scanned codes in scan order, parallel to scanDataJson; sent as the code array on commit.
     */
    var mData:MutableList<String> = mutableListOf()
    var warehousingList:MutableList<JSONObject> = mutableListOf()
    /**
     * Request code that onActivityResult matches to know the warehouse picker returned.
     */
    val SELECT_PICKER = 0xFF33

    /**
     * Ids returned by commits; grows across commits and is passed to the print screen.
     */
    var printList = mutableListOf<Int>()

    var customer_bill_no = "" // 用来保存客供料单子的 ASN编号

    var scanDataJson = mutableListOf<JSONObject>()

    /**
     * Server-supplied value echoed back on each scan and on commit, then replaced by the header
     * value of the next scan response.
     */
    var have_entry1_ids = ""

    override fun onScanFinished(barcodeStr: String?) {
        // Duplicate codes are refused only in self-purchased mode; in customer-supplied mode a
        // repeated code still goes to the server.
        if (!is_customer_sku && mData.contains(barcodeStr)) {
            toast("该条码已被扫描加入")
            return
        }
        getCodeInfo(barcodeStr!!)

    }

    /**
     * 扫码获取条码信息 并且添加条码信息到列表中
     */
    fun getCodeInfo(code: String) {
        showLoading("获取条码信息")
        var map = mutableMapOf<String,Any>()
        map["code"] = code.trim()

        asnObj?.let {
            map["bill_id"] = "${it.get("id")}"
        }

        map["have_entry1_ids"] = have_entry1_ids

        NetworkLayerApi.getWMSReceivingCodeDetail(
            map, Response.Listener {
                hideLoading()
                // The customer-supplied flag arrives as a value compared with "1" after string
                // conversion, so a missing flag counts as self-purchased.
                var obj = it.getJSONObject("wms_in_recode_header_entry1")
                var customerSku = "${obj["is_customer_sku"]}" == "1"

                var billNo = obj.getString("source_bill_no")

                // The first scan fixes the mode and the source bill number; with an ASN, a customer-supplied
                // first scan must match the ASN's bill number. Later scans must match both, or they are
                // dropped with a toast and nothing is added.
                if (CollectionUtils.isEmpty(scanDataJson)) {
                    if (customerSku && asnObj != null && "${asnObj!!["bill_no"]}" != billNo) {
                        toast("客供料单据编号不一致")
                        return@Listener
                    }
                    is_customer_sku = customerSku
                    customer_bill_no = billNo
                } else {
                    if (is_customer_sku != customerSku) {
                        toast("客供料和自采料不能混合")
                        return@Listener
                    } else {
                        if (is_customer_sku && customer_bill_no != billNo) {
                            toast("客供料单据编号不一致")
                            return@Listener
                        }

                    }
                }

                try {
                    // If the header or field is missing, the exception is swallowed and the
                    // earlier value stays for the next request.
                    have_entry1_ids = it.getJSONObject("wms_in_recode_header").getString("have_entry1_ids")

                } catch (e:Exception) {
                    // 没有 have_entry1_ids 时保留原值
                }


                // Both lists are appended together only after every check passes, which keeps the
                // row, code and response indexes aligned for deletion.
                scanDataJson.add(it)
                addFromDataByTools(it)
                mData.add(code)
                // The title shows the count, for example title T with three codes reads T(3).
                setText(intent.getStringExtra("tools_title")+"("+mData.size+")")

            },
            Response.ErrorListener {
                hideLoading()
                ToastUtils.showNetErrorToast()
            })

    }

    override fun initData() {
        setLeftDefault()

        // 获取 view_key
         if (StringUtils.isBlank(view_key)) {
             // Falls back to a fixed default key when none was passed in.
             view_key = "vtcrzldm"
         }

        getScanTemplateTools(findViewById<MyFormView>(R.id.myformview), view_key)

        // 提交
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            // With nothing scanned, tapping commit does nothing and sends no request.
            if (CollectionUtils.isEmpty(mData)) {
                return@setOnClickListener
            }

            val map = mutableMapOf<String,Any>()

            val dataArr = JSONArray()
            for(code in mData) {
                dataArr.add(code)
            }

            map["code"] = dataArr

            // Stock fields are sent only once a warehouse has been picked.
            selectWarehouse?.let {
                map["stock_id"] = it.getString("id")
                map["stock_name"] = it.getString("name")
            }
            // The mode set by the first scan is sent as 1 or 0.
            map["is_customer_sku"] = if (is_customer_sku) 1 else 0
            asnObj?.let {
                map["bill_id"] = "${it.get("id")}"
            }
            map["have_entry1_ids"] = have_entry1_ids

            val loading = PromptManager.showMaterialLoadView(this@WmsSaleReceivingActivity, "提交中...")
            NetworkLayerApi.commitReceiving(map,Response.Listener {
                PromptManager.dismissDialog(loading)
                toast("提交成功")
                // Clears the scan lists, ASN and form; the picked warehouse stays for the next
                // batch.
                clearFromData()
                // Reset here so the next batch starts without the previous batch's entry ids.
                have_entry1_ids = ""
                val list = it.getJSONArray("mu_ids")
                // Each mu_ids element is cast to Int and appended, so the print count covers all
                // commits since the last refresh.
                for(objc in list) {
                    printList.add(objc as Int)
                }
                findViewById<Button>(R.id.btn_print).setText("套打（${printList.size}）")
            },Response.ErrorListener {
                PromptManager.dismissDialog(loading)
                ToastUtils.showNetErrorToast()
            })

        }
    }

    /**
     * Resets scan state and the ASN display, then lets the base class clear the form, then
     * rewrites the title with count 0.
     */
    override fun clearFromData() {
        asnObj = null

        scanDataJson.clear()

        customer_bill_no = ""

        is_customer_sku = false
        mData.clear()
        findViewById<MesCommonDetailItemView>(R.id.asn_layout).setTvValue("")
        super.clearFromData()
        setText(intent.getStringExtra("tools_title")+"("+mData.size+")")
    }

    override fun initEvent() {
        getWarehousingList_2()

        setOnFromItemDelListener(object : BaseMESFromAdapter.OnItemDelListener {
            override fun onItemDel(row: Int, data: List<List<String>>) {
                // Row 0 is never offered for deletion; other rows map to list index row-1.
                if (row > 0) {
                    PromptManager.showSimpleSubmitDialog(this@WmsSaleReceivingActivity, "是否删除","确认删除" + mData[row-1],object : MaterialDialog.ButtonCallback() {
                        override fun onPositive(dialog: MaterialDialog?) {

                            // Deleting the first scan hands the mode to the next scan; for
                            // example, with three scans, removing row 1 takes the flag and bill
                            // number from scanDataJson[1], which becomes the new first entry, and
                            // removing the only scan resets to self-purchased with no bill number.
                            if (row == 1) {
                                if (scanDataJson.size > 1) {
                                    var obj = scanDataJson[1].getJSONObject("wms_in_recode_header_entry1")
                                    is_customer_sku = obj.getString("is_customer_sku") == "1"
                                    customer_bill_no = obj.getString("source_bill_no")
                                } else {
                                    is_customer_sku = false
                                    customer_bill_no = ""
                                }
                            }

                            // The two lists lose index row-1 while the form data loses row itself,
                            // keeping all three in step.
                            scanDataJson.removeAt(row-1)
                            mData.removeAt(row-1)
                            (data as MutableList).removeAt(row)
                            setText(intent.getStringExtra("tools_title")+"("+mData.size+")")
                            notifyDateSetChanged()
                            super.onPositive(dialog)
                        }
                    })
                }
            }
        })

        // 套打 按钮
        findViewById<Button>(R.id.btn_print).setOnClickListener {
            val intent = Intent(this@WmsSaleReceivingActivity,WmsStampActivity::class.java)
            intent.putExtra("object_key","wms_material_unit")
            // printList is passed whole as the print screen's data.
            intent.putExtra("datas",printList as Serializable)
            intent.putExtra("tools_title","套打条码")
            startActivity(intent)

        }

        findViewById<MesCommonDetailItemView>(R.id.asn_layout).setOnClickListener {
            ASN_dialog = PromptManager.showEditTextDialog(this@WmsSaleReceivingActivity,R.string.asn_tips,"","",object : PromptManager.TwoAction() {
                override fun onPositiveInvoke(input: CharSequence?) {
                    getASNNo(input.toString())
                }

                // Cancelling the ASN dialog clears the ASN display and throws away every scan
                // collected so far.
                override fun onNegativeInvoke(input: CharSequence?) {
                    super.onNegativeInvoke(input)
                    findViewById<MesCommonDetailItemView>(R.id.asn_layout).setTvValue("")
                    clearFromData()
                }
            })
        }

    }

    /**
     * On success the returned object becomes the ASN, and its bill number is shown and stored as
     * the expected customer bill number.
     */
    fun getASNNo(code:String) {
        showLoading("查询ASN号")

        val map = mutableMapOf<String,Any>()
        map["asn"] = code
        NetworkLayerApi.getListObjData(

            "wms_client_tools/check_receiving_asn.json",
            map,
            Response.Listener {
                hideLoading()
                PromptManager.dismissDialog(ASN_dialog)
                asnObj = it
                findViewById<MesCommonDetailItemView>(R.id.asn_layout).setTvValue("${asnObj!!["bill_no"]}")
                customer_bill_no = "${asnObj!!["bill_no"]}"
            },
            Response.ErrorListener {
                hideLoading()
                ToastUtils.showNetErrorToast()
            }
        )
    }

    /**
     * Fills warehousingList from the permission request, replacing any earlier contents.
     */
    private fun getWarehousingList_2() {
        val map = mutableMapOf<String,Any>()
        NetworkLayerApi.getWMSPermissionStock(map, Response.Listener {
            var str = it.toString()
            warehousingList.clear()
            for(i in 0 until it.size) {
                warehousingList.add(it.getJSONObject(i))
            }
            // The warehouse picker is attached only after the stock list loads. If loading fails,
            // tapping the row loads it again.
            findViewById<MesCommonDetailItemView>(R.id.warehouse_layout).setOnClickListener (viewPickerListener)
        }, Response.ErrorListener {
            // 获取仓库失败时提示，点击仓库行重新获取
            ToastUtils.showNetErrorToast()
            findViewById<MesCommonDetailItemView>(R.id.warehouse_layout).setOnClickListener { getWarehousingList_2() }
        })

    }

    /**
     * Turns each stock object into a SelectItemBean with its id and trimmed name, and opens the
     * picker only if at least one exists.
     */
    var viewPickerListener = View.OnClickListener {
        val list = warehousingList.map {
            val obj = SelectItemBean()
            obj.id = it.getString("id")
            obj.name = it.getString("name").trim()
            return@map obj
        }

        if (list.isEmpty()) {
            showMsg("可选数据为空!")
            return@OnClickListener
        }

        val intent = Intent(this@WmsSaleReceivingActivity, BaseSelectItemActivity::class.java)
        intent.putExtra("select_arr", list as Serializable)
        intent.putExtra("title", "选择仓库")
        intent.putExtra("type", "warehouse")
        startActivityForResult(intent, SELECT_PICKER)
    }

    override fun isUseEventBus() = true

    override fun getLayoutResId(): Int {
        return R.layout.activity_wms_receiving
    }

    /**
     * Clears the collected print ids and resets the button count only when the event asks for a
     * refresh.
     */
    @Subscribe
    fun onEvent(event: FromRefreshEvent) {
        if (event.isRefresh) {
            printList.clear()
            findViewById<Button>(R.id.btn_print).setText("套打（${printList.size}）")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result from the warehouse picker is handled; other codes and
        // cancellations are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PICKER) {
            val resultType = data!!.getStringExtra("type")
            val search_item = data.getSerializableExtra("select_item") as SelectItemBean
            when (resultType) {
                "warehouse" -> {

                    findViewById<MesCommonDetailItemView>(R.id.warehouse_layout).setTvValue("${search_item.name}")
                    // The full stock object is looked up again by id only when the pick differs
                    // from the current warehouse, so picking the same one again does nothing more.
                    if (selectWarehouse == null || selectWarehouse!!.getString("id") != search_item.id) {
                        selectWarehouse = warehousingList.first {
                            it.getString("id") == search_item.id
                        }
                    }
                }
            }
        }
    }

}
