/*
 * Lists the vouchers of a batch audit, each showing its date, its word-number label and an audit
 * result text. queryStatus is a list of status strings kept parallel to adapterItems.
 * setAdapterItems refills it with one waiting-status string per item, and updateQueryStatus
 * replaces single entries. Because of this, updateQueryStatus has an effect only after
 * setAdapterItems has sized the list.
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
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 批量审核凭证结果adapter
 */
public class VoucherResultAdapter extends RecyclerView.Adapter<VoucherResultAdapter.ViewHolder>{
    private List<ToolsListBaseBean> adapterItems;
    private Context context;
    private List<String> queryStatus;
    public VoucherResultAdapter(Context context){
        this.context = context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.voucher_audit_result_recycler_item,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The values shown are read by key from the item's custom field map.
        ToolsListBaseBean item = adapterItems.get(i);
        Map<String, String> extra = item.getToolsCustomeFileds();
        String billDateStr = extra.get("bill_date");
        String billDate = null;
        // bill_date is held as a numeric string, parsed as a double and formatted as yyyy-MM-dd.
        // When it is blank, the date text is set to null and shows empty.
        if(StringUtils.isNotBlank(billDateStr)){
            double billDateV = Double.valueOf(billDateStr).doubleValue();
            billDate = DateUtils.format(billDateV,"yyyy-MM-dd");
        }
        viewHolder.voucherDateText.setText(billDate);
        String voucherWord = extra.get("voucher_word_name");
        String voucherNum = extra.get("voucher_number");
        // Shows word and number joined by a hyphen, so "A" and "12" give "A-12"; a missing value
        // is concatenated as "null".
        viewHolder.voucherNumberText.setText(voucherWord +"-"+ voucherNum);
        // Relies on queryStatus having one entry per item, as set up by setAdapterItems.
        viewHolder.voucherResultText.setText(queryStatus.get(i));
    }

    @Override
    public int getItemCount() {
        if(adapterItems == null) return 0;
        return adapterItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView voucherDateText;
        TextView voucherNumberText;
        TextView voucherResultText;
        public ViewHolder(View view) {
            super(view);
            voucherDateText = view.findViewById(R.id.voucher_date);
            voucherNumberText = view.findViewById(R.id.voucher_number);
            voucherResultText = view.findViewById(R.id.voucher_result);
        }
    }

    /**
     * Positions outside the current status list, including any call before setAdapterItems, are
     * ignored. A valid update redraws the whole list.
     */
    public void updateQueryStatus(int position, String result) {
        if(queryStatus == null){
            queryStatus = new ArrayList<>();
        }
        if(position < 0 || position >= queryStatus.size()){
            return;
        }
        queryStatus.set(position,result);
        notifyDataSetChanged();
    }

    public List<ToolsListBaseBean> getAdapterItems() {
        return adapterItems;
    }

    /**
     * Resets every status to the waiting text, one entry per item, so statuses from an earlier
     * list are discarded.
     */
    public void setAdapterItems(List<ToolsListBaseBean> adapterItems) {
        this.adapterItems = adapterItems;
        if(queryStatus == null){
            queryStatus = new ArrayList<>();
        }
        queryStatus.clear();
        int size = CollectionUtils.isNotEmpty(adapterItems) ? adapterItems.size() : 0;
        for (int i = 0; i < size; i++) {
            queryStatus.add(context.getString(R.string.base_voucher_audit_wait_result));
        }
        notifyDataSetChanged();
    }
}
