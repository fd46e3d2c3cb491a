package com.jw.iworker.module.chat.chatUtil;

import android.graphics.Bitmap;

/**
 * The picture chosen to send in a chat: the decoded bitmap, its path or content url, and a tag
 * telling which of the two the url is ("path" for a file path).
 */
public class CurrentBitmapWithPath {
    private Bitmap bitmap;
    private String url;
    private String tag;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
