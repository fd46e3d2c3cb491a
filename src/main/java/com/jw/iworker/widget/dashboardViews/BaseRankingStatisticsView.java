/*
 * Shows one of several ranking lists at a time under a title, and lets the user switch lists
 * through a single-choice dialog opened by tapping the title. setData stores the entries and their
 * titles; refreshStatisticsView then picks the entry to show, writes its title and bottom-link
 * visibility, notifies the listener, and rebuilds the rows through the abstract
 * generateItemViewsAddToContainer. mCurrentShowPosition is the shared index read by the
 * bottom-link click, the dialog and setData, and it survives a later setData when still in range.
 */
package com.jw.iworker.widget.dashboardViews;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jw.iworker.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRankingStatisticsView<T> extends FrameLayout implements View.OnClickListener {

    private TextView mTvTitle;
    private RelativeLayout mFlTitleContainer;

    private FrameLayout mTopContainer;
    protected OnRankingViewClickListener mListener;

    private LinearLayout mLlItemContainer;

    public TextView mTvBottomBtnLink;
    private View mTitleBottomLine;

    private List<RankingViewInfo> mRankingViewInfos;
    /**
     * Stays -1 until the first non-empty setData; after that it indexes mRankingViewInfos.
     */
    private int mCurrentShowPosition = -1;
    /**
     * Parallel to mRankingViewInfos: title i belongs to entry i, and null titles are added as they
     * are.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Built on the first title tap after setData and then reused until the next setData. Its items
     * and preselected entry 0 come from the titles at that time.
     */
    private AlertDialog alertChangeTitleDialog;

    /**
     * onRankingViewChanged fires on every refresh of the shown entry, including the one done by
     * setData, not only when the user switches.
     */
    public interface OnRankingViewClickListener<T> {
        void onRankingViewChanged(RankingViewInfo rankingViewInfo);

        void onBottomBtnClick(RankingViewInfo rankingViewInfo);

        void onItemClick(int viewType, T info);
    }

    /**
     * Every constructor inflates the layout before attaching listeners, because initEvent uses
     * views that initView looks up.
     */
    public BaseRankingStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initEvent();
    }

    public BaseRankingStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initEvent();
    }

    public BaseRankingStatisticsView(Context context) {
        super(context);
        initView();
        initEvent();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.widget_base_ranking_staistics_view, this);
        mFlTitleContainer = (RelativeLayout) findViewById(R.id.erp_statistics_base_ranking_view_title_container_rl);
        mTvTitle = (TextView) findViewById(R.id.erp_statistics_base_ranking_view_title_tv);
        mTitleBottomLine = findViewById(R.id.statistics_base_ranking_view_title_bottom_line);
        mTopContainer = (FrameLayout) findViewById(R.id.erp_statistics_base_ranking_view_top_container_fl);
        mLlItemContainer = (LinearLayout) findViewById(R.id.erp_statistics_base_ranking_view_item_container_ll);
        mTvBottomBtnLink = (TextView) findViewById(R.id.erp_statistics_base_ranking_view_bottom_link_tv);
    }

    private void initEvent() {
        mTvBottomBtnLink.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
    }

    public void setRaningViewListener(OnRankingViewClickListener listener) {
        mListener = listener;
    }

    public OnRankingViewClickListener getRaningViewListener() {
        return mListener;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        switch (resId) {
            case R.id.erp_statistics_base_ranking_view_bottom_link_tv:
                if (mListener != null) {
                    // With no data there is no shown entry to report, so the tap is ignored; the
                    // size check also covers a stale position left after an empty setData.
                    if (mRankingViewInfos == null || mRankingViewInfos.size() <= 0)
                        break;

                    RankingViewInfo info = mRankingViewInfos.get(mCurrentShowPosition);
                    mListener.onBottomBtnClick(info);
                }
                break;

            case R.id.erp_statistics_base_ranking_view_title_tv:
                popChangeTitleWindow();
                break;
        }

    }

    private void popChangeTitleWindow() {
        // With no entries there is nothing to choose, so no dialog is shown.
        if (mRankingViewInfos == null) return;
        if (mRankingViewInfos.size() == 0) return;
        if (alertChangeTitleDialog == null) {
            alertChangeTitleDialog = new AlertDialog.Builder(getContext()).setTitle(getContext().getString(R.string.erp_dashboard_change_tip)).setSingleChoiceItems(mTitles.toArray(new String[0]), 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which indexes mTitles, which lines up with mRankingViewInfos entry for
                    // entry, so it is passed straight on as the position to show.
                    refreshStatisticsView(which);
                    dialog.dismiss();
                }
            }).create();
        }
        alertChangeTitleDialog.show();
    }


    /**
     * 构造item的数据结构
     *
     * @param <T>
     */
    public static class RankingViewInfo<T> {
        public int type;
        public String title;
        public List<T> data;
        public int maxShowNum;
        public boolean isShowBottomLinkBtn;
    }


    /**
     * The listener is replaced before the null check, so even a null list still installs the new
     * listener.
     */
    public void setData(List<RankingViewInfo> rankingInfos, OnRankingViewClickListener listener) {
        setRaningViewListener(listener);
        if (rankingInfos == null) return;
        if (mRankingViewInfos == null) {
            mRankingViewInfos = new ArrayList<>();
        }
        mTitles.clear();
        alertChangeTitleDialog = null;
        mRankingViewInfos = rankingInfos;
        int size = rankingInfos.size();
        // An empty list clears the title, hides the bottom link and removes the rows, but leaves
        // mCurrentShowPosition as it was.
        if (rankingInfos == null || size <= 0) {
            mTvTitle.setText("");
            mTvBottomBtnLink.setVisibility(View.GONE);
            mLlItemContainer.removeAllViews();
            return;
        }

        for (int i = 0; i < size; i++) {
            RankingViewInfo info = rankingInfos.get(i);
            mTitles.add(info.title);
        }
        // Reached only with at least one entry, which the size check inside it relies on.
        setTitleArrowStatus();

        // Keeps the shown position while it is still valid, otherwise falls back to 0: showing
        // entry 2 then receiving 2 entries gives position 0, while receiving 5 entries keeps 2.
        refreshStatisticsView(mCurrentShowPosition == -1 || mCurrentShowPosition >= size ? 0 : mCurrentShowPosition);
    }

    private void setTitleArrowStatus() {
        // A single entry has nothing to switch to, so the arrow is removed and title taps
        // disabled; two or more entries restore both.
        if (mRankingViewInfos.size() == 1) {
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvTitle.setClickable(false);
        } else {
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.erp_statistics_bottom_arrow, 0);
            mTvTitle.setClickable(true);
        }
    }

    private void refreshStatisticsView(int position) {
        // -1 means nothing has been chosen yet, so nothing is drawn.
        if (position == -1) {
            return;
        }
        mCurrentShowPosition = position;
        // The position is stored before the lookup, so a null entry still becomes current while
        // the view keeps its previous content.
        RankingViewInfo<T> currentShowInfo = mRankingViewInfos.get(mCurrentShowPosition);

        if (currentShowInfo == null) {
            return;
        }
        updateTitleAndView(currentShowInfo);
        // Rows are cleared before regenerating; an entry with null or empty data leaves the
        // container empty.
        mLlItemContainer.removeAllViews();
        if (currentShowInfo.data != null && currentShowInfo.data.size() > 0) {
            generateItemViewsAddToContainer(mLlItemContainer, currentShowInfo.type, currentShowInfo.data);
        }
    }

    private void updateTitleAndView(RankingViewInfo rankingViewInfo) {
        int type = rankingViewInfo.type;
        String title = "";
        if (rankingViewInfo.title != null) {
            title = rankingViewInfo.title;
        }

        mTvTitle.setText(title);
        if (rankingViewInfo != null && rankingViewInfo.isShowBottomLinkBtn) {
            mTvBottomBtnLink.setVisibility(View.VISIBLE);
        }else{
            mTvBottomBtnLink.setVisibility(View.GONE);
        }

        // Called after the title and link are updated, so the listener sees the view already
        // showing the new entry.
        if (mListener != null) {
            mListener.onRankingViewChanged(rankingViewInfo);
        }

    }

    public void setTitleBottomLineVisable(boolean visable) {
        mTitleBottomLine.setVisibility(visable ? VISIBLE : GONE);
    }

    /**
     * 构造包含数据的item视图,并将视图添加到容器容器中
     *
     * @param container 容器
     * @param type      类型
     * @param itemInfos 数据源
     */
    protected abstract void generateItemViewsAddToContainer(LinearLayout container, int type, List<T> itemInfos);


}
