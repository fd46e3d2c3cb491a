/*
 * Lists dispatch records through BaseMesListPlusActivity. It supplies a one-entry search map, the
 * row layout, the record fields to show, and an adapter. A tap on a row's child view either pops a
 * detail dialog or opens MesDispatchCreatedActivity for that record.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.adapter.MesDispatchAdapter
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper

class MesDispatchListActivity : BaseMesListPlusActivity<MesDispatchAdapter>() {
    override fun initSearchKey(): Map<String, String> {
        // The map runs from the label shown to the user to the field key searched, so rc_no is the
        // only searchable field here.
        return mutableMapOf(
            "流转卡" to "rc_no"
        )
    }

    //MES-派工处理
    //返回流转卡列表的适配器
    override fun initAdapter(): MesDispatchAdapter {
        // getData() is force-unwrapped, so this throws if the base list is still null when
        // initAdapter runs.
        return MesDispatchAdapter(initItemLayoutId(), getData()!!).apply {
            //点击流转卡进入对应页面
            this.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                if (view.id == R.id.rl_more_label) {
                    // The more-label view parses that row's initial_data JSON string for the
                    // dialog; any other child view opens the record page instead.
                    MesShowCustomHelper.get().showDialog(
                        this@MesDispatchListActivity,
                        view,
                        JSON.parseObject(this.data!![position].initial_data)
                    )
                } else {
                    //跳转到每条item对应的流转卡的页面
                    val intent = Intent(this@MesDispatchListActivity, MesDispatchCreatedActivity::class.java)
                    intent.putExtra("models", this@MesDispatchListActivity.getData()!![position])
                    // object_key comes from the base class and is passed on unchanged, alongside a
                    // fixed root_view_key.
                    intent.putExtra("object_key", object_key)
                    intent.putExtra("root_view_key", "kctnoqrk")
                    startActivity(intent)
                }
            })
        }
    }


    override fun getShowAttributeKey(): List<String>? {
        // A new list is built on each call, holding the ten record fields this screen asks to
        // display.
        return mutableListOf<String>().apply {
            add("sku_no")
            add("sku_name")
            add("rc_no")
            add("product_detail")
            add("order_no")
            add("wp_name")
            add("wc_name")
            add("dept_name")
            add("subplusuqty")
            add("operate_date")
        }
    }

    override fun initItemLayoutId(): Int {
        return R.layout.item_dispatch_list
    }
}
