/*
 * Uses BaseListActivity's list setup, then gives the pull-to-refresh list a light grey background.
 */
package com.jw.iworker.module.base;

import com.jw.iworker.R;

/**
 * 描述：灰色背景的列表界面
 */

public abstract class BaseGrayListActivity<T> extends BaseListActivity<T> {
    @Override
    protected void initView() {
        super.initView();
        getPullRecycler().setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
    }
}
