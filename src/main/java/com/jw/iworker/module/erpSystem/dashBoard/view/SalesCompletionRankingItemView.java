/*
 * Builds one vertical row of the sales ranking: an inflated line with rank, name, value and arrow,
 * and a bottom container under it. setData fills the line and rebuilds the bottom part as either a
 * thin divider or a progress bar whose width is the rate times the container width, coloured by
 * rate bands. The bar is sized in a posted runnable, because the container has no measured width
 * until layout. A click handler is attached only inside setData, so the item callback must be set
 * before setData is called.
 */
package com.jw.iworker.module.erpSystem.dashBoard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSalesRankingInfo;
import com.jw.iworker.util.BoardDashUtils;
import com.jw.iworker.util.ViewUtils;

/**
 * Describe: 条目
 */

public class SalesCompletionRankingItemView extends LinearLayout{
    /**
     * setData draws the status bar for any type other than BOTTOM_TYPE_FOR_LINE, while setRateText
     * shows a percentage only for BOTTOM_TYPE_FOR_STATUS_BAR.
     */
    public static final int BOTTOM_TYPE_FOR_STATUS_BAR = 1;
    public static final int BOTTOM_TYPE_FOR_LINE = 2;
    /**
     * Held in dp and converted to pixels for the left and right padding of both the line and the
     * bottom container.
     */
    private int leftAndRightPadding = 14;//dp为单位
    private FrameLayout mBottomContainer;
    private View mitemView;
    private FrameLayout mFlBottomStatusBarContainer;
    private TextView mTvRankNum;
    private ImageView mIvRankNum;
    private TextView mTvName;
    private TextView mTvData;
    private View mIvArrow;
    // 底部的样式
    private int mBottomViewType;
    private OnRankingItemClickListener callback;
    /**
     * Index 0 is the top band, 1 the middle band and 2 the lowest, shared by the rate text and the
     * status bar.
     */
    private String[] rateTextColor = {"#45bf7b","#4a90e2","#e24418"};

    public SalesCompletionRankingItemView(Context context) {
        super(context);
        initView();
    }

    public SalesCompletionRankingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SalesCompletionRankingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * The inflated line is added first and the bottom container second, so the divider or bar
     * always sits below the line.
     */
    private void initView() {
        setOrientation(VERTICAL);
        mitemView = View.inflate(getContext(),R.layout.item_erp_statistics_sale_completion_ranking, null);
        mTvRankNum = (TextView) mitemView.findViewById(R.id.statistics_sales_completion_item_rank_num_tv);
        mIvRankNum = (ImageView) mitemView.findViewById(R.id.statistics_sales_completion_item_rank_num_iv);
        mTvName = (TextView) mitemView.findViewById(R.id.statistics_sales_completion_item_name_tv);
        mTvData = (TextView) mitemView.findViewById(R.id.statistics_sales_completion_item_data_tv);
        mIvArrow = mitemView.findViewById(R.id.statistics_sales_completion_item_arrow_container);
        mitemView.setPadding(ViewUtils.dip2px(getContext(),leftAndRightPadding),0,ViewUtils.dip2px(getContext(),leftAndRightPadding),0);
        addView(mitemView);



        mBottomContainer = new FrameLayout(getContext());
        mBottomContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBottomContainer.setPadding(ViewUtils.dip2px(getContext(),leftAndRightPadding),0,ViewUtils.dip2px(getContext(),leftAndRightPadding),0);
        addView(mBottomContainer);
    }

