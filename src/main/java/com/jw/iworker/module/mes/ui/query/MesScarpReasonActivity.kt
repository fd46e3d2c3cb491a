/*
 * Lets the user enter a scrap quantity for each reason loaded from the server, and returns the
 * chosen reasons and their total to the calling screen. initRecyclerView, called from initEvent,
 * creates the shared list `data` and the adapter bound to it. initData depends on both already
 * existing. initData fills that list from getScrapReason and refreshes the adapter. The save
 * button reads the same list, checks the total against the limit in `models`, and finishes with
 * RESULT_OK.
 */
package com.jw.iworker.module.mes.ui.query

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.mes.ui.query.adapter.MesReportNookReasonNewListAdapter
import com.jw.iworker.module.mes.ui.query.module.MesUnqntypeModel
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import android.view.View

class MesScarpReasonActivity : BaseActivity() {
    var mAdapter: MesReportNookReasonNewListAdapter? = null
    var data: MutableList<MesUnqntypeModel>? = null
    var models: MesjobcheckModel? = null
    override fun initEvent() {
        // The cast is to a nullable type, so a missing "models" extra yields null. In that case
        // initData fetches nothing and save skips the limit check.
        models = intent.getSerializableExtra("models") as MesjobcheckModel?
        initRecyclerView(R.layout.mes_report_nook_reason_new_item_layout)
    }

    override fun initView() {
        setText("不合格原因")
        setLeftDefault()
        setRightText("保 存", object : View.OnClickListener {
            override fun onClick(v: View) {
                val resultArray = JSONArray()
                var scrapCount = 0.0
                // Only rows with a positive uqty are sent. For example, rows with uqty 2, 0 and 3
                // produce two JSON entries and a scrapCount of 5.0.
                for (item in data!!) {
                    if (item.uqty > 0) {
                        scrapCount += item.uqty
                        val resultObject = JSONObject()
                        resultObject.put("id", item.id) //项目id
                        resultObject.put("number", item.number) //编号
                        resultObject.put("scrapuqty", item.uqty) //报废数量
                        resultObject.put("name", item.name)
                        resultArray.add(resultObject)
                    }
                }
                // The summed quantity is capped by subplus_uqty. A total of 5.0 against
                // subplus_uqty 4 shows the toast and keeps the screen open with nothing returned.
                if (models != null && scrapCount > models!!.subplus_uqty) {
                    ToastUtils.showLong("报废的数量不可大于可返修数量" + models!!.subplus_uqty)
                    return
                }
                // The launching intent is reused as the result: "resultData" holds a JSON array
                // string and "resultCount" holds a Double.
                intent.putExtra("resultData", resultArray.toJSONString())
                intent.putExtra("resultCount", scrapCount)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun initData() {
        if (models != null) {
            val loadView = PromptManager.showMaterialLoadView(this)
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["wc_id"] = models!!.wc_id
            params["wp_id"] = models!!.wp_id
            params["company_id"] = UserUtils.getCompanyId()
            // On success the loader is dismissed and the rows are replaced. If the response has no
            // "data" array, the current rows stay as they are. On failure the error toast is shown
            // and the loader is dismissed.
            NetworkLayerApi.getScrapReason(params, { response ->
                PromptManager.dismissDialog(loadView)
                if (response.getJSONArray("data") != null) {
                    // The list is cleared in place rather than reassigned, because the adapter
                    // holds this same list instance.
                    data?.clear()
                    val dataArray = response.getJSONArray("data")
                    for (obj in dataArray) {
                        // Each element is serialized back to a string and parsed into the model.
                        val model = JSONObject.parseObject(obj.toString(), MesUnqntypeModel::class.java)
                        data!!.add(model)
                    }
                    mAdapter!!.notifyDataSetChanged()
                }
            }) {
                ToastUtils.showNetErrorToast()
                PromptManager.dismissDialog(loadView)
            }
        }
    }

    override fun getActivityTag(): Int {
        return R.integer.MesScarpReasonActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_base_common_list
    }

    override fun initRecyclerView(layoutStyleId: Int) {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        data = ArrayList()
        // The adapter gets the same list that initData fills and the save button reads.
        mAdapter = MesReportNookReasonNewListAdapter(layoutStyleId, this, findViewById(R.id.recyclerview), data as MutableList<MesUnqntypeModel>)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Pull to refresh and load more are both off, so the reasons load only once, in initData.
        refreshLayout.setEnableLoadmore(false)
        refreshLayout.setEnableRefresh(false)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
    }
}
