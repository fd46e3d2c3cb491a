/*
 * Shows a title above a list of items needing attention, one name per row. The constructors
 * inflate a layout holding a title and a list and add it as this frame's child. setData then sets
 * the title text and installs an adapter over the given items. The adapter reads the outer
 * mDataList field at call time, so the view and its adapter share that list.
 */
package com.jw.iworker.module.erpSystem.dashBoard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpNeedAttentionObjectListMsgInfo;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.FixedListView;

import java.util.List;

public class NeedAttentionObjectListView extends FrameLayout{

    private TextView mTvTitle;
    private FixedListView mLvContainer;

    private List<ErpNeedAttentionObjectListMsgInfo> mDataList;

    public NeedAttentionObjectListView(Context context) {
        super(context);
        initView();
    }

    public NeedAttentionObjectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NeedAttentionObjectListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflated with no parent, then attached through addView; every constructor goes through
        // here.
        View view =View.inflate(getContext(), R.layout.erp_statistics_need_attention_object_view,null);
        mTvTitle = (TextView)view.findViewById(R.id.erp_statistics_need_attention_obj_title_tv);
        mLvContainer = (FixedListView)view.findViewById(R.id.erp_statistics_need_attention_obj_container_lv);
        // A zero divider height leaves no gap between rows.
        mLvContainer.setDividerHeight(0);
        addView(view);
    }

    /**
     * 设置展示数据
     * @param data 展示的数据
     * @param listener listview点击事件
     */
    public void setData(List<ErpNeedAttentionObjectListMsgInfo> data, AdapterView.OnItemClickListener listener){
        // null data changes nothing. A non-null but empty list sets only the title and keeps any
        // earlier items and adapter. Each non-empty call builds a new adapter, and a null listener
        // keeps any listener set before.
        if (data!=null){
            mTvTitle.setText(R.string.erp_dashboard_need_attention);
            if (!CollectionUtils.isEmpty(data)){
                mDataList = data;
                mLvContainer.setAdapter(new AttentionObjectAdapter());
                if (listener!=null){
                    mLvContainer.setOnItemClickListener(listener);
                }
            }
        }
    }

    class AttentionObjectAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Reads mDataList at call time, so it reflects the latest list given to setData.
            return mDataList != null ?mDataList.size():0;
        }

        @Override
        public Object getItem(int position) {
            return mDataList != null ?mDataList.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row caches its name TextView in its tag, and a recycled row reads it back,
            // so findViewById runs once per row view.
            AttentionObjectViewHolder viewHolder ;
            if (convertView == null){
                convertView = View.inflate(getContext(), R.layout.item_erp_statistics_attention_object,null);
                viewHolder = new AttentionObjectViewHolder();
                viewHolder.tvName = (TextView)convertView.findViewById(R.id.erp_statistics_need_attention_obj_item_name_tv);
                convertView.setTag(viewHolder);
            }else {
                viewHolder =(AttentionObjectViewHolder)convertView.getTag();
            }
            ErpNeedAttentionObjectListMsgInfo msgInfo = mDataList.get(position);
            viewHolder.tvName.setText(msgInfo.getName());
            return convertView;
        }
    }

    class AttentionObjectViewHolder{
        public TextView tvName;
    }
}
