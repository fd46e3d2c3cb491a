/*
 * Names the message-centre categories as string constants in MessageType and builds two ordered
 * lists of them. MessageTypeList holds ten categories, chat among them. MessageAllType holds
 * fifteen: every MessageType value except chat. So neither list contains the other.
 */
package com.jw.iworker.module.homepage;

import java.util.ArrayList;

/**
 *
 * 消息中心消息类型
 */

public class HomeMessageType {
    public static class MessageType {
        /**
         * S_TYPE_REAL_ANNOUNCEMENT ("notice") and S_TYPE_ANNOUNCEMENT ("group_notice") are
         * separate categories. Only the first is the one marked as the real announcement. Several
         * values here repeat ApplicationConstant keys, for example S_TYPE_JOURNAL is "workplan".
         */
        public final static String S_TYPE_REAL_ANNOUNCEMENT = "notice"; //真正的公告
        public final static String S_TYPE_STATUS = "post";
        public final static String S_TYPE_TASK = "task";
        public final static String S_TYPE_BUSINESSFLOW = "businessflow";
        public final static String S_TYPE_MEMBER = "member";
        public final static String S_TYPE_FLOW = "flow";
        public final static String S_TYPE_CHAT = "private";
        public final static String S_TYPE_JOURNAL = "workplan";
        public final static String S_TYPE_SYSTEM = "notifications";
        public final static String S_TYPE_TO_DO = "pending";
        public final static String S_TYPE_INVITE = "invite";
        public final static String S_TYPE_ANNOUNCEMENT = "group_notice";
        public final static String S_TYPE_MOBILE_REPORT = "mobile_report";
        public final static String S_TYPE_PLATFORM = "platform";
        public final static String S_TYPE_TASKFLOW = "taskflow";
        public final static String S_TYPE_WARNING_NOTIFY = "warn_notifications";
    }

    /**
     * Filled by an instance initializer in an anonymous ArrayList subclass, so insertion order is
     * the list order. The field is neither final nor unmodifiable, so any code that changes it
     * changes it for every reader.
     */
    public static ArrayList<String> MessageTypeList = new ArrayList<String>() {
        {
            add(MessageType.S_TYPE_REAL_ANNOUNCEMENT);
            add(MessageType.S_TYPE_CHAT);
            add(MessageType.S_TYPE_SYSTEM);
            add(MessageType.S_TYPE_FLOW);
            add(MessageType.S_TYPE_TASK);
            add(MessageType.S_TYPE_INVITE);
            add(MessageType.S_TYPE_STATUS);
            add(MessageType.S_TYPE_JOURNAL);
            add(MessageType.S_TYPE_PLATFORM);
            add(MessageType.S_TYPE_TASKFLOW);
        }
    };
    /**
     * Starts with the nine entries of MessageTypeList other than chat, in the same order. It then
     * adds mobile_report, pending, group_notice, member, businessflow and warn_notifications.
     */
    public static ArrayList<String> MessageAllType = new ArrayList<String>() {
        {

            add(MessageType.S_TYPE_REAL_ANNOUNCEMENT);//公告
            add(MessageType.S_TYPE_SYSTEM);//消息
            add(MessageType.S_TYPE_FLOW);//审批
            add(MessageType.S_TYPE_TASK);//任务
            add(MessageType.S_TYPE_INVITE);//邀请
            add(MessageType.S_TYPE_STATUS);//动态
            add(MessageType.S_TYPE_JOURNAL);//工作日志
            add(MessageType.S_TYPE_PLATFORM);
            add(MessageType.S_TYPE_TASKFLOW);
            add(MessageType.S_TYPE_MOBILE_REPORT);
            add(MessageType.S_TYPE_TO_DO);//待办
            add(MessageType.S_TYPE_ANNOUNCEMENT);//群公告
            add(MessageType.S_TYPE_MEMBER);//员工
            add(MessageType.S_TYPE_BUSINESSFLOW);
            add(MessageType.S_TYPE_WARNING_NOTIFY);
        }
    };
}
