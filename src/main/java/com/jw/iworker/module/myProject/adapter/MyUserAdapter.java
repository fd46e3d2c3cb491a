/*
 * Binds UserModel items into the item_user layout for a recycler list whose base class holds the
 * items in mData and calls three hooks: getViewResId picks the layout, createViewHolder wraps each
 * inflated view in a MyUserHolder, and bindData fills it for a position. Each row shows the name
 * and avatar, plus an outside-company badge for external users.
 */
package com.jw.iworker.module.myProject.adapter;

import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyUserAdapter extends BaseRecyclerViewAdapter {
    @Override
    protected int getViewResId() {
        return R.layout.item_user;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {

        return new MyUserHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The holder cast holds because createViewHolder only returns MyUserHolder instances; the
        // item cast assumes mData contains UserModel objects.
        MyUserHolder myHolder= (MyUserHolder) holder;
        UserModel userModel= (UserModel) mData.get(position);
        myHolder.username.setText(userModel.getName());
        ImageLoader.getInstance().displayImage(userModel.getProfile_image_url(),myHolder.ivUserLogo, ImageUtils.initUserImageOption());
        if(userModel.getIs_external()){
            myHolder.ivUserVipLogo.setVisibility(View.VISIBLE);
            myHolder.ivUserVipLogo.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);

        }else {
            // The badge is hidden explicitly because a recycled holder may still show it from an
            // external user.
            myHolder.ivUserVipLogo.setVisibility(View.GONE);
        }
    }
    private class MyUserHolder extends BaseViewHolder{

        private  LogImageView ivUserVipLogo;
        private  LogImageView ivUserLogo;
        private LogTextView username;

        public MyUserHolder(View itemView) {
            super(itemView);
            ivUserVipLogo= (LogImageView) itemView.findViewById(R.id.user_vip_logo_iv);
            ivUserLogo= (LogImageView) itemView.findViewById(R.id.user_logo_imageview);
            username= (LogTextView) itemView.findViewById(R.id.username);
        }
    }


}
