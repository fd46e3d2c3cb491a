/*
 * Holds the string codes that name each kind of home-page message, plus a list of those codes in a
 * fixed order. Nine of the ten codes are in the list; the mobile_report code is defined but not
 * added to it.
 */
package com.jw.iworker.module.homepage;

import java.util.ArrayList;

/**
 * 静态常量类
 *
 */
public class Constants {

	/**
	 * Each code is a constant string compared against incoming message types, so changing a value
	 * changes which messages match.
	 */
	public static class MessageType {
		public static final String S_TYPE_CHAT="private";           //聊天信息
		public static final String S_TYPE_INVITE="invite";          //加入团队信息
		public static final String S_TYPE_JOURNAL="workplan";       //工作计划
		public static final String S_TYPE_STATUS="post";            //广播信息
		public static final String S_TYPE_TASK="task";				//任务信息
		public static final String S_TYPE_SYSTEM="notifications";   //系统通知信息
		public static final String S_TYPE_FLOW="flow";              //审批信息
		public static final String S_TYPE_MOBILE_REPORT="mobile_report";
		public static final String S_TYPE_PLATFORM = "platform";
		public static final String S_TYPE_TASKFLOW="taskflow";    //任务审批信息
	}

	/**
	 * Built with double-brace initialisation, which makes an anonymous ArrayList subclass filled
	 * once at class load. The field is public, static and not final, so any caller can reassign it
	 * or add to it.
	 */
	public static ArrayList<String> MessageTypeList = new ArrayList<String>() {{
		add(MessageType.S_TYPE_CHAT);
		add(MessageType.S_TYPE_SYSTEM);
		add(MessageType.S_TYPE_FLOW);
		add(MessageType.S_TYPE_TASK);
		add(MessageType.S_TYPE_INVITE);
		add(MessageType.S_TYPE_STATUS);
		add(MessageType.S_TYPE_JOURNAL);
		add(MessageType.S_TYPE_PLATFORM);
		add(MessageType.S_TYPE_TASKFLOW);
	}};
}
