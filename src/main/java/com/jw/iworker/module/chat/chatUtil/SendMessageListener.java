package com.jw.iworker.module.chat.chatUtil;

import com.jw.iworker.db.model.New.MyMessage;

/**
 * Outcome callbacks for one sent chat message.
 */
public interface SendMessageListener {

    /**
     * 成功删除发送队列
     *
     * @param message
     */
    void success(MyMessage message);

    /**
     * 失败，消息放入准备队列
     *
     * @param uuid
     */
    void failed(String uuid);


    /**
     * 取消发送，删除发送队列
     *
     * @param uuid
     */
    void cancle(String uuid);


}
