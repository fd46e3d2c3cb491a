/*
 * Callback that is handed one MyUser to add or remove.
 */
package com.jw.iworker.module.chat.listener;

import com.jw.iworker.db.model.New.MyUser;

/**
 * 聊天内容添加删除好友@监听
 */
public interface OnAddUserModelListener<T> {
    void add(MyUser users);
    void remove(MyUser users);
}
