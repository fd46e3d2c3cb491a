package com.jw.iworker.util.emoji;

import android.content.Context;

import java.util.Map;

/**
 * Turns emoji typed with the keyboard into the app's face codes, so they show like the faces of
 * the face panel.
 */
public class EmojiParser {

    private static EmojiParser instance;

    private EmojiParser() {
    }

    public static synchronized EmojiParser getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiParser();
        }
        return instance;
    }

    public String parseEmoji(String text) {
        if (text == null) {
            return "";
        }
        String result = text;
        for (Map.Entry<String, String> face : ParseEmojiMsgUtil.FACES.entrySet()) {
            result = result.replace(face.getValue(), face.getKey());
        }
        return result;
    }
}
