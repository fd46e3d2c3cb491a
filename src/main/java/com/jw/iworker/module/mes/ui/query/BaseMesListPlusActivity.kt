package com.jw.iworker.module.mes.ui.query

import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.baseActivity.BaseMesListActivity
import com.jw.iworker.module.reportFroms.event.FromRefreshEvent
import com.jw.iworker.util.PromptManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.Subscribe

/**
 * describe: 提供一些列表常用功能，搜索，上下拉刷新
 */
abstract class BaseMesListPlusActivity<T> : BaseMesListActivity() {

    /**
     * Returning null or an empty map skips building the search view.
     */
    abstract fun initSearchKey(): Map<String, String>?

    abstract fun initItemLayoutId(): Int

    /**
     * The result is cast to BaseQuickAdapter wherever it is used, so it has to be one.
     */
    abstract fun initAdapter(): T

    var mAdapter: T? = null
    var initPage: Boolean = false

    var listDataFinished: OnNetDataFinished = object : OnNetDataFinished{
        override fun onNetFinished(isSuccess: Boolean) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadmore()
            if (isSuccess && mAdapter != null) {
                (mAdapter as BaseQuickAdapter<*, *>).notifyDataSetChanged()
            }
            PromptManager.dismissDialog(loading)
            // initPage becomes true after the first completion, whether it succeeded or not, so
            // this one-row check runs at most once. A later refresh that returns a single row does
            // not call onSearchOneData.
            if (!initPage) {
                val etContent = findViewById<EditText>(R.id.job_bill_search_content_tv)
                if (TextUtils.isEmpty(etContent.text)) {
                    if (page == 1) {
                        if (data!!.size == 1) {
                           onSearchOneData()
                        }
                    }
                }
            }
            initPage = true
        }
    }
    /**
     * 首次加载时搜索内容为空且第一页只有一条数据时调用
     */

    open fun onSearchOneData(){

    }

    override fun getShowAttributeKey(): List<String>? = mutableListOf()

    override fun todoSearch(search: String) {
        findViewById<EditText>(R.id.job_bill_search_content_tv).setText(search)
        page = 1
        getData(listDataFinished)
    }

    /**
     * mAdapter is created here. Until then, listDataFinished skips notifyDataSetChanged because
     * mAdapter is null.
     */
    override fun initEvent() {
        super.initEvent()
        val searchKey = initSearchKey()
        if (!searchKey.isNullOrEmpty()) {
            initSearchView(searchKey, View.OnClickListener {
                page = 1
                getData(listDataFinished)
            })
        }
        initRecyclerView(initItemLayoutId())
    }

    override fun initData() {
        super.initData()
        getData(listDataFinished)
    }

    override fun initRecyclerView(layoutResID: Int) {
        super.initRecyclerView(layoutResID)
        mAdapter = initAdapter()
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        findViewById<RecyclerView>(R.id.recyclerview).adapter = (mAdapter as BaseQuickAdapter<*, *>)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadmoreListener {
            // Load-more moves page up by one before requesting, for example from 2 to 3, while
            // refresh resets it to 1.
            page++
            getData(listDataFinished)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            getData(listDataFinished)
        }
        (mAdapter as BaseQuickAdapter<*, *>).bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerview))
        (mAdapter as BaseQuickAdapter<*, *>).setEmptyView(R.layout.list_mes_status_empty_page)
    }

    override fun isUseEventBus(): Boolean {
        return true
    }

    @Subscribe
    fun onEvent(event: FromRefreshEvent) {
        // Only events with isRefresh set reload from page 1; all other events are ignored.
        if (event.isRefresh) {
            page = 1
            getData(listDataFinished)
        }
    }


}
