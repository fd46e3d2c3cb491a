/*
 * Adds two setText overloads to TextView. One finds web addresses in the text and wraps each in a
 * clickable link span; the other falls back to a default string when the text is empty.
 */
package com.jw.iworker.widget.logWidget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.TextView;

import java.util.regex.Matcher;

public class LogTextView extends TextView {

    public LogTextView(Context context) {
        super(context);
    }

    public LogTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With ifUrl the web addresses in the text become tappable links (links the text already
     * carries are kept).
     */
    public void setText(CharSequence text, boolean ifUrl) {
        if (!ifUrl || text == null) {
            setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(spannable);
        while (matcher.find()) {
            // A match that overlaps an existing URLSpan is skipped, so links set by the caller
            // keep their own targets.
            if (spannable.getSpans(matcher.start(), matcher.end(), URLSpan.class).length == 0) {
                String url = matcher.group();
                if (!url.contains("://")) {
                    url = "http://" + url;
                }
                spannable.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
        // Without LinkMovementMethod the link spans would be shown but tapping them would not open
        // anything.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows text, or defaultText when text is empty.
     */
    public void setText(String text, String defaultText) {
        setText(android.text.TextUtils.isEmpty(text) ? defaultText : text);
    }
}
