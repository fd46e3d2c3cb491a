/*
 * Handles a tap on the order-status filter by pointing pullRecycler at the status drop-down
 * adapter with load-more and swipe refresh off, registering a StatusItemBack as its item callback,
 * then opening the status popup.
 */
package com.jw.iworker.module.reportFroms

import android.view.View

internal class StatusClickListener : android.view.View.OnClickListener
{
    val activity:MesFromActivity
    constructor(activity: MesFromActivity){
        this.activity = activity
    }

    override fun onClick(v: View?) {


        val pullRecycler = activity.pullRecycler
        pullRecycler?.setAdapter(activity.statusFromDropDownItemAdapter)
        pullRecycler?.enableLoadMore(false)
        pullRecycler?.setSwipeRefreshing(false)

        //item 监听事件
        val dropDownAdapter = activity.statusFromDropDownItemAdapter
        dropDownAdapter?.setFromDropDownOnItemBack(StatusItemBack(this))
        activity.showStatusPopWind()


    }

}
