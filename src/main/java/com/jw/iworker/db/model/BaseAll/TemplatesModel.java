/*
 * Bundles three Realm lists of day, month and week plan entries into one object. There is no
 * primary key, so every saved copy becomes its own row. Each list is null on a new object until
 * its setter runs.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmList;
import io.realm.RealmObject;

public class TemplatesModel extends RealmObject {

    private RealmList<PlanDayModel> plan_day;
    private RealmList<PlanMonthModel> plan_month;
    private RealmList<PlanWeekModel> plan_week;

    public RealmList<PlanDayModel> getPlan_day() {
        return plan_day;
    }

    public void setPlan_day(RealmList<PlanDayModel> plan_day) {
        this.plan_day = plan_day;
    }

    public RealmList<PlanMonthModel> getPlan_month() {
        return plan_month;
    }

    public void setPlan_month(RealmList<PlanMonthModel> plan_month) {
        this.plan_month = plan_month;
    }

    public RealmList<PlanWeekModel> getPlan_week() {
        return plan_week;
    }

    public void setPlan_week(RealmList<PlanWeekModel> plan_week) {
        this.plan_week = plan_week;
    }
}
