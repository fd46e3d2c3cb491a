/*
 * Loads the report form configuration and report data for NewReportView, with NewReportModel
 * making the requests. initData triggers getFromConfig, which sends the report_list action with
 * the stored token, company id and app version. It then flattens the reply: each group in the
 * array contributes one NewReportBean per entry of its item array, and each bean is tagged with
 * its group's key and title. The flat list goes to getFromConfigSuccess. getFromListData sends
 * report_data with a caller-built params string and hands the raw JSON object to the view; a
 * failure of either request only calls the matching error method on the view.
 */
package com.jw.iworker.module.homepage.ui.persenter

import com.android.volley.Response
import com.jw.iworker.module.base.BasePresenter
import com.jw.iworker.module.homepage.ui.bean.NewReportBean
import com.jw.iworker.module.homepage.ui.model.NewReportModel
import com.jw.iworker.module.homepage.ui.view.NewReportView
import com.jw.iworker.util.PreferencesUtils
import com.jw.iworker.util.UserUtils
import com.jw.iworker.util.VersionUtils

class NewReportPresenter(iView: NewReportView?, iModel: NewReportModel?) : BasePresenter<NewReportView, NewReportModel>(iView, iModel) {
    override fun initData() {
        getFromConfig()
    }
    fun getFromConfig() {
        val params = mutableMapOf<String, Any>()
        params["action"] = "report_list"
        // When no token is stored, the preference default is sent in its place.
        params["identity_token"] = PreferencesUtils.getPreferenceValue("iworker.token", "")
        params["company_id"] = UserUtils.getCompanyId()
        params["versions"] = VersionUtils.versionName
        iModel.getFormConfig(params, Response.Listener { response ->
            val arrayList = arrayListOf<NewReportBean>()
            val length = response.size
            for (i in 0 until length) {
                val jsonObject = response.getJSONObject(i)
                // Title and key are read for every group, but a group without an item array adds
                // nothing to the list.
                val groupTitle = jsonObject.getString("title")
                val groupKey = jsonObject.getString("key")
                if (jsonObject.containsKey("item")) {
                    val jSONArray = jsonObject.getJSONArray("item")
                    val itemLength = jSONArray.size
                    for (j in 0 until itemLength) {
                        val itemJsonObject = jSONArray.getJSONObject(j)
                        val newReportBean = NewReportBean()
                        newReportBean.groupKey = groupKey
                        newReportBean.groupTitle = groupTitle
                        newReportBean.type = itemJsonObject.getString("type")
                        newReportBean.key = itemJsonObject.getString("key")
                        // Only type and key are read for every item; each optional field below is
                        // left unset when its key is absent from the item.
                        if (itemJsonObject.containsKey("text"))
                            newReportBean.text = itemJsonObject.getString("text")
                        if (itemJsonObject.containsKey("title"))
                            newReportBean.title = itemJsonObject.getString("title")
                        if (itemJsonObject.containsKey("dimensions"))
                            newReportBean.dimensions = itemJsonObject.getString("dimensions")
                        if (itemJsonObject.containsKey("left_title"))
                            newReportBean.left_title = itemJsonObject.getString("left_title")
                        if (itemJsonObject.containsKey("object_key"))
                            newReportBean.object_key = itemJsonObject.getString("object_key")
                        if (itemJsonObject.containsKey("view_key"))
                            newReportBean.view_key = itemJsonObject.getString("view_key")
                        if (itemJsonObject.containsKey("other_params"))
                            newReportBean.other_params = itemJsonObject.getString("other_params")
                        if (itemJsonObject.containsKey("items"))
                            newReportBean.items = itemJsonObject.getString("items")
                        if (itemJsonObject.containsKey("left_title_item_link"))
                            newReportBean.left_title_item_link = itemJsonObject.getString("left_title_item_link")
                        if (itemJsonObject.containsKey("item_count")) {
                            newReportBean.item_count = itemJsonObject.getIntValue("item_count")
                            // Row titles are parsed only for type ppa with item_count exactly 3;
                            // for example, a ppa item with item_count 2 keeps its count but gets
                            // no row_title list.
                            if (newReportBean.type == "ppa" && newReportBean.item_count == 3) {
                                if (itemJsonObject.containsKey("row_title")) {
                                    val row_title = arrayListOf<String>()
                                    val key = itemJsonObject.getJSONArray("row_title")
                                    for (row in key) {
                                        // Each element is cast to String, so a non-string entry in
                                        // row_title throws inside this listener.
                                        row_title.add(row as String)
                                    }
                                    newReportBean.row_title = row_title

                                }
                            }
                        }

                        if (itemJsonObject.containsKey("unit"))
                            newReportBean.unit = itemJsonObject.getString("unit")

                        // Beans keep server order, group first and then item: groups A with two
                        // items and B with one give A1, A2, B1.
                        arrayList.add(newReportBean)
                    }
                }
            }
            // The view gets the list even when it is empty, e.g. when no group has items.
            iView.getFromConfigSuccess(arrayList)
        }, Response.ErrorListener {
            iView.getFromConfigError()
        })
    }

    fun getFromListData(par: String) {
        val params = mutableMapOf<String, Any>()
        params["action"] = "report_data"
        // The params string is passed through unchanged; this presenter neither builds nor checks
        // it.
        params["params"] = par
        params["identity_token"] = PreferencesUtils.getPreferenceValue("iworker.token", "")
        params["company_id"] = UserUtils.getCompanyId()
        params["versions"] = VersionUtils.versionName
        // Two separate fields go out: versions carries the app version name, and version is the
        // fixed value 1.
        params["version"] = 1
        iModel.getFormListData(params, Response.Listener { response ->
            iView.getFromListDataSuccess(response)
        }, Response.ErrorListener {
            // The error details are dropped; the view is only told that the request failed.
            iView.getFromListDataError()
        })
    }
}
