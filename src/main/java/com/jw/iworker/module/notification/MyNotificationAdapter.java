/*
 * Adapter that fills RecyclerView rows of the system_noti_item layout with MyNotification data,
 * built on BaseRecyclerViewAdapter, which supplies mData and the hosting mFragmentActivity.
 * createViewHolder wraps each inflated view. bindData applies the same avatar, external badge,
 * title, text, arrow and time rules as the row holder in MyNotificationActivity. It adds no row
 * tap handling; only the avatar responds to taps.
 */
package com.jw.iworker.module.notification;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MyNotification;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.BaseWidget.NumberFormat;

public class MyNotificationAdapter extends BaseRecyclerViewAdapter {
    public MyNotificationAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new SystemNotificationViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // mData is untyped, so every entry must be a MyNotification and every holder must come
        // from createViewHolder, or these casts throw ClassCastException.
        SystemNotificationViewHolder holder1 = (SystemNotificationViewHolder) holder;
        final MyNotification systemNotificationModel = (MyNotification) mData.get(position);
        // System notifications show the app logo unless they link to a post. User notifications
        // always load the sender's image, with the logo as placeholder.
        if (systemNotificationModel.is_system()) {
            if ("post".equals(systemNotificationModel.getLink_module())) {
                Glide.with(IworkerApplication.getContext()).load(systemNotificationModel.getSender().getProfile_image_url()).centerCrop().placeholder(R.mipmap.iworker_more_wx_logo).into(holder1.portrait);
            } else {
                holder1.portrait.setImageResource(R.mipmap.iworker_more_wx_logo);
            }
        } else {
            Glide.with(IworkerApplication.getContext()).load(systemNotificationModel.getSender().getProfile_image_url()).centerCrop().placeholder(R.mipmap.iworker_more_wx_logo).into(holder1.portrait);
        }

        holder1.userVipLogoIv.setVisibility(View.GONE);
        // Each item must have a sender, since it is dereferenced here for every row.
        if (systemNotificationModel.getSender().getIs_external()) {
            holder1.userVipLogoIv.setVisibility(View.VISIBLE);
            holder1.userVipLogoIv.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            holder1.userVipLogoIv.setVisibility(View.GONE);
        }
        holder1.mTitleView.setText(systemNotificationModel.getTitle());
        holder1.mSubTitleView.setText(systemNotificationModel.getText());
        // Rebinding replaces the listener, so a recycled row never opens a previous item's sender.
        // System avatars ignore taps.
        holder1.portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!systemNotificationModel.is_system()) {
                    Intent intent = new Intent();
                    intent.setClass(mFragmentActivity, UserViewActivity.class);
                    intent.putExtra("sender", systemNotificationModel.getSender());
                    mFragmentActivity.startActivity(intent);
                }
            }
        });
        // The arrow shows only for link modules that MyNotificationUtil recognises.
        if (MyNotificationUtil.isVisbleAdapterArrows(systemNotificationModel.getLink_module())){
            holder1.iv_triangle.setVisibility(View.VISIBLE);
        }else{
            holder1.iv_triangle.setVisibility(View.GONE);
        }
        holder1.mTimeTextView.setText(DateUtils.getStatusFormatDate(NumberFormat.doubleFormat(systemNotificationModel.getDate())));
    }

    @Override
    protected int getViewResId() {
        return R.layout.system_noti_item;
    }

    /**
     * bindData reads the package-visible views directly. mArrowView and iv_triangle look up the
     * same id, so they are the same view.
     */
    public class SystemNotificationViewHolder extends BaseViewHolder {

        public ImageView mArrowView;
        public TextView mTitleView;
        public TextView mSubTitleView;
        public TextView mTimeTextView;

        ImageView portrait, userVipLogoIv,iv_triangle;

        public SystemNotificationViewHolder(View v) {
            super(v);
            userVipLogoIv = (ImageView) v.findViewById(R.id.user_vip_logo_iv);
            portrait = (ImageView)v.findViewById(R.id.user_logo_imageview);
            mArrowView = (ImageView)v.findViewById(R.id.notif_iv_triangle);
            mTitleView = (TextView)v.findViewById(R.id.title);
            mSubTitleView = (TextView)v.findViewById(R.id.subtitle);
            mTimeTextView = (TextView)v.findViewById(R.id.time);
            iv_triangle = (ImageView)v.findViewById(R.id.notif_iv_triangle);
        }
    }
}
