/*
 * Callback for pinning, unpinning or deleting one message group, with that group passed to each
 * action.
 */
package com.jw.iworker.module.chat.listener;

import com.jw.iworker.db.model.New.MyMessageGroup;

public interface OnChatMessageItemAction {
    void top(MyMessageGroup group);
    void cancleTop(MyMessageGroup group);
    void delete(MyMessageGroup group);

}
