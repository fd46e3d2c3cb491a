/*
 * Binds MyCustomer records into the shared card layout. The header shows the customer name after
 * StringUtils.replaceBlank, a fixed label with an icon from IconUtils, and a right-bottom status
 * chosen by bill_flow_type. The footer shows source and creation time, and the comment area is
 * always hidden. initContext rebuilds the body with a contact row and a phone row.
 */
package com.jw.iworker.module.ppc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

/**
 * Each mData entry is cast to MyCustomer in bindData, so the list must hold only that type.
 */
public class MyCustomerAdapter extends BaseRecyclerViewAdapter {

    /**
     * Used to resolve strings and to create the body rows during binding.
     */
    private Context context;

    public MyCustomerAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View v) {
        return new MyCustomerHolder(v);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final MyCustomerHolder myContactHolder = (MyCustomerHolder) holder;
        MyCustomer myCustomer = (MyCustomer) mData.get(position);
        myContactHolder.cartFixedLayout.leftIv.setVisibility(View.GONE);
        // The title is the customer name passed through StringUtils.replaceBlank, and the avatar
        // slot is hidden.
        myContactHolder.cartFixedLayout.setCenterTopTv(StringUtils.replaceBlank(myCustomer.getCustomer_name()));
        myContactHolder.stateFormTv.setText(context.getString(R.string.is_from) + myCustomer.getSource());
        // The creation time is formatted by DateUtils and followed by the is_create suffix string.
        myContactHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(myCustomer.getCreated_at()) + context.getString(R.string.is_create));
        // The label is a fixed literal rather than a string resource, and its icon is chosen by
        // IconUtils from the customer.
        myContactHolder.cartFixedLayout.rightTopPv.setTextWithImageRes("客戶", IconUtils.getImageRes(myCustomer));
        ((View) myContactHolder.commentTv.getParent()).setVisibility(View.GONE);

        // The holder's body layout itself is passed in, and initContext clears it before adding
        // rows.
        initContext(myCustomer, myContactHolder.cartMobileCustomLayout);

        // A new buffer on each bind is filled by FlowManager as an output parameter, so text from
        // another row cannot leak in.
        StringBuffer sb = new StringBuffer();
        // Only bill_flow_type 2 and 0 show right-bottom text; other types clear it. Type 2 shows the flow result, or
        // the blue state label when sb is not used.
        if (myCustomer.getBill_flow_type() == 2) {
            // The buffer's HTML is used only when this call returns true.
            if (FlowManager.getStateReBackOrAgree(myCustomer.getState(), myCustomer.getCurrent_level(), sb)) {
                myContactHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(sb.toString()));
            } else {
                myContactHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=#4a90e2>"
                        + FlowManager.getStateLabel(myCustomer.getState()) + "</font>"));

            }
        } else if (myCustomer.getBill_flow_type() == 0) {//无流程
            myContactHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=#45bf7b>已确认</font>"));
        } else {
            // Empty text is set explicitly so a recycled holder does not keep another row's
            // status.
            myContactHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(""));
        }
    }

    /**
     * Always adds both rows, whether or not the contact or phone value is present, inside a new
     * vertical wrapper placed in ll.
     */
    private void initContext(MyCustomer myContact, LinearLayout ll) {
        ll.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);

        // The row is inflated with no parent, so its layout params are set explicitly.
        View currentView = View.inflate(context, R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        currentView.setLayoutParams(linearLayoutParams1);
        LogTextView nameTextview = (LogTextView) currentView.findViewById(R.id.line_mobile_name_tv);
        nameTextview.setText("联系人");
        LogTextView valueTextview = (LogTextView) currentView.findViewById(R.id.line_mobile_value_tv);
        valueTextview.setText(myContact.getLink_man());
        linearLayout.addView(currentView);

        // Reassigning currentView is fine because the first row is already added, and each inflate
        // creates a separate view.
        currentView = View.inflate(context, R.layout.i_mobile_list_linlayout, null);
        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        currentView.setLayoutParams(linearLayoutParams2);
        LogTextView nameTextview2 = (LogTextView) currentView.findViewById(R.id.line_mobile_name_tv);
        nameTextview2.setText("联系电话");
        LogTextView valueTextview2 = (LogTextView) currentView.findViewById(R.id.line_mobile_value_tv);
        valueTextview2.setText(myContact.getLink_phone());
        linearLayout.addView(currentView);
        ll.addView(linearLayout);
    }

    @Override
    protected int getViewResId() {
        // This card layout is shared with the other list adapters, so the holder's ids must exist
        // in it.
        return R.layout.list_item_card_layout;
    }

    private class MyCustomerHolder extends BaseViewHolder {

        public ToolsMobileListFixedView cartFixedLayout;
        public LinearLayout cartMobileCustomLayout;
        public LogTextView stateFormTv;
        public LogTextView mStateLastUpdateTv;
        public TextView mPraiseViewTextView;
        public ImageView mPraiseViewIcon;
        public TextView commentTv;
        public TagDataLayout mTagDataLayout;

        public MyCustomerHolder(View view) {
            super(view);
            cartFixedLayout = (ToolsMobileListFixedView) view.findViewById(R.id.cart_fixed_layout);
            // The avatar is hidden as soon as the holder is created, and bindData hides it again
            // on every bind.
            cartFixedLayout.leftIv.setVisibility(View.GONE);
            cartMobileCustomLayout = (LinearLayout) view.findViewById(R.id.cart_mobile_custom_layout);
            stateFormTv = (LogTextView) view.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = (LogTextView) view.findViewById(R.id.status_lastupdatetime_textview);
            mTagDataLayout = (TagDataLayout) view.findViewById(R.id.reading_detail_layout);
            commentTv = (TextView) view.findViewById(R.id.status_comment_count_textview);
            mPraiseViewTextView = (TextView) view.findViewById(R.id.praises);
            mPraiseViewIcon = (ImageView) view.findViewById(R.id.praise_icon);
        }
    }

}
