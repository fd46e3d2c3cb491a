package com.jw.iworker.module.homepage.dao;

/**
 * One tile of the old application grid (ApplicationFragment): its icon, title and type code.
 */
public class ApplicationModel {
    private int drawableResId;
    private String title;
    private String type;

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
