/*
 * Handles a tap on the deliver-time filter the same way as the bill-time one, but registers a
 * DeliverTimeItemBack; since both reuse timeFromDropDownItemAdapter, the callback set by the
 * latest tap decides which field a pick updates.
 */
package com.jw.iworker.module.reportFroms

import android.view.View

internal class DeliverTimeClickListener : android.view.View.OnClickListener
{
    val activity:MesFromActivity
    constructor(activity: MesFromActivity)
    {
        this.activity = activity
    }


    override fun onClick(v: View?) {

        val pullRecycler = activity.pullRecycler
        pullRecycler?.setAdapter(activity.timeFromDropDownItemAdapter)
        pullRecycler?.enableLoadMore(false)
        pullRecycler?.setSwipeRefreshing(false)

        //item 监听事件
        val dropDownAdapter = activity.timeFromDropDownItemAdapter
        dropDownAdapter?.setFromDropDownOnItemBack(DeliverTimeItemBack(this))
        activity.showTimePopWind()

    }

}
