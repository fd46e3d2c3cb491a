package com.jw.iworker.module.chat.comparator;

import com.jw.iworker.db.model.New.MyMessage;

import java.util.Comparator;

/**
 * Orders chat messages by creation time, oldest first.
 */
public class MessageCreatedAtSort implements Comparator<MyMessage> {
    @Override
    public int compare(MyMessage lhs, MyMessage rhs) {
        return Long.compare(lhs.getCreated_at(), rhs.getCreated_at());
    }
}
