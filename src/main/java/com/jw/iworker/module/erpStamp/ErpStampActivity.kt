/*
 * Lets the user pick a print template and a print recipient, then asks the presenter to send that
 * template for the record ids carried in the launching intent. initData requests the template list
 * with objectKey and rootViewKey, which stay empty until initEvent has copied them from the
 * intent. Presenter callbacks fill models and users and may preset selectModel and selectUser.
 * Each row opens BaseSelectItemActivity with its list mapped to SelectItemBean, and
 * onActivityResult matches the pick back by request code. initCommitBtn reruns after every
 * selection change, so the commit button is clickable only while both selections exist.
 */
package com.jw.iworker.module.erpStamp

import android.app.Activity
import android.content.Intent
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.jw.iworker.R
import com.jw.iworker.module.base.BaseMvpActivity
import com.jw.iworker.module.base.BaseSelectItemActivity
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.erpStamp.bean.StampModel
import com.jw.iworker.module.erpStamp.bean.StampUser
import com.jw.iworker.module.erpStamp.model.ErpStampModel
import com.jw.iworker.module.erpStamp.presenter.ErpStampPresenter
import com.jw.iworker.module.erpStamp.view.ErpStampView
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.ToastUtils
import kotlinx.android.synthetic.main.activity_erpstamp.*

import java.io.Serializable
import java.util.ArrayList

class ErpStampActivity : BaseMvpActivity<ErpStampPresenter>(), ErpStampView {
    var dialog: MaterialDialog? = null
    var selectUser: StampUser? = null
    var selectModel: StampModel? = null
    var objectKey: String = ""
    var rootViewKey: String = ""
    /**
     * Recipient candidates for the picker, replaced as a whole by onGetImUserSuccess.
     */
    var users: MutableList<StampUser> = ArrayList<StampUser>()
    /**
     * Template candidates, replaced as a whole by onGetStampModel and searched by id when a picked
     * template returns.
     */
    var models: MutableList<StampModel> = ArrayList<StampModel>()

    companion object {
        // Request codes sent with startActivityForResult; onActivityResult routes each result by
        // them.
        const val selectUserCode = 1
        const val selectModelCode = 2
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_erpstamp
    }

    override fun loadPresenter(): ErpStampPresenter {
        return ErpStampPresenter(this, ErpStampModel())
    }

    override fun initView() {
        setLeftDefault()
        setText("模板套打")
    }

    override fun initEvent() {
        // Both extras go into non-null fields, so the launching intent must supply object_key and
        // root_view_key.
        objectKey = intent.getStringExtra("object_key")
        rootViewKey = intent.getStringExtra("root_view_key")
        rl_model.setOnClickListener {
            if (models.isNotEmpty()) {
                val listData = models.map {
                    SelectItemBean(name = it.modelName, id = it.id)
                }
                selectItem(listData, "选择模板", selectModelCode)
            } else {
                ToastUtils.showLong("未找到可选模板!")
            }
        }
        rl_im.setOnClickListener {
            if (users.isNotEmpty()) {
                val listData = users.map {
                    SelectItemBean(name = it.user_name, id = it.user_id)
                }
                selectItem(listData, "选择打印人员", selectUserCode)
            } else {
                ToastUtils.showLong("未找到可选打印人员!")
            }
        }
        // initCommitBtn leaves this button clickable only when selectModel and selectUser are both
        // set, which the forced unwraps below rely on.
        btn_commit.setOnClickListener {
            val ids = intent.getStringArrayListExtra("data_ids")
            presenter?.sendStampTemplate(
                ArrayList(ids),
                selectModel!!.id!!,
                selectUser!!.user_id!!,
                objectKey
            )
        }
        // Runs once at setup, so the button starts unclickable until both selections arrive.
        initCommitBtn()
    }

    fun selectItem(selectItems: List<SelectItemBean>, title: String, resultCode: Int) {
        val intent = Intent(this, BaseSelectItemActivity::class.java)
        // The picker reads the list from select_arr and the title from title; resultCode goes out
        // as the request code and comes back as requestCode.
        intent.putExtra("select_arr", selectItems as Serializable)
        intent.putExtra("title", title)
        startActivityForResult(intent, resultCode)
    }

    override fun getActivityTag(): Int {
        return R.integer.ErpStampActivity
    }

    override fun initData() {
        super.initData()
        presenter?.getStampTemplateList(objectKey, rootViewKey)
    }

    override fun showProgress() {
        dialog = PromptManager.showMaterialLoadView(this)
    }

    override fun hideProgress() {
        PromptManager.dismissDialog(dialog)
    }

    override fun onGetImUserSuccess(users: List<StampUser>) {

        // INVISIBLE hides the indicator but keeps its layout space when users exist.
        if (users.isEmpty()) {
            iv_no_im.visibility = View.VISIBLE
        } else {
            iv_no_im.visibility = View.INVISIBLE
        }
        this.users.clear()
        this.users.addAll((users))


    }

    override fun onGetStampModel(models: List<StampModel>) {
        this.models.clear()
        this.models.addAll(models)
        // Prefers the entry flagged is_default == 1, else the first one. An empty list leaves
        // selectModel null.
        val defaultModel = this.models.firstOrNull { it.is_default == 1 }
        if (defaultModel != null) {
            rl_model.setRightTextViewText(defaultModel.modelName)
            selectModel = defaultModel

        } else {
            selectModel = models.firstOrNull()
            rl_model.setRightTextViewText(selectModel?.modelName)
        }
        // Rerun because selectModel may now differ or be null after an empty list.
        initCommitBtn()
    }

    override fun onGetDefaultUser(user: StampUser) {
        selectUser = user
        rl_im.setRightTextViewText(user.user_name)
        initCommitBtn()
    }

    override fun onSendSuccess() {
        ToastUtils.showLong(getString(R.string.print_success))
        finish()
    }

    /**
     * The selected and clickable flags always change together, both tracking whether a user and a
     * template are chosen.
     */
    private fun initCommitBtn() {
        if (selectUser != null && selectModel != null) {
            btn_commit.isSelected = true
            btn_commit.isClickable = true
        } else {
            btn_commit.isSelected = false
            btn_commit.isClickable = false
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the current selections and the button state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val selectItem: SelectItemBean = data?.getSerializableExtra("select_item") as SelectItemBean
            when (requestCode) {
                selectUserCode -> {
                    // A new StampUser is built from only the picked id and name rather than taken
                    // from users.
                    selectUser = StampUser().apply {
                        user_id = selectItem.id!!
                        user_name = selectItem.name!!
                    }
                    rl_im.setRightTextViewText(selectUser?.user_name)

                    initCommitBtn()

                }
                selectModelCode -> {
                    // Looked up by id, so a picked id of "7" selects the model whose id is "7";
                    // with no match selectModel becomes null and the commit button is disabled.
                    selectModel = models.firstOrNull { it.id == selectItem.id }
                    rl_model.setRightTextViewText(selectModel?.modelName)

                    initCommitBtn()

                }
            }
        }
    }
}
