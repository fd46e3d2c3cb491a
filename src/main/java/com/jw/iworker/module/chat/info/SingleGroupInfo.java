/*
 * Carries one ChatGroupListModel as the data field of a BaseEntity subclass, with no other state.
 */
package com.jw.iworker.module.chat.info;

import com.jw.iworker.db.model.ChatGroupListModel;
import com.jw.iworker.entity.BaseEntity;

public class SingleGroupInfo  extends BaseEntity {

    private ChatGroupListModel data;


    public ChatGroupListModel getData() {
        return data;
    }

    public void setData(ChatGroupListModel pData) {
        data = pData;
    }
}
