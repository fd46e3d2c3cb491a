/*
 * Holds one report entry deserialized by fastjson and turns its type string into a view type code
 * that a multi-item list adapter uses to choose the row layout.
 */
package com.jw.iworker.module.homepage.ui.bean

import com.alibaba.fastjson.annotation.JSONCreator
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 报表相关bean类
 */
data class NewReportBean @JSONCreator constructor(
    var key: String = "",
    var text: String = "",
    var title: String = "",
    var value: Double = 0.0,
    var values: MutableList<String> = mutableListOf(),
    var groupKey: String = "",
    var groupTitle: String = "",
    var type: String = "",
    var dimensions: String = "",
    var item_count: Int = 2,
    var left_title: String = "",
    var left_title_item_link: String = "",
    var row_title: MutableList<String> = mutableListOf(),
    var unit: String = "",
    var object_key: String = "",  //如：XA_BASIC
    var view_key: String = "",
    var other_params: String = "",
    var items: String = ""
) : MultiItemEntity {

    override fun getItemType(): Int {
        // Looks the type string up exactly as given, so case matters; an empty or unknown type
        // such as "bar" yields -1, which matches none of the five constants.
        return typeList[type] ?: -1
    }

    companion object {
        const val TYPE_PIE = 1 // 饼图
        const val TYPE_PT = 2//时间轴列表
        const val TYPE_PP = 3//列表形式组件
        const val TYPE_PPA = 4//列表A: 可顶部点击，底部跳转
        const val TYPE_PPB = 5 //列表B： 顶部点击不会跳转，底部有点击事件
        /**
         * Keys are lowercase type strings; each maps to one constant above, e.g. "ppa" gives 4.
         */
        val typeList = mapOf(
            "pie" to TYPE_PIE,
            "pt" to TYPE_PT,
            "pp" to TYPE_PP,
            "ppa" to TYPE_PPA,
            "ppb" to TYPE_PPB
        )
    }
}
