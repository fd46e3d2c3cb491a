/*
 * Lets the user request account cancellation by writing a reason and attaching files, then submits
 * it through the feedback endpoint. initView sets the input hint and a confirm button in the title
 * bar; pressing it opens a confirmation dialog whose positive button calls sendFeedBack.
 * sendFeedBack prefixes the typed text with app and device details and sends it with the
 * attachments held by the LoadFileAndImageView. It closes the screen once a non-null response
 * arrives. The attachment view is bound to this activity in initEvent and is handed every activity
 * result through onActivityResult.
 */
package com.jw.iworker.module.homepage.ui.myselfModule

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.jw.iworker.R
import com.jw.iworker.io.NetworkLayerApi
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.util.AppUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.widget.LoadFileAndImageView

class AccountUnregisterActivity : BaseActivity() {

    override fun initView() {
        setLeftDefault()
        setText("账号注销服务")
        val textView = findViewById<EditText>(R.id.et_ideaMessage)
        textView.hint = "请提供您的注销理由,待后台审核后会联系您进行反馈注销账号"
        // The click does not send anything itself: it only opens a dialog, and the request goes
        // out from that dialog's positive button.
        setRightText(R.string.is_ensure,View.OnClickListener { checkSureToSendFeedBack() })
    }

    override fun initData() {

    }

    override fun initEvent() {
        findViewById<LoadFileAndImageView>(R.id.loadfile).bindActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The attachment widget receives each activity result before the base class does; it was
        // bound to this activity in initEvent.
        findViewById<LoadFileAndImageView>(R.id.loadfile).onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun checkSureToSendFeedBack() {
            MaterialDialog.Builder(this)
                    .title(R.string.app_name)
                    .content(R.string.is_sure_send_issue)
                    .theme(Theme.LIGHT)
                    .positiveText(R.string.is_ensure)
                    .negativeText(R.string.is_cancel)
                    .callback(object : MaterialDialog.ButtonCallback() {
                        override fun onPositive(dialog: MaterialDialog) {
                            super.onPositive(dialog)
                            sendFeedBack()
                        }

                        override fun onNegative(dialog: MaterialDialog) {
                            super.onNegative(dialog)
                        }
                    })
                    .show()

    }

    /**
     * Sends feedback.
     */
    private fun sendFeedBack() {
        // The progress dialog is dismissed in both the success and the error callback.
        val materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_posting))
        val params = LinkedHashMap<String, Any>()
        val textView = findViewById<EditText>(R.id.et_ideaMessage)
        val FileAndImageView = findViewById<LoadFileAndImageView>(R.id.loadfile)
        val message = textView.text.toString()
        val suggestionMessage = getSuggestionMsg(message)
        params["content"] = suggestionMessage
        NetworkLayerApi.sendFeedBack(params, FileAndImageView.getFileItems(),{
            response ->
            PromptManager.dismissDialog(materialDialog)
           // Only a non-null response closes the screen; on a null response or an error the user
           // stays here with the text still filled in.
           if(response != null){
               finish()
           }
        },{
            error ->
            PromptManager.dismissDialog(materialDialog)
        })
    }

    /**
     * 根据用户的反馈信息，生成可分类的内容
     */
    private fun getSuggestionMsg(msgs: String): String {
        var suggestions: String
        // The result has the form "#iWorker:<version>##Android:<model>,<sdk>,<release>#:" followed
        // directly by the user's text, so the two tagged segments always come before the reason.
        suggestions = "#iWorker:" + AppUtils.getVersionName(applicationContext) + "#"
        suggestions += "#Android:" + Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE + "#:"
        return "$suggestions$msgs"
    }

    override fun getActivityTag(): Int {
        // Tag and layout are the feedback screen's, so the view ids looked up here come from that
        // layout.
        return R.integer.FeedBackActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_feed_back
    }
}
