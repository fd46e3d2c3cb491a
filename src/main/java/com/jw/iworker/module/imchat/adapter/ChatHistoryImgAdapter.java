/*
 * Shows image messages, loading the medium-size URL of each message's first picture into the row's
 * image view; a message with an empty picture list cannot be bound.
 */
package com.jw.iworker.module.imchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.util.GlideUtils;

import java.util.List;

public class ChatHistoryImgAdapter extends BaseQuickAdapter<MyMessage, BaseViewHolder> {

    public ChatHistoryImgAdapter(int layoutResId, List<MyMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessage item) {
        ImageView imgPath = helper.getView(R.id.img);
        GlideUtils.load(item.getPictures().get(0).getBmiddle_pic(), imgPath);
    }
}
