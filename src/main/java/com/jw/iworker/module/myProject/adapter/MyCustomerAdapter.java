/*
 * Binds CustomerModel rows to the customer_item layout, showing the name, last reply time, contact
 * person, contact phone and a type icon.
 */
package com.jw.iworker.module.myProject.adapter;

import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.icon.IconUtils;
import com.jw.iworker.widget.PostTypeView;

public class MyCustomerAdapter extends BaseRecyclerViewAdapter {
    @Override
    protected int getViewResId() {
        return R.layout.customer_item;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MyCustomerHolder(view);
    }
    @Override
    protected void bindData(BaseViewHolder     viewHolder, int position) {
        MyCustomerHolder holder = (MyCustomerHolder) viewHolder;
        // mData must hold only CustomerModel entries, or this cast fails.
        CustomerModel customerModel = (CustomerModel) mData.get(position);
        // The customer name passes through StringUtils.replaceBlank before it is shown. The
        // contact fields below are shown as stored.
        holder.customerNameTv.setText(StringUtils.replaceBlank(customerModel.getCustomer_name()));
        // The time column shows the last reply time, not the creation time, formatted by
        // DateUtils.getStatusFormatDate.
        holder.lastUpdateTimeTv.setText(DateUtils.getStatusFormatDate(customerModel.getLastreply()));
        holder.customerLinkManTv.setText((customerModel.getLink_man()));
        holder.customerLinkTelTv.setText((customerModel.getLink_phone()));
        // The label text is empty, which leaves only the icon IconUtils picks for this customer.
        holder.postTypeView.setTextWithImageRes("", IconUtils.getImageRes(customerModel));
    }

    /**
     * Holds one customer row's views so each bind reuses them instead of searching the layout
     * again.
     */
    private class MyCustomerHolder extends BaseViewHolder {

        public TextView customerNameTv;
        public TextView lastUpdateTimeTv;
        public TextView customerLinkManTv;
        public TextView customerLinkTelTv;
        public TextView customerCreatorTv;
        public PostTypeView postTypeView;

        /**
         * Each view is found once per created row and kept for reuse.
         */
        public MyCustomerHolder(View itemView) {
            super(itemView);
            customerNameTv = (TextView) itemView.findViewById(R.id.customer_name_textview);
            customerLinkManTv = (TextView) itemView.findViewById(R.id.customer_link_man_name_textview);
            customerLinkTelTv = (TextView) itemView.findViewById(R.id.customer_link_tel_textview);
            customerCreatorTv = (TextView) itemView.findViewById(R.id.customer_creator_textview);
            lastUpdateTimeTv = (TextView) itemView.findViewById(R.id.customer_lastupdatetime_textview);
            postTypeView = (PostTypeView) itemView.findViewById(R.id.postAction);
        }
    }
}
