/*
 * Shows a pull-to-refresh list of report cards and fills each card with figures in two stages.
 * First the presenter loads the card configuration into `getFromConfigSuccess`, which replaces
 * `data` and asks for figures one group key at a time. Then `getFromListDataSuccess` writes
 * `value` and `values` onto the matching beans according to each card's type. The `data` list is
 * shared with the adapter by reference and is only changed in place, so each
 * `notifyDataSetChanged` redraws from it. Taps on a card go to hybrid actions, a web detail page,
 * an inventory picker or `ReportListDetailActivity`.
 */
package com.jw.iworker.module.homepage.ui.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean
import com.jw.iworker.hybrid.HybridWebViewActivity
import com.jw.iworker.hybrid.action.business.ReportHybridAction
import com.jw.iworker.module.base.BaseMvpFragment
import com.jw.iworker.module.erpGoodsOrder.ui.query.ErpProductInventorySelectActivity
import com.jw.iworker.module.homepage.ui.adapter.NewReportAdapter
import com.jw.iworker.module.homepage.ui.bean.NewReportBean
import com.jw.iworker.module.homepage.ui.model.NewReportModel
import com.jw.iworker.module.homepage.ui.persenter.NewReportPresenter
import com.jw.iworker.module.homepage.ui.report.ReportListDetailActivity
import com.jw.iworker.module.homepage.ui.report.ReportSortEditActivity
import com.jw.iworker.module.homepage.ui.view.NewReportView
import com.jw.iworker.util.ErpTitleComapnyTypeUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.util.VersionUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.Serializable
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException

class NewReportFragment : BaseMvpFragment<NewReportPresenter>(), NewReportView {
    /**
     * Created in `initRecyclerView`, so it is null until the list is set up; calls through it use
     * `?.` and do nothing before then.
     */
    var action: ReportHybridAction? = null
    var mAdapter: NewReportAdapter? = null
    /**
     * Never reassigned, because the adapter keeps this same list; reloads clear it and refill it.
     */
    var data: MutableList<NewReportBean> = mutableListOf()

    companion object {
        // Created eagerly when the companion is initialised, separate from any instance the
        // framework builds.
        var ourInstance = NewReportFragment()
    }

    override fun initEvent() {
        // `initRecyclerView` calls `requireView`, so this hook must run after the fragment's view
        // exists.
        initRecyclerView()
    }

    override fun initView() {
        setText("报表")
        setRightImageRes(R.drawable.ic_report_sort_set) {
            val intent = Intent(activity, ReportSortEditActivity::class.java)
            // Opens the sort editor for a result under request code 0xc1.
            startActivityForResult(intent, 0xc1)
        }
    }

    override fun loadPresenter(): NewReportPresenter {
        return NewReportPresenter(this, NewReportModel())
    }

    fun initRecyclerView() {
        // The adapter gets the live `data` list, not a copy, so later in-place edits show after a
        // notify call.
        mAdapter = NewReportAdapter(data)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).apply {
            // A pull reloads the whole configuration; the spinner stops in
            // `getFromListDataSuccess` or in either error callback.
            setOnRefreshListener {
                presenter.getFromConfig()
            }

        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).apply {
            setEnableLoadmore(false)
        }

        action = ReportHybridAction()
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_value1 -> {
                    // The two value labels map to entries 0 and 1 of the bean's `items` JSON
                    // array, which hold the filters for that label.
                    onValueLabelClick(position, 0)
                }
                R.id.item_value2 -> {
                    onValueLabelClick(position, 1)
                }
                R.id.tv_right_text -> {
                    // Only these three keys have a create action; a right-text tap on any other
                    // card does nothing.
                    data[position].key?.let {
                        when (it) {
                            "profitstatement" -> {
                                action?.new_for_profits(activity)
                            }
                            "backsection" -> {
                                action?.new_for_payment(activity)
                            }
                            "contract" -> {
                                action?.new_for_sign(activity)
                            }
                        }
                    }

                }

