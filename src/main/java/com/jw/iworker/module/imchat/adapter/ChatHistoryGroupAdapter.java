/*
 * Binds a sectioned list of chat-history groups. Header items show only their header text, while
 * regular items show the wrapped group's name, avatar and a content line. BaseSectionQuickAdapter
 * chooses whether convertHead or convert runs for each ChatHistorySection.
 */
package com.jw.iworker.module.imchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.module.imchat.bean.ChatHistorySection;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

public class ChatHistoryGroupAdapter extends BaseSectionQuickAdapter<ChatHistorySection, BaseViewHolder> {
    public ChatHistoryGroupAdapter(int layoutResId, int sectionHeadResId, List<ChatHistorySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ChatHistorySection item) {
        helper.setText(R.id.header_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatHistorySection item) {
        ImageView logo_iv = helper.getView(R.id.home_message_logo);
        // When results are grouped by name, the content line shows the group's text through
        // checkString; otherwise it shows the matching-message count. The time view is hidden in
        // both cases.
        helper.setText(R.id.homepage_modle_title_tv, item.t.getGroupName())
                .setText(R.id.homepage_modle_content_tv, item.isGroupByName() ? StringUtils.checkString(item.t.getGroupText()) :
                        item.t.getMsgCount() + "条相关聊天记录")
                .setGone(R.id.homepage_modle_time_tv, false);

        GlideUtils.loadRoundImage(item.t.getGroupHeader(),
                R.mipmap.img_default_head, ViewUtils.dip2px(5), logo_iv);
    }
}
