/*
 * Describes one entry of a menu list: a title, a class to open, a drawable resource id, and two
 * display flags that default to false.
 */
package com.jw.iworker.module.homepage.ui.bean;

public class MineContentBean {

    private String title;
    /**
     * Raw Class type, so any class can be stored; nothing here checks that it is an Activity.
     */
    private Class activity;
    private int drawable;
    private boolean isVisitUpdate=false;
    private boolean isShowRedPoint=false;


    public MineContentBean(String title, Class activity, int drawable) {
        this.title = title;
        this.activity = activity;
        this.drawable = drawable;
    }

    public MineContentBean(String title, Class activity, int drawable, boolean isVisitUpdate) {
        this.title = title;
        this.activity = activity;
        this.drawable = drawable;
        this.isVisitUpdate = isVisitUpdate;
    }

    /**
     * Only the parameter order tells this overload apart from the one above. A boolean in third
     * place sets the red point, and a boolean in fourth place sets the visit-update flag; either
     * way the other flag stays false.
     */
    public MineContentBean(String title, Class activity, boolean isShowRedPoint,int drawable) {
        this.title = title;
        this.activity = activity;
        this.drawable = drawable;
        this.isShowRedPoint=isShowRedPoint;
    }


    public boolean isShowRedPoint() {
        return isShowRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        isShowRedPoint = showRedPoint;
    }

    public boolean isVisitUpdate() {
        return isVisitUpdate;
    }

    public void setVisitUpdate(boolean visitUpdate) {
        isVisitUpdate = visitUpdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Class getActivity() {
        return activity;
    }

    public void setActivity(Class activity) {
        this.activity = activity;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
