/*
 * Callback through which notification_ChatView pushes a chat message to screens.
 */
package com.jw.iworker.module.globeNetwork;

import com.jw.iworker.db.model.New.MyMessage;

/**
 * 实时刷新聊天内容
 */
public interface SocketChatChangeListener {
    void onChatRefresh(MyMessage myMessageInfo);
}
