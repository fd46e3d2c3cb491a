/*
 * Looks up a barcode typed into the search box or returned by the scanner, sends it as "code"
 * through NetworkLayerApi.query and shows the reply. initResult fills four info labels, then lays
 * the "data" tree out in a GridLayout. initObj first walks each node and writes row, column and
 * columnSpan into it, and addView walks the same tree again to place one cell per group and four
 * cells per leaf. The header strip is rebuilt on every result from "title" plus fixed labels,
 * using the same 90 dp cell width as the grid.
 */
package com.jw.iworker.module.mes.wms

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.android.volley.VolleyError
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.mes.ui.listener.MyHorizontalScrollObservable
import com.jw.iworker.util.NumberUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.ViewUtils
import kotlinx.android.synthetic.main.activity_wms_search.*

class WmsSearchActivity : BaseWmsActivity() {

    // Created in initData, where both the header and the content scroll views are registered with
    // it.
    var myScrollObservable: MyHorizontalScrollObservable? = null

    override fun initView() {
        setLeftDefault()
        setText("扫码查询")
        search_view.setmSearchValueEt("条码")
        // The right icon starts the scanner, and the result comes back through onScanFinished,
        // which also searches.
        search_view.setSearchRightIVBack(View.OnClickListener {
            openScan()
        })
        search_view.setSearchHntIvBack(View.OnClickListener {
            onSearch(search_view.searchValue)
        })
        search_view.editText.setSingleLine(true)
        // A single line with IME_ACTION_DONE makes the keyboard's action key fire the editor
        // listener below instead of inserting a newline.
        search_view.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        search_view.editText.setOnEditorActionListener { v, actionId, event ->
            // Enter calls this on its key down and again on its key up: only the key up (or the
            // soft keyboard's action, which has no event) searches, so one key press searches once.
            if (event == null || event.action == KeyEvent.ACTION_UP) onSearch(v.text.toString())
            true
        }
    }

    override fun initEvent() {

    }

    override fun initData() {
        myScrollObservable = MyHorizontalScrollObservable()
        // Both scroll views register with one observable, and header and grid cells share a 90 dp
        // width so their columns line up.
        myScrollObservable!!.addScrollView(title_scroll_view)
        myScrollObservable!!.addScrollView(content_scroll_view)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_wms_search
    }

