/*
 * Binds invitation records to list rows showing the sender portrait, a title, text with a status
 * label, and a formatted time. Every view property touched here is set on every bind, because
 * holders are reused for other records.
 */
package com.jw.iworker.module.invite.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.New.MyInvite;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PermissionUtils;

public class InviteAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected int getViewResId() {
        return R.layout.invite_item_layout;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new InviteViewHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        InviteViewHolder myHolder = (InviteViewHolder)holder;
        MyInvite invite = (MyInvite) mData.get(position);

        // A non-null, non-system sender gets its profile image loaded as a circle with the
        // background cleared. A missing or system sender gets the image cleared and a fixed logo
        // as background, so no old portrait stays on a reused row.
        if (invite.getSender() != null && !PermissionUtils.isSystemUser(invite.getSender().getId())) {
            myHolder.portrait.setBackgroundResource(0);
            GlideUtils.loadUserCircle(invite.getSender().getProfile_image_url(), myHolder.portrait);
        } else {
            myHolder.portrait.setImageDrawable(null);
            myHolder.portrait.setBackgroundResource(R.mipmap.iworker_more_wx_logo);
        }
        myHolder.userVipLogoIv.setVisibility(View.GONE);
        myHolder.tvSubTitleText.setText(invite.getText());
        // The triangle is hidden first and shown only for state 0, so a reused row never keeps it.
        // State 1 prefixes an accepted label, state 2 a rejected label, and any other state shows
        // the text unchanged.
        myHolder.iv_triangle.setVisibility(View.GONE);
        if (invite.getInviteState() == 0) {
            myHolder.iv_triangle.setVisibility(View.VISIBLE);
        } else if (invite.getInviteState() ==1) {
            myHolder.tvSubTitleText.setText("[已接受]" + invite.getText());
        } else if (invite.getInviteState() ==2) {
            myHolder.tvSubTitleText.setText("[已拒绝]" + invite.getText());
        } else {
            myHolder.tvSubTitleText.setText(invite.getText());
        }
        myHolder.tvTitleText.setText(invite.getTitle());
        myHolder.tvTimeText.setText(DateUtils.getStatusFormatDate(invite.getDate()));
    }

    /**
     * Holds the row views, looked up once per inflated item.
     */
    public class InviteViewHolder extends BaseViewHolder {
        private TextView tvTimeText;
        private TextView tvTitleText;
        private TextView tvSubTitleText;
        ImageView userVipLogoIv;
        ImageView portrait;
        ImageView iv_triangle;

        public InviteViewHolder(View convertView) {
            super(convertView);
            userVipLogoIv = (ImageView)convertView.findViewById(R.id.user_vip_logo_iv);
            portrait = (ImageView)convertView.findViewById(R.id.user_logo_imageview);
            tvTimeText = (TextView) convertView.findViewById(R.id.tvItemTime);
            tvTitleText = (TextView) convertView.findViewById(R.id.tvItemTitle);
            tvSubTitleText = (TextView) convertView.findViewById(R.id.tvItemContent);
            iv_triangle = (ImageView) convertView.findViewById(R.id.notif_iv_triangle);

        }
    }
}
