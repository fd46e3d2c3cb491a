/*
 * Extends FileInfo with the same image fields as ImageEntity: a thumbnail URL, a middle URL, and a
 * view width and height.
 */
package com.jw.iworker.entity;

public class ImageInfo extends FileInfo {
    private String thumbnailUrl;
    private String middleUrl;
    /**
     * Both dimensions default to 0 and are stored exactly as given, with no range check.
     */
    private int viewWidth;
    private int viewHigh;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getMiddleUrl() {
        return middleUrl;
    }

    public void setMiddleUrl(String middleUrl) {
        this.middleUrl = middleUrl;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHigh() {
        return viewHigh;
    }

    public void setViewHigh(int viewHigh) {
        this.viewHigh = viewHigh;
    }
}
