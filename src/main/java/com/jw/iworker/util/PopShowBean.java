/*
 * Holds one popup menu entry: an integer tag, an optional id, the activity class to open, a label
 * and an optional item click listener.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.jw.iworker.commons.GridViewAdapter;

public class PopShowBean {
    private int tag;
    /**
     * Stays -1 unless the five-argument constructor or setId sets it.
     */
    private long id = -1L;
    private Class toActivity;
    private String text;

    public GridViewAdapter.PopupItemClickListener getPopupItemClickListener() {
        return popupItemClickListener;
    }

    public void setPopupItemClickListener(GridViewAdapter.PopupItemClickListener popupItemClickListener) {
        this.popupItemClickListener = popupItemClickListener;
    }

    private GridViewAdapter.PopupItemClickListener popupItemClickListener;

    public PopShowBean() {
    }

    public PopShowBean(int tag, Class toActivity) {
        this.tag = tag;
        this.toActivity = toActivity;
    }

    public PopShowBean(int tag, Class toActivity, String text) {
        this.tag = tag;
        this.toActivity = toActivity;
        this.text = text;
    }

    /**
     * The only constructor that sets the id and the click listener; the shorter ones leave them at
     * -1 and null.
     */
    public PopShowBean(int tag, Class toActivity, @Nullable long id, @Nullable String text, @Nullable GridViewAdapter.PopupItemClickListener popupItemClickListener) {
        this.tag = tag;
        this.id = id;
        this.text = text;
        this.toActivity = toActivity;
        this.popupItemClickListener = popupItemClickListener;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Returns the stored raw class as Class<Activity> without checking that it is an Activity
     * subclass; with no setter, only the constructors assign it.
     */
    public Class<Activity> getToActivity() {
        return toActivity;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
