/*
 * Binds each search result to a row of the layout passed in, setting its title and loading its
 * icon with Glide at 36dp square.
 */
package com.jw.iworker.module.application.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

public class ApplicationSearchAdapter extends BaseQuickAdapter<NewApplicationModel, com.chad.library.adapter.base.BaseViewHolder> {

    public ApplicationSearchAdapter(int layoutResId, List<NewApplicationModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewApplicationModel item) {
        // When StringUtils.isBlank reports the name blank, an empty title is shown instead.
        helper.setText(R.id.title, StringUtils.isBlank(item.getName()) ? "" : item.getName());
        ImageView imageView = helper.getView(R.id.image);
        // Loads through the application context, so the requests are not tied to any screen's
        // lifecycle. A zero drawable id falls back to the default app icon.
        Glide.with(IworkerApplication.getContext())
                .load(item.getImg())
                .placeholder(item.getDrawableResId() == 0 ? R.mipmap.home_application_default : item.getDrawableResId())
                .override(ViewUtils.dip2px(36),ViewUtils.dip2px(36))
                .into(imageView);
    }
}
