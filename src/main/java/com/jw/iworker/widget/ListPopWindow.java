/*
 * Popup that lists strings in a PullRecycler and checks one row. A row tap stores its position,
 * refreshes the check marks and calls onSubmit without dismissing. A tap on the bottom view calls
 * onCancel and dismisses. The window spans the full width, and its height is the device height
 * minus excludeHeight.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jw.iworker.R;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

public class ListPopWindow extends PopupWindow {
    public static String MUTI_SELECT = "MUTI_SELECT";
    public static String SINGLE_SELECT = "SINGLE_SELECT";
    private String[] mData;
    private Context context;
    private LinearLayout popContentLL;
    private PullRecycler rvContent;
    private String selectType = SINGLE_SELECT;
    private BaseListAdapter adapter;
    /**
     * -1 means no row is checked, because positions start at 0.
     */
    private int selectedPosition = -1;
    private OnClickListener mListener;
    private int excludeHeight;

    public ListPopWindow(Context context, String[] data, int selectedPosition) {
        this(context, data,selectedPosition,0);
    }

    public ListPopWindow(Context context,String[] data,int selectedPosition,int excludeHeight){
        this.excludeHeight = excludeHeight;
        this.context = context;
        this.mData = data;
        this.selectedPosition = selectedPosition;
        // The adapter must exist before initPopWindow attaches it to the recycler; the reverse
        // order would attach null.
        prepareAdapter();
        initPopWindow();
        setContentView(popContentLL);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // This replaces the WRAP_CONTENT set just above. For example, a 1920 px screen with
        // excludeHeight 200 gives a 1720 px window.
        setHeight(DeviceUtils.getDeviceHeight(context) - excludeHeight);
        adapter.notifyDataSetChanged();
    }

    private void prepareAdapter() {
        adapter = new BaseListAdapter(){

            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                ContentRelativeLayout item = new ContentRelativeLayout(context);
                ListPopItemViewHolder holder = new ListPopItemViewHolder(item);
                return holder;
            }

            @Override
            protected int getDataCount() {
                // Null data gives zero rows.
                return mData != null ? mData.length :0;
            }
        };
    }

    private void initPopWindow() {
        LayoutInflater inflater = LayoutInflater.from(context);
        popContentLL = (LinearLayout) inflater.inflate(R.layout.list_popwindow_content_layout, null);
        rvContent = (PullRecycler) popContentLL.findViewById(R.id.popwindow_content_rv);
        rvContent.setAdapter(adapter);
        rvContent.enableLoadMore(false);
        rvContent.enablePullToRefresh(false);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        // data must be non-null here because its length is read. Lists with fewer than 5 items get
        // 56 dp per row, for example 3 items give 168 dp. Longer lists keep the layout's own
        // height.
        if(mData.length<5){
            rvContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(56*mData.length)));
        }
        popContentLL.findViewById(R.id.popWindow_Bottom_View).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, and the popup also stays open.
                if (mListener != null) {
                    mListener.onCancel();
                    dismiss();
                }
            }

        });
    }

    public void setOnPopWindowClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Each row is a ContentRelativeLayout whose check mark is moved 15 dp in from the right edge.
     */
    class ListPopItemViewHolder extends BaseViewHolder {

        ContentRelativeLayout mRoomRl;

        public ListPopItemViewHolder(View itemView) {
            super(itemView);
            mRoomRl = (ContentRelativeLayout) itemView;
            LogImageView checkMarkIv = (LogImageView) itemView.findViewById(R.id.check_mark_iv);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) checkMarkIv.getLayoutParams();
            lp.setMargins(0,0,ViewUtils.dip2px(15),0);
            checkMarkIv.setLayoutParams(lp);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Storing the position before the refresh lets onBindViewHolder move the check mark to
            // the tapped row.
            selectedPosition = position;
            adapter.notifyDataSetChanged();
            if (mListener != null) {
                mListener.onSubmit(position);
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            mRoomRl.setLeftTextViewText(mData[position]);
            // Exactly one row is checked when selectedPosition is within range; -1 leaves all rows
            // unchecked.
            mRoomRl.setChecked(selectedPosition == position);
            mRoomRl.setShowArrow(false);
        }

    }

    public interface OnClickListener {
        void onSubmit(int position);
        void onCancel();
    }

    /**
     * This only stores the value. The height was already set in the constructor and is not worked
     * out again here.
     */
    public void setTopExcludeHeight(int excludeHeight){
        this.excludeHeight = excludeHeight;
    }



}