    // A missing "info" leaves the previous result on screen. A missing or empty "data" clears the
    // header and grid but keeps the info labels just filled.
    private fun initResult(parseObject: JSONObject) {
        if (!parseObject.containsKey("info")) {
            toast("查询数据不存在")
            return
        }
        val info = parseObject.getJSONObject("info")
        ll_info.visibility = View.VISIBLE
        label0.setTvValue(info.getString("type_name"))
        label1.setTvValue(info.getString("number"))
        label2.setTvValue(info.getString("name"))
        // getIntValue yields 0 when "count" is absent, so the label then shows 0.
        label3.setTvValue(info.getIntValue("count").toString())
        if (!parseObject.containsKey("data")){
            ll_wms_header.removeAllViews()
            gridView.removeAllViews()
            toast("查询数据不存在")
            return
        }
        val jsonArray = parseObject.getJSONArray("data")
        if (jsonArray.size==0){
            ll_wms_header.removeAllViews()
            gridView.removeAllViews()
            toast("查询数据不存在")
            return
        }
        // Clears cells from an earlier search, because addView only appends to the grid.
        gridView.removeAllViews()
        // One map is shared by every initObj call for this result and keyed by depth. It carries
        // the last placed node forward, so siblings and the next top-level item continue numbering
        // down the grid.
        val childList = LinkedHashMap<Int, JSONObject>()
        for (i in 0 until jsonArray.size){
            if (i==0){
                val obj = initObj(jsonArray.getJSONObject(i), 0, 0, childList)
                addView(obj)
            }else{
                // Each later top-level item starts where the previous one ended, at its column
                // plus its columnSpan. For example, column 0 with span 2 gives 2.
                val obj = initObj(jsonArray.getJSONObject(i), 0, jsonArray.getJSONObject(i - 1).getIntValue("columnSpan") + jsonArray.getJSONObject(i - 1).getIntValue("column"), childList)
                addView(obj)
            }
        }

        //动态添加表头
        val title: JSONArray = parseObject.getJSONArray("title")
        ll_wms_header.removeAllViews()
        for (i in 0 until title.size) {
            val titleObj = title.getJSONObject(i)
            val headeView = View.inflate(this, R.layout.item_wms_header, null)
            val params = LinearLayout.LayoutParams(ViewUtils.dip2px(90F), ViewUtils.dip2px(60F))
            val tv_title = headeView.findViewById<TextView>(R.id.textView)
            // The last title is swapped for a fixed label, so with the three headers added below,
            // the last four headers line up with the four leaf cells sku_no, sku_name,
            // in_stock_uqty and batch_no.
            if (i != title.size - 1) {
                tv_title.text = titleObj.getString("name")
            } else {
                tv_title.text = "物料编号"
            }
            ll_wms_header.addView(headeView, params)
        }
        // params1 is reused for the next two views, which are inflated fresh, and every header
        // cell is 90 by 60 dp like the grid cells.
        val view1 = View.inflate(this, R.layout.item_wms_header, null)
        val params1 = LinearLayout.LayoutParams(ViewUtils.dip2px(90F), ViewUtils.dip2px(60F))
        val tv_title = view1.findViewById<TextView>(R.id.textView)
        tv_title.text = "物料名称"
        ll_wms_header.addView(view1, params1)
        val view2 = View.inflate(this, R.layout.item_wms_header, null)
        val tv_title2 = view2.findViewById<TextView>(R.id.textView)
        tv_title2.text = "数量"
        ll_wms_header.addView(view2, params1)
        val view3 = View.inflate(this, R.layout.item_wms_header, null)
        val tv_title3 = view3.findViewById<TextView>(R.id.textView)
        tv_title3.text = "批号"
        ll_wms_header.addView(view3, params1)
    }


