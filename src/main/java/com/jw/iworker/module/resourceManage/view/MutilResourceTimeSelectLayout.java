/*
 * Shows several resources side by side: a horizontal list of resource names sits above a
 * horizontal list of per-resource time columns, with a vertical time scale on the left. The two
 * vertical scroll views are bound to each other. The two horizontal lists are kept in step by a
 * mirroring scroll listener that a touch down attaches and that removes itself once the list goes
 * idle. setConfig must run with a non-null config before setData, reset or setActionStatus,
 * because it builds the adapters those methods notify; its first such call also installs the touch
 * and scroll wiring. Each time column is handed the stored selection listener, plus a drag
 * callback that scrolls the view down near the bottom of the screen.
 */
package com.jw.iworker.module.resourceManage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.resourceManage.bean.ResourceDetailBean;
import com.jw.iworker.module.resourceManage.listener.OnDragTimeSelectedListener;
import com.jw.iworker.module.resourceManage.listener.ScrollViewListener;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.List;

public class MutilResourceTimeSelectLayout extends FrameLayout {

    private RecyclerView mRvRightTitle;
    private RecyclerView mRvRightTimeAction;
    private ObservableScrollView mSvLeftTime;
    private ObservableScrollView mSvTimeAction;

    private TimeSelectLeftTimeView mLeftTime;

    private List<ResourceDetailBean> resourceListDatas;
    private ResourceTimeSelectWidgetConfig mConfig;

    private OnDragTimeSelectedListener onDragTimeSelectedListener;

    /**
     * Whether time columns accept actions; it is applied to each column at bind time and stays
     * false until setActionStatus is called.
     */
    private boolean isAllowAction;

    private BaseListAdapter rightTitlesAdapter;
    private BaseListAdapter timeActionAdapter;

