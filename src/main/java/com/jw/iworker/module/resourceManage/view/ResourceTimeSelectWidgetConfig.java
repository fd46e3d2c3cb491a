/*
 * Holds the look and size settings for the resource time-selection widget, with defaults, and is
 * read by the layout that builds the time column and the booking area from it. Sizes in pixels are
 * converted from dp once, when the object is built. Text sizes are kept as plain numbers, and the
 * layout converts them later. The list of time titles is built lazily, and its length sets how
 * many rows the widget has.
 */
package com.jw.iworker.module.resourceManage.view;

import android.graphics.Color;

import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ResourceTimeSelectWidgetConfig {
    /**
     * 时间轴的标题
     */
    private List<String> timeIntervalTitles;
    /**
     * 第一个出现的时间轴位置，自上而下，从0开始
     */
    private int firstVisibleTimeIntervalPos = 8;
    /**
     * 时间轴的字体颜色，默认333333
     */
    private int timeIntervalTitleColor = Color.parseColor("#333333");
    /**
     * 字号大小
     */
    private int timeIntervalTitleSize = 12;
    /**
     * 时间轴的刻度颜色，默认CCCCCC
     */
    private int timeIntervalScaleColor = Color.parseColor("#CCCCCC");
    /**
     * 单个时间轴的高度
     */
    private int timeIntervalItemHeight = ViewUtils.dip2px(44);
    /**
     * 单个时间轴的宽度
     */
    private int timeIntervalItemWidth = ViewUtils.dip2px(71);
    /**
     * 已占用的时间块背景颜色，默认 DEEFFF
     */
    private int occupyBlockViewBgColor = Color.parseColor("#DEEFFF");
    /**
     * 已占用的文字大小
     */
    private int occupyBlockViewTextSize = 14;
    /**
     * 已占用的时间块文字颜色，默认 333333
     */
    private int occupyBlockViewTextColor = Color.parseColor("#333333");
    /**
     * 拖动的颜色 默认 FEE0C8
     */
    private int dragBlockViewBgColor = Color.parseColor("#fee0c8");
    /**
     * 单个资源列表的宽度
     */
    private int resourceBlockViewWidth = ViewUtils.dip2px(103);

    /**
     * Width of one time-axis cell in pixels; the default is 71dp converted when the config was
     * constructed.
     */
    public int getTimeIntervalItemWidth() {
        return timeIntervalItemWidth;
    }

    /**
     * Takes a pixel value, because no dp conversion is applied here.
     */
    public void setTimeIntervalItemWidth(int timeIntervalItemWidth) {
        this.timeIntervalItemWidth = timeIntervalItemWidth;
    }

    /**
     * Builds the default titles on first call when none were set: 24 entries from "0:00" to
     * "23:00", one per hour. The list size decides the total height of the widget, so 24 rows at
     * 44dp is 1056dp.
     */
    public List<String> getTimeIntervalTitles() {
        if (timeIntervalTitles == null) {
            timeIntervalTitles = new ArrayList<>();
            // This runs only while the field is null, so later calls return the same list
            // instance.
            for (int i = 0; i < 24; i++) {
                timeIntervalTitles.add(i + ":00");
            }
        }
        return timeIntervalTitles;
    }

    /**
     * Passing null brings back the 24 hourly defaults on the next get. Any list given here
     * replaces the row count that the layout uses.
     */
    public void setTimeIntervalTitles(List<String> timeIntervalTitles) {
        this.timeIntervalTitles = timeIntervalTitles;
    }

    /**
     * Row index, counted from 0 at the top, that the widget scrolls to first. The default of 8
     * with 44dp rows gives an offset of 352dp, which puts the "8:00" row at the top.
     */
    public int getFirstVisibleTimeIntervalPos() {
        return firstVisibleTimeIntervalPos;
    }

    public void setFirstVisibleTimeIntervalPos(int firstVisibleTimeIntervalPos) {
        this.firstVisibleTimeIntervalPos = firstVisibleTimeIntervalPos;
    }

    public int getTimeIntervalTitleColor() {
        return timeIntervalTitleColor;
    }

    public void setTimeIntervalTitleColor(int timeIntervalTitleColor) {
        this.timeIntervalTitleColor = timeIntervalTitleColor;
    }

    /**
     * Raw size value, 12 by default; the layout converts it with dip2px before passing it to the
     * time column.
     */
    public int getTimeIntervalTitleSize() {
        return timeIntervalTitleSize;
    }

    public void setTimeIntervalTitleSize(int timeIntervalTitleSize) {
        this.timeIntervalTitleSize = timeIntervalTitleSize;
    }

    public int getTimeIntervalScaleColor() {
        return timeIntervalScaleColor;
    }

    public void setTimeIntervalScaleColor(int timeIntervalScaleColor) {
        this.timeIntervalScaleColor = timeIntervalScaleColor;
    }

    /**
     * Row height in pixels, 44dp by default. It is multiplied by the title count for the column
     * heights and by the first visible position for the initial scroll.
     */
    public int getTimeIntervalItemHeight() {
        return timeIntervalItemHeight;
    }

    public void setTimeIntervalItemHeight(int timeIntervalItemHeight) {
        this.timeIntervalItemHeight = timeIntervalItemHeight;
    }

    public int getOccupyBlockViewBgColor() {
        return occupyBlockViewBgColor;
    }

    public void setOccupyBlockViewBgColor(int occupyBlockViewBgColor) {
        this.occupyBlockViewBgColor = occupyBlockViewBgColor;
    }

    /**
     * Raw text size, 14 by default, for the occupied blocks; no conversion is done here.
     */
    public int getOccupyBlockViewTextSize() {
        return occupyBlockViewTextSize;
    }

    public void setOccupyBlockViewTextSize(int occupyBlockViewTextSize) {
        this.occupyBlockViewTextSize = occupyBlockViewTextSize;
    }

    public int getOccupyBlockViewTextColor() {
        return occupyBlockViewTextColor;
    }

    public void setOccupyBlockViewTextColor(int occupyBlockViewTextColor) {
        this.occupyBlockViewTextColor = occupyBlockViewTextColor;
    }

    public int getDragBlockViewBgColor() {
        return dragBlockViewBgColor;
    }

    public void setDragBlockViewBgColor(int dragBlockViewBgColor) {
        this.dragBlockViewBgColor = dragBlockViewBgColor;
    }

    /**
     * Pixel width of one resource column; the default is 103dp.
     */
    public int getResourceBlockViewWidth() {
        return resourceBlockViewWidth;
    }

    public void setResourceBlockViewWidth(int resourceBlockViewWidth) {
        this.resourceBlockViewWidth = resourceBlockViewWidth;
    }

}
