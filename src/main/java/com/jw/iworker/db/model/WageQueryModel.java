/*
 * A plain serializable record, not stored in Realm, for one pay slip: time and title strings, a
 * bonus mark, a type code and the list of line items.
 */
package com.jw.iworker.db.model;


import java.io.Serializable;
import java.util.List;

/**
 * One wage (bonusType 0) or bonus (bonusType 1) slip of the wage query, with its items.
 */
public class WageQueryModel implements Serializable {
    private String time;
    private String bonusMark;
    /**
     * bonusType is an int, so values other than 0 and 1 are held without any check.
     */
    private int bonusType;
    private String title;
    /**
     * wages is null until set, and the getter returns the same list that was passed in.
     */
    private List<MyQueryWageModel> wages;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBonusMark() {
        return bonusMark;
    }

    public void setBonusMark(String bonusMark) {
        this.bonusMark = bonusMark;
    }

    public int getBonusType() {
        return bonusType;
    }

    public void setBonusType(int bonusType) {
        this.bonusType = bonusType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MyQueryWageModel> getWages() {
        return wages;
    }

    public void setWages(List<MyQueryWageModel> wages) {
        this.wages = wages;
    }
}
