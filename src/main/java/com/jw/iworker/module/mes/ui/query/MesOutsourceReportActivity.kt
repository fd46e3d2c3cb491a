/*
 * Sets a fixed title and the default left action on a shared site layout, while initData and
 * initEvent do nothing.
 */
package com.jw.iworker.module.mes.ui.query

import com.jw.iworker.R
import com.jw.iworker.module.base.BaseActivity

class MesOutsourceReportActivity : BaseActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.act_mes_site_managa
    }

    override fun initView() {
        setText("派工单开工")
        setLeftDefault()
    }

    override fun initData() {

    }

    override fun initEvent() {

    }

    override fun getActivityTag(): Int {
        return R.integer.MesOutsourceReportActivity
    }
}
