/*
 * Weighs each character, two for U+4E00 to U+9FA5 and one otherwise, and cuts an insertion short
 * so that the weighted text stays within maxLength.
 */
package com.jw.iworker.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a text to maxLength, a Chinese character counting two.
 */
public class EditTextInputFilter implements InputFilter {

    private final int maxLength;

    public EditTextInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The weight of the text that stays, which is everything outside the replaced range dstart
        // to dend.
        int kept = length(dest.subSequence(0, dstart)) + length(dest.subSequence(dend, dest.length()));
        int room = maxLength - kept;
        if (room <= 0) {
            return "";
        }
        int used = 0;
        for (int i = start; i < end; i++) {
            used += weight(source.charAt(i));
            if (used > room) {
                // Keeps only the prefix that fits. With room 3 and a source of "a" followed by two
                // weight-2 characters, used goes 1, 3, 5, so "a" and the first of them are kept.
                return source.subSequence(start, i);
            }
        }
        // Returning null tells the framework to accept the source unchanged.
        return null;
    }

    private static int length(CharSequence text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += weight(text.charAt(i));
        }
        return length;
    }

    private static int weight(char c) {
        return c >= '\u4e00' && c <= '\u9fa5' ? 2 : 1;
    }
}
