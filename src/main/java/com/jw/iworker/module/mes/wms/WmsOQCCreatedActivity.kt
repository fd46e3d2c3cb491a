/*
 * Drives an outbound quality check screen that loads a bill's header and its eligible entries,
 * then lets the user confirm the destination warehouse and destination by scanning, and mark each
 * entry by scanning its unit number and confirming SN codes on a second screen. scan_type routes
 * each barcode from onScanFinished to one of three checks and goes back to normal after every
 * scan. stock_check and place_check gate the commit, which posts the bill id, the unit numbers of
 * scanned entries and the attachment keys. entry is shared by the adapter, the SN result handler
 * and initList, which reorders it in place.
 */
package com.jw.iworker.module.mes.wms

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.mes.wms.adpter.WmsProductionReceiptDetailAdapter
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils

public class WmsOQCCreatedActivity: BaseWmsActivity() {
    /**
     * Modes for the next scanned barcode; the two scan buttons set them and onScanFinished reads
     * them.
     */
    companion object {
        val TYPE_NORMAL = 1
        val TYPE_STOCK = 2
        val TYPE_PLACE = 3
    }
    var header:JSONObject?=null
    /**
     * Eligible rows from the second entry group, each given an extra is_scan flag that stays false
     * until its SN confirmation returns OK.
     */
    var entry:MutableList<JSONObject>?=null
    override fun getLayoutResId(): Int {
        return R.layout.activity_wms_oqc_creat
    }
    var mAdapter: WmsProductionReceiptDetailAdapter?=null
    /**
     * Header counter showing scanned over total, e.g. "2/5" after two of five entries are
     * confirmed.
     */
    var uqty: TextView?=null
    var scan_type = TYPE_NORMAL
    /**
     * Set only by a matching scan and never reset, so a later mismatched scan keeps an earlier
     * success.
     */
    var stock_check = false
    var place_check = false
    var loadFileAndImageView: ToolsFileAndImageView? = null
    /**
     * Request code for the SN confirmation screen, matched again in onActivityResult.
     */
    var SN_CONFIRM = 65281
    override fun onScanFinished(barcodeStr: String?) {
        if(scan_type == TYPE_NORMAL){
            var position = -1
            // Picks the first not yet scanned entry whose mu_no equals the barcode, so scanning a
            // number again only finds a second row with the same number; otherwise the not-found
            // toast is shown.
            for ((index, item) in entry.orEmpty().withIndex()) {
                if(item.getString("mu_no") == barcodeStr && !item.getBoolean("is_scan")){
                    position = index
                    break
                }
            }
            if(position != -1) {
                getSNCode(barcodeStr!!, position)
            } else{
                toast("未找到物料管理单元")
            }
        } else if(scan_type == TYPE_STOCK){
            // Exact text comparison with the header field; with a null header a non-null barcode
            // never matches.
            if (barcodeStr == header?.getString("destination_warehouse")){
                findViewById<FrameLayout>(R.id.rl_end_stock).setBackgroundColor(Color.parseColor("#E1FAF1"))
                findViewById<TextView>(R.id.tv_name_end_stock).setTextColor(Color.parseColor("#22B262"))
                findViewById<TextView>(R.id.tv_value_stock).setTextColor(Color.parseColor("#22B262"))
                stock_check = true
            } else{
                toast("目的仓扫码检验错误")
            }
        } else if(scan_type == TYPE_PLACE){
            if (barcodeStr == header?.getString("destination")){
                findViewById<FrameLayout>(R.id.rl_end_place).setBackgroundColor(Color.parseColor("#E1FAF1"))
                findViewById<TextView>(R.id.tv_name_end_place).setTextColor(Color.parseColor("#22B262"))
                findViewById<TextView>(R.id.tv_value_place).setTextColor(Color.parseColor("#22B262"))
                place_check = true
            } else{
                toast("目的地扫码检验错误")
            }

        }
        // Reset after every scan whatever the mode, so a stock or place check applies to one
        // barcode only.
        scan_type = TYPE_NORMAL
    }