    /**
     * 设置数据显示内容
     * @param rankingItemInfo
     * @param bottomViewType
     */
    public void setData(final ErpSalesRankingInfo.SalesRankingItemInfo rankingItemInfo, int bottomViewType) {
        // Stored before setRateText runs, because that method picks its format from this field.
        this.mBottomViewType = bottomViewType;
        // Clears the previous medal so a reused view does not keep an old image.
        mIvRankNum.setImageBitmap(null);
        if(rankingItemInfo.getPosition() <= 3){
            mTvRankNum.setVisibility(GONE);
            mIvRankNum.setVisibility(VISIBLE);
            // Unlike the popular goods list, the resource id is set without checking that it is
            // positive.
            int medalMipmapResId = BoardDashUtils.getMedalMipmapResId(rankingItemInfo.getPosition());
            mIvRankNum.setImageResource(medalMipmapResId);
        }else{
            mTvRankNum.setVisibility(VISIBLE);
            mIvRankNum.setVisibility(GONE);
            mTvRankNum.setText(rankingItemInfo.getPosition() + "");
        }
        mTvName.setText(rankingItemInfo.getName());

        setRateText(rankingItemInfo.getData(), rankingItemInfo.getPosition());
        // Emptied first so that repeated setData calls replace the bottom part rather than
        // stacking new bars or lines.
        mBottomContainer.removeAllViews();
        // 1. 构造底部有线的方案，
        if (bottomViewType == SalesCompletionRankingItemView.BOTTOM_TYPE_FOR_LINE) {
            generateBottomLineBar();
        } else {
            generateBottomStatusBar(rankingItemInfo.getPosition(), rankingItemInfo.getData());
        }
        // With no callback set at this point, no click handler is attached and later setters have
        // no effect on this data.
        if (callback != null) {
            setClickable(true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onRankingClick(rankingItemInfo);
                }
            });
        }
    }


    /**
     * 创建底部的状态条
     * @param position
     * @param rate
     */
    private void generateBottomStatusBar(int position, final double rate) {
        // A fresh grey track is created on every call, and the bar is added at once with default
        // params, then resized once the track has been measured.
        initStatusBarContainer();
        final View statusBar = new View(getContext());
        // 得到容器的宽度
        mFlBottomStatusBarContainer.post(new Runnable() {
            @Override
            public void run() {
                // Width is the rate times the measured track width, cast down to an int: 300 px at
                // rate 0.45 gives 135 px, and a rate above 1 gives a bar wider than the track.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getStatusBarWidth(rate, mFlBottomStatusBarContainer.getMeasuredWidth()), LayoutParams.MATCH_PARENT);
                statusBar.setLayoutParams(layoutParams);
                statusBar.setBackgroundColor(Color.parseColor(getColorForRankingCompletion(rate)));
            }
        });
        mFlBottomStatusBarContainer.addView(statusBar);
    }

    private void initStatusBarContainer() {
        // The field always points at the newest track; older tracks were detached by
        // removeAllViews in setData.
        mFlBottomStatusBarContainer = null;
        mFlBottomStatusBarContainer = new FrameLayout(getContext());
        mFlBottomStatusBarContainer.setBackgroundColor(Color.parseColor("#f5f5f5"));
        // The track fills the width and is 10 dp tall, which sets the height of the bar drawn
        // inside it.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dip2px(getContext(),10.0F));
        mFlBottomStatusBarContainer.setLayoutParams(layoutParams);
        mBottomContainer.addView(mFlBottomStatusBarContainer);
    }

    /**
     * 打造条目底部的分割线
     */
    private void generateBottomLineBar() {
        View lineView = new View(getContext());
        // The divider is 1 px tall, with a 3 dp top margin and a 5 dp bottom margin converted to
        // pixels.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        frameLayoutParams.bottomMargin = ViewUtils.dip2px(getContext(),5.0F);
        frameLayoutParams.topMargin = ViewUtils.dip2px(getContext(),3.0F);
        lineView.setLayoutParams(frameLayoutParams);
        lineView.setBackgroundColor(Color.parseColor("#dddddd"));
        mBottomContainer.addView(lineView);
    }

    /**
     * 设置右边的详细数据，根据类型来设置具体的数据
     */
    private void setRateText(final double rate, int position) {
        // Status-bar items show the rate as a percentage with 2 decimals, coloured by its band;
        // other items show the value as a formatted amount in dark grey.
        if (mBottomViewType == BOTTOM_TYPE_FOR_STATUS_BAR) {
            mTvData.setText(ErpNumberHelper.getFloatPercentString(rate,2,"%"));
            mTvData.setTextColor(Color.parseColor(getColorForRankingCompletion(rate)));
        } else {
            mTvData.setText(ErpNumberHelper.amountFormatParse(rate));
            mTvData.setTextColor(Color.DKGRAY);
        }
    }

    /**
     * Positions 1 to 3 map to index 0, 4 to 6 to index 1, and anything higher to index 2.
     */
    private String getColorForRankingNum(int position){
        return position <= 3 ? rateTextColor[0]:position > 3 && position <= 6 ? rateTextColor[1]:rateTextColor[2];
    }

    /**
     * 得到状态条的颜色
     * @param rate
     */
    private String getColorForRankingCompletion(double rate) {
        // Rate 1 or more maps to index 0, 0.3 up to but not including 1 maps to index 1, and
        // anything lower, negatives included, maps to index 2; e.g. 0.25 falls in the lowest band.
        return rate >= 1 ? rateTextColor[0]: rate < 1 && rate >= 0.3? rateTextColor[1]:rateTextColor[2];
    }

    /**
     * 设置条目点击事件的监听
     * @param callback
     */
    public void setOnRankingItemClickCallback(OnRankingItemClickListener callback) {
        // Must be called before setData for the tap to be wired, since setData reads the callback.
        this.callback = callback;
    }

    /**
     * 条目点击事件的监听
     */
    public interface OnRankingItemClickListener {
        void onRankingClick(ErpSalesRankingInfo.SalesRankingItemInfo info);
    }

    /**
     * 得到状态条的宽度
     * @param rate 占比
     * @param parentWidth 容器的宽度
     * @return
     */
    private int getStatusBarWidth(double rate, double parentWidth) {
        // E.g. rate 1.0 on a 320 px track gives the full 320 px.
        return (int) (parentWidth * rate);
    }
}
