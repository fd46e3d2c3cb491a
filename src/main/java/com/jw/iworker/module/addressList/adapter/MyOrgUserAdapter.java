/*
 * Binds MyUser items to the organisation row layout through BaseQuickAdapter. Each row sets the
 * visibility of the expand arrow, portrait and manager logo, sets the user's name and loads the
 * portrait as a circle through GlideUtils.
 */
package com.jw.iworker.module.addressList.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.GlideUtils;

import java.util.List;

public class MyOrgUserAdapter extends BaseQuickAdapter<MyUser, BaseViewHolder> {



    public MyOrgUserAdapter(int layoutResId, List<MyUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUser item) {
        helper.setGone(R.id.org_is_open_iv,false)
                .setVisible(R.id.user_logo_imageview,true)
                .setText(R.id.org_name_tv,item.getName())
                .setVisible(R.id.org_manager_logo_iv,false);
        GlideUtils.loadUserCircle(item, (ImageView) helper.getView(R.id.user_logo_imageview));
    }
}
