/*
 * Shows a paged list of rows from the receiving head detail list endpoint, loaded 10 at a time and
 * filtered by the search box, and opens WesProcessQualityActivity for a chosen row. getData asks
 * for one page using the company id, the current page and any search text. It fills mData, which
 * the adapter shows, then sets whether load-more is allowed and puts the total in the title.
 * Tapping the more-label child opens a custom dialog for that row, and any other child opens the
 * detail screen.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent
import android.widget.EditText
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.query.BaseMesListPlusActivity
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper
import com.jw.iworker.module.mes.wms.adpter.WesProcessQualityAdapter
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.StringUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 判定过程质量
 */
class WesProcessQualityListActivity : BaseMesListPlusActivity<WesProcessQualityAdapter>() {
    override fun initAdapter(): WesProcessQualityAdapter {
        // The adapter is given mData itself, so rows that getData adds or clears are the rows it
        // shows.
        val adapter = WesProcessQualityAdapter(initItemLayoutId(), mData)
        adapter.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.rl_more_label -> MesShowCustomHelper.get().showDialog(this, view, mData[i])

                else -> onListItemClick(i)
            }
        }
        return adapter
    }

    var mData = mutableListOf<JSONObject>()

    override fun initSearchKey(): Map<String, String>? {
        val map = mutableMapOf<String, String>()
        // The only search entry maps this label to the receiving_bill_no field.
        map["物料条码"] = "receiving_bill_no"
        return map
    }

    override fun onSearchOneData() {
        // Opens row 0, so mData must hold at least one row when this runs or the index lookup
        // throws.
        onListItemClick(0)
    }

    /**
     * Passes fixed object and view keys, the row's id and the whole row as JSON text; the id
     * string must parse as a Long or toLong throws NumberFormatException.
     */
    private fun onListItemClick(position: Int) {
        val intent = Intent(this, WesProcessQualityActivity::class.java)
        intent.putExtra("object_key", "bill_erp_iqc")
        intent.putExtra("root_view_key", "msnjqskf")
        intent.putExtra("data_id", mData[position].getString("id").toLong())
        intent.putExtra("data", mData[position].toJSONString())
        startActivity(intent)
    }

    override
    fun getData(networkListener: BaseMesListActivity.OnNetDataFinished) {
        val param = mutableMapOf<String, Any>()

        // Falls back to 0L when no company id is stored.
        val companyId = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)
        param["company_id"] = companyId
        param["page"] = page
        param["count"] = 10
        // The search text is read fresh on every call; blank text leaves out search_content, so
        // the request is unfiltered.
        val search = findViewById<EditText>(R.id.job_bill_search_content_tv).text.toString()
        if (StringUtils.isNotBlank(search)) {
            param["search_content"] = search
        }
        NetworkLayerApi.getListObjData("wms_client_tools/handler_wms_in_receiving_head_detail_list.json", param,
                Response.Listener<JSONObject> {
                    var isLoadMore = false
                    // Load-more stays enabled only when the number of rows in data_list equals the
                    // count of 10 requested above.
                    if (it.getJSONArray("data_list")?.size == 10) {
                        isLoadMore = true
                    }
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadmore(isLoadMore)
                    // Page 1 replaces the list and later pages append to it: after page 2 returns
                    // 10 rows, mData grows from 10 to 20.
                    if (page == 1) {
                        mData.clear()
                    }
                    if (it.containsKey("data_list")) {
                        val jsonArray = it.getJSONArray("data_list")
                        for (i in 0..jsonArray.size - 1) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            mData.add(jsonObject)
                        }
                    }
                    if (it.containsKey("total")) {
                        // The title extra is followed by the server total in brackets, for example
                        // "Title" with total 35 becomes "Title(35)".
                        setText(intent.getStringExtra("tools_title") + "(" + it["total"] + ")")
                    }
                    // Reports success only after mData has been updated; the error listener
                    // reports false and leaves mData as it was.
                    networkListener.onNetFinished(true)
                },
                Response.ErrorListener { networkListener.onNetFinished(false) })
    }

    override fun getListCount() {

    }

    override fun initItemLayoutId(): Int {
        return R.layout.item_wms_process_quality
    }
}
