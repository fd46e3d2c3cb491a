/*
 * Holds five TextView references behind plain getters and setters, with no logic of its own; every
 * getter returns null until its matching setter has been called.
 */
package com.jw.iworker.module.publicModule.ui;

import android.widget.TextView;

public class ExpenseDetailsModel {

    /**
     * This is the only field without the m prefix, so its accessors are getApplicationTv and
     * setApplicationTv, while the other four use getmXxx and setmXxx.
     */
    private TextView applicationTv;
    private TextView mMoneyTv;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private TextView mRemarksTv;

    public TextView getApplicationTv() {
        return applicationTv;
    }

    public void setApplicationTv(TextView applicationTv) {
        this.applicationTv = applicationTv;
    }

    public TextView getmMoneyTv() {
        return mMoneyTv;
    }

    public void setmMoneyTv(TextView mMoneyTv) {
        this.mMoneyTv = mMoneyTv;
    }

    public TextView getmStartTimeTv() {
        return mStartTimeTv;
    }

    public void setmStartTimeTv(TextView mStartTimeTv) {
        this.mStartTimeTv = mStartTimeTv;
    }

    public TextView getmEndTimeTv() {
        return mEndTimeTv;
    }

    public void setmEndTimeTv(TextView mEndTimeTv) {
        this.mEndTimeTv = mEndTimeTv;
    }

    public TextView getmRemarksTv() {
        return mRemarksTv;
    }

    public void setmRemarksTv(TextView mRemarksTv) {
        this.mRemarksTv = mRemarksTv;
    }
}
