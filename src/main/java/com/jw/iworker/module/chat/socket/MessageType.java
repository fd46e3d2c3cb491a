/*
 * Integer codes for the kinds of chat message, from plain text (0) to location (4).
 */
package com.jw.iworker.module.chat.socket;

public class MessageType {
    public static final int TEXT_MESSAGE = 0;//纯文本
    public static final int IMAGE_MESSAGE = 1;//纯图片
    public static final int VOICE_MESSAGE = 2;// 音频
    public static final int FILE_MESSAGE = 3;// 文件
    public static final int ADDRESS_MESSAGE = 4;// 位置
}
