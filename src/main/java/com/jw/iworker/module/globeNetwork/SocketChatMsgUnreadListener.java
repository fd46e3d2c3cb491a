/*
 * Callback through which notificationUnreadEvent hands each registered screen an
 * UnreadEventMsgBean in turn.
 */
package com.jw.iworker.module.globeNetwork;

import com.jw.iworker.module.chat.chatUtil.UnreadEventMsgBean;

/**
 * 实时处理是否在会话室内，到处去除会话红点
 */
public interface SocketChatMsgUnreadListener {
    void onMsgUnreadEvent(UnreadEventMsgBean unreadEventMsgBean);
}
