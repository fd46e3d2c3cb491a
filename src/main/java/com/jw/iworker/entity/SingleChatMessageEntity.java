/*
 * Carries a single ChatMessageModel as data, whereas ChatMessageEntity carries a list of them.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.ChatMessageModel;

public class SingleChatMessageEntity extends BaseEntity{

    private ChatMessageModel data;

    public ChatMessageModel getData() {
        return data;
    }

    public void setData(ChatMessageModel data) {
        this.data = data;
    }
}
