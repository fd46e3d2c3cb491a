/*
 * Shows a category sales breakdown as a pie chart plus a list of rows, for up to two series: type
 * 1 from getData_XL and type 2 from getData_XSE. setData fills three parallel lists (series,
 * titles, types) so that one index selects all three, then renders index 0 through
 * refreshStatisticsView. Each render updates the header, rebuilds the rows and hands matching
 * slices to a fresh ErpPieChartHelps. Tapping the title header opens a single-choice dialog that
 * re-renders the chosen index. Row, pie and look-all taps are reported through
 * OnCategorySaleRatioClickListener.
 */
package com.jw.iworker.module.erpSystem.dashBoard.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.ErpDashBoardConstant;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpCategorySaleRatioInfo;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 饼状图图表控件
 */
public class CategorySaleRatioStatisticsView extends FrameLayout implements View.OnClickListener {

    /**
     * 默认显示数据的数量
     */
    public static final int DEFAULT_SHOW_DATA_NUM = 5;

    /**
     * 获取当前需要显示在图表和列表上的数据
     */
    private List<List<ErpCategorySaleRatioInfo.ErpCategorySaleRatioItemInfo>> erpCategorySaleRatioInfos;
    /**
     * Recreated on each render by picChartHandle, so no chart settings carry over from one render
     * to the next.
     */
    private ErpPieChartHelps pieChartHelps;
    /**
     * Read at render time: rows are made clickable only if a callback was set before
     * refreshStatisticsView ran.
     */
    private OnCategorySaleRatioClickListener mCallback;

    // Views
    private RelativeLayout mTvTitleContainer;
    private TextView mTvTitle;
    private PieChartView mPieChartView;
    private LinearLayout mLlItemContainer;
    private TextView mTvLookAllData;
    private TextView mTvDataTypeName;

    /**
     * 当前显示数据的标志
     * 0:第一项
     * 1:以此类推
     */
    private int mCurrentShowPosition = -1;
    /**
     * 每个饼图展示的文字
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * 条形图饼图所展示的数据紧张型
     * 1：销售数量占比
     * 2：销售额占比
     */
    private List<Integer> mTypes = new ArrayList<>();

    /**
     * 是否展示所有的数据
     */
    private boolean mIsShowAllData;

    /**
     * Caps rows and slices when not showing all data; the loop in refreshStatisticsView compares
     * its int index with this double, so a value of 5 keeps indices 0 to 4.
     */
    private double mMaxShowNum = DEFAULT_SHOW_DATA_NUM;

    /**
     * Every constructor inflates the layout and then wires the listeners; initEvent depends on the
     * views found by initView, so the two calls must stay in this order.
     */
    public CategorySaleRatioStatisticsView(Context context) {
        super(context);
        initView();
        initEvent();
    }

