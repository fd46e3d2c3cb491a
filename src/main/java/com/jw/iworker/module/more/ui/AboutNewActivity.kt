/*
 * Shows the about screen: BaseActivity takes the layout and tag from the two getters, and the init
 * hooks fill in the version label, set the title and give the service-phone label its tap handler.
 */
package com.jw.iworker.module.more.ui

import android.widget.TextView
import com.jw.iworker.R
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.util.AppUtils
import com.jw.iworker.util.SmsUtils

/**
 * 关于iworker
 */
class AboutNewActivity : BaseActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_about_new
    }

    override fun getActivityTag(): Int {
        return R.integer.AboutNewActivity
    }

    override fun initView() {
        setLeftDefault()
        findViewById<TextView>(R.id.tv_version).setText("当前版本号:${AppUtils.getVersionName(applicationContext)}")
        setText(R.string.is_about_iworker)
    }

    override fun initData() {

    }

    override fun initEvent() {
        findViewById<TextView>(R.id.tv_service_phone).setOnClickListener {
            // The number passed on is whatever the label displays at tap time, so changing that
            // text in the layout changes what is dialled.
            SmsUtils.showTelephone(this@AboutNewActivity, findViewById<TextView>(R.id.tv_service_phone).text.toString())
        }
    }

}
