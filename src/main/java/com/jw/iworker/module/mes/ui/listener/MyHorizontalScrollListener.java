/*
 * Callback contract through which a MyHorizontalScrollView reports scroll position changes.
 */
package com.jw.iworker.module.mes.ui.listener;

import com.jw.iworker.module.mes.ui.weight.MyHorizontalScrollView;

public interface MyHorizontalScrollListener {
   void onScrollViewChanged(MyHorizontalScrollView scrollView, int l, int t, int oldl, int oldt);
}
