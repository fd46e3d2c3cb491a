/*
 * Extends FileInfoEntity with a thumbnail URL and a middle-size URL for an image, plus a view
 * width and height.
 */
package com.jw.iworker.entity;

public class ImageEntity extends FileInfoEntity {
    private String thumbnailUrl;
    private String middleUrl;
    /**
     * Both dimensions are ints that default to 0 until set, and the setters accept any value,
     * including negatives.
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
