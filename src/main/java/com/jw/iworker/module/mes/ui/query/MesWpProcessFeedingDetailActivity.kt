/*
 * Shows a read-only detail screen for one process feeding record. initView parses the record
 * passed as the "initial_data" intent extra. initEvent sets up the material list and the two
 * clickable label rows. initData fetches the full bill and fills the labels, the status badge and
 * the list. initial_data is shared state whose "id" is read by getBillParams and both click
 * handlers, so it must be set before any of them run.
 */
package com.jw.iworker.module.mes.ui.query

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.mes.ui.query.adapter.MesWpProcessFeedDetailAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesDrawingHelper
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import com.jw.iworker.module.mes.ui.query.module.ProcessFeedingDetailModel
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils

class MesWpProcessFeedingDetailActivity : BaseActivity() {
    /**
     * Backing list handed to the adapter in initEvent; initData clears and refills this same
     * instance so the adapter keeps showing it.
     */
    var data: MutableList<ProcessFeedingDetailModel>? = null
    var initial_data: JSONObject? = null
    var mAdapter: MesWpProcessFeedDetailAdapter?=null
    /**
     * Planned batching quantity from the response header; together with skuFeedCount it gives the
     * remaining quantity shown in item_label_8.
     */
    var skuAllCount:Double =0.00
    var skuFeedCount:Double=0.00
    override fun initView() {
        setText("工序投料详情")
        setLeftDefault()
        val stringExtra = intent.getStringExtra("initial_data")
        // When the extra is absent, initial_data stays null and every later initial_data!! access
        // throws.
        if (stringExtra!=null) {
            val  parseObject =JSON.parseObject(stringExtra)
            initial_data = parseObject
        }
    }