    // The loading dialog is stored in the inherited loading field and dismissed by whichever
    // callback runs, so each search shows its dialog until the reply or error arrives.
    private fun onSearch(searchCode: String = "") {
        loading = PromptManager.showMaterialLoadView(this, "查询中...")
        val param = LinkedHashMap<String, Any?>()
        param.put("code", searchCode);
        NetworkLayerApi.query(param, object : Response.Listener<JSONObject> {
            override fun onResponse(jsonObject: JSONObject?) {
                if (jsonObject != null) {
                    initResult(jsonObject)
                } else {
                    ToastUtils.showLong("扫描所查数据为空!")
                }
                loading!!.dismiss()
            }
        }, object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError?) {
                ToastUtils.showNetErrorToast()
                loading!!.dismiss()
            }
        })
    }

    // The scanned text is put into the box before searching, so a later tap on the hint icon
    // repeats the same code.
    override fun onScanFinished(barcodeStr: String?) {
        search_view.setValue(barcodeStr!!)
        onSearch(barcodeStr)
    }

    // Writes row (tree depth), column (position down the grid) and columnSpan (how many leaves a
    // node covers) into each node in place. For example, A at row 0 with leaf children L1 and L2:
    // L1 gets column 0 and span 1, L2 follows at column 1, and A's span becomes 1+1-0 = 2, so the
    // next top-level item starts at column 2.
    fun initObj(jsonObj: JSONObject, row: Int, column: Int, childList: MutableMap<Int, JSONObject>): JSONObject {
        jsonObj.put("row", row)
        jsonObj.put("column", column)
        if (jsonObj.containsKey("child")) {
            val child = jsonObj.getJSONArray("child")
            for (i in 0 until child.size) {
                if (i == 0) {
                    initObj(child.getJSONObject(i), row + 1, i, childList)
                    jsonObj.put("columnSpan", child.size)
                } else {
                    initObj(child.getJSONObject(i), row + 1, child.getJSONObject(i - 1).getIntValue("columnSpan") + child.getJSONObject(i - 1).getIntValue("column"), childList)
                }
                // The first child of the first group at this depth sits at the group's own column.
                // Every later child follows the child stored last for this depth, at its column
                // plus its span, so the recursive call's column is overwritten here.
                if (!childList.containsKey(row)) {
                    child.getJSONObject(i).put("column", i + column)
                } else {
                    val intValue = childList.get(row)!!.getIntValue("column")
                    child.getJSONObject(i).put("column", intValue + childList.get(row)!!.getIntValue("columnSpan"))
                }
                childList.put(row, child.getJSONObject(i))
            }
            // The span runs from the first child's column to the end of the last child.
            jsonObj.put("columnSpan", child.getJSONObject(child.size - 1).getIntValue("column") + child.getJSONObject(child.size - 1).getIntValue("columnSpan") - child.getJSONObject(0).getIntValue("column"))
        } else {
            // A leaf with no earlier node at its depth starts at 0. Otherwise it takes the next
            // index after the last node stored for that depth.
            if (!childList.containsKey(row)) {
                jsonObj.put("column", 0)
            } else {
                jsonObj.put("column", childList.get(row)!!.getIntValue("column") + 1)
            }
            jsonObj.put("columnSpan", 1)
            childList.put(row, jsonObj)
        }
        return jsonObj
    }

    // Places cells in the same depth-first order in which initObj numbered them: a group gets one
    // cell spanning its leaves, then its children are placed recursively.
    fun addView(jsonObj: JSONObject) {

        if (jsonObj.containsKey("child")) {
            val child = jsonObj.getJSONArray("child")
            val row = jsonObj.getIntValue("row")
            val column = jsonObj.getIntValue("column")
            val columnSpan = jsonObj.getIntValue("columnSpan")
            val name = jsonObj.getString("name")
            addView(row, column, columnSpan, name)
            for (i in 0 until child.size) {
                addView(child.getJSONObject(i))
            }
        } else {
            val row = jsonObj.getIntValue("row")
            val column = jsonObj.getIntValue("column")
            val columnSpan = jsonObj.getIntValue("columnSpan")
            val skuNo = jsonObj.getString("sku_no")
            // A leaf fills four cells at depths row to row+3, with sku_no, sku_name, the formatted
            // in_stock_uqty and batch_no, all at the leaf's column.
            addView(row, column, columnSpan, skuNo)

            val row_1 = jsonObj.getIntValue("row") + 1
            val column_1 = jsonObj.getIntValue("column")
            val columnSpan_1 = jsonObj.getIntValue("columnSpan")
            val skuName = jsonObj.getString("sku_name")
            addView(row_1, column_1, columnSpan_1, skuName)

            val row_2 = jsonObj.getIntValue("row") + 2
            val column_2 = jsonObj.getIntValue("column")
            val columnSpan_2 = jsonObj.getIntValue("columnSpan")
            val stockUqty = NumberUtils.getDecimalString(jsonObj.getString("in_stock_uqty"), 1)
            addView(row_2, column_2, columnSpan_2, stockUqty)

            val row_3 = jsonObj.getIntValue("row") + 3
            val column_3 = jsonObj.getIntValue("column")
            val columnSpan_3 = jsonObj.getIntValue("columnSpan")
            val batchNo = jsonObj.getString("batch_no")
            addView(row_3, column_3, columnSpan_3, batchNo)
        }

    }

    fun addView(row: Int, column: Int, columnSpan: Int, name: String) {
        val rowSpec = GridLayout.spec(row, 1)
        val columnSpec = GridLayout.spec(column, columnSpan)
        // GridLayout.LayoutParams takes the row spec first, so column and columnSpan set the
        // vertical position and depth sets the horizontal one. That is why the width is fixed and
        // the height grows with columnSpan.
        val params = GridLayout.LayoutParams(columnSpec, rowSpec)
        params.setGravity(Gravity.CENTER)
        params.width = ViewUtils.dip2px(90F)
        params.height = ViewUtils.dip2px(60F) * columnSpan
        val view1 = View.inflate(this, R.layout.item_wms_search, null)
        val tv_title = view1.findViewById<TextView>(R.id.textView)
        tv_title.text = name
        gridView.addView(view1, params)
    }
}
