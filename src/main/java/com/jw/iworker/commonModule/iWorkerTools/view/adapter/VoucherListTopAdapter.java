/*
 * Shows a list of operations as single text rows and reports a tap on a row to an optional
 * OperateListener. The listener receives the tapped OperateItem and its position. The list is
 * supplied by setOperateItems, which redraws everything.
 */
package com.jw.iworker.commonModule.iWorkerTools.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.List;

/**
 *  菜单显示的操作adapter
 */
public class VoucherListTopAdapter extends RecyclerView.Adapter<VoucherListTopAdapter.ViewHolder> {
    private List<OperateItem> operateItems;
    private Context context;
    public VoucherListTopAdapter(Context context){
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view's layout_ attributes from the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.top_right_more_recycler_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if(operateItems == null) return;
        final OperateItem operateItem = operateItems.get(position);
        // A null item or a blank name displays as empty text.
        String text = operateItem != null ? operateItem.getOperateName() : null;
        if(StringUtils.isBlank(text)){
            text = "";
        }
        holder.operateTextv.setText(text);
        // A new click listener is set on each bind and captures the item and position of that
        // bind. operateListener is read at click time, so it can be set after binding.
        holder.operateTextv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(operateListener != null){
                    operateListener.operate(operateItem,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows.
        if(CollectionUtils.isEmpty(operateItems)) return 0;
        return operateItems.size();
    }

    public void setOperateItems(List<OperateItem> operateItems) {
        this.operateItems = operateItems;
        notifyDataSetChanged();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView operateTextv;
        public ViewHolder(View view){
            super(view);
            operateTextv = (TextView) view.findViewById(R.id.top_right_more_recycler_item_text);
        }
    }

    /**
     * Pairs a key with a display name; only the name is shown here, and the whole item is passed
     * to the listener.
     */
    public static class OperateItem{
        public OperateItem(){}
        public OperateItem(String operateKey,String operateName){
            this.operateKey = operateKey;
            this.operateName = operateName;
        }
        private String operateKey;
        private String operateName;

        public String getOperateKey() {
            return operateKey;
        }

        public void setOperateKey(String operateKey) {
            this.operateKey = operateKey;
        }

        public String getOperateName() {
            return operateName;
        }

        public void setOperateName(String operateName) {
            this.operateName = operateName;
        }
    }

    /**
     * May be null, in which case taps do nothing.
     */
    private OperateListener operateListener;

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public interface OperateListener{
        void operate(OperateItem item, int operatePosition);
    }
}
