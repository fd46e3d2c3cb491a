package com.jw.iworker.event;

import com.jw.iworker.db.model.New.MyMessage;

import java.util.List;

/**
 * Posted when the incremental message load ends: whether it succeeded and the new messages.
 */
public class ImEvent {
    private boolean success;
    private List<MyMessage> list;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<MyMessage> getList() {
        return list;
    }

    public void setList(List<MyMessage> list) {
        this.list = list;
    }
}
