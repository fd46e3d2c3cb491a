/*
 * Binds chat messages that carry a file into rows showing the date, the sender's name and avatar,
 * and the name and size of the first attached file. Only index 0 of the files list is read, so
 * each message needs at least one file.
 */
package com.jw.iworker.module.imchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

public class ChatHistoryFileAdapter extends BaseQuickAdapter<MyMessage, BaseViewHolder> {

    public ChatHistoryFileAdapter(int layoutResId, List<MyMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessage item) {
        String date = DateUtils.getMessageListDate(item.getCreated_at() * 1000L);
        // A created_at of 0 formats to a date in 1970, which is treated as no date and shown
        // blank.
        if (date.startsWith("1970")) {
            date = "";
        }
        helper.setText(R.id.date, date);
        helper.setText(R.id.username, item.getSender().getName()).
                setText(R.id.file_name_tv, item.getFiles().get(0).getFilename());
        helper.setText(R.id.file_count_tv, FileUtils.getFileStrSize(item.getFiles().get(0).getFilesize()));
        MyUser myUser = item.getSender();
        ImageView userHead = helper.getView(R.id.logo);
        // Avatar corners are rounded by 2 dp here, against 5 dp in the other history rows.
        GlideUtils.loadRoundImage(myUser.getProfile_image_url(),
                R.mipmap.img_default_head, ViewUtils.dip2px(2), userHead);
    }
}
