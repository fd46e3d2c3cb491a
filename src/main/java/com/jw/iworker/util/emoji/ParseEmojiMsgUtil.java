package com.jw.iworker.util.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat faces: a face is sent as its code in brackets ("[微笑]") and shown as its emoji.
 */
public class ParseEmojiMsgUtil {

    /** Face codes and the emoji shown for them, in the order of the face panel. */
    public static final Map<String, String> FACES = new LinkedHashMap<>();
    /** At most this many faces in one message. */
    private static final int MAX_FACE_COUNT = 20;
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    static {
        FACES.put("[微笑]", "\uD83D\uDE42");
        FACES.put("[大笑]", "\uD83D\uDE04");
        FACES.put("[呲牙]", "\uD83D\uDE01");
        FACES.put("[眨眼]", "\uD83D\uDE09");
        FACES.put("[害羞]", "\uD83D\uDE0A");
        FACES.put("[色]", "\uD83D\uDE0D");
        FACES.put("[亲亲]", "\uD83D\uDE18");
        FACES.put("[得意]", "\uD83D\uDE0E");
        FACES.put("[思考]", "\uD83E\uDD14");
        FACES.put("[疑问]", "\uD83D\uDE15");
        FACES.put("[流泪]", "\uD83D\uDE22");
        FACES.put("[大哭]", "\uD83D\uDE2D");
        FACES.put("[发怒]", "\uD83D\uDE20");
        FACES.put("[惊讶]", "\uD83D\uDE2E");
        FACES.put("[睡]", "\uD83D\uDE34");
        FACES.put("[强]", "\uD83D\uDC4D");
        FACES.put("[握手]", "\uD83E\uDD1D");
        FACES.put("[鼓掌]", "\uD83D\uDC4F");
        FACES.put("[玫瑰]", "\uD83C\uDF39");
        FACES.put("[爱心]", "\u2764\uFE0F");
    }

    /** Draws a face code as its emoji. */
    static class FaceSpan extends ReplacementSpan {
        private final String emoji;
        private final int size;

        FaceSpan(String emoji, int size) {
            this.emoji = emoji;
            this.size = size;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint p = sized(paint);
            if (fm != null) {
                p.getFontMetricsInt(fm);
            }
            return (int) p.measureText(emoji);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(emoji, x, y, sized(paint));
        }

        private Paint sized(Paint paint) {
            Paint p = new Paint(paint);
            if (size > 0) {
                p.setTextSize(size);
            }
            return p;
        }
    }

    /** The text with each face code shown as its emoji at the given size (0 for the text size). */
    public static SpannableString getExpressionString(Context context, String text, int size) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = FACE_PATTERN.matcher(spannable);
        while (matcher.find()) {
            String emoji = FACES.get(matcher.group());
            if (emoji != null) {
                spannable.setSpan(new FaceSpan(emoji, size), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** The message text to send: faces stay as their codes. */
    public static String convertToMsg(CharSequence text, Context context) {
        return text == null ? "" : text.toString();
    }

    /** True while the text holds fewer faces than a message may. */
    public static boolean canAddFace(CharSequence text, Context context) {
        int count = 0;
        Matcher matcher = FACE_PATTERN.matcher(text == null ? "" : text);
        while (matcher.find()) {
            if (FACES.containsKey(matcher.group())) {
                count++;
            }
        }
        return count < MAX_FACE_COUNT;
    }
}
