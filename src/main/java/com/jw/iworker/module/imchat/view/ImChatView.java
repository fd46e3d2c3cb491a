/*
 * Callbacks a chat view receives: the chat group's info, and whether a network data load succeeded
 * or failed.
 */
package com.jw.iworker.module.imchat.view;

import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.module.base.baseInterface.IView;

public interface ImChatView extends IView {
    void getChatGroupInfo(MyMessageGroup groupInfo);
    void getDataFromNetSuccess();
    void getDataFromNetFailed();
}
