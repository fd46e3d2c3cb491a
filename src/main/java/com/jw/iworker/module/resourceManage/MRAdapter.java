/*
 * Shows a list of strings in a RecyclerView, one ContentRelativeLayout row each, with check marks
 * for single or multi selection. A Boolean list parallel to the data holds each row's checked
 * state. The constructor seeds it from the preselected strings, and clicks rewrite it and then
 * rebind all rows. A registered listener receives the clicked position.
 */
package com.jw.iworker.module.resourceManage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogImageView;

import java.util.ArrayList;
import java.util.List;

public class MRAdapter extends RecyclerView.Adapter<MRAdapter.ViewHolder>{
    private List<String> data;
    private Context context;
    /**
     * Mode string: only "MUTI_SELECT" and "SINGLE_SELECT" react to clicks, and any other value
     * leaves rows inert.
     */
    private String seleclType;
    /**
     * Index of the checked row in single-select mode; it stays 0 when nothing was preselected.
     */
    private int singleSelectPos;
    private List<String> selectdata=new ArrayList<>();
    /**
     * Same size and order as data; entry i says whether row i shows checked.
     */
    private List<Boolean> isChecks;
    public MRAdapter(Context context, List<String> data, List<String> selectdata, String seltype) {
        this.data = data;
        this.context = context;
        this.selectdata = selectdata;
        this.seleclType=seltype;
        isChecks=new ArrayList<>();
        for(int i=0;i<data.size();i++) {
            isChecks.add(false);
        }
        // Marks each preselected string found in data and ignores strings missing from it;
        // duplicates in data resolve to their first index. Example: data [A,B,C] and selectdata
        // [C,A] give [true,false,true], with singleSelectPos 0, the last match.
        for (int i=0;i<selectdata.size();i++) {
            if (data.contains(selectdata.get(i))) {
                isChecks.set(data.indexOf(selectdata.get(i)), true);
                singleSelectPos=data.indexOf(selectdata.get(i));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentRelativeLayout contentRelativeLayout=new ContentRelativeLayout(context);
        ViewHolder viewHolder=new ViewHolder(contentRelativeLayout);
        return viewHolder;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        ContentRelativeLayout mRoomRl;
        public ViewHolder(View itemView) {
            super(itemView);
            mRoomRl= (ContentRelativeLayout) itemView;
            // The row layout must contain a check_mark_iv view laid out in a RelativeLayout,
            // because its params are cast; its right margin becomes 15dp.
            LogImageView logImageView = (LogImageView) itemView.findViewById(R.id.check_mark_iv);
            RelativeLayout.LayoutParams logImageViewLayoutParams
                    = (RelativeLayout.LayoutParams) logImageView.getLayoutParams();
            logImageViewLayoutParams.setMargins(0, 0, ViewUtils.dip2px(15), 0);
            logImageView.setLayoutParams(logImageViewLayoutParams);
        }
    }

    @Override
    public void onBindViewHolder(final MRAdapter.ViewHolder holder, final int position) {
        holder.mRoomRl.setLeftTextViewText(data.get(position));
        holder.mRoomRl.setChecked(isChecks.get(position));

        holder.mRoomRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (seleclType.equals("MUTI_SELECT")) {
                    ContentRelativeLayout contentRelativeLayout = (ContentRelativeLayout) view;
                    // The new state is the opposite of what the row shows now.
                    boolean isCheck=!contentRelativeLayout.isChecked();
                    isChecks.set(position,isCheck);
                    // Row 0 is exclusive: checking it clears every other row, and touching any
                    // other row unchecks row 0. Example: [true,false,false] with a click on row 2
                    // becomes [false,false,true].
                    if(isChecks.get(0) && position==0){
                        for(int i=1;i<isChecks.size();i++){
                            isChecks.set(i,false);
                        }
                    }
                    if(position!=0 && isChecks.get(0)){
                        isChecks.set(0,false);
                    }
                    contentRelativeLayout.setChecked(isCheck);
                    if (onItemCilckListener != null) {
                        onItemCilckListener.onItemClick(position);
                    }
                    notifyDataSetChanged();
                } else if (seleclType.equals("SINGLE_SELECT")) {
                    // Unchecks the previously selected row before checking the clicked one; here
                    // the listener runs after the rebind request, unlike in multi-select.
                    isChecks.set(singleSelectPos,false);
                    isChecks.set(position,true);
                    singleSelectPos=position;
                    notifyDataSetChanged();
                    if (onItemCilckListener != null) {
                        onItemCilckListener.onItemClick(position);
                    }
                }
            }
        });
        //隐藏右侧箭头
        holder.mRoomRl.setShowArrow(false);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 点击事件回调接口
     */
    public interface OnItemCilckListener {
        void onItemClick(int position);
    }

    private OnItemCilckListener onItemCilckListener;

    public void setOnItemClickListener(OnItemCilckListener onItemCilckListener) {
        this.onItemCilckListener = onItemCilckListener;
    }
}
