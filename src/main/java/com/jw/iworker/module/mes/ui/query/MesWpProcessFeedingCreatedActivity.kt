/*
 * Shows one work-process entry passed in as a JSON string and lets the user assign material
 * batches to it, then submits the result. initView parses the intent payload into initial_data and
 * fills the header labels, including the required quantity skuAllCount. initEvent creates the
 * shared data list and its adapter; initData's response appends fetched materials to that same
 * list, so it relies on initEvent having run first. Tapping a row opens the batch list screen, and
 * onActivityResult writes the returned row back and recomputes skuFeedCount. The commit button
 * posts getCommitParams only once the fed total reaches the required total.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.android.volley.VolleyError
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.mes.ui.query.adapter.MesWpProcessFeedCreadedAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesDrawingHelper
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import com.jw.iworker.module.mes.ui.query.module.ProcessFeedingModel
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.EventBusUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import java.math.BigDecimal

class MesWpProcessFeedingCreatedActivity : BaseActivity() {

    /**
     * Parsed intent payload, read by the label click handlers, getParams_2 and getCommitParams; it
     * stays null when the extra is absent.
     */
    var initial_data: JSONObject? = null
    /**
     * Required quantity taken from batching_uqty; the commit gate compares the fed total against
     * it.
     */
    var skuAllCount: Double = 0.toDouble()
    /**
     * Sum of every row's count, recomputed in onActivityResult; it starts at 0, so the remaining
     * label first equals the total.
     */
    var skuFeedCount: Double = 0.toDouble()

    /**
     * Matched in onActivityResult to recognise results coming back from the batch list screen.
     */
    val addBatchReqCode = 10001
    var mAdapter : MesWpProcessFeedCreadedAdapter? = null

    /**
     * The adapter keeps this same list reference, so in-place edits followed by
     * notifyDataSetChanged show up on screen; getCommitParams reads it too.
     */
    var data : MutableList<ProcessFeedingModel>? = null

    override fun initView() {
        setText("新增工序投料")
        setLeftDefault()

        val iData = intent.getStringExtra("initial_data")
        if(iData != null){
            val initial_data = JSON.parseObject(iData)
            initial_data?.let { it ->
                this.initial_data = it

                findViewById<MesCommonDetailItemView>(R.id.item_label_1).setTvValue(it.getString("rc_bill_no"))
                findViewById<MesCommonDetailItemView>(R.id.item_label_2).setTvValue(it.getString("sku_no"))
                findViewById<MesCommonDetailItemView>(R.id.item_label_3).setTvValue(it.getString("sku_name"))
                findViewById<MesCommonDetailItemView>(R.id.item_label_4).setTvValue(it.getString("product_detail"))
                findViewById<MesCommonDetailItemView>(R.id.item_label_5).setTvValue(it.getString("dept_name"))
                findViewById<MesCommonDetailItemView>(R.id.item_label_6).setTvValue(it.getString("order_no") + "-" + it.getString("wp_name"))
                // getDoubleValue gives 0 for a missing key; with batching_uqty 12.5 the labels
                // read 12.5 total, 12.5 remaining and 0.0 fed.
                skuAllCount = it.getDoubleValue("batching_uqty")
                findViewById<MesCommonDetailItemView>(R.id.item_label_7).setTvValue(skuAllCount.toString())
                // Remaining is the total minus what is fed so far.
                findViewById<MesCommonDetailItemView>(R.id.item_label_8).setTvValue((skuAllCount - skuFeedCount).toString())
                findViewById<MesCommonDetailItemView>(R.id.item_label_9).setTvValue(skuFeedCount.toString())
            }
        }
    }

    override fun initEvent() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        this.data = ArrayList<ProcessFeedingModel>()
        this.mAdapter = MesWpProcessFeedCreadedAdapter(R.layout.item_process_feed_list_item, this.data)
        this.mAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The position and row travel to the batch screen and come back in the result, so
                // the edited row can be put back at the same index.
                val intent = Intent(this@MesWpProcessFeedingCreatedActivity, MesWpProcessFeedingBatchListActivity::class.java)
                intent.putExtra("position", position)
                intent.putExtra("data", this@MesWpProcessFeedingCreatedActivity.data!![position])
                startActivityForResult(intent, addBatchReqCode)
            }
        }

        recyclerView.adapter = mAdapter

        findViewById<Button>(R.id.commit).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // Equal or larger fed totals pass: with a total of 10, a fed total of 9.5 shows
                // the toast and stops, while 10 or 10.2 goes on to submit.
                if(skuFeedCount < skuAllCount){
                    ToastUtils.showLong("投料所需数量不全!")
                    return
                }

                val loadingDialog = PromptManager.showMaterialLoadView(this@MesWpProcessFeedingCreatedActivity, "提交中...")
                NetworkLayerApi.processFeedingCommit(getCommitParams(), object : Response.Listener<JSONObject> {

                    override fun onResponse(response: JSONObject) {
                        PromptManager.dismissDialog(loadingDialog)
                        // The screen closes before the refresh event is posted, so listeners
                        // reload the list this screen was opened from.
                        this@MesWpProcessFeedingCreatedActivity.finish()
                        EventBusUtils.post(FromRefreshEvent(true))
                        ToastUtils.showLong("提交成功")
                    }
                }, object : Response.ErrorListener {

                    override fun onErrorResponse(error: VolleyError?) {
                        PromptManager.dismissDialog(loadingDialog)
                        ToastUtils.showNetErrorToast()
                    }
                })
            }
        })

        findViewById<MesCommonDetailItemView>(R.id.item_label_10).setOnClickListener { v->
            val data_info = HashMap<String, Any>()
            data_info["object_key"] = "bill_mes_rc_wpentry"
            data_info["root_view_key"] = "pxmqvnuh"
            // The drawing lookup uses the entry's own id as data_id.
            data_info["data_id"] = initial_data!!.getString("id")
            MesDrawingHelper.getInstance().checkDrawing(this@MesWpProcessFeedingCreatedActivity, data_info["data_id"].toString(), data_info)
        }

        findViewById<MesCommonDetailItemView>(R.id.item_label_11).setOnClickListener { v->
            MesShowCustomHelper.get().showDialog(this@MesWpProcessFeedingCreatedActivity, v, initial_data!!)
        }

    }


    /**
     * Builds detail_data as a two-element array: the header first, then entry1 rows. The entry
     * rows flatten every batch of every material, so two materials with 2 and 1 batches give 3
     * rows. Material fields repeat on each of its batch rows.
     */
    fun getCommitParams(): Map<String, Any> {
        val mapJson = LinkedHashMap<String, Any>()

        val detailJson = JSONArray()
        //detail_data[0] 表头单据参数
        val headerJson = JSONObject()
        headerJson.put("object_data_key", "bill_mes_rc_wpentry_header")
        headerJson.put("structure", "header")

        // This writes data_id into initial_data itself, so the header payload, and any later
        // reader of initial_data, carries the id under both keys.
        this.initial_data!!.put("data_id", this.initial_data!!.get("id"))
        headerJson.put("data", this.initial_data)
        detailJson.add(headerJson)
        //detail_data[1] 投料批次明细
        val entryJson = JSONObject()
        entryJson.put("object_data_key", "bill_mes_rc_wpentry_entry1")
        entryJson.put("structure", "entry1")
        val entryArrayJson = JSONArray()
        data!!.forEach { feedModel->
            feedModel.batchArray!!.forEach { batchModel->
                val json = JSONObject()
                json.put("parentid", feedModel.parentid)
                json.put("batch_number", batchModel.batch_number)
                // The batch quantity is sent as a string, while the other numeric fields keep
                // their model types.
                json.put("uqty", batchModel.uqty.toString())
                json.put("bill_qty", feedModel.bill_qty)
                json.put("bom_uqty", feedModel.bom_Qty)
                json.put("sku_no", feedModel.sku_no)
                json.put("sku_name", feedModel.sku_name)
                json.put("sku_id", feedModel.sku_id)
                json.put("company_id", feedModel.company_id)

                entryArrayJson.add(json)
            }
        }
        entryJson.put("data", entryArrayJson)
        detailJson.add(entryJson)

        mapJson["detail_data"] = detailJson
        return mapJson
    }



    /**
     * Loads the materials for this entry using the ids from getParams_2 and hides the loader on
     * both success and failure.
     */
    override fun initData() {
        val loadingDialog = PromptManager.showMaterialLoadView(this@MesWpProcessFeedingCreatedActivity)
        NetworkLayerApi.getProcessFeedingCreatedData(getParams_2(), object : Response.Listener<JSONObject> {

            override fun onResponse(response: JSONObject) {
                PromptManager.hideMaterialLoadView(loadingDialog)
                // Reads the data field as a list of ProcessFeedingModel; a null parse result
                // leaves the list untouched.
                val tmp_data = JSONArray.parseArray(response.getString("data"), ProcessFeedingModel::class.java)
                tmp_data?.let {
                    // New rows are appended rather than replacing the list, so a second call would
                    // add the rows twice.
                    data!!.addAll(it)
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        }, object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError?) {
                ToastUtils.showNetErrorToast()
                PromptManager.hideMaterialLoadView(loadingDialog)
            }
        })
    }

    /**
     * Returns an empty map when initial_data is null, so the request is then sent with no ids.
     */
    private fun getParams_2(): Map<String, Any>{
        var mapJson = LinkedHashMap<String, Any>()
        initial_data?.let { it ->
            mapJson["rc_id"] = it.getString("parentid")
            mapJson["wp_id"] = it.getString("wp_id")
            mapJson["wpentry_id"] = it.getString("id")
            mapJson["sku_id"] = it.getString("sku_id")
        }
        return mapJson
    }


    override fun getActivityTag(): Int = R.integer.MesWpentryProcessFeedingDetail

    override fun getLayoutResId(): Int = R.layout.activity_mes_process_feeding_creat


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a confirmed result from the batch screen that carries data is applied; cancelling
        // keeps the row unchanged.
        if(Activity.RESULT_OK == resultCode && requestCode == addBatchReqCode && data != null ){
            // The position falls back to 0 if the extra is absent.
            val position = data.getIntExtra("position", 0)
            val mData = data.getSerializableExtra("data") as ProcessFeedingModel
            var count : Double = 0.toDouble()

            // Summing through BigDecimal avoids binary drift: batches of 0.1 and 0.2 give 0.3
            // rather than 0.30000000000000004. When batchArray is null, the row keeps whatever
            // count it came back with.
            mData.batchArray?.let {
                for(i in 0 until it.size){
                    count = BigDecimal.valueOf(count).add(BigDecimal.valueOf(it[i].uqty)).toDouble()
                }
                mData.count = count
            }
            // Remove then add at the same index replaces the row in place, so list order and later
            // positions stay the same.
            this.data!!.removeAt(position)
            this.data!!.add(position, mData)

            var feedCount : Double = 0.toDouble()
            // The fed total is rebuilt over all rows, not adjusted by a difference, so re-editing
            // a row replaces its earlier contribution instead of adding to it.
            for(feedModel in this.data!!){
                feedCount = BigDecimal.valueOf(feedCount).add(BigDecimal.valueOf(feedModel.count)).toDouble()
            }
            skuFeedCount = feedCount
            findViewById<MesCommonDetailItemView>(R.id.item_label_8).setTvValue((skuAllCount - skuFeedCount).toString())
            findViewById<MesCommonDetailItemView>(R.id.item_label_9).setTvValue(skuFeedCount.toString())

            // The adapter is refreshed after the labels so the replaced row shows its new count.
            this.mAdapter!!.notifyDataSetChanged()
        }
    }
}
