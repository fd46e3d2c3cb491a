/*
 * Send outcome callbacks: the message model on success, a tag on failure or cancel.
 */
package com.jw.iworker.module.chat.socket;

import com.jw.iworker.db.model.ChatMessageModel;

public interface SendMessageListener {
    public void success(ChatMessageModel json);
    public void failed(String tag);
    public void cancle(String tag);
}
