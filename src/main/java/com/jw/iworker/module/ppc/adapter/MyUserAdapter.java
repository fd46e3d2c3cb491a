/*
 * Shows users from the adapter's data list in item_user rows. The holder finds the avatar, name
 * and marker views once per row. bindData then sets the name, loads the profile image with Glide
 * and shows or hides the outside-contact marker according to the user's is_external flag.
 */
package com.jw.iworker.module.ppc.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;

public class MyUserAdapter extends BaseRecyclerViewAdapter {

  @Override protected int getViewResId() {
    return R.layout.item_user;
  }

  @Override protected BaseViewHolder createViewHolder(View view) {
    return new MyUserHolder(view);
  }

  @Override protected void bindData(BaseViewHolder viewHolder, int position) {
    MyUserHolder holder = (MyUserHolder) viewHolder;
    UserModel userModel = (UserModel) mData.get(position);
    holder.username.setText(userModel.getName());
    // Glide loads the avatar centre-cropped, shows the default portrait until the image arrives
    // and cross-fades it in; using the application context ties the request to the app's lifecycle
    // rather than to a screen.
    Glide.with(IworkerApplication.getContext()).load(userModel.getProfile_image_url())
        .centerCrop().placeholder(R.mipmap.icon_jw_portrait).transition(DrawableTransitionOptions.withCrossFade())
        .into(holder.ivUserLogo);
    if(userModel.getIs_external()){//如果是外部联系人显示Vip图标
      holder.ivUserVipLogo.setVisibility(View.VISIBLE);
      holder.ivUserVipLogo.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
    }else{
      // Rows are recycled, so the marker must be hidden explicitly here; otherwise a row reused
      // from an external contact would keep showing it.
      holder.ivUserVipLogo.setVisibility(View.GONE);
    }
  }

  private class MyUserHolder extends BaseViewHolder {
    private LogImageView ivUserLogo;
    private LogTextView username;
    private LogImageView ivUserVipLogo;//用于显示是否是外部联系人

    public MyUserHolder(View itemView) {
      super(itemView);
      ivUserVipLogo=(LogImageView) itemView.findViewById(R.id.user_vip_logo_iv);
      ivUserLogo=(LogImageView)itemView.findViewById(R.id.user_logo_imageview);
      username=(LogTextView)itemView.findViewById(R.id.username);
    }
  }
}
