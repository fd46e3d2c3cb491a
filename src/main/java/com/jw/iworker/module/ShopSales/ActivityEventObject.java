/*
 * Carries an activity class and an action code, the pair an event receiver needs to act on that
 * activity. FINISH and HAS_SAVE both hold the value 1.
 */
package com.jw.iworker.module.ShopSales;

public class ActivityEventObject {

    private int action;
    private Class activityClass;

    public static final int FINISH = 1;
    public static final int HAS_SAVE = 1;


    public ActivityEventObject(Class activityClass, int action) {
        this.action = action;
        this.activityClass = activityClass;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
    }
}
