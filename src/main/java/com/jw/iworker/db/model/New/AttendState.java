/*
 * Serializable snapshot of one day's attendance status. It records whether sign-in and sign-out
 * are allowed, a text state for each, and the AttendSignDetailModel for each event once one is
 * assigned. Sign-in and sign-out are kept as parallel field pairs of the same shape, and the class
 * keeps no rule between a flag, its state text and its detail model.
 */
package com.jw.iworker.db.model.New;

import java.io.Serializable;

public class AttendState implements Serializable{
    private double date;
    /**
     * Both flags default to false, so a fresh instance allows neither sign-in nor sign-out until
     * they are set.
     */
    private boolean canSign;
    private boolean canSignOut;
    private String signState;
    private String signOutState;
    /**
     * Both detail models are null until assigned, so readers need a null check before using them.
     */
    private AttendSignDetailModel signDetailModel;
    private AttendSignDetailModel signOutDetailModel;

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public boolean isCanSign() {
        return canSign;
    }

    public void setCanSign(boolean canSign) {
        this.canSign = canSign;
    }

    public boolean isCanSignOut() {
        return canSignOut;
    }

    public void setCanSignOut(boolean canSignOut) {
        this.canSignOut = canSignOut;
    }

    public String getSignState() {
        return signState;
    }

    public void setSignState(String signState) {
        this.signState = signState;
    }

    public String getSignOutState() {
        return signOutState;
    }

    public void setSignOutState(String signOutState) {
        this.signOutState = signOutState;
    }

    public AttendSignDetailModel getSignDetailModel() {
        return signDetailModel;
    }

    public void setSignDetailModel(AttendSignDetailModel signDetailModel) {
        this.signDetailModel = signDetailModel;
    }

    public AttendSignDetailModel getSignOutDetailModel() {
        return signOutDetailModel;
    }

    public void setSignOutDetailModel(AttendSignDetailModel signOutDetailModel) {
        this.signOutDetailModel = signOutDetailModel;
    }
}
