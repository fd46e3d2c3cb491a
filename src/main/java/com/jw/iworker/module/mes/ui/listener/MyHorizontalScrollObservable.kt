/*
 * Keeps registered MyHorizontalScrollView instances scrolling together: all share one listener,
 * which moves every view except the one that scrolled to the same x and y.
 */
package com.jw.iworker.module.mes.ui.listener

import com.jw.iworker.module.mes.ui.weight.MyHorizontalScrollView

class MyHorizontalScrollObservable {
    var scrollViews: MutableList<MyHorizontalScrollView> = ArrayList()


    var scrollListener: MyHorizontalScrollListener = object : MyHorizontalScrollListener {
        override fun onScrollViewChanged(scrollView: MyHorizontalScrollView?, x: Int, y: Int, oldX: Int, oldY: Int) {
            for (item in  scrollViews) {
                if (item != scrollView) {
                    item.scrollTo(x, y)
                }
            }
        }
    }

    fun addScrollView(scrollView: MyHorizontalScrollView) {
        // The contains check means a view is given the listener and added to the list only once.
        if (!scrollViews.contains(scrollView)) {
            scrollView.setListener(scrollListener)
            scrollViews.add(scrollView)
        }
    }
}
