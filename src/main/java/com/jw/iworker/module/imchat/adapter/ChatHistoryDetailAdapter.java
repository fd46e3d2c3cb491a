/*
 * Binds chat-history search results into one list with two row kinds that share the
 * chathistory_item layout. Type 1 rows summarize a group conversation and its number of matching
 * messages; type 2 rows show one matching message with its sender, text and time. The type comes
 * from each ChatHistoryBean, and convert has no branch for any other value.
 */
package com.jw.iworker.module.imchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.module.imchat.bean.ChatHistoryBean;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

public class ChatHistoryDetailAdapter extends BaseMultiItemQuickAdapter<ChatHistoryBean, BaseViewHolder> {
    public ChatHistoryDetailAdapter(List<ChatHistoryBean> data) {
        super(data);
        addItemType(1, R.layout.chathistory_item);
        addItemType(2, R.layout.chathistory_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatHistoryBean item) {

        ImageView logo_iv = helper.getView(R.id.home_message_logo);

        switch (helper.getItemViewType()) {
            case 1:
                // Group rows hide the time view; the content line shows the hit count followed by
                // a label meaning related chat records.
                helper.setText(R.id.homepage_modle_title_tv, item.getGroup().getGroupName())
                        .setText(R.id.homepage_modle_content_tv, item.getGroup().getMsgCount() + "条相关聊天记录")
                        .setGone(R.id.homepage_modle_time_tv, false);

                GlideUtils.loadRoundImage(item.getGroup().getGroupHeader(),
                        R.mipmap.img_default_head, ViewUtils.dip2px(5), logo_iv);
                break;

            case 2:

                // created_at is in seconds, and multiplying by 1000L keeps the product a long, so
                // 1.7e9 s becomes 1.7e12 ms for DateUtils without int overflow.
                helper.setText(R.id.homepage_modle_title_tv, item.getMsg().getSender().getName())
                        .setText(R.id.homepage_modle_content_tv, item.getMsg().getText())
                        .setVisible(R.id.homepage_modle_time_tv, true)
                        .setText(R.id.homepage_modle_time_tv, DateUtils.getMessageFormatDate(item.getMsg().getCreated_at() *1000L));

                GlideUtils.loadRoundImage(item.getMsg().getSender().getProfile_image_url(),
                        R.mipmap.img_default_head, ViewUtils.dip2px(5), logo_iv);
                break;
        }
    }
}
