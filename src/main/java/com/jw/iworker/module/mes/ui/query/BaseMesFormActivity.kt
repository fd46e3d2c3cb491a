/*
 * Base for MES form screens built from a template. initEvent reads object_key and root_view_key
 * from the Intent, and initData then fetches the template over the network, preferring the root
 * view key, and hands the result to onGetTemplateBean. If initData ran before initEvent, both keys
 * would be empty and the object key branch would run. Subclasses also get a number keyboard helper
 * and a date wheel that writes picked dates into saveDataHeaderData.
 */
package com.jw.iworker.module.mes.ui.query

import android.view.View

import com.alibaba.fastjson.JSONObject
import com.jw.iworker.R
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager
import com.jw.iworker.help.NumberKeyBoardHelper
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.util.DateUtils
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.wheel.WheelViewHelper
import com.jw.iworker.widget.logWidget.LogRelativeLayout

abstract class BaseMesFormActivity : BaseActivity() {



    var object_key = ""
    var view_key = ""

    var save_data = JSONObject()

    /**
     * Header values keyed by field name; timeShow writes each picked date here as the parsed value
     * divided by 1000.
     */
    var saveDataHeaderData: JSONObject = JSONObject()
    var mWheelTimeHelper: WheelViewHelper? = null



    override fun initView() {
        setLeftDefault()
        setText(intent.getStringExtra("tools_title"))
    }

    override fun initEvent() {
        // Missing extras become empty strings, so an absent root_view_key sends initData down the
        // object_key branch.
        object_key = intent.getStringExtra("object_key") ?: ""
        view_key  = intent.getStringExtra("root_view_key") ?: ""

    }

    override fun initData() {
        showLoading("获取视图...")
        if (StringUtils.isNotBlank(view_key)) {
            IWorkerTemplateManager.getInstance().getTemPlateByRootViewKeyForNet(view_key, object : IWorkerTemplateManager.TemplateDataCallBack {
                override fun getTemplateDataSuccessful(templateBean: TemplateBean) {
                    hideLoading()
                    onGetTemplateBean(templateBean)
                }

                // On failure only the loading indicator is hidden; onGetTemplateBean is not
                // called, so the subclass receives nothing.
                override fun getTemplateDataFail(message: String) {
                    hideLoading()
                }
            })
        } else {

            IWorkerTemplateManager.getInstance().getTemPlateByObjectKeyForNet(object_key, 21, object : IWorkerTemplateManager.TemplateDataCallBack {
                override fun getTemplateDataSuccessful(templateBean: TemplateBean) {
                    hideLoading()
                    onGetTemplateBean(templateBean)
                }

                override fun getTemplateDataFail(message: String) {
                    hideLoading()
                }
            })
        }


    }
    abstract fun onGetTemplateBean(templateBean: TemplateBean)

    override fun getActivityTag(): Int {
        return R.integer.BaseMesFormActivity
    }
    var numberKeyBoard: NumberKeyBoardHelper? = null

    fun numberInput(view:View, callBack: NumberKeyBoardHelper.Callback){
        numberKeyBoard?.value = ""
        // 清空旧键盘的值后再创建新键盘
        numberKeyBoard = NumberKeyBoardHelper(this, view, false, 1, callBack)
        numberKeyBoard!!.showKeyBoardMenu()
    }

    fun timeShow(view: View,db_filed:String,formatStr : String? = "yyyy年M月d日") {
        // A new helper is built on every call and replaces any earlier one.
        mWheelTimeHelper = WheelViewHelper(this, findViewById<LogRelativeLayout>(R.id.nav_bar).rootView)
        val currentYear = DateUtils.dateStringToFormat(System.currentTimeMillis(), "yyyy").toInt()

        // The wheel spans five years on either side of the current one, which gives eleven
        // selectable years.
        mWheelTimeHelper!!.setStartEndYearYear(currentYear - 5, currentYear + 5)

        mWheelTimeHelper!!.setSureLayout(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val selectCallBackString = mWheelTimeHelper!!.selectCallBackString

                (view as MesCommonDetailItemView).setTvValue(selectCallBackString)
                // For example, a parsed result of 1500000 is stored as 1500. formatStr has to
                // match the string the wheel returns for the parse to work.
                saveDataHeaderData.put(db_filed,DateUtils.getLongForDateString(selectCallBackString, formatStr) / 1000)
                mWheelTimeHelper!!.disSelectDialog()
            }
        })
        // The view must be a MesCommonDetailItemView, and its current text sets the wheel's
        // starting position.
        mWheelTimeHelper!!.setTime((view as MesCommonDetailItemView).getText(), 3, 1)

        mWheelTimeHelper!!.showSelectDialog()
    }

    open fun initPickerView(){

    }

}
