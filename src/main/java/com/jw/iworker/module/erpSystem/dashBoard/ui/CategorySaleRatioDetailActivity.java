/*
 * Shows the category sale ratio statistics full screen. It reads a serialized
 * ErpCategorySaleRatioInfo and a selected index from the launching intent. A
 * CategorySaleRatioStatisticsView is built in code, placed in the scroll container, given the data
 * and switched to that index. The screen title follows the view's title updates, and clicks inside
 * the view do nothing here.
 */
package com.jw.iworker.module.erpSystem.dashBoard.ui;

import android.content.Intent;
import android.widget.ScrollView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpCategorySaleRatioInfo;
import com.jw.iworker.module.erpSystem.dashBoard.view.CategorySaleRatioStatisticsView;

public class CategorySaleRatioDetailActivity extends BaseActivity {

    private CategorySaleRatioStatisticsView categorySaleRatioStatisticsView;
    /**
     * Filled from the store_id, date_type, id_type and currentSelectIndex extras, each defaulting
     * to 0; index chooses which statistics view is shown.
     */
    private int id, dateType, idType,index;
    private ScrollView mSlMainContainer;
    public static final String CATEGORY_SALE_RATIO_DATA_LIST = "category_sale_ratio_data_list";

    @Override
    protected int getLayoutResId() {
        return R.layout.act_erp_statistics_category_sale_radio_detail;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CategorySaleRatioDetailActivity;
    }

    @Override
    protected void initView() {
        setLeftDefault();
        setText(getString(R.string.erp_dashboard_sales_ratio_analysis));
        mSlMainContainer = (ScrollView) findViewById(R.id.sl_main_container);
        // initData uses this field, so it has to be set before initData runs.
        categorySaleRatioStatisticsView = new CategorySaleRatioStatisticsView(this);
        mSlMainContainer.addView(categorySaleRatioStatisticsView);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        dateType = intent.getIntExtra("date_type", 0);
        id = intent.getIntExtra("store_id", 0);
        idType = intent.getIntExtra("id_type", 0);
        index=intent.getIntExtra("currentSelectIndex",0);
        ErpCategorySaleRatioInfo categorySaleRatioInfos = (ErpCategorySaleRatioInfo) intent.getSerializableExtra(CATEGORY_SALE_RATIO_DATA_LIST);
        // The click callbacks below are empty, so item, chart and show-all taps have no effect on
        // this screen.
        categorySaleRatioStatisticsView.setData(categorySaleRatioInfos, true, new CategorySaleRatioStatisticsView.OnCategorySaleRatioClickListener() {
            @Override
            public void onTitleUpdate(String title) {
                // A null title becomes an empty string rather than being passed to setText.
                title = title == null ? "" : title;
                setText(title);
            }

            @Override
            public void onItemClick(ErpCategorySaleRatioInfo.ErpCategorySaleRatioItemInfo categorySaleRatioItemInfo) {

            }

            @Override
            public void onPieChartClick(int chartType) {

            }

            @Override
            public void onLookAllDataBtnClick(int p) {
            }
        });
        // Called after setData so the switch applies to the data just set.
        categorySaleRatioStatisticsView.changeStatisticsView(index);

    }

    @Override
    protected void initEvent() {

    }
}
