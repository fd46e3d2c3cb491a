/*
 * A BaseActivity screen that overrides the tag, layout id, view, data and event hooks, each with a
 * body that throws NotImplementedError when called.
 */
package com.jw.iworker.module.mes.ui.query

import com.jw.iworker.module.base.BaseActivity

class MesQualityIssueCreatedActivity : BaseActivity() {
    override fun getActivityTag(): Int {
        TODO("Not yet implemented")
    }

    override fun getLayoutResId(): Int {
        TODO("Not yet implemented")
    }

    override fun initView() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        TODO("Not yet implemented")
    }

    override fun initEvent() {
        TODO("Not yet implemented")
    }
}
