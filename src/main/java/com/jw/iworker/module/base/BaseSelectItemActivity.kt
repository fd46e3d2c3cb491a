/*
 * Shows a list of SelectItemBean items for picking one and returns the pick to the caller. The
 * caller passes a title and the list under TITLE and SELECT_ARR, and gets the picked item back
 * under SELECT_ITEM with RESULT_OK. An item can be picked by tapping its row or by a scan whose
 * text is contained in an item's name. Typing in the search box filters the list by the same
 * name-containment test. The text watcher calls mAdapter, so the adapter must be built before any
 * text change arrives.
 */
package com.jw.iworker.module.base

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jw.iworker.R
import com.jw.iworker.help.MyTextWatcher
import com.jw.iworker.module.base.adapter.SelectItemAdapter
import com.jw.iworker.module.base.model.SelectItemBean
import com.jw.iworker.module.mes.wms.BaseWmsActivity
import java.io.Serializable

/**
* 基础页面可用于 通用下来 单选
*/
class BaseSelectItemActivity : BaseWmsActivity() {

    /**
     * Full, unfiltered list; the adapter starts with it, and clearing the search box shows it
     * again.
     */
    var select_arr: MutableList<SelectItemBean> = arrayListOf()
    var mAdapter: SelectItemAdapter? = null


    override fun initView() {
        setText(intent.getStringExtra(TITLE))
        setLeftDefault()
        // The extra must be a List of SelectItemBean; the cast is unchecked.
        select_arr.addAll(intent.getSerializableExtra(SELECT_ARR) as List<SelectItemBean>)
    }

    override fun onScanFinished(barcodeStr: String?) {

        val selectItem = select_arr.firstOrNull {
            // Substring match, case-sensitive, and the first matching item wins. An item without a
            // name never matches.
            (it.name?.indexOf(barcodeStr!!) ?: -1) != -1
        }

        if (selectItem != null) {
            // The result goes on the activity's own launch intent, so the returned intent also
            // still carries the TITLE and SELECT_ARR extras.
            intent.putExtra(SELECT_ITEM, selectItem as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // Writing the scanned text into the search box fires the text watcher, which then
            // filters the list with the same containment test.
            findViewById<EditText>(R.id.job_bill_search_content_tv).setText(barcodeStr)
        }

    }

    override fun initEvent() {
        initRecyclerView(R.layout.item_base_select_item)
    }

    override fun initData() {
        findViewById<EditText>(R.id.job_bill_search_content_tv).hint = "输入进行模糊搜索"
        findViewById<ImageView>(R.id.mes_job_search_right_iv).visibility = View.GONE
        findViewById<ImageButton>(R.id.btn_clear).setOnClickListener{
            findViewById<EditText>(R.id.job_bill_search_content_tv).setText("")
        }
        findViewById<EditText>(R.id.job_bill_search_content_tv).addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Empty text restores the full list and hides the clear button.
                if (TextUtils.isEmpty(s)) {
                    findViewById<ImageButton>(R.id.btn_clear).visibility = View.GONE
                    mAdapter!!.setNewData(select_arr)
                } else {
                    findViewById<ImageButton>(R.id.btn_clear).visibility = View.VISIBLE
                    // Case-sensitive substring filter: with names "A-100" and "B-200", typing
                    // "100" leaves only "A-100".
                    val searchItem = select_arr.filter {
                        (it.name?.indexOf(s.toString()) ?: -1) != -1
                    }
                    mAdapter!!.setNewData(searchItem)
                }
            }
        })
    }

    override fun initRecyclerView(layoutResID: Int) {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = SelectItemAdapter(layoutResID, select_arr)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter!!.data.get(position)
            intent.putExtra(SELECT_ITEM, item as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    override fun getActivityTag(): Int {
        return R.integer.BaseSelectItemActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_select_item
    }


    companion object {
        @JvmField
        val TITLE = "title"
        @JvmField
        val SELECT_ARR = "select_arr"
        @JvmField
        val SELECT_ITEM = "select_item"
    }
}
