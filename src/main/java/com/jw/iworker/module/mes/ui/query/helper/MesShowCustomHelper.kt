/*
 * A single shared helper turns a template's visible header fields into name/value rows and shows
 * them for one record in a centered popup list. It also fits creation templates to a form's fixed
 * views. In the list path, getTemplateListModel fetches a template and initValidItemViews builds
 * ShowBeans, passing them to init. showDialog then fills each bean's value from a record's JSON
 * and shows the popup. showAttributes, mAdapter and popView live on the one instance;
 * getTemplateCreatedModel and getDataItemDetail pass template fields to an OnCustomViewCallBack.
 */
package com.jw.iworker.module.mes.ui.query.helper

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.android.volley.Response
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel
import com.jw.iworker.io.HttpResponseListener
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.io.exception.HttpResponseException
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.PopupWindowUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils
import com.jw.iworker.util.UserUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * The private constructor means the companion's get() is the only way to reach an instance.
 */
class MesShowCustomHelper private constructor() {

    companion object{

        // Lazily created shared instance
        private var instance: MesShowCustomHelper? = null
            set(value) {
                field = value
            }
            get() {
                // The first read creates the instance, so the getter never yields null and the !!
                // in get() cannot throw.
                if (field == null) {
                    field = MesShowCustomHelper()
                }
                return field
            }

        fun get(): MesShowCustomHelper {
            return instance!!
        }
    }

    /**
     * Created once and bound to the showAttributes list object, so later refills of that same list
     * show up after notifyDataSetChanged.
     */
    var mAdapter: ShowAttributeAdapter? = null
    var showAttributes = mutableListOf<ShowBean>()
    /**
     * Cached popup content, reused across showDialog calls until init clears it.
     */
    var popView: View? = null

    var object_key = ""
    var root_view_key = ""

    /**
     * Clears and refills the existing list in place rather than replacing it, so an adapter
     * already bound to showAttributes keeps seeing current data.
     */
    fun init(object_key: String,root_view_key: String,data: MutableList<ShowBean>): MesShowCustomHelper {
        this.object_key = object_key
        this.root_view_key = root_view_key
        this.showAttributes.clear()
        this.showAttributes.addAll(data)
        // Clearing the popup forces the next showDialog to inflate a fresh view, which reattaches
        // the kept adapter.
        popView = null
        return get()
    }


    fun showDialog(context: Context,view:View,jsonData: JSONObject){
        // The custom_value entry holds JSON text whose keys are copied onto the caller's object,
        // overwriting same-named keys, so custom fields match like top-level ones.
        if (jsonData.containsKey("custom_value")) {
            // A null parse result falls back to an empty object, so nothing is merged.
            val customJsonData = JSONObject.parseObject(jsonData.getString("custom_value")) ?: JSONObject()
            for (key in customJsonData.keys){
                jsonData[key] = customJsonData[key]
            }
        }
        if (showAttributes.isNotEmpty()){
            for (bean in showAttributes) {
                if (jsonData.containsKey(bean.key)){
                    when(bean.input_type) {
                        // Type 100 holds seconds, scaled by 1000 to milliseconds before
                        // formatting; a blank value shows as empty.
                        100 -> {
                            if (StringUtils.isNotBlank(jsonData.getString(bean.key))) {
                                bean.value = DateUtils.dateStringToFormat(jsonData.getLong(bean.key) * 1000, "yyyy-MM-dd HH:mm")
                            } else {
                                bean.value = ""
                            }
                        }
                        // Type 2 values are shown as grouped two-decimal numbers through
                        // getQtyStr.
                        2 -> {
                            bean.value = getQtyStr(jsonData.getString(bean.key))
                        }
                        else -> {
                            // Any other type shows the raw string, with null turned into "".
                            bean.value = jsonData.getString(bean.key)?: ""
                        }
                    }
                }else {
                    // Clearing absent keys stops values from a previously shown record from
                    // lingering in the rows.
                    bean.value = ""
                }
            }
            val adapter = mAdapter
            // A view is inflated on first use or after init; otherwise the existing rows are just
            // refreshed.
            if (popView == null || adapter == null) {
                popView = View.inflate(context, R.layout.item_show_attribute_list, null)
                val recyclerView = popView!!.findViewById<RecyclerView>(R.id.recyclerView)
                initRecyclerView(context, recyclerView)
            } else {
                adapter.notifyDataSetChanged()
            }
            // The context must be a FragmentActivity, or this cast throws.
            PopupWindowUtils.show(context as FragmentActivity, popView, Gravity.CENTER, view)
        }else {
            // With no fields configured, a toast replaces the popup.
            ToastUtils.showLong("没有更多字段显示")
        }
    }

