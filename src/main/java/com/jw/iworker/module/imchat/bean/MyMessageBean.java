/*
 * Adapts a stored message to a multi-type list adapter, picking one of thirteen view types from
 * the system flag, the sender and the message type. Beans compare by message id, so two wrappers
 * of the same message count as equal in lists and sets.
 */
package com.jw.iworker.module.imchat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.util.UserUtils;

public class MyMessageBean implements MultiItemEntity {
    public static final int VALUE_SYSTEM_ITEM = 0;
    public static final int VALUE_LEFT_TEXT = 1;
    public static final int VALUE_LEFT_IMAGE = 2;
    public static final int VALUE_LEFT_AUDIO = 3;
    public static final int VALUE_RIGHT_TEXT = 4;
    public static final int VALUE_RIGHT_IMAGE = 5;
    public static final int VALUE_RIGHT_AUDIO = 6;
    public static final int VALUE_RIGHT_FILE = 7;
    public static final int VALUE_LEFT_FILE = 8;
    public static final int VALUE_LEFT_LOCATION = 9;
    public static final int VALUE_RIGHT_LOCATION = 10;
    public static final int VALUE_LEFT_VIDEO = 11;
    public static final int VALUE_RIGHT_VIDEO = 12;

    private MyMessage msg;

    public MyMessageBean(MyMessage message) {
        this.msg = message;
    }

    public MyMessage getMsg() {
        return msg;
    }

    @Override
    public int getItemType() {
        // System messages (is_system == 1) skip the sender test and map straight to
        // VALUE_SYSTEM_ITEM.
        if (msg.getIs_system() != 1) {
            // A message with no sender, or one sent by the current user, goes on the right; all
            // others go on the left. Types 0 to 5 map to text, image, audio, file, location and
            // video, so type 3 from another user yields VALUE_LEFT_FILE (8).
            if (msg.getSender() == null || msg.getSender().getId() == UserUtils.getUserId()) {
                if (msg.getType() == 0) {
                    return VALUE_RIGHT_TEXT;
                } else if (msg.getType() == 1) {
                    return VALUE_RIGHT_IMAGE;
                } else if (msg.getType() == 2) {
                    return VALUE_RIGHT_AUDIO;
                } else if (msg.getType() == 3) {
                    return VALUE_RIGHT_FILE;
                } else if (msg.getType() == 4) {
                    return VALUE_RIGHT_LOCATION;
                }else if (msg.getType() == 5) {
                    return VALUE_RIGHT_VIDEO;
                }
            } else {
                if (msg.getType() == 0) {
                    return VALUE_LEFT_TEXT;
                } else if (msg.getType() == 1) {
                    return VALUE_LEFT_IMAGE;
                } else if (msg.getType() == 2) {
                    return VALUE_LEFT_AUDIO;
                } else if (msg.getType() == 3) {
                    return VALUE_LEFT_FILE;
                } else if (msg.getType() == 4) {
                    return VALUE_LEFT_LOCATION;
                }else if (msg.getType() == 5) {
                    return VALUE_LEFT_VIDEO;
                }
            }
            // Any other type value ends here with 0, the same number as VALUE_SYSTEM_ITEM.
            return 0;
        }
        return VALUE_SYSTEM_ITEM;
    }

    @Override
    public boolean equals(Object obj) {
        MyMessageBean bean = (MyMessageBean) obj;
        // Equality and hashCode both rest only on the message id, which keeps the two consistent.
        return msg.getId() == bean.getMsg().getId();
    }

    @Override
    public int hashCode() {
        return Long.valueOf(msg.getId()).hashCode();
    }
}