    override fun initEvent() {
        val ll_status = findViewById<LinearLayout>(R.id.ll_status)
        ll_status.setVisibility(View.VISIBLE)
        val fl_btn= findViewById<FrameLayout >(R.id.fl_btn)
        fl_btn.setVisibility(View.GONE)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setLayoutManager(linearLayoutManager)
        // The list is created before the adapter so the adapter holds the exact instance that
        // initData later refills.
        data = ArrayList<ProcessFeedingDetailModel>()
        mAdapter = MesWpProcessFeedDetailAdapter( R.layout.item_process_feed_list_item,
            data )
        val recyclerView1 = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView1.setAdapter( mAdapter )
       val item_label_10=findViewById<MesCommonDetailItemView>(R.id.item_label_10)
        item_label_10.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Builds the lookup keys for the drawing check; the record id is passed both as
                // its own argument and inside the map.
                val model = mutableMapOf<String, Any?>()
                model["object_key"] = "bill_mes_rc_wpentry"
                model["root_view_key"] ="pyindmzq"
                // Throws if initial_data was never set in initView.
                model["data_id"] = initial_data!!.getString("id")
                MesDrawingHelper.getInstance().checkDrawing(this@MesWpProcessFeedingDetailActivity, model["data_id"].toString(), model)
            }
        })
        val item_label_11=findViewById<MesCommonDetailItemView>(R.id.item_label_11)
        item_label_11.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                 // Opens the custom dialog anchored to the tapped row, passing the whole initial
                 // record.
                 MesShowCustomHelper.Companion.get().showDialog(this@MesWpProcessFeedingDetailActivity, v, initial_data!!)
            }
        })
    }

    override fun getActivityTag(): Int {
        return R.integer.MesWpentryProcessFeedingDetail
     }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_process_feeding_creat
     }

    override fun initData() {
        // The loader is hidden on both the success and the error path.
        val loadView = PromptManager.showMaterialLoadView(this)
        NetworkLayerApi.getToolsBillForNet(getBillParams(), Response.Listener<JSONObject> { response ->
            PromptManager.hideMaterialLoadView(loadView)
            // Every label below is filled from this header object; a response without "header"
            // leaves header null and the first access fails.
            val header = response.getJSONObject("header")
            val item_label_1=findViewById<MesCommonDetailItemView>(R.id.item_label_1)
            item_label_1.setTvValue(header.getString("rc_bill_no"))
            val item_label_2=findViewById<MesCommonDetailItemView>(R.id.item_label_2)
            item_label_2.setTvValue(header.getString("sku_no"))
            val item_label_3=findViewById<MesCommonDetailItemView>(R.id.item_label_3)
            item_label_3.setTvValue(header.getString("sku_name"))
            val item_label_4=findViewById<MesCommonDetailItemView>(R.id.item_label_4)
            item_label_4.setTvValue(header.getString("product_detail"))
            val item_label_5=findViewById<MesCommonDetailItemView>(R.id.item_label_5)
            item_label_5.setTvValue(header.getString("dept_name"))
            val item_label_6=findViewById<MesCommonDetailItemView>(R.id.item_label_6)
            item_label_6.setTvValue(header.getString("order_no")+"-"+header.getString("wp_name"))
            skuAllCount=header.getDoubleValue("batching_uqty")
            skuAllCount=header.getDoubleValue("batching_uqty")
            // fastjson's getDoubleValue yields 0.0 for a missing or null key, so absent quantities
            // show as 0.0.
            skuFeedCount=header.getDoubleValue("exe_batching_uqty")
            val item_label_7=findViewById<MesCommonDetailItemView>(R.id.item_label_7)
            item_label_7.setTvValue(skuAllCount.toString())
            val item_label_8=findViewById<MesCommonDetailItemView>(R.id.item_label_8)
            // Remaining equals planned minus fed, for example 10.0 and 4.0 give "6.0".
            // Double.toString keeps the trailing ".0" on whole numbers.
            item_label_8.setTvValue((skuAllCount - skuFeedCount).toString())
            val item_label_9=findViewById<MesCommonDetailItemView>(R.id.item_label_9)
            item_label_9.setTvValue(skuFeedCount.toString())

            val tv_status=findViewById<TextView>(R.id.tv_status)
            tv_status.setText(header.getString("status_name"))
            val status = header.getString("status_name")
            // Statuses containing 开工 get one text and background color pair, and all other
            // statuses get the second pair.
            if (status.contains("开工")) {
                findViewById<TextView>(R.id.tv_status).setTextColor(-0xdd4d9e)
                findViewById<TextView>(R.id.tv_status).setBackgroundColor(-0x1e050f)
            } else {
                findViewById<TextView>(R.id.tv_status).setTextColor(-0xd9be)
                findViewById<TextView>(R.id.tv_status).setBackgroundColor(-0x100f)
            }
            val tv_time=findViewById<TextView>(R.id.tv_time)
            // operate_date is read as seconds and multiplied by 1000 to get milliseconds. Without
            // the key, the time line is left empty.
            tv_time.setText(if (header.containsKey("operate_date")) DateUtils.dateStringToFormat(
                header.getLong("operate_date") * 1000,
                "yyyy-MM-dd HH:mm"
            ) + " 发起" else "")
             val entrys = response.getJSONArray("entrys")
            // Only the first entry's "data" array is used. It is turned back into a JSON string
            // and parsed into ProcessFeedingDetailModel items.
            val jsonArray = entrys.getJSONObject(0).getJSONArray("data").toJSONString()
            val data = JSONArray.parseArray(jsonArray,ProcessFeedingDetailModel::class.java)
            // The list is cleared before the new rows are added, so a repeated load replaces the
            // rows instead of appending to them. this.data refers to the field, not the local list
            // parsed above.
            this.data!!.clear()
            this.data!!.addAll(data)
            mAdapter?.notifyDataSetChanged()

        }, Response.ErrorListener {
                        // On failure only a generic network toast is shown, and the list keeps its
                        // previous contents.
                        ToastUtils.showNetErrorToast()
                        PromptManager.hideMaterialLoadView(loadView)
         })
    }

    /**
     * Request parameters naming the bill by object and view keys plus the current company and the
     * record id. LinkedHashMap keeps them in insertion order.
     */
    private fun getBillParams(): Map<String?, Any?> {
        val map = LinkedHashMap<String?, Any?>()
        map["view_key"] ="pyindmzq"
        map["roo_view_key"] ="pyindmzq"
        map["object_key"] = "bill_mes_rc_wpentry"
        map["company_id"] = UserUtils.getCompanyId()
        map["data_id"] = initial_data!!.getString("id")
         return map
    }
}