    private fun initRecyclerView(context: Context,recyclerView: RecyclerView){
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // An existing adapter is reused, so a re-inflated list stays bound to the same
        // showAttributes list.
        if (mAdapter == null){
            mAdapter = ShowAttributeAdapter(R.layout.item_show_attribute_list_item,showAttributes)
        }
        recyclerView.adapter = mAdapter
    }

    /**
     * Parses the dot-decimal text and prints with grouping and two decimals. For
     * example, "1234.5" gives "1,234.50" in a locale using ',' for grouping and '.' for decimals.
     * Blank or unparseable input returns "".
     */
    private fun getQtyStr(qty: String):String {
        if (StringUtils.isBlank(qty)) {
            return ""
        }
        var moneyStr = ""
        try {
            val format = NumberFormat.getInstance(Locale.US)
            // parse reads from the start and stops at the first character it cannot use, so
            // "12.5kg" still yields 12.5 and then "12.50".
            val number = format.parse(qty)
            val decimalFormat = DecimalFormat("#,##0.00")
            moneyStr = decimalFormat.format(number)
        }catch (e: Exception){
            e.printStackTrace()
        }
        return moneyStr
    }

    /**
     * view_items is a JSON array of arrays. Only items marked is_visible 1, with structure
     * "header" and an input_type other than 51, become rows. A parse error shows a toast and keeps
     * the items gathered so far.
     */
    fun initValidItemViews(object_key: String,view_key: String,templateBean: TemplateBean?,attributeKey: List<String>?) {
        val headerView = mutableListOf<TemplateViewItemBean>()
        if (templateBean != null && !TextUtils.isEmpty(templateBean.view_items)) {
            try {
                var array = JSON.parseArray(templateBean.view_items)
                for (i in 0 until array.size) {
                    val valueArray = array.getJSONArray(i)
                    for (j in 0 until valueArray.size) {
                        val valueItem = valueArray.getJSONObject(j)
                        if (valueItem.containsKey("is_visible") && valueItem.getIntValue("is_visible")== 1 && 51 != valueItem.getIntValue("input_type") && valueItem.containsKey("structure") && "header" == valueItem.getString("structure")) {
                            headerView.add(JSON.parseObject(valueItem.toJSONString(), TemplateViewItemBean::class.java))
                        }
                    }
                }
            }catch (e: JSONException) {
                e.printStackTrace()
                ToastUtils.showLong(R.string.tools_list_template_parse_data_error)
            }
        }
        val chooseHeaderView = mutableListOf<ShowBean>()
        for (item in headerView) {
            // Fields whose db_field_name is in attributeKey are skipped. When attributeKey is
            // null, any() yields null, which is not true, so every field is kept.
            if (attributeKey?.any { it == item.db_field_name } != true) {
                val bean = ShowBean()
                bean.key = item.db_field_name
                bean.name = item.name
                bean.input_type = item.input_type
                try {
                    val itemConfig = JSON.parseObject(item.item_config)
                    // A formatter with decimal_digits switches the row to type 2, so showDialog
                    // formats it as a number.
                    if (itemConfig != null && itemConfig.containsKey("formatter") && itemConfig.getJSONObject("formatter").containsKey("decimal_digits")){
                        bean.input_type = 2
                    }
                }catch (e: JSONException){
                    e.printStackTrace()
                }
                chooseHeaderView.add(bean)
            }
        }
        // The built rows replace the shared list and reset the popup.
        init(object_key,view_key,chooseHeaderView)
    }

    /**
     * The loading dialog is dismissed on both success and failure before anything else runs.
     */
    fun getTemplateListModel(contex: Context, object_key: String,view_key: String,attributeKey:MutableList<String>) {
        val listModelLoading = PromptManager.showMaterialLoadView(contex, "加载模板中..")
        ToolsListModel.getInstance().getListTemplateByRootViewKey(view_key, object : HttpResponseListener<TemplateBean> {
            override fun onSuccess(templateBean: TemplateBean?) {
                PromptManager.dismissDialog(listModelLoading)
                initValidItemViews(object_key,view_key,templateBean,attributeKey)
            }

            override fun onFailure(exception: HttpResponseException?) {
                PromptManager.dismissDialog(listModelLoading)
                ToastUtils.showNetErrorToast()
            }

        })
    }

