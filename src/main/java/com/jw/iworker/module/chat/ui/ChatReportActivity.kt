/*
 * Shows a feedback form whose button closes the screen with a confirmation toast, but only when
 * the text field passes StringUtils.isNotBlank; otherwise the click does nothing.
 */
package com.jw.iworker.module.chat.ui

import android.widget.Button
import android.widget.EditText

import com.jw.iworker.R
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils

class ChatReportActivity:BaseActivity() {
    override fun getActivityTag(): Int {
        return R.integer.ChatDetailsActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_chat_report
    }

    override fun initView() {
        setLeftDefault()
        setText("反馈举报")
    }

    override fun initData() {

    }

    override fun initEvent() {
        this.findViewById<Button>(R.id.report_btn).setOnClickListener {
            val edit_report=findViewById<EditText>(R.id.edit_report)
            // The text is read at click time, so whatever is typed last is what gets checked; on
            // rejection no message appears and the screen stays open.
            if(StringUtils.isNotBlank(edit_report.text.toString())){
                ToastUtils.showLong("您的反馈已经提交,请耐心等待处理结果反馈")
                finish()
            }
        }

    }
}
