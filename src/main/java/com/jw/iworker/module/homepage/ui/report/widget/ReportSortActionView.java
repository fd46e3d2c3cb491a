/*
 * Shows report entries in one drag-sortable list that is split into an enabled section and a
 * disabled section, and lets the user move entries between the two. All rows live in allItemDatas:
 * a title placeholder at index 0, then the enabled entries, a second title at bottomDivPos, then
 * the disabled entries. Drops and the action icons change that list and bottomDivPos together, and
 * they set a moved entry's state to 1 above the divider or 0 below it. getResultData returns the
 * current order without the titles. setDragMode switches every row between an editing layout and a
 * browsing layout.
 */
package com.jw.iworker.module.homepage.ui.report.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.report.bean.ReportSortBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.dragListView.DragSortController;
import com.jw.iworker.widget.dragListView.DragSortListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReportSortActionView extends FrameLayout {
    /**
     * Passed to OnItemClickListener to tell whether the clicked row sits above the divider (open)
     * or below it (close).
     */
    public static final int ITEM_DATA_STATUS_OPEN = 1;
    public static final int ITEM_DATA_STATUS_CLOSE = 2;

    /**
     * These are the view types that getItemViewType returns: the first title row, the second title
     * row, and entry rows.
     */
    private static final int DATA_TYPE_OPEN_TITLE = 0;
    private static final int DATA_TYPE_CLOSE_TITLE = 1;
    private static final int DATA_TYPE_NORMAL = 2;

    private DragSortListView mLvItems;

    private TextView mTvNodataTip;

    /**
     * Index in allItemDatas of the second title row. Every entry between index 0 and this index is
     * enabled, and every entry past it is disabled. The value stays -1 until setData receives a
     * non-empty list.
     */
    private int bottomDivPos = -1;
    private ShowItemAdapter allItemAdapter = new ShowItemAdapter();

    private List<ReportSortBean> allItemDatas;
    /**
     * showItemDatas and hideItemDatas only hold the split made in setData. Later moves change
     * allItemDatas alone.
     */
    private List<ReportSortBean> showItemDatas;
    private List<ReportSortBean> hideItemDatas;
    private OnItemClickListener listener;

    private boolean isDragMode;

    /**
     * Only changes how rows are drawn; the list and its order stay the same.
     */
    public void setDragMode(boolean isDragMode) {
        this.isDragMode = isDragMode;
        notifyRefreshData();
    }

    public ReportSortActionView(Context context) {
        super(context);
        init();
    }

    public ReportSortActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReportSortActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        allItemDatas = new ArrayList<>();
        showItemDatas = new ArrayList<>();
        hideItemDatas = new ArrayList<>();

        View.inflate(getContext(), R.layout.widget_report_cateogry_sort_view, this);

        mTvNodataTip = (TextView) findViewById(R.id.widget_report_cate_sort_no_data_tip_tv);

        mLvItems = (DragSortListView) findViewById(R.id.report_sort_show_items_lv);

        // enable dragging
        mLvItems.setDragEnabled(true);
        mLvItems.setFloatAlpha(0.3f);


        mLvItems.setDividerHeight(0);
        mLvItems.setAdapter(allItemAdapter);

        mLvItems.setFocusable(false);

        DragSortController controller = new DragSortController(mLvItems);
        controller.setBackgroundColor(getResources().getColor(R.color.home_appliction_sort_float));

        mLvItems.setFloatViewManager(controller);

        mLvItems.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                // Position 0 is the first title, so a drop there is shifted to 1 and lands at the
                // top of the enabled section.
                if(to == 0) {
                    to = 1;
                }
                // Drops at or past the second title are pulled to bottomDivPos, or just below it
                // for an item from the hidden section. Together with insert, that puts the item at
                // the top of the hidden section.
                if (to >= bottomDivPos) {
                    to = from > bottomDivPos ? bottomDivPos + 1 : bottomDivPos;
                }

                // Example: with [title, A, C, title, B] and bottomDivPos 3, dragging A to 4 gives
                // a target of 3. Removing A and inserting it at 3 yields [title, C, title, A, B],
                // with bottomDivPos 2 and A's state 0. Dragging B from 4 to 1 instead raises
                // bottomDivPos to 4 before the insert, which gives [title, B, A, C, title].
                if (from != to) {
                    ReportSortBean item = (ReportSortBean) allItemAdapter.getItem(from);
                    // remove leaves bottomDivPos alone. insert decrements it when the target is at
                    // or past the divider, which matches an item that came from above it. An item
                    // from below the divider is counted above it first.
                    allItemAdapter.remove(from);
                    if (from > bottomDivPos) {
                        bottomDivPos++;
                    }
                    allItemAdapter.insert(item, to);
                    notifyRefreshData();
                }
            }
        });


        mLvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored until a listener is set.
                if(listener == null) {
                    return;
                }

                // Clicks on the two title rows are not reported. The position passed on is the
                // index in allItemDatas, which counts the first title.
                if(position != 0 && position != bottomDivPos) {
                    int type = position < bottomDivPos ? ITEM_DATA_STATUS_OPEN : ITEM_DATA_STATUS_CLOSE;
                    listener.onItemClick(type, position, allItemDatas.get(position));
                }
            }
        });
    }

    public void setData(List<ReportSortBean> saleSortOrders) {
        boolean bNoData = CollectionUtils.isEmpty(saleSortOrders);
        showNoDataTip(bNoData);

        showItemDatas.clear();
        hideItemDatas.clear();
        allItemDatas.clear();
        if (CollectionUtils.isNotEmpty(saleSortOrders)) {
            for(ReportSortBean bean : saleSortOrders) {
                // State 1 means enabled, and any other value goes to the disabled section. Each
                // section keeps the input order.
                if (bean.getState() == 1) {
                    showItemDatas.add(bean);
                } else {
                    hideItemDatas.add(bean);
                }
            }
            // Title placeholders are added only when there is data. An empty input therefore
            // leaves no rows at all, and bottomDivPos keeps its previous value.
            allItemDatas.add(0, new ReportSortBean(true));
            allItemDatas.addAll(showItemDatas);

            allItemDatas.add(new ReportSortBean(true));
            // Example: entries A(1), B(0), C(1) give [title, A, C, title, B] and bottomDivPos 3.
            bottomDivPos = allItemDatas.size() - 1;
            allItemDatas.addAll(hideItemDatas);
        }
        notifyRefreshData();
    }

    public void showNoDataTip(boolean isShow) {
        mTvNodataTip.setVisibility(isShow? View.VISIBLE: View.GONE);
    }

    public void notifyRefreshData() {
        allItemAdapter.notifyDataSetChanged();
    }

    public List<ReportSortBean> getResultData() {
        // Returns a copy in on-screen order with both title rows removed, enabled entries first,
        // each carrying the state its last move set. Returns null when there are no rows.
        if (CollectionUtils.isNotEmpty(allItemDatas)) {
            List<ReportSortBean> resultDatas = new ArrayList<>(allItemDatas);
            for(Iterator<ReportSortBean> i = resultDatas.iterator(); i.hasNext();) {
                ReportSortBean item = i.next();
                if(item.isNullData()) {
                    i.remove();
                }
            }
            return resultDatas;
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int status, int pos, ReportSortBean item);
    }

    /**
     * Builds a title row or reuses a recycled one, whose holder comes back from the tag. In drag
     * mode the text has no left margin and the blank side containers are shown. Otherwise the text
     * is indented by 15dp.
     */
    public View getTitleLayout(View convertView, String title) {
        SortTitleViewHolder sortTitleViewHolder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_report_sort_title_layout, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(49));
            convertView.setLayoutParams(layoutParams);

            sortTitleViewHolder = new SortTitleViewHolder(convertView);
            convertView.setTag(sortTitleViewHolder);
        } else{
            sortTitleViewHolder = (SortTitleViewHolder) convertView.getTag();
        }

        RelativeLayout.LayoutParams tvLayoutParams = (RelativeLayout.LayoutParams) sortTitleViewHolder.tvTitle.getLayoutParams();
        tvLayoutParams.leftMargin = isDragMode? 0 : ViewUtils.dip2px(15);
        sortTitleViewHolder.tvTitle.setLayoutParams(tvLayoutParams);
        sortTitleViewHolder.tvTitle.requestLayout();

        sortTitleViewHolder.firstBlankContainer.setVisibility(isDragMode ? View.VISIBLE : View.GONE);
        sortTitleViewHolder.lastBlankContainer.setVisibility(isDragMode ? View.VISIBLE : View.GONE);

        sortTitleViewHolder.tvTitle.setText(title);
        return convertView;
    }

    class SortTitleViewHolder {
        public TextView tvTitle;
        public View firstBlankContainer;
        public View lastBlankContainer;

        public SortTitleViewHolder(View convertView) {

            this.tvTitle = (TextView)convertView.findViewById(R.id.item_report_sort_title_tv);
            this.firstBlankContainer = convertView.findViewById(R.id.item_report_sort_first_blank_container);
            this.lastBlankContainer = convertView.findViewById(R.id.item_report_sort_last_container);

            convertView.setTag(this);
        }
    }

    class SortDataViewHolder {
        public ImageView mDragIcon;
        public ImageView mIcon;
        public TextView mTitle;
        public ImageView mActionIcon;
        public ImageView mArrowIcon;

        public View firstBlankContainer;
        public View lastBlankContainer;

        public SortDataViewHolder(View itemView) {
            this.mDragIcon = (ImageView)itemView.findViewById(R.id.drag_handle);
            this.mIcon = (ImageView)itemView.findViewById(R.id.report_sort_item_icon);
            this.mTitle = (TextView)itemView.findViewById(R.id.text);
            this.mActionIcon = (ImageView)itemView.findViewById(R.id.reoprt_sort_action_icon);
            this.mArrowIcon = (ImageView) itemView.findViewById(R.id.report_sort_item_click_right_arrow_iv);

            this.firstBlankContainer = itemView.findViewById(R.id.reoprt_sort_action_icon_container);
            this.lastBlankContainer = itemView.findViewById(R.id.item_report_sort_last_blank_container);

            itemView.setTag(this);
        }
    }


    private class ShowItemAdapter extends BaseAdapter {
        /**
         * One LayoutParams object is shared by every entry icon, so the margin that getView sets
         * applies to all rows drawn in the current mode.
         */
        LinearLayout.LayoutParams iconIvLayoutParams = new LinearLayout.LayoutParams(ViewUtils.dip2px(28), ViewUtils.dip2px(28));

        /**
         * Removes by index without touching bottomDivPos; the drop listener adjusts it.
         */
        public void remove(int pos) {
            allItemDatas.remove(pos);
        }

        /**
         * Inserting at or past the divider moves the divider index down by one and marks the entry
         * disabled. Inserting anywhere above it marks the entry enabled.
         */
        public void insert(ReportSortBean item, int pos) {
            if (pos >= bottomDivPos) {
                bottomDivPos--;
                item.setState(0);
            } else {
                item.setState(1);
            }
            allItemDatas.add(pos, item);
        }


        @Override
        public int getCount() {
            return allItemDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return allItemDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            //两种标题栏和普通类型
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            ReportSortBean item = allItemDatas.get(position);
            if(item.isNullData()) {
                // A placeholder at index 0 is the enabled title; a placeholder at any other index
                // is the disabled title.
                if(position == 0) {
                    return DATA_TYPE_OPEN_TITLE;
                }
                return DATA_TYPE_CLOSE_TITLE;
            }
            return DATA_TYPE_NORMAL;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(getItemViewType(position) == DATA_TYPE_OPEN_TITLE) {
                return getTitleLayout(convertView, getResources().getString(R.string.text_enabled));
            }
            else if(getItemViewType(position) == DATA_TYPE_CLOSE_TITLE) {
                return getTitleLayout(convertView, getResources().getString(R.string.text_unenabled));
            }

            //普通数据
            SortDataViewHolder sortDataViewHolder = null;
            final ReportSortBean reportSortBean = allItemDatas.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(ReportSortActionView.this.getContext()).inflate(R.layout.item_report_sort_set_layout, null);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(54));
                convertView.setLayoutParams(layoutParams);

                sortDataViewHolder = new SortDataViewHolder(convertView);
                convertView.setTag(sortDataViewHolder);
            } else {
                sortDataViewHolder = (SortDataViewHolder) convertView.getTag();
            }

            // Rows above the divider get the subtract icon, and rows below it get the increase
            // icon.
            if(position < bottomDivPos) {
                sortDataViewHolder.mActionIcon.setImageResource(R.mipmap.subtract_application);
            } else {
                sortDataViewHolder.mActionIcon.setImageResource(R.mipmap.increase_application);
            }


            sortDataViewHolder.firstBlankContainer.setVisibility(isDragMode ? View.VISIBLE : View.GONE);
            sortDataViewHolder.lastBlankContainer.setVisibility(isDragMode ? View.VISIBLE : View.GONE);

            iconIvLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            // In drag mode the action icon is shown and only enabled rows get a drag handle.
            // Otherwise only enabled rows show the right arrow.
            if(isDragMode) {
                sortDataViewHolder.mActionIcon.setVisibility(View.VISIBLE);
                sortDataViewHolder.mArrowIcon.setVisibility(View.GONE);
                sortDataViewHolder.mDragIcon.setVisibility(position < bottomDivPos ? View.VISIBLE : View.GONE);

                iconIvLayoutParams.setMargins(0, 0, 0, 0);
            } else {
                sortDataViewHolder.mArrowIcon.setVisibility(position < bottomDivPos ? View.VISIBLE : View.GONE);
                sortDataViewHolder.mActionIcon.setVisibility(View.GONE);
                sortDataViewHolder.mDragIcon.setVisibility(View.GONE);

                iconIvLayoutParams.setMargins(ViewUtils.dip2px(15), 0, 0, 0);
            }
            sortDataViewHolder.mIcon.setLayoutParams(iconIvLayoutParams);

            // position is captured when the row is bound, so the listener relies on the list being
            // redrawn after every move, which notifyRefreshData does.
            sortDataViewHolder.mActionIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An enabled entry moves to the end of the list, the bottom of the disabled
                    // section. The divider index drops by one because a row above it was removed.
                    // Example: tapping A in [title, A, C, title, B] gives [title, C, title, B, A]
                    // and bottomDivPos 2.
                    if (position < bottomDivPos) {
                        allItemDatas.remove(reportSortBean);
                        allItemDatas.add(reportSortBean);
                        reportSortBean.setState(0);
                        bottomDivPos = bottomDivPos - 1;
                    } else if (position > bottomDivPos) {
                        // A disabled entry is inserted at the old divider index, just above the
                        // title, so it becomes the last enabled entry and the divider moves down
                        // one. Example: tapping B in [title, A, C, title, B] gives [title, A, C,
                        // B, title] and bottomDivPos 4.
                        allItemDatas.remove(reportSortBean);
                        allItemDatas.add(bottomDivPos, reportSortBean);
                        reportSortBean.setState(1);
                        bottomDivPos = bottomDivPos + 1;
                    }
                    notifyRefreshData();
                }
            });

            // Title and logo are bound last, and the logo is loaded into the icon through
            // GlideUtils.
            if(reportSortBean != null) {
                sortDataViewHolder.mTitle.setText(reportSortBean.getTitle());
                GlideUtils.load(reportSortBean.getLogo(), sortDataViewHolder.mIcon);
            }
            return convertView;
        }
    }
}
