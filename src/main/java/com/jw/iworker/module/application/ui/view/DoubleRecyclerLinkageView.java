/*
 * Hosts two RecyclerViews inflated from one layout: a left menu list and a right three-column
 * grid, plus a tip container that replaces the right grid when it has no data. Callers construct
 * the view and call init so both lists get layout managers. They then set both adapters before
 * filling either list, because setLeftList and setRightList call straight into the stored
 * adapters. Both RecyclerViews and both adapters are exposed through getters so callers can wire
 * scrolling or clicks between the two sides themselves.
 */
package com.jw.iworker.module.application.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.util.CollectionUtils;

import java.util.List;

/**
 * @Description:左右联动recycler
 */
public class DoubleRecyclerLinkageView<LEFTD,RIGHTD> extends FrameLayout {

    private RecyclerView leftRv;
    private RecyclerView rightRv;
    private BaseDoubleRecyclerLinkageAdapter<LEFTD> leftMemuAdapter;
    private BaseDoubleRecyclerLinkageAdapter<RIGHTD> rightDataAdapters;
    /**
     * Parent for the caller's tip view; showTip toggles it against the right grid.
     */
    private RelativeLayout mRlTipContainer;

    public DoubleRecyclerLinkageView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DoubleRecyclerLinkageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DoubleRecyclerLinkageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor ends here, so the three child views are looked up right after the layout
     * is inflated with this FrameLayout as root; every later method relies on these lookups having
     * found their views.
     */
    private void initView() {
        inflate(getContext(), R.layout.widget_left_right_linkage_view,this);
        mRlTipContainer = findViewById(R.id.widget_left_right_linkage_tip_container_rl);
        leftRv = (RecyclerView) findViewById(R.id.widget_left_right_linkage_left_rv);
        rightRv = (RecyclerView) findViewById(R.id.widget_left_right_linkage_right_rv);
    }

    /**
     * The constructors do not call this, and a RecyclerView without a layout manager lays out no
     * items. The right grid uses three columns, so seven items fill rows of 3, 3 and 1.
     */
    public void init(){
        // 初始化布局管理
        leftRv.setLayoutManager(new LinearLayoutManager(getContext()));
        rightRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    public BaseDoubleRecyclerLinkageAdapter getLeftAdapter(){
        return leftMemuAdapter;
    }
    public BaseDoubleRecyclerLinkageAdapter getRightAdapter(){
        return rightDataAdapters;
    }
    /**
     * Stores the adapter and attaches it at once; this must happen before setLeftList, which calls
     * the stored adapter directly.
     */
    public void setLeftAdapter(BaseDoubleRecyclerLinkageAdapter leftAdapter) {
        this.leftMemuAdapter = leftAdapter;
        leftRv.setAdapter(leftMemuAdapter);
    }

    public void setRightAdapter(BaseDoubleRecyclerLinkageAdapter rightAdapter) {
        this.rightDataAdapters = rightAdapter;
        rightRv.setAdapter(rightDataAdapters);
    }

    /**
     * 左侧item点击回调接口
     */
    public interface OnLeftItemClickListener<LEFTD> {
        void onLeftItemClick(LEFTD data, int position);
    }
    /**
     * 右侧item点击回调接口
     */
    public interface OnRightItemClickListener<RIGHTD> {
        void onRightItemClick(RIGHTD data, int position);
    }
    private OnLeftItemClickListener<LEFTD> mLeftItemClickListener;
    private OnRightItemClickListener<RIGHTD> mRightItemClickListener;

    public void setOnLeftItemClickListener(OnLeftItemClickListener leftItemClickListener) {
        this.mLeftItemClickListener = leftItemClickListener;
    }
    public void setOnRightItemClickListener(OnRightItemClickListener rightItemClickListener) {
        this.mRightItemClickListener = rightItemClickListener;
    }

    /**
     * 填充左侧菜单数据
     * @param leftDateList
     */
    public void setLeftList(List<LEFTD> leftDateList,int selectPosition) {
        // The adapter's list is replaced and then a full rebind is forced on the left menu.
        leftMemuAdapter.setListData(leftDateList);
        leftMemuAdapter.notifyDataSetChanged();
    }

    /**
     * 填充右侧菜单数据
     * @param rightDataList
     */
    public void setRightList(List<RIGHTD> rightDataList){
        // A null or empty list, as CollectionUtils.isEmpty judges it, shows the tip and leaves the
        // adapter's previous data as it was. A non-empty list hides the tip and hands the data to
        // the right adapter.
        if (CollectionUtils.isEmpty(rightDataList)){
            showTip(true);
        }else {
            showTip(false);
            rightDataAdapters.setListData(rightDataList);
        }
    }


    public void setTipView(View tipView){
        // A null view is ignored and the current tip stays. Otherwise the container ends up
        // holding only the new view.
        if (tipView!=null){
            mRlTipContainer.removeAllViews();
            mRlTipContainer.addView(tipView);
        }
    }
    /**
     * The tip and the right grid are always set to opposite states, so exactly one of them is
     * visible after each call.
     */
    public void showTip(boolean isShow){
        mRlTipContainer.setVisibility(isShow?VISIBLE:GONE);
        rightRv.setVisibility(isShow?GONE:VISIBLE);
    }

    public RecyclerView getLeftRecyclerView(){
        return leftRv;
    }
    public RecyclerView getRightRecyclerView(){
        return rightRv;
    }

}
