/*
 * Lists MyUser entries, one row each, showing the user's name and an avatar rounded by 5 dp, with
 * img_default_head passed as the default image resource.
 */
package com.jw.iworker.module.imchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

public class ChatMentionUserAdapter extends BaseQuickAdapter<MyUser, BaseViewHolder> {

    public ChatMentionUserAdapter(int layoutResId, List<MyUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUser item) {
        helper.setText(R.id.name, item.getName());
        ImageView logo = helper.getView(R.id.logo);
        GlideUtils.loadRoundImage(item.getProfile_image_url(), R.mipmap.img_default_head,
                ViewUtils.dip2px(5),logo);
    }
}
