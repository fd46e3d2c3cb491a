/*
 * Stores one record under a long primary key. It holds workdays and holidays as Strings whose
 * format the class does not interpret, plus a RealmList of ScheduleNewDataModel entries.
 */
package com.jw.iworker.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ScheduleMonthCurrent extends RealmObject {

    private String workdays;
    private String holidays;
    @PrimaryKey
    private long id;
    /**
     * On a managed instance this list is live, so adding or removing entries changes storage and
     * must happen inside a write transaction.
     */
    private RealmList<ScheduleNewDataModel> sheduleIndex;

    public long getId() {
        return id;
    }

    public void setId(long pId) {
        id = pId;
    }

    public String getHolidays() {
        return holidays;
    }

    public void setHolidays(String pHolidays) {
        holidays = pHolidays;
    }

    public RealmList<ScheduleNewDataModel> getSheduleIndex() {
        return sheduleIndex;
    }

    public void setSheduleIndex(RealmList<ScheduleNewDataModel> pSheduleIndex) {
        sheduleIndex = pSheduleIndex;
    }

    public String getWorkdays() {
        return workdays;
    }

    public void setWorkdays(String pWorkdays) {
        workdays = pWorkdays;
    }
}