    /**
     * Scroll X at the last touch down, shared by both lists' touch listeners; an up at the same X
     * counts as a tap and detaches the mirroring listener.
     */
    private int mLastX;
    /**
     * Display height in pixels, read once at construction; the drag auto-scroll compares the
     * touch's screen Y against it.
     */
    int screenHeight =((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay().getHeight();

    public MutilResourceTimeSelectLayout(Context context) {
        super(context);
        init();
    }

    public MutilResourceTimeSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MutilResourceTimeSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.widget_multi_resource_select_layout, null);
        mRvRightTitle = view.findViewById(R.id.widget_mutil_resource_title_rv);
        mRvRightTimeAction = view.findViewById(R.id.widget_mutil_resource_time_container_rv);
        mSvTimeAction = view.findViewById(R.id.widget_mutil_resource_time_container_sv);
        mSvLeftTime = view.findViewById(R.id.widget_mutil_resource_left_time_container_sv);
        mLeftTime = view.findViewById(R.id.mutilResourceLeftTimeTextLayout);
        addView(view);

        // Posted so getMeasuredHeight is read after the first measure pass instead of as 0 during
        // construction.
        mLeftTime.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mLeftTime.getLayoutParams();
                layoutParams.height = mLeftTime.getMeasuredHeight() + mLeftTime.getTopPadding();
                mLeftTime.setLayoutParams(layoutParams);
            }
        });
    }

    private void initEvent() {
        // 两个ScrollView关联滚动。右侧action控件纵轴发生变化，左侧时间控件也发生变化
        mSvLeftTime.bindRelationScrollView(mSvTimeAction);
        mSvTimeAction.bindRelationScrollView(mSvLeftTime);
        // Any vertical move at a non-negative offset detaches both horizontal mirroring listeners,
        // so a horizontal sync in progress stops while the user scrolls vertically.
        mSvTimeAction.setScrollViewListener(new ScrollViewListener<ObservableScrollView>() {
            @Override
            public void onScrollChanged(ObservableScrollView view, int newHorizontalPos,
                                        int newVerticalPos, int oldHorizontalPos, int oldVerticalPos) {
                //手指向上弹动，y为负数
                if (newVerticalPos < 0) return;
                mRvRightTitle.removeOnScrollListener(rvTitlesOSL);
                mRvRightTimeAction.removeOnScrollListener(rvTimeActionOSL);

            }
        });

        //两个RecyclerView关联
        mRvRightTitle.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // The event reaches onTouchEvent only while this list is idle, so a down during an
                // ongoing scroll or fling does not re-record mLastX; returning false never takes
                // the gesture away from the item views.
                if (recyclerView.getScrollState() == 0) {
                    onTouchEvent(recyclerView, motionEvent);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // The mirror is attached only if the other list is idle; with both mirrors
                // attached, each scrollBy would be fed back into the other list.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && mRvRightTimeAction.getScrollState() == 0) {
                    mLastX = recyclerView.getScrollX();
                    recyclerView.addOnScrollListener(rvTitlesOSL);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && recyclerView.getScrollX() == mLastX) {
                    recyclerView.removeOnScrollListener(rvTitlesOSL);
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallow) {

            }
        });

        // Same scheme in the opposite direction: the time-action list drives the title list.
        mRvRightTimeAction.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                if (recyclerView.getScrollState() == 0) {
                    onTouchEvent(recyclerView, motionEvent);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && mRvRightTitle.getScrollState() == 0) {
                    mLastX = recyclerView.getScrollX();
                    recyclerView.addOnScrollListener(rvTimeActionOSL);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && recyclerView.getScrollX() == mLastX) {
                    recyclerView.removeOnScrollListener(rvTimeActionOSL);
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallow) {

            }
        });
    }

    /**
     * Builds fresh adapters for both lists from the current mConfig and swaps them in; setConfig
     * and setData call it again whenever the block width may have changed, and mConfig must be
     * non-null because item creation reads it.
     */
    private void initAdapter() {
        rightTitlesAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setTextSize(12.f);
                // Each title cell is as wide as a time column, so the titles line up with the
                // columns beneath them.
                tv.setLayoutParams(new RecyclerView.LayoutParams(mConfig.getResourceBlockViewWidth(), RecyclerView.LayoutParams.MATCH_PARENT));
                return new BaseViewHolder(tv) {
                    @Override
                    protected void onBindViewHolder(int position) {
                        String resourceName = resourceListDatas.get(position).getName();
                        ((TextView) itemView).setText(resourceName);
                    }

                    @Override
                    protected void onItemClick(View itemView, int position) {
                    }
                };
            }

            @Override
            protected int getDataCount() {
                // A null data list shows as empty, which is how reset clears both lists.
                return resourceListDatas != null ? resourceListDatas.size() : 0;
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The guard keeps repeated initAdapter calls from stacking another divider each time.
        if (mRvRightTitle.getItemDecorationCount() == 0) {
            mRvRightTitle.addItemDecoration(new DividerColorItemDecoration(this.getContext(), LinearLayoutManager.HORIZONTAL, 1, 0x00000000));
        }
        mRvRightTitle.setLayoutManager(linearLayoutManager);
        mRvRightTitle.setAdapter(rightTitlesAdapter);

        timeActionAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                SingleTargetTimeView singleTargetTimeView = new SingleTargetTimeView(getContext());

                //设置每个横向item的宽度
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(mConfig.getResourceBlockViewWidth(),
                        mConfig.getTimeIntervalItemHeight() * mConfig.getTimeIntervalTitles().size());
                // Column height is the item height times the number of interval titles; for
                // example, 24 titles at 60 px give 1440 px, matching the left time scale set in
                // setConfig.
                singleTargetTimeView.setLayoutParams(layoutParams);

                // Per-view config carrying colors, interval count and row height; binding later
                // fills the occupied items and position into this same object.
                SingleTargetTimeView.ResourceItemBean resourceItemBean = new SingleTargetTimeView.ResourceItemBean();
                resourceItemBean.setOccupyBgColor(mConfig.getOccupyBlockViewBgColor());
                resourceItemBean.setTimeIntervalNum(mConfig.getTimeIntervalTitles().size());
                resourceItemBean.setItemHeight(mConfig.getTimeIntervalItemHeight());
                resourceItemBean.setDragBgColor(mConfig.getDragBlockViewBgColor());
                singleTargetTimeView.initConfig(resourceItemBean);
                // Both listeners are read when the view is created, so a selection listener set
                // after the columns exist does not reach those columns.
                singleTargetTimeView.setOnDragScrollListener(OnTimeDragScrollListener);
                singleTargetTimeView.setOnDragTimeSelectedListener(onDragTimeSelectedListener);
                return new BaseViewHolder(singleTargetTimeView) {
                    @Override
                    protected void onBindViewHolder(int position) {
                        SingleTargetTimeView itemView1 = (SingleTargetTimeView) itemView;
                        // The column's bean is updated for this resource, then reset and refresh
                        // run in that order on the recycled view.
                        itemView1.setIsAllowAction(isAllowAction);
                        SingleTargetTimeView.ResourceItemBean itemBean = itemView1.getConfig();
                        itemBean.setOccupyItems(resourceListDatas.get(position).getOccupyBeanList());
                        itemBean.setPosition(position);
                        itemView1.reset();
                        itemView1.refresh();
                    }

                    @Override
                    protected void onItemClick(View itemView, int position) {

                    }
                };
            }

            @Override
            protected int getDataCount() {
                return resourceListDatas != null ? resourceListDatas.size() : 0;
            }
        };
        FullyLinearLayoutManager fullyLayoutm = new FullyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        if (mRvRightTimeAction.getItemDecorationCount() == 0) {
            mRvRightTimeAction.addItemDecoration(new DividerColorItemDecoration(this.getContext(), LinearLayoutManager.HORIZONTAL));
        }
        mRvRightTimeAction.setLayoutManager(fullyLayoutm);
        mRvRightTimeAction.setAdapter(timeActionAdapter);
    }

    /**
     * A null config is stored but returns before anything else, leaving the existing adapters in
     * place.
     */
    public void setConfig(ResourceTimeSelectWidgetConfig config) {
        mConfig = config;
        if (mConfig == null) {
            return;
        }

        // Checked before initAdapter assigns the adapter, so the touch and scroll wiring is
        // installed only once; a second install would attach duplicate touch listeners.
        boolean firstConfig = rightTitlesAdapter == null;
        initAdapter();
        if (firstConfig) {
            initEvent();
        }

        rightTitlesAdapter.notifyDataSetChanged();
        timeActionAdapter.notifyDataSetChanged();

        //添加时间刻度视图
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mConfig.getTimeIntervalItemHeight() * mConfig.getTimeIntervalTitles().size());
        // The scale's height uses the same item-height-times-title-count product as each time
        // column, so the two bound scroll views cover equal ranges.
        mLeftTime.setLayoutParams(layoutParams);

        mLeftTime.setTextSize(ViewUtils.dip2px(mConfig.getTimeIntervalTitleSize()));
        mLeftTime.setTitleTexts(mConfig.getTimeIntervalTitles(), mConfig.getTimeIntervalItemHeight());

        //默认定位到第一个合适的时间刻度
        scrollToDefaultTimeInterval();
    }

    /**
     * Posted so it runs after layout. The target offset is the first visible interval index times
     * the row height; for example, index 8 at 60 px scrolls to 480 px. mConfig is checked again
     * because it may be null by the time the post runs.
     */
    private void scrollToDefaultTimeInterval() {
        mSvTimeAction.post(new Runnable() {
            @Override
            public void run() {
                if (mConfig != null) {
                    mSvTimeAction.scrollTo(0, mConfig.getFirstVisibleTimeIntervalPos() * mConfig.getTimeIntervalItemHeight());
                }
            }
        });
    }

    /**
     * Requires setConfig to have run, since both adapters are notified unconditionally.
     */
    public void setData(List<ResourceDetailBean> data) {
        resourceListDatas = data;

        // With exactly two resources, the column width becomes half of the screen width minus 52
        // dp; for example, 1080 px minus 156 px at density 3 gives 462 px each. This writes into
        // the shared config object, and the adapters are rebuilt so new views pick up the width.
        if(data!=null && data.size()==2 && mConfig!=null){
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            mConfig.setResourceBlockViewWidth((screenWidth- ViewUtils.dip2px(52))/2);
            initAdapter();
        }
        rightTitlesAdapter.notifyDataSetChanged();
        timeActionAdapter.notifyDataSetChanged();
    }

    SingleTargetTimeView.OnDragScrollListener OnTimeDragScrollListener = new SingleTargetTimeView.OnDragScrollListener() {
        @Override
        public void onDragScroll(int x, int y, int screenX, int screenY) {

            // Only the bottom edge auto-scrolls: when the drag point is within 100 px of the
            // display bottom, the action view scrolls down 60 px. For example, a height of 1920
            // and a screen Y of 1850 leave 70 px, which triggers it.
            if (screenHeight - screenY <= 100) {
                mSvTimeAction.smoothScrollBy(0, 60);
            }
        }
    };

    public void setOnDragTimeSelectedListener(OnDragTimeSelectedListener onDragTimeSelectedListener) {
        this.onDragTimeSelectedListener = onDragTimeSelectedListener;
    }

    //两个RecyclerView相互滚动的监听
    private final RecyclerView.OnScrollListener rvTitlesOSL = new CustomOnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int i1) {
            super.onScrolled(recyclerView, i, i1);
            mRvRightTimeAction.scrollBy(i, i1);
        }
    };

    private final RecyclerView.OnScrollListener rvTimeActionOSL = new CustomOnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int i1) {
            super.onScrolled(recyclerView, i, i1);
            mRvRightTitle.scrollBy(i, i1);
        }
    };

    /**
     * Removes itself when its list goes idle, so a mirror lasts for one drag plus any fling that
     * follows, and the next touch down attaches it afresh.
     */
    public class CustomOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeOnScrollListener(this);
            }
        }

    }

    /**
     * Clears the data so both lists show nothing, returns both lists to the first column and
     * re-posts the default vertical position; the adapters must exist, so setConfig must have run.
     */
    public void reset() {
        resourceListDatas = null;
        rightTitlesAdapter.notifyDataSetChanged();
        timeActionAdapter.notifyDataSetChanged();
        mRvRightTimeAction.scrollToPosition(0);
        mRvRightTitle.scrollToPosition(0);
        scrollToDefaultTimeInterval();
    }

    /**
     * Takes effect through rebinding: notifyDataSetChanged makes every column apply the new flag
     * in onBindViewHolder.
     */
    public void setActionStatus(boolean status) {
        isAllowAction = status;
        timeActionAdapter.notifyDataSetChanged();
    }


}
