/*
 * Card that shows up to five entries from one of at most two sales rankings, completion rate and
 * sales volume. setData appends each non-empty category to three parallel lists (items, title,
 * type code) and shows index 0. Tapping the title opens a single-choice dialog that switches the
 * category shown. The "all ranking" link reports the current type code to the
 * RankingClickListener. Item taps are forwarded to that listener only if it was set before the
 * list was rendered, because each row is wired while it is built.
 */
package com.jw.iworker.module.erpSystem.dashBoard.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSalesRankingInfo;

import java.util.ArrayList;
import java.util.List;

public class SalesCompletionRankingStatisticsView extends FrameLayout implements View.OnClickListener {
    private View mFlTitleContainer;
    private TextView mTvTitle;
    private LinearLayout mLlItemListContainer;
    private TextView mTvAllRankingLink;
    /**
     * Stays -1 until the first refresh, then holds the index into the three parallel lists of the
     * category on screen.
     */
    private int mCurrentShowPosition = -1;


    public SalesCompletionRankingStatisticsView(Context context) {
        this(context, null);
    }

    public SalesCompletionRankingStatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SalesCompletionRankingStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before initEvent, since initEvent sets listeners on the views that
        // initView looks up.
        initView();
        initEvent();
    }

    private void initView() {
        View view = View.inflate(getContext(),R.layout.erp_statistics_sales_completion_ranking_view,null);
        mFlTitleContainer = view.findViewById(R.id.erp_statistics_sales_completion_ranking_title_container_rl);
        mTvTitle = (TextView) view.findViewById(R.id.erp_statistics_sales_completion_ranking_title_tv);
        mLlItemListContainer = (LinearLayout) view.findViewById(R.id.erp_statistics_sales_completion_ranking_item_container_ll);
        mTvAllRankingLink = (TextView) view.findViewById(R.id.erp_statistics_sales_completion_ranking_all_ranking_tv);
        addView(view);
    }

    private void initEvent() {
        mTvTitle.setOnClickListener(this);
        mTvAllRankingLink.setOnClickListener(this);

    }

    /**
     * Same index across these three lists: the items, the title and the type code, where 1 means
     * completion rate and 2 means sales volume.
     */
    private List<List<ErpSalesRankingInfo.SalesRankingItemInfo>> mErpSalesRankingInfos;
    private List<String> mTitles = new ArrayList<>();
    private List<Integer> mTypes = new ArrayList<>();

    /**
     * Only appends to the lists, so each call adds its categories after any already held.
     */
    public void setData(ErpSalesRankingInfo erpSalesRankingInfos) {
        if(mErpSalesRankingInfos == null){
            mErpSalesRankingInfos = new ArrayList<>();
        }
        if(erpSalesRankingInfos != null){
            // 销售完成率
            if(erpSalesRankingInfos.getSale_WCL() != null && erpSalesRankingInfos.getSale_WCL().size() > 0){
                mErpSalesRankingInfos.add(erpSalesRankingInfos.getSale_WCL());
                mTitles.add(getContext().getString(R.string.erp_dashboard_ranking_type_sale_completion_rate));
                mTypes.add(1);
            }
            // 销售量
            if(erpSalesRankingInfos.getSale_XSE() != null && erpSalesRankingInfos.getSale_XSE().size() > 0){
                mErpSalesRankingInfos.add(erpSalesRankingInfos.getSale_XSE());
                mTitles.add(getContext().getString(R.string.erp_dashboard_ranking_type_sales_volume));
                mTypes.add(2);

            }
            // With exactly one category the title cannot be tapped and its drawable is removed;
            // any other count, including zero, leaves it tappable.
            if(mErpSalesRankingInfos.size() == 1){
                mTvTitle.setClickable(false);
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }else{
                mTvTitle.setClickable(true);
            }
            // Dropping the dialog makes the next title tap build a new one from the current
            // titles.
            alertChangeTitleDialog = null;
            if(mErpSalesRankingInfos.size() != 0){
                refreshStatisticsView(0);
            }
        }
    }

    /**
     * 刷新数据显示视图
     */
    private void refreshStatisticsView(int position) {
        // Guards against the initial "nothing shown" index.
        if(position == -1){
            return;
        }
        mCurrentShowPosition = position;
        List<ErpSalesRankingInfo.SalesRankingItemInfo> erpSalesRankingInfos = mErpSalesRankingInfos.get(position);
        if(erpSalesRankingInfos == null){
            return ;
        }
        mTvTitle.setText(mTitles.get(position));
        // mCurrentShowPosition was just set to position, so this is the type code of the category
        // being drawn.
        int type = mTypes.get(mCurrentShowPosition);
        mLlItemListContainer.removeAllViews();
        if(erpSalesRankingInfos.size() > 0){
            // Fewer than 5 entries hides the link, and 5 or more shows it, even though only the
            // first 5 are drawn.
            if(erpSalesRankingInfos.size() < 5){
                mTvAllRankingLink.setVisibility(GONE);
            } else {
                mTvAllRankingLink.setVisibility(VISIBLE);
            }
            // 最多显示5条
            for (int i = 0; i < erpSalesRankingInfos.size(); i++) {
                // Caps the list at five rows: with 8 entries only indices 0 to 4 become ranks 1 to
                // 5.
                if(i == 5){
                    break;
                }
                SalesCompletionRankingItemView itemView = new SalesCompletionRankingItemView(getContext());
                // Read while rows are built, so setting the listener afterwards does not reach
                // rows already shown.
                if (mCallback != null) {
                    itemView.setClickable(true);
                    itemView.setOnRankingItemClickCallback(new SalesCompletionRankingItemView.OnRankingItemClickListener() {
                        @Override
                        public void onRankingClick(ErpSalesRankingInfo.SalesRankingItemInfo info) {
                            mCallback.onRankingItemClick(info);
                        }
                    });
                }
                ErpSalesRankingInfo.SalesRankingItemInfo salesRankingItemInfo = erpSalesRankingInfos.get(i);
                // Writes the rank back into the caller's item before the row reads it for its
                // medal or number.
                salesRankingItemInfo.setPosition(i+1);
                // Completion-rate lists (type 1) get percentage text and a status bar; any other
                // type gets an amount and a divider line.
                itemView.setData(salesRankingItemInfo,type == 1 ?
                        SalesCompletionRankingItemView.BOTTOM_TYPE_FOR_STATUS_BAR : SalesCompletionRankingItemView.BOTTOM_TYPE_FOR_LINE);
                mLlItemListContainer.addView(itemView);
            }
        }

    }

    private RankingClickListener mCallback;

    public void setRankingClickListener(RankingClickListener callback) {
        mCallback = callback;
    }

    public interface RankingClickListener {
        void onRankingItemClick(ErpSalesRankingInfo.SalesRankingItemInfo info);
        void onAllRankingClick(int type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.erp_statistics_sales_completion_ranking_title_tv:
                popChangeTitleWindow();
                break;
            case R.id.erp_statistics_sales_completion_ranking_all_ranking_tv:
                if(mCallback != null){
                    // Reports the type code of the category on screen, e.g. 2 while the sales
                    // volume list is shown.
                    mCallback.onAllRankingClick(mTypes.get(mCurrentShowPosition));
                }
                break;
        }
    }

    private Dialog alertChangeTitleDialog;
    /**
     * 显示切换
     */
    private void popChangeTitleWindow() {
        // The dialog is built on the first open after setData, from the titles present then, with item 0 pre-checked.
        if(alertChangeTitleDialog == null){
            alertChangeTitleDialog = new AlertDialog.Builder(getContext()).setTitle("切换")
                    .setSingleChoiceItems(mTitles.toArray(new String[]{}), 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which indexes mTitles, so it maps straight to the same category in
                            // the other two lists.
                            refreshStatisticsView(which);
                            dialog.dismiss();
                        }
                    }).create();
        }
        alertChangeTitleDialog.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A dialog still showing is dismissed and dropped when the card leaves the window, so the
        // next tap builds a new one.
        if(alertChangeTitleDialog != null && alertChangeTitleDialog.isShowing()) {
            alertChangeTitleDialog.dismiss();
            alertChangeTitleDialog = null;
        }
    }
}
