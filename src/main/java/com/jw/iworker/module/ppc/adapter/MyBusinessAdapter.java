/*
 * Binds MyBusiness records into the shared card layout. The header shows the business name with
 * the avatar hidden, a fixed label with an icon from IconUtils, and a footer with source, creation
 * time and comment count. initContext then rebuilds the card body and adds a manager row only when
 * a manager is set. The context field is used for strings and for the views created at bind time.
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
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

/**
 * Each mData entry is cast to MyBusiness in bindData, so the list must hold only that type.
 */
public class MyBusinessAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    public MyBusinessAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View v) {
        return new MyBusinessHolder(v);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        MyBusinessHolder businessHolder = (MyBusinessHolder) holder;
        MyBusiness item = (MyBusiness) mData.get(position);
        // The avatar slot is not used for business cards, and the title is the business name.
        businessHolder.cartFixedLayout.leftIv.setVisibility(View.GONE);
        businessHolder.cartFixedLayout.setCenterTopTv(item.getName());
        businessHolder.stateFormTv.setText(context.getString(R.string.is_from) + item.getSource());
        // The creation time is formatted by DateUtils and followed by the is_create suffix string.
        businessHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(item.getCreated_at()) + context.getString(R.string.is_create));
        // When the count is zero, the whole parent of commentTv is hidden, not only the number.
        if (item.getComments() != 0) {
            ((View) businessHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
            businessHolder.commentTv.setText("" + item.getComments());
        } else {
            ((View) businessHolder.commentTv.getParent()).setVisibility(View.GONE);
        }

        // The label is a fixed literal rather than a string resource, and its icon is chosen by
        // IconUtils from the item.
        businessHolder.cartFixedLayout.rightTopPv.setTextWithImageRes("商机", IconUtils.getImageRes(item));
        initContext(item, businessHolder);
    }

    /**
     * Clears the body first because holders are recycled, then always adds a new wrapper layout. A
     * record without a manager therefore gets an empty wrapper instead of keeping the previous
     * row's rows.
     */
    private void initContext(MyBusiness myContact, MyBusinessHolder myContactHolder) {
        myContactHolder.cartMobileCustomLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(layoutParams);

        MyUser manager = myContact.getManager();
        if (manager != null) {
            // The row is inflated with no parent, so its layout params are set explicitly on the
            // next lines.
            View currentView = View.inflate(context, R.layout.i_mobile_list_linlayout, null);
            LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            currentView.setLayoutParams(linearLayoutParams1);
            LogTextView nameTextview = (LogTextView) currentView.findViewById(R.id.line_mobile_name_tv);
            nameTextview.setText("负责人");
            LogTextView valueTextview = (LogTextView) currentView.findViewById(R.id.line_mobile_value_tv);
            valueTextview.setText(manager.getName());
            ll.addView(currentView);
        }
        myContactHolder.cartMobileCustomLayout.addView(ll);
    }

    @Override
    protected int getViewResId() {
        // This card layout is shared with the other list adapters, so the holder's ids must exist
        // in it.
        return R.layout.list_item_card_layout;
    }

    private class MyBusinessHolder extends BaseViewHolder {

        public ToolsMobileListFixedView cartFixedLayout;
        public LinearLayout cartMobileCustomLayout;
        public LogTextView stateFormTv;
        public LogTextView mStateLastUpdateTv;
        public TextView mPraiseViewTextView;
        public ImageView mPraiseViewIcon;
        public TextView commentTv;
        public TagDataLayout mTagDataLayout;

        public MyBusinessHolder(View view) {
            super(view);
            cartFixedLayout = (ToolsMobileListFixedView) view.findViewById(R.id.cart_fixed_layout);
            // The avatar is hidden as soon as the holder is created, before any binding.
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
