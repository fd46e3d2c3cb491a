/*
 * Base for work bench list fragments. It keeps the rows in mListData, finds each card's views in a
 * shared ViewHolder, and leaves per-row binding and the click action to subclasses. initView reads
 * the state argument, sets up the status layout with a reload action that calls onRefresh(1), and
 * starts a refresh straight away. Item counts are read from mListData, so subclasses must notify
 * the adapter after changing it.
 */
package com.jw.iworker.module.task.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.base.BaseListFragment;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

//工作台列表基类
public abstract class WorkBeachListFragment<T> extends BaseListFragment {
    protected ListStatusLayout listStatusLayout;
    public static final String STATE = "state";
    public static final String CREATE = "create";
    public static final String DOING = "doing";
    /**
     * Taken from the STATE argument and compared with CREATE by subclasses; null when the argument
     * is missing.
     */
    protected String state;
    //数据源
    protected List<T> mListData = new ArrayList<>();



    @Override
    public void initView(View rootView) {
        // State is read before super.initView, so it is already set while the base setup runs; the
        // arguments bundle must not be null.
        Bundle bundle = getArguments();
        state = bundle.getString(STATE);
        super.initView(rootView);
        mPullRecycler.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        listStatusLayout = ((ListStatusLayout) findViewById(R.id.list_status_layout));
        listStatusLayout.setStatus(4);
        listStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                // Reload shows the spinner, resets the status and asks for a full refresh of type
                // 1.
                mPullRecycler.setSwipeRefreshing(true);
                listStatusLayout.setStatus(4);
                onRefresh(1);
            }
        });
        // Restores an empty list if mListData was set to null, since subclasses add to it and
        // index into it.
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        // The first load starts as soon as the view is set up.
        mPullRecycler.setSwipeRefreshing(true);
        mPullRecycler.onRefresh();
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.associated_task_list_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Views are looked up once per holder; taskNumberText and infoText use the same id, so both
     * refer to the same view.
     */
    public class ViewHolder extends BaseViewHolder {
        public CircleImageView userImg;
        public LogTextView userNameText;
        public LogTextView taskNumberText;
        public PostTypeView typeInfo;
        public LogTextView stateText;
        public LinearLayout customLayout;
        public LogTextView sourceText;
        public LogTextView createTimeText;
        public TagDataLayout hasReadLayout;
        public TextView commentCountText;
        public LogImageView iconImg;
        public LogTextView infoText;

        public ViewHolder(View itemView) {
            super(itemView);
            userImg = (CircleImageView) itemView.findViewById(R.id.mobile_fixed_left_iv);
            userNameText = (LogTextView) itemView.findViewById(R.id.mobile_fixed_center_top_tv);
            typeInfo = (PostTypeView) itemView.findViewById(R.id.mobile_fixed_right_top_pv);
            sourceText = (LogTextView) itemView.findViewById(R.id.status_from_textview);
            createTimeText = (LogTextView) itemView.findViewById(R.id.status_lastupdatetime_textview);
            hasReadLayout = (TagDataLayout) itemView.findViewById(R.id.reading_detail_layout);
            customLayout = (LinearLayout) itemView.findViewById(R.id.cart_mobile_custom_layout);
            commentCountText = (TextView) itemView.findViewById(R.id.status_comment_count_textview);
            stateText = (LogTextView) itemView.findViewById(R.id.mobile_fixed_right_bottom_tv);
            infoText = (LogTextView) itemView.findViewById(R.id.mobile_fixed_center_bottom_tv);
            iconImg = (LogImageView) itemView.findViewById(R.id.cart_vip_logo_iv);
            taskNumberText = (LogTextView) itemView.findViewById(R.id.mobile_fixed_center_bottom_tv);
        }


        @Override
        protected void onItemClick(View itemView, int position) {
            // Click and bind both forward the adapter position to the subclass hooks.
            jumpDetail(position);
        }

        @Override
        protected void onBindViewHolder(int position) {
            bindViewHolder(this, position);
        }
    }

    @Override
    protected int getListDataCount() {
        // A null list and an empty list both count as zero rows.
        return CollectionUtils.isEmpty(mListData) ? 0 : mListData.size();
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // No item decoration is supplied.
        return null;
    }

    protected abstract void jumpDetail(int position);

    protected abstract void bindViewHolder(ViewHolder viewHolder, int position);


    @Override
    public void initData() {
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getResourceId() {
        return R.layout.work_beach_fragment_layout;
    }

}
