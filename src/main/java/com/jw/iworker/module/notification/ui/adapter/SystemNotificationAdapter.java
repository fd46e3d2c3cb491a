/*
 * Binds each SystemNotificationModel in the inherited mData list to a row of the system_noti_item
 * layout, with the base adapter asking for the layout id, creating a holder per row and calling
 * bindData per position. For system notifications, only those whose link module is "post" load the
 * sender's avatar through Glide; the rest show the fixed logo. Non-system notifications always
 * load the avatar, and only they open the sender's profile when the portrait is tapped. Each row
 * also shows an external-sender badge, an arrow chosen from the link module, and a formatted time.
 */
package com.jw.iworker.module.notification.ui.adapter;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.SystemNotificationModel;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.notification.common.Common;
import com.jw.iworker.util.DateUtils;

public class SystemNotificationAdapter extends BaseRecyclerViewAdapter {

    public SystemNotificationAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    protected int getViewResId() {
        return R.layout.system_noti_item;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        SystemNotificationViewHolder systemNotification = new SystemNotificationViewHolder(view);
        return systemNotification;
    }

    /**
     * Fills one recycled row, so every view state is set on every call to avoid showing values
     * left over from an earlier item.
     */
    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        SystemNotificationViewHolder systemNotificationViewHolder = (SystemNotificationViewHolder) viewHolder;
        // The cast assumes mData holds only SystemNotificationModel entries, and anything else
        // throws ClassCastException. The local is final so the click listener below can capture
        // it.
        final SystemNotificationModel systemNotificationModel = (SystemNotificationModel) mData.get(position);
        if(systemNotificationModel.is_system()){
            if(systemNotificationModel.getLink_module().equals("post")){
                // The placeholder stays visible until the image loads, and the cross-fade then
                // swaps it for the avatar.
                Glide.with(IworkerApplication.getContext()).
                        load(systemNotificationModel.getSender().getProfile_image_url()).centerCrop().placeholder(R.mipmap.iworker_more_wx_logo)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(systemNotificationViewHolder.portrait);
            }else {
                systemNotificationViewHolder.portrait.setImageResource(R.mipmap.iworker_more_wx_logo);
            }
        }else{
            Glide.with(IworkerApplication.getContext()).
                    load(systemNotificationModel.getSender().getProfile_image_url()).centerCrop().placeholder(R.mipmap.iworker_more_wx_logo)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(systemNotificationViewHolder.portrait);
        }
        systemNotificationViewHolder.userVipLogoIv.setVisibility(View.GONE);
        // An external sender shows the badge and any other sender hides it. Setting it in both
        // branches keeps a badge from a reused row off a new one.
        if(systemNotificationModel.getSender().getIs_external()){
            systemNotificationViewHolder.userVipLogoIv.setVisibility(View.VISIBLE);
            systemNotificationViewHolder.userVipLogoIv.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        }else{
            systemNotificationViewHolder.userVipLogoIv.setVisibility(View.GONE);
        }
        systemNotificationViewHolder.mTitleView.setText(systemNotificationModel.getTitle());
        systemNotificationViewHolder.mSubTitleView.setText(systemNotificationModel.getText());
        // A new listener replaces the one from the row's previous item. For system notifications
        // the tap does nothing.
        systemNotificationViewHolder.portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!systemNotificationModel.is_system()){
                    Intent senderIntent = new Intent();
                    senderIntent.setClass(mFragmentActivity, UserViewActivity.class);
                    // The sender model travels as an intent extra under the key "sender", so its
                    // type must be one that putExtra accepts, such as Serializable or Parcelable.
                    senderIntent.putExtra("sender",systemNotificationModel.getSender());
                    mFragmentActivity.startActivity(senderIntent);
                }
            }
        });
        // Common.isVisbleAdapterArrows decides from the link module string alone whether this row
        // shows the arrow.
        if(Common.isVisbleAdapterArrows(systemNotificationModel.getLink_module())){
            systemNotificationViewHolder.iv_triangle.setVisibility(View.VISIBLE);
        }else{
            systemNotificationViewHolder.iv_triangle.setVisibility(View.GONE);
        }
        systemNotificationViewHolder.mTimeTextView.setText(DateUtils.getStatusFormatDate(systemNotificationModel.getDate()));
    }

    /**
     * Looks up the row's child views once at creation so bindData can reuse them without calling
     * findViewById again.
     */
    public class SystemNotificationViewHolder extends BaseViewHolder{
        public ImageView mArrowView;
        public TextView  mTitleView;
        public TextView mSubTitleView;
        public TextView mTimeTextView;
        ImageView portrait;
        ImageView userVipLogoIv;
        ImageView iv_triangle;

        public SystemNotificationViewHolder(View itemView) {
            super(itemView);
            userVipLogoIv = (ImageView)itemView.findViewById(R.id.user_vip_logo_iv);
            portrait = (ImageView)itemView.findViewById(R.id.user_logo_imageview);
            // mArrowView and iv_triangle are both looked up with notif_iv_triangle, so they refer
            // to the same ImageView.
            mArrowView = (ImageView)itemView.findViewById(R.id.notif_iv_triangle);
            mTitleView = (TextView)itemView.findViewById(R.id.title);
            mSubTitleView = (TextView)itemView.findViewById(R.id.subtitle);
            mTimeTextView = (TextView)itemView.findViewById(R.id.time);
            iv_triangle = (ImageView)itemView.findViewById(R.id.notif_iv_triangle);
        }
    }
}
