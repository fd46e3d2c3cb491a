/*
 * Groups four int attendance rules for sign-in, sign-out, late arrival and leaving early, each
 * read and written only through its own getter and setter.
 */
package com.jw.iworker.db.model.New;

public class AttendRules {
    /**
     * All four fields default to 0 when not set.
     */
    private int sign;
    private int sign_out;
    private int late;
    private int leave_early;

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getSign_out() {
        return sign_out;
    }

    public void setSign_out(int sign_out) {
        this.sign_out = sign_out;
    }

    public int getLate() {
        return late;
    }

    public void setLate(int late) {
        this.late = late;
    }

    public int getLeave_early() {
        return leave_early;
    }

    public void setLeave_early(int leave_early) {
        this.leave_early = leave_early;
    }
}
