/*
 * Full-screen popup that lists resource names in a RecyclerView, with a bottom area that acts as a
 * separate action. The constructor converts the data into name strings and selected names, builds
 * the adapter, and then inflates the content and attaches the adapter, so that order must hold.
 * Clicking an item or the bottom view reports to the single OnPopWindowClickListener and dismisses
 * the popup.
 */
package com.jw.iworker.module.resourceManage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.module.resourceManage.MRAdapter;
import com.jw.iworker.module.resourceManage.SelectResourceListActivity;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PopRecyclerViewWindow extends PopupWindow {

    private Context context;
    private List<ToolsListBaseBean> mData;
    private OnPopWindowClickListener mBottomListener;
    private LinearLayout popContentLL;
    private MRAdapter adapter;
    private String selectType = SelectResourceListActivity.SINGLE_SELECT;

    /**
     * @param context
     * @param data         普通数据
     * @param selectedData 已经被选择的数据
     * @param selectType
     */
    public PopRecyclerViewWindow(Context context, List<ToolsListBaseBean> data, List<ToolsListBaseBean> selectedData, String selectType) {
        this.context = context;
        this.selectType = selectType;
        this.mData = data;

        // Must run before initPopWindow, which hands this adapter to the RecyclerView.
        prepareAdapter(data, selectedData);

        initPopWindow();

        setContentView(popContentLL);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    //将数据转换成适合本pop window的
    private void prepareAdapter(List<ToolsListBaseBean> stringListBaseBeans, List<ToolsListBaseBean> selectData) {
        List<String> keys = new ArrayList<>();
        List<String> selectKeys = new ArrayList<>();
        // A missing name becomes an empty string, so keys holds one entry per data item, in the
        // same order.
        for (int i = 0; i < stringListBaseBeans.size(); i++) {
            keys.add(stringListBaseBeans.get(i).getToolsCustomeFileds().get("name") != null ? stringListBaseBeans.get(i).getToolsCustomeFileds().get("name") : "");
        }
        // When the selection is exactly one short of the full list, only the first key is marked;
        // for example, 5 items with 4 selected yields just keys[0]. Otherwise each selected item's
        // name is used, or an empty string if it has none.
        if (selectData.size() == stringListBaseBeans.size() - 1) {
            selectKeys.add(keys.get(0));
        } else {
            for (int i = 0; i < selectData.size(); i++) {
                selectKeys.add(selectData.get(i).getToolsCustomeFileds().get("name") != null ? selectData.get(i).getToolsCustomeFileds().get("name") : "");
            }
        }
        adapter = new MRAdapter(context, keys, selectKeys, selectType);
        adapter.setOnItemClickListener(new MRAdapter.OnItemCilckListener() {
            @Override
            public void onItemClick(int position) {
                // There is no null check here, so the listener must be set before the user taps an
                // item.
                mBottomListener.onSubmit(position);
                dismiss();
            }
        });
    }

    private void initPopWindow() {
        popContentLL = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.meeting_room_popwindow_content_layout, null);
        RecyclerView mRecyclerView = (RecyclerView) popContentLL.findViewById(R.id.meeting_room_usecase_rl);

        // With fewer than five items, the list is sized to 56 dp per item, so 3 items give 168 dp;
        // five or more keep the layout's own height.
        if(mData.size()<5){
            mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(mData.size()*56)));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        View bottomView = popContentLL.findViewById(R.id.popWindow_Bottom_View);
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing and the popup stays open.
                if (mBottomListener != null) {
                    mBottomListener.onBottomClick(view);
                    dismiss();
                }
            }
        });
    }

    public void setOnPopWindowClickListener(OnPopWindowClickListener listener) {
        mBottomListener = listener;
    }

    /**
     * onSubmit receives the clicked item's index and onBottomClick the bottom view; the popup
     * dismisses itself after each.
     */
    public interface OnPopWindowClickListener {
        void onCancel();
        void onSubmit(int position);
        void onBottomClick(View view);
    }
}