    override fun initData() {
        setText("OQC")
        setLeftDefault()
        // The bill to show comes from the caller as the data_id extra.
        var dataId: String = intent.getStringExtra("data_id")
        getDataInfo(dataId)
        findViewById<ImageButton>(R.id.img_btn_scan_stock).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                scan_type = TYPE_STOCK
                openScan()
                toast("请扫描目的仓")
            }
        })
        findViewById<ImageButton>(R.id.img_btn_scan_place).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                scan_type = TYPE_PLACE
                openScan()
                toast("请扫描目的地")
            }
        })
        this.loadFileAndImageView = ToolsFileAndImageView(this)
        loadFileAndImageView!!.setTemplateId(197)
        loadFileAndImageView!!.setBottomLineVisible(false)
        findViewById<LinearLayout>(R.id.create_quality_main_bottom_container).addView(this.loadFileAndImageView)
    }

    override fun initEvent() {
        findViewById<Button>(R.id.btn_commit).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Commit order: both destination checks, then an idle attachment upload, then at
                // least one scanned entry; with none scanned the tap sends nothing and shows
                // nothing.
                if(!stock_check){
                    toast("请先校验目的仓")
                    return
                }
                if(!place_check){
                    toast("请先校验目的地")
                    return
                }
                if(loadFileAndImageView!!.isLoadingUp){
                    toast("请上传完后再提交")
                    return
                }
                var param = LinkedHashMap<String, Any>()
                var bill_id = header!!.getString("id")
                param["id"] = bill_id
                var array = JSONArray()
                // Collects mu_no of scanned entries only, in the current list order.
                for (item in entry!!){
                    var is_scan = item.getBoolean("is_scan")
                    if(is_scan){
                        array.add(item.getString("mu_no"))
                    }
                }
                if(array.size > 0){
                    showLoading()
                    param["bill_nos"] = array
                    var att = loadFileAndImageView!!.attachment
                    var attach_keys = att.getJSONArray("attach_keys")
                    param["attach_keys"] = attach_keys
                    // On success the caller gets RESULT_OK, an EventBus refresh is sent and the
                    // screen closes; on error the screen stays open with its state unchanged.
                    NetworkLayerApi.WMSCommitOQC(param,Response.Listener {
                        hideLoading()
                        setResult(Activity.RESULT_OK)
                        EventBusUtils.refresh()
                        finish()
                    }, Response.ErrorListener {
                        hideLoading()
                        ToastUtils.showNetErrorToast()
                    })
                }
            }
        })
    }

    fun getDataInfo(dataId: String) {
        var param = LinkedHashMap<String, Any?>()
        param["company_id"] = UserUtils.getCompanyId()
        param["object_key"] = object_key
        param["data_id"] = dataId
        showLoading("加载数据...")
        IWorkerTemplateManager.getInstance().getBillDetailForNet(param, Response.Listener {
            hideLoading()
            header = it.getJSONObject("header")
            entry = arrayListOf()
            var entrys = it.getJSONArray("entrys")
            // Reads the data array of the entry group at index 1, so the response must hold at
            // least two groups.
            var data = entrys.getJSONObject(1).getJSONArray("data")
            for(i in 0 until  data.size){
                var item = data.getJSONObject(i)
                // Keeps only rows with pick_status_id "2", oqc_status_id other than "2" and
                // is_locked "0", all compared as strings; these form the scannable list.
                if(item.getString("pick_status_id") == "2" && item.getString("oqc_status_id") != "2" && item.getString("is_locked") == "0"){
                    item.put("is_scan",false)
                    entry!!.add(item)
                }
            }
            if(header != null){
                findViewById<MesCommonDetailItemView>(R.id.bill_no).setTvValue(header!!.getString("bill_no"))
                findViewById<TextView>(R.id.tv_value_stock).text = StringUtils.checkString(header!!.getString("destination_warehouse"))
                findViewById<TextView>(R.id.tv_value_place).text = StringUtils.checkString(header!!.getString("destination"))
            }
            // With no eligible rows the list and counter are never built, so uqty and mAdapter
            // stay null.
            if(entry!!.size > 0){
                initRecyclerView(R.layout.item_production_receipt)
            }
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }
    override fun initRecyclerView(item: Int) {
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = WmsProductionReceiptDetailAdapter(item,entry!!)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        // Inflates the item layout again as a list header and uses its quality_aqty_value view as
        // the counter, starting at 0 of the entry count.
        var  header = View.inflate(this,item,null)
        uqty = header.findViewById<TextView>(R.id.quality_aqty_value)
        uqty!!.text = "0/${entry!!.size}"
        mAdapter!!.addHeaderView(header)
    }
    fun getSNCode(bill_no: String,position: Int) {
        var param = LinkedHashMap<String,Any>()
        param["bill_no"] = bill_no
        showLoading()
        // Fetches the SN codes for the unit; an empty result shows a toast and the entry stays
        // unscanned.
        NetworkLayerApi.getOQCSNCode(param,Response.Listener {
            hideLoading()
            if(it.size >0){
                var intent = Intent(this,WmsOQCSNConfirmActivity::class.java)
                // The entry position travels to the confirmation screen and must come back in the
                // result so the right row gets flagged.
                intent.putExtra("position",position)
                intent.putExtra("data",it.toJSONString())
                intent.putExtra("bill_no",bill_no)
                startActivityForResult(intent, SN_CONFIRM)
            } else{
                toast("未查询到SN编码")
            }
        }, Response.ErrorListener {
            hideLoading()
            ToastUtils.showNetErrorToast()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK && requestCode == SN_CONFIRM){
            // position indexes entry as it was ordered when the scan began; initList reorders only
            // after this flag is set.
            var position = data!!.getIntExtra("position",-1)
            entry!![position].put("is_scan",true)
            initList()
        }
    }

    fun initList() {
        // Splits entries into unscanned and scanned, keeping the relative order within each group,
        // then refills entry with unscanned rows first; e.g. flags [F,T,F] become [F,F,T] and the
        // counter reads 1/3.
        var data = arrayListOf<JSONObject>()
        var data_true = arrayListOf<JSONObject>()
        for(i  in 0 until entry!!.size){
            var item = entry!![i]
            var is_scan = item.getBoolean("is_scan")
            if(is_scan)
                data_true.add(item)
            else
                data.add(item)
        }
        uqty!!.text = "${data_true.size}/${entry!!.size}"
        entry!!.clear()
        entry!!.addAll(data)
        entry!!.addAll(data_true)
        // Hands the same list instance back to the adapter, so adapter and activity keep sharing
        // one list.
        mAdapter!!.setNewData(entry!!)
    }
}
