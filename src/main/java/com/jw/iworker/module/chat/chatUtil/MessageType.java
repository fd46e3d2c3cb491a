/*
 * Integer codes for chat message kinds: text 0, image 1, voice 2, file 3, address 4, video 5.
 */
package com.jw.iworker.module.chat.chatUtil;

public class MessageType {
    public static final int TEXT_MESSAGE = 0;
    public static final int IMAGE_MESSAGE = 1;
    public static final int VOICE_MESSAGE = 2;
    public static final int FILE_MESSAGE = 3;
    public static final int ADDRESS_MESSAGE=4;
    public static final int VIDEO_MESSAGE=5;
}
