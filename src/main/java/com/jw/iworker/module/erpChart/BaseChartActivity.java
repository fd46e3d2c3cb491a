/*
 * Base for chart screens: initView takes the title from an optional "title" intent extra and then
 * calls setLeftDefault; subclasses supply the layout, chart setup and data.
 */
package com.jw.iworker.module.erpChart;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;

/**
 *
 * Chart基础类,只修改标题
 *
 */

public abstract class BaseChartActivity extends BaseActivity {

    @Override
    protected void initView() {
        if (getIntent().hasExtra("title")) {
            setText(getIntent().getStringExtra("title"));
        }
        setLeftDefault();

    }

    @Override
    protected int getActivityTag() {
        return R.integer.BaseChartActivity;
    }

}