                else -> {
                    // These four keys are handled by the hybrid action and return at once; every
                    // other key falls through to the detail routing below.
                    when (data[position].key) {
                        "profitstatement" -> {
                            action?.profitstatement(activity)
                            return@setOnItemChildClickListener
                        }
                        "backsection" -> {
                            action?.backsection(activity)
                            return@setOnItemChildClickListener
                        }
                        "contract" -> {
                            action?.contract(activity)
                            return@setOnItemChildClickListener
                        }
                        "store_sale" -> {
                            action?.store(activity)
                            return@setOnItemChildClickListener
                        }
                        else -> {

                        }
                    }
                    // Production task cards open the native detail list with no filters, using the
                    // bean's own `object_key` and `view_key`.
                    if (data[position].key == "production_task_month" || data[position].key == "production_task_year") {
                        goDetail(position, null)
                    } else {
                        // The timestamp is in whole seconds, so 1700000000123 ms becomes
                        // 1700000000. The path is relative and is resolved by
                        // `HybridWebViewActivity`.
                        val url = "apps/report/detail/index.html?report_key=" + data[position].groupKey + "&report_item_key=" +
                                data[position].key + "&company_id=" + UserUtils.getCompanyId() +
                                "&identity_token=" + UserUtils.getToken() + "&versions=" + VersionUtils.getRequestVersionFlag() + "&version=2&_=" + System.currentTimeMillis() / 1000
                        val intent = Intent(activity, HybridWebViewActivity::class.java)
                        intent.putExtra("intent_webview_url", url)
                        startActivity(intent)
                    }

                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The adapter is attached only after its click listener is set.
            adapter = mAdapter
        }
    }

    /**
     * Requires `items` to hold an entry at `filterIndex`. Each object in that entry's `params`
     * becomes one filter bean, and the collected list is passed to the detail screen.
     */
    private fun onValueLabelClick(position: Int, filterIndex: Int) {
        val fields_list: MutableList<ToolsFilterParamsBean> =
            ArrayList()
        if (!data[position].items.isNullOrEmpty()) {
            val js = JSONArray.parseArray(data[position].items)
            val `object` = js.getJSONObject(filterIndex)
            val js_records = `object`.getJSONArray("params")
            if (js_records != null && !js_records.isEmpty()) {
                for (i in 0 until js_records.size) {
                    val json_object = js_records.getJSONObject(i)
                    val params: ToolsFilterParamsBean =
                        ToolsFilterParamsBean.Build()?.setFields(json_object.getString("filed"))
                            ?.setWhere(json_object.getString("where"))?.build()!!
                    params.setRelation(json_object.getString("relation"))
                    params.`val` = json_object.getString("value")
                    // A missing `structrue` becomes an empty string, while the other fields keep
                    // whatever `getString` returns.
                    params.structrue = json_object.getString("structrue") ?: ""
                    fields_list.add(params)
                }
            }
            // An entry naming both keys routes by its own target. The `bill_inventory` entry opens
            // the product inventory picker instead and drops the filters built above.
            if (`object`.containsKey("object_key") && `object`.containsKey("view_key")) {
                val object_key = `object`.getString("object_key")
                if (object_key == "bill_inventory") {
                    val selectedProductIntent = Intent(
                        activity,
                        ErpProductInventorySelectActivity::class.java
                    )
                    selectedProductIntent.putExtra(
                        "erp_type_title",
                        ErpTitleComapnyTypeUtils.getStrByCompanyType()
                    )
                    startActivity(selectedProductIntent)
                    return
                }
                val view_key = `object`.getString("view_key")
                goDetail(position, fields_list, object_key, view_key)
                return
            }
        }
        // Reached when `items` is empty or the entry lacks either key; it uses the bean's own keys
        // with the collected filters, which may be an empty list.
        goDetail(position, fields_list)
    }

    private fun goDetail(
        position: Int,
        fields_list: List<ToolsFilterParamsBean>?,
        object_key: String?,
        view_key: String?
    ) {

        // Returns without navigating only when both keys are blank; one key is enough to open the
        // list.
        if (object_key.isNullOrBlank() && view_key.isNullOrBlank()) {
            return
        }
        val intent = Intent(activity, ReportListDetailActivity::class.java)
        intent.putExtra("object_key", object_key)
        intent.putExtra("root_view_key", view_key)
        intent.putExtra("tools_title", data[position].title)
        // The cast relies on the runtime list being serializable; callers here pass either an
        // `ArrayList` or null.
        intent.putExtra("other_params", fields_list as Serializable?)
        activity?.startActivity(intent)
    }

    private fun goDetail(position: Int, fields_list: List<ToolsFilterParamsBean>?) {
        goDetail(
            position,
            fields_list,
            data[position].object_key,
            data[position].view_key
        )
    }

    override fun getFromConfigSuccess(arr: List<NewReportBean>) {
        // Cleared and refilled in place so the adapter's reference stays valid.
        data.clear()
        data.addAll(arr)
        mAdapter?.notifyDataSetChanged()
        var json = JSONObject()
        // The loop merges only consecutive beans that share a `groupKey`, and sends the pending
        // object each time a new group starts. For groups A, A, B, A the requests are {A:[k1,k2]},
        // then {B:[k3]}, then {A:[k4]}.
        arr.asIterable().forEach {
            //判断key 在json里面有没有 groupKey key
            if (json.containsKey(it.groupKey)) {
                json.getJSONArray(it.groupKey).add(it.key)
            } else {
                if (json.keys.size > 0) {
                    presenter.getFromListData(json.toJSONString())
                    json = JSONObject()
                }
                val array = JSONArray()
                array.add(it.key)
                json.put(it.groupKey, array)
            }

        }
        // Sends the last pending group; with an empty config this sends "{}".
        presenter.getFromListData(json.toJSONString())
    }

    override fun getFromConfigError() {
        ToastUtils.showNetErrorToast()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh()
    }

    override fun getFromListDataSuccess(obj: JSONObject) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            ?.finishRefresh()
        // A bean whose key is missing from the response keeps its earlier figures, and an unknown
        // `type` leaves the bean unchanged.
        data.asIterable().forEach {
            if (obj.containsKey(it.key)) {
                when (it.type) {
                    "pie" -> {
                        try {
                            // A single number; any read failure shows as 0.0.
                            it.value = obj.getDoubleValue(it.key)
                        } catch (e: Exception) {
                            it.value = 0.0
                        }
                    }
                    "pt" -> {
                        // Each array element is divided by the `divisor` of the `items` entry at
                        // the same index, or by 10000 when `items` is empty. For example, 25000
                        // with no items gives "2.5".
                        val dataS = obj.getJSONArray(it.key)
                        val itemss = JSONArray.parseArray(it.items)
                        val list = arrayListOf<String>()
                        for (index in 0 until dataS.size) {

                            if (itemss != null && !itemss.isEmpty()) {
                                val divisor = itemss.getJSONObject(index).getDouble("divisor")
                                val value = dataS.getDoubleValue(index)
                                list.add(getNoMoreThanTwoDigits(value / divisor))
                            } else {
                                val value = dataS.getDoubleValue(index)
                                val divisor = 10000.0
                                list.add(getNoMoreThanTwoDigits(value / divisor))
                            }
                        }
                        it.values = list

                        // formatted values may carry grouping separators
                        if (list.isEmpty() || list[0].replace(",", "").toDouble() == 0.0) {
                            // Otherwise `value` is the ratio of the last figure to the first;
                            // figures "2" and "3" give 1.5.
                            it.value = 1.0
                        } else {
                            it.value = (list[list.size - 1].replace(",", "").toDouble() / list[0].replace(",", "").toDouble())
                        }

                    }
                    "ppa" -> {
                        val itemss = JSONArray.parseArray(it.items)
                        if (itemss != null && !itemss.isEmpty()) {
                            // With one item, `value` is a scalar rounded through the formatter and
                            // parsed back. 12345 with divisor 100 gives "123.45", which becomes
                            // 123.45; grouping commas are stripped first.
                            if (itemss.size == 1) {
                                val divisor: Double =
                                    if (itemss.getJSONObject(0).containsKey("divisor")) {
                                        itemss.getJSONObject(0).getDouble("divisor")
                                    } else {
                                        1.0
                                    }
                                it.value = getNoMoreThanTwoDigits(obj.getDoubleValue(it.key) / divisor)
                                    .replace(",", "").toDouble()
                            } else {
                                // With several items, each position gets its own formatted figure
                                // in `values`.
                                initDataValues(obj, it, itemss)
                            }
                        }

                    }
                    "ppb" -> {
                        val itemss = JSONArray.parseArray(it.items)
                        if (itemss != null && !itemss.isEmpty()) {
                            initDataValues(obj, it, itemss)
                        }
                    }
                    "pp" -> {
                        val dataS = obj.getJSONArray(it.key)
                        try {
                            // The first element is stored raw as `value`, and only the second
                            // element is scaled into `values`.
                            it.value = dataS.getDoubleValue(0)
                        } catch (e: Exception) {
                            it.value = 0.0
                        }

                        val list = arrayListOf<String>()
                        val itemss = JSONArray.parseArray(it.items)
                        // 10000 is used when `items` is empty; otherwise the first item's
                        // `divisor` is read directly.
                        var divisor = 10000.0
                        if (itemss != null && !itemss.isEmpty()) {
                            divisor = itemss.getJSONObject(0).getDouble("divisor")
                        }
                        // A missing second element shows as "0".
                        val second = if (dataS.size > 1) dataS.getDoubleValue(1) else 0.0
                        list.add(getNoMoreThanTwoDigits(second / divisor))
                        it.values = list
                    }
                }
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun initDataValues(obj: JSONObject, it: NewReportBean, itemss: JSONArray) {
        val list = arrayListOf<String>()
        val dataS = obj.getJSONArray(it.key)
        // The number of figures follows `items`, not the response array, and an item without
        // `divisor` is divided by 1.0.
        for (index in 0 until itemss.size) {
            val divisor: Double =
                if (itemss.getJSONObject(index).containsKey("divisor")) {
                    itemss.getJSONObject(index).getDouble("divisor")
                } else {
                    1.0
                }
            val value = dataS.getDoubleValue(index)
            list.add(getNoMoreThanTwoDigits(value / divisor))
        }
        it.values = list
    }

    override fun getFromListDataError() {
        // Shows the network error toast and stops the refresh spinner, leaving the cards with
        // their earlier figures.
        ToastUtils.showNetErrorToast()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh)
            ?.finishRefresh()
    }

    /**
     * Uses the pattern "#,##0.##", which groups thousands and keeps at most two fraction digits,
     * so 1234.567 becomes "1,234.57". Callers that need a number again strip the commas before
     * parsing.
     */
    private fun getNoMoreThanTwoDigits(number: Double): String {
        val nf = NumberFormat.getInstance()
        var result = ""
        try {
            val num = number
            val df = DecimalFormat("#,##0.##")
            result = df.format(num)
        } catch (e: ParseException) {
            e.printStackTrace()
            result = "0"
        }
        return result
    }

    override fun getFragmentTag(): Int {
        return  R.integer.NewReportFragment
    }

    override fun getResourceId(): Int {
        return R.layout.fragment_new_reportant
    }

}