    public CategorySaleRatioStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initEvent();
    }

    public CategorySaleRatioStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initEvent();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Inflates with this view as the parent, so the layout's children become children of this
        // FrameLayout and the findViewById calls below can find them.
        View.inflate(getContext(), R.layout.erp_statistics_category_sale_ratio_view, this);

        mTvTitleContainer = findViewById(R.id.erp_statistics_category_sales_ratio_title_container_rl);
        mTvTitle = findViewById(R.id.erp_statistics_category_sales_ratio_title_tv);
        mPieChartView = findViewById(R.id.erp_statistics_category_sales_ratio_pie_chart);
        // Starts the pie at -90 degrees; picChartHandle sets the same rotation again after each
        // new helper resets it to 0.
        mPieChartView.setChartRotation(-90, true);
        mLlItemContainer = findViewById(R.id.erp_statistics_base_ranking_view_item_container_ll);

        mTvLookAllData = findViewById(R.id.erp_statistics_category_sales_ratio_look_all_tv);
        mTvDataTypeName = findViewById(R.id.erp_statistics_category_sales_ratio_data_type_name_tv);
    }

    /**
     * 初始化点击事件等
     */
    private void initEvent() {
        mTvTitleContainer.setOnClickListener(this);
        mTvLookAllData.setOnClickListener(this);

        // Returns true for every event, so the chart consumes all of its touches and its own touch
        // handling does not run; only ACTION_UP raises onPieChartClick, and only once a series is
        // shown, with that series' type 1 or 2.
        mPieChartView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mCallback != null && mCurrentShowPosition != -1) {
                        // 点击图表进入
                        mCallback.onPieChartClick(mTypes.get(mCurrentShowPosition));
                    }
                }
                return true;
            }
        });
    }

    /**
     * 设置数据
     *
     * @param isShowAllData 是否显示全部的数据
     * @param callback      回调
     */
    public void setData(ErpCategorySaleRatioInfo infos, boolean isShowAllData, OnCategorySaleRatioClickListener callback) {
        // Row views are cleared first, even when infos is null and the method returns early with
        // the previous series, titles and position kept.
        mIsShowAllData = isShowAllData;
        mLlItemContainer.removeAllViews();
        setOnCategorySaleRatioClickCallback(callback);
        if (erpCategorySaleRatioInfos == null) {
            erpCategorySaleRatioInfos = new ArrayList<>();
        }

        if (infos == null) {
            return;
        }
        // Resets the parallel lists and the dialog together; dropping the dialog makes
        // popChangeTitleWindow build a new one from the new titles.
        erpCategorySaleRatioInfos.clear();
        mTitles.clear();
        mTypes.clear();
        mCurrentShowPosition = -1;
        alertChangeTitleDialog = null;

        // Series are added in a fixed order, with their title and type at the same index, and
        // empty series are skipped: with only getData_XSE present, index 0 is type 2 and there is
        // no index 1.
        if (infos.getData_XL() != null && infos.getData_XL().size() > 0) {
            erpCategorySaleRatioInfos.add(infos.getData_XL());
            mTitles.add(getContext().getString(R.string.erp_dashboard_sales_nums_ratio));
            mTypes.add(1);
        }
        if (infos.getData_XSE() != null && infos.getData_XSE().size() > 0) {
            erpCategorySaleRatioInfos.add(infos.getData_XSE());
            mTitles.add(getContext().getString(R.string.erp_dashboard_sales_volume_ratio));
            mTypes.add(2);
        }

        // When neither series has items nothing is rendered and mCurrentShowPosition stays -1,
        // which keeps pie taps from raising the callback.
        if (erpCategorySaleRatioInfos.size() > 0) {
            refreshStatisticsView(0);
        }
    }

    /**
     * 更换图表显示
     *
     * @param position 默认显示数据的位置
     */
    public void changeStatisticsView(int position) {
        if (position == -1) {
            return;
        }
        if (erpCategorySaleRatioInfos == null) {
            return;
        }
        // Positions that are not below the number of series are ignored.
        if (erpCategorySaleRatioInfos.size() > Math.abs(position)) {
            refreshStatisticsView(position);
        }
    }

    /**
     * 刷新或第一次展示图表View
     *
     * @param position 默认显示数据的位置
     */
    private void refreshStatisticsView(final int position) {
        if (position == -1) {
            return;
        }
        // Set before rendering so that the pie tap and the look-all button report this index.
        mCurrentShowPosition = position;


        final List<ErpCategorySaleRatioInfo.ErpCategorySaleRatioItemInfo> categorySaleRatioInfos = erpCategorySaleRatioInfos.get(position);
        if (categorySaleRatioInfos == null) {
            return;
        }
        // 更新标题和图表View
        updateTitleAndView(position, categorySaleRatioInfos);

        // 重新生成列表子项和饼图数据
        mLlItemContainer.removeAllViews();
        if (categorySaleRatioInfos != null && categorySaleRatioInfos.size() > 0) {
            ArrayList<SliceValue> sliceValues = new ArrayList<>();
            for (int i = 0; i < categorySaleRatioInfos.size(); i++) {
                // With mIsShowAllData false, at most five rows and slices are built (indices 0 to
                // 4); later items appear in neither the list nor the pie.
                if (i == mMaxShowNum && !mIsShowAllData) {
                    break;
                }
                final ErpCategorySaleRatioInfo.ErpCategorySaleRatioItemInfo item = categorySaleRatioInfos.get(i);
                View view = View.inflate(getContext(), R.layout.item_erp_statistics_category_safe_ratio, null);
                View dotIcon = view.findViewById(R.id.erp_statistics_category_sales_ratio_item_color_block);
                TextView categoryName = view.findViewById(R.id.erp_statistics_category_sales_ratio_item_category_name_tv);
                TextView ratio = view.findViewById(R.id.erp_statistics_category_sales_ratio_item_category_ratio_tv);
                TextView saleData = view.findViewById(R.id.erp_statistics_category_sales_ratio_item_category_sale_data_tv);

                // The same index-based colour fills the row's colour block and its slice, so row i
                // matches slice i.
                int erpGlobakColor = ErpDashBoardConstant.getErpGlobakColor(i);
                sliceValues.add(new SliceValue((float)item.getData(), erpGlobakColor));
                dotIcon.setBackgroundColor(erpGlobakColor);
                categoryName.setText(item.getName());
                ratio.setText(ErpNumberHelper.getIntPercentString(item.getPercent_data(), "%"));
                saleData.setText(ErpNumberHelper.amountFormatParse(item.getData()));

                if (mCallback != null) {
                    view.setClickable(true);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCallback.onItemClick(item);
                        }
                    });
                }
                mLlItemContainer.addView(view);
            }
            picChartHandle(sliceValues);
        }
    }

    /**
     * 处理图表
     *
     * @param sliceValues
     */
    private void picChartHandle(ArrayList<SliceValue> sliceValues) {
        // A new helper is built for each render, and its constructor resets the chart's rotation
        // to 0, which is why the rotation is set to -90 again below before the data is set.
        pieChartHelps = new ErpPieChartHelps(getContext(), mPieChartView);
        pieChartHelps.setCenterCircle(true);
        //  特殊处理 ，用以解决 图标需要显示为圆形，而 数据不符合要去
        if (!checkPieChardDataIsValid(sliceValues)) {
            generateFalseData(sliceValues);
        }
        mPieChartView.setChartRotation(-90, true);
        pieChartHelps.generateData(sliceValues);
    }

    /**
     * 生成虚拟数据
     *
     * @param sliceValues
     */
    private void generateFalseData(ArrayList<SliceValue> sliceValues) {
        // Sets each value to 1 and stops after index 5, so up to six slices become equal: three
        // zero slices become 1, 1, 1 and the pie shows three equal thirds.
        if (sliceValues.size() > 0) {
            for (int i = 0; i < sliceValues.size(); i++) {
                sliceValues.get(i).setValue(1);
                if (i == DEFAULT_SHOW_DATA_NUM) {
                    break;
                }
            }
        }
    }

    /**
     * 检查是否合理数据，用以展示饼图
     *
     * @param sliceValues
     */
    private boolean checkPieChardDataIsValid(ArrayList<SliceValue> sliceValues) {
        // Returns true as soon as one slice is non-zero; an empty list or all zeros gives false.
        if (sliceValues.size() > 0) {
            for (int i = 0; i < sliceValues.size(); i++) {
                if (sliceValues.get(i).getValue() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 更新标题和图表View
     *
     * @param categorySaleRatioInfos
     */
    private void updateTitleAndView(int currentPosition, List<ErpCategorySaleRatioInfo.ErpCategorySaleRatioItemInfo> categorySaleRatioInfos) {
        // Type 1 gets one label and any other type the second, so the label follows mTypes at the
        // same index as the title.
        mTvDataTypeName.setText(mTypes.get(currentPosition) == 1 ?
                getContext().getString(R.string.erp_dashboart_sales_nums) : getContext().getString(R.string.erp_dashboart_sales_volume));

        // Look-all is shown only for a series of five or more items while the list is capped; for
        // three items, or in show-all mode, it is hidden.
        if (categorySaleRatioInfos == null || categorySaleRatioInfos.size() < DEFAULT_SHOW_DATA_NUM || mIsShowAllData) {
            // 数据小于5，不展示“产看全部”
            mTvLookAllData.setVisibility(GONE);
        } else {
            mTvLookAllData.setVisibility(VISIBLE);
        }

        String title = mTitles.get(currentPosition);
        mTvTitle.setText(title);
        // The listener hears the title on every render, including the first one from setData and
        // each choice made in the dialog.
        if (mCallback != null) {
            mCallback.onTitleUpdate(title);
        }
    }

    /**
     * 设置回调接口
     *
     * @param callback
     */
    public void setOnCategorySaleRatioClickCallback(OnCategorySaleRatioClickListener callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // The title header opens the series chooser; the look-all text reports the current series
        // to the listener.
        switch (v.getId()) {
            case R.id.erp_statistics_category_sales_ratio_title_container_rl:
                popChangeTitleWindow();
                break;
            case R.id.erp_statistics_category_sales_ratio_look_all_tv:
                if (mCallback != null) {
                    // Passes the index of the shown series, not its type.
                    mCallback.onLookAllDataBtnClick(mCurrentShowPosition);
                }
                break;
        }
    }

    private AlertDialog alertChangeTitleDialog;

    /**
     * 弹出选择标题的窗口
     */
    private void popChangeTitleWindow() {
        if (mTitles.size() == 0) {
            return;
        }
        // The dialog is built once per data set. Its item list and initially checked item are fixed
        // when it is built, and later calls only show it again.
        if (alertChangeTitleDialog == null) {
            int checkItem = mCurrentShowPosition == -1 ? 0 : mCurrentShowPosition;
            alertChangeTitleDialog = new AlertDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.erp_dashboard_change_tip))
                    .setSingleChoiceItems(mTitles.toArray(new String[]{}), checkItem, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which indexes mTitles and therefore the same series and type,
                            // because setData fills the three lists together.
                            refreshStatisticsView(which);
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        alertChangeTitleDialog.show();
    }

    /**
     * onTitleUpdate fires on every render, onItemClick for a tapped row, onPieChartClick with the
     * shown type (1 or 2), and onLookAllDataBtnClick with the shown series index.
     */
    public interface OnCategorySaleRatioClickListener {

        /**
         * 按钮回调
         */
        void onLookAllDataBtnClick(int position);

        /**
         * 标题运行的回调
         *
         * @param title
         */
        void onTitleUpdate(String title);

        /**
         * 列表子项的监听
         *
         * @param i
         */
        void onItemClick(ErpCategorySaleRatioInfo.ErpCategorySaleRatioItemInfo i);

        /**
         * 饼图的回调
         *
         * @param type
         */
        void onPieChartClick(int type);
    }
}
