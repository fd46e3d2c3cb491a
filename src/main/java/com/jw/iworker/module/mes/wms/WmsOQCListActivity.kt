/*
 * Loads a paged list of records from the wms OQC list endpoint into a RecyclerView, with search by
 * bill number. mData is the one list shared by the adapter, the item click handler and getData.
 * getData fills it from each response: page 1 replaces its contents and later pages append to it.
 * Tapping an item's content view opens WmsOQCCreatedActivity for that record.
 */
package com.jw.iworker.module.mes.wms

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.query.BaseMesListPlusActivity
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.mes.wms.adpter.WmsOQCListAdapter
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.StringUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class WmsOQCListActivity: BaseMesListPlusActivity<WmsOQCListAdapter>() {

    /**
     * Backing list handed by reference to the adapter, so appending or clearing here changes what
     * the adapter shows; item clicks index into it by position.
     */
    var mData :MutableList<JSONObject> = ArrayList()

    override fun initItemLayoutId(): Int {
        return  R.layout.item_wms_oqc_list
    }

    override fun initSearchKey(): Map<String, String> {
        val map : MutableMap<String, String> = LinkedHashMap()
        // Maps the search label shown to the user to the bill_no field it searches on;
        // LinkedHashMap keeps insertion order.
        map["单据编号"] = "bill_no"
        return map
    }

    override fun initAdapter(): WmsOQCListAdapter {
        var adapter = WmsOQCListAdapter(initItemLayoutId(), mData)
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Only clicks on the content child view open the record; other child clicks are
                // ignored.
                if (view?.id == R.id.content){
                    var intent = Intent(this@WmsOQCListActivity, WmsOQCCreatedActivity::class.java)
                    // The record's id and this screen's object_key are passed so the opened
                    // activity can load that record.
                    intent.putExtra("data_id", mData[position].getString("id"))
                    intent.putExtra("object_key", object_key)
                    startActivity(intent)
                }

            }
        }
        return adapter
    }

    override fun getData(networkListener: BaseMesListActivity.OnNetDataFinished) {
        var map : MutableMap<String, Any> = LinkedHashMap()
        // company_id comes from preferences and falls back to 0 when it is not stored.
        map["company_id"] = PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)
        map["page"] = page
        // The page size of 10 must match the load-more check below.
        map["count"] = 10
        var editText: EditText = findViewById(R.id.job_bill_search_content_tv)
        val searchKey = editText.text.toString()
        // search_content is sent only when the search box holds non-blank text; otherwise the list
        // is unfiltered.
        if (StringUtils.isNotBlank(searchKey)){
            map["search_content"] = searchKey
        }
        NetworkLayerApi.getListObjData("wms_client_tools/handler_wms_out_request_sale_oqc_list.json",map,
                Response.Listener { result ->
                    var refreshLayout= findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    // Load-more stays on only for a full page: 10 rows enables it, 7 disables it,
                    // and a missing data_list counts as 0 and disables it.
                    refreshLayout.setEnableLoadmore((result.getJSONArray("data_list")?.size ?: 0) == 10)
                    // A first-page load replaces the old rows instead of appending to them, so
                    // refreshing does not duplicate entries.
                    if (page == 1) {
                        mData.clear()
                    }
                    // The while loop ends with break, so it runs at most once and acts as an if
                    // that checks data_list is present.
                    while (result.containsKey("data_list")) {
                        var jsonList = result.getJSONArray("data_list")
                        for(i in 0 until jsonList.size){
                            var jsonBean = jsonList.getJSONObject(i)
                            mData.add(jsonBean)
                        }
                        break
                    }
                    while (result.containsKey("total")){
                        // The title becomes the tools_title extra followed by the total in
                        // parentheses, for example a total of 23 gives "title(23)".
                        setText("${intent.getStringExtra("tools_title")}(${result["total"]})")
                        break
                    }
                    networkListener.onNetFinished(true)
                }, Response.ErrorListener {
                    networkListener.onNetFinished(false)
                })
    }

    override fun getListCount() {

    }
}