    /**
     * Holds the last header fields loaded by getTemplateCreatedModel.
     */
    var headerView: List<TemplateViewItemBean>? = null

    var templateBean: TemplateBean? = null

    fun getTemplateCreatedModel(context: Context,view_key: String,object_key: String,dataId: String,defaultView: MutableList<View>,customViewCallBack: OnCustomViewCallBack) {
        val modelLoading = PromptManager.showMaterialLoadView(context, "加载模板中..")
        IWorkerTemplateManager.getInstance().getTemPlateByRootViewKeyForNet(view_key, object : IWorkerTemplateManager.TemplateDataCallBack{
            override fun getTemplateDataSuccessful(templateBean: TemplateBean) {
                PromptManager.dismissDialog(modelLoading)
                this@MesShowCustomHelper.templateBean = templateBean
                headerView = TemplateBeanHelper.getTemplateHeaderViewForNet(templateBean.view_items)
                val customTemplateBean = mutableListOf<TemplateViewItemBean>()
                // Only visible header fields are matched against the form.
                customTemplateBean.addAll(headerView!!.filter { it.is_visible })
                // Each default view's tag is matched to a field's db_field_name. Matched fields
                // are removed, so the callback gets only fields without a fixed view, and
                // unmatched views are hidden. With tags [a,b] and visible fields [a,c], view b is
                // hidden and the callback receives [c].
                for (item in defaultView){
                    val findTemplate = customTemplateBean.firstOrNull { it.db_field_name == item.tag }
                    if (findTemplate != null) {
                        // A type 24 field with a non-blank default is reported to
                        // defaultSelectedListener; if no listener is set, nothing happens.
                        if (findTemplate.input_type == 24 && StringUtils.isNotBlank(findTemplate.default_value)) {
                            defaultSelectedListener?.setDefaultItem(findTemplate.default_value, findTemplate)
                        }
                        customTemplateBean.remove(findTemplate)
                    }else{
                        item.visibility = View.GONE
                    }
                }
                customViewCallBack.onGetCustomView(customTemplateBean)
            }

            // On failure the message is toasted and no callback is made.
            override fun getTemplateDataFail(message: String) {
                ToastUtils.showShort(message)
                PromptManager.dismissDialog(modelLoading)
            }

        })

    }

    var defaultSelectedListener: OnSelectViewDefaultSet? =null


    /**
     * Copies each field's value from the record's response into default_value, as text, for keys
     * present in the response. The callback runs only for a non-null response; a network error
     * just shows a toast.
     */
    fun getDataItemDetail(customTemplateBean: MutableList<TemplateViewItemBean>,dataId: String,object_key: String,customViewCallBack: OnCustomViewCallBack) {
        val params = mutableMapOf<String,Any>()
        params["data_id"] = dataId
        params["object_key"] = object_key
        params["company_id"] = UserUtils.getCompanyId()
        NetworkLayerApi.getAllTempalteByDataId(params, Response.Listener {
            if (it != null) {
                for (item in customTemplateBean){
                    if (it.containsKey(item.db_field_name)) {
                        item.default_value =it[item.db_field_name].toString()
                    }
                }
                customViewCallBack.onGetCustomView(customTemplateBean)
            }

        }, Response.ErrorListener {
            ToastUtils.showNetErrorToast()
        })
    }



    /**
     * The default input_type of 14 falls to the plain-text branch in showDialog.
     */
    data class ShowBean(var key: String = "",var value: String = "",var name: String = "",var input_type: Int = 14)

    /**
     * Each row shows the field's name and its current value.
     */
    class ShowAttributeAdapter(layout: Int, data: MutableList<ShowBean>): BaseQuickAdapter<ShowBean, BaseViewHolder>(layout, data) {
        override fun convert(helper: BaseViewHolder, item: ShowBean) {
            helper.setText(R.id.tv_key,item.name)
                    .setText(R.id.tv_value,item.value)
        }
    }

    /**
     * Receives template fields for the caller to build its custom views.
     */
    interface OnCustomViewCallBack{
        fun onGetCustomView(customViewList: MutableList<TemplateViewItemBean>)
    }

    /**
     * Notified of a type 24 field's default value so the caller can preselect it.
     */
    interface OnSelectViewDefaultSet{
        fun setDefaultItem(defaultStr: String,templateBean: TemplateViewItemBean)
    }



}
