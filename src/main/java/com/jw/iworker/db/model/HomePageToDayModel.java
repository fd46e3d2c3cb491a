/*
 * Gathers one home page snapshot as a Realm object: a linked user plus lists of today's tasks and
 * work plans.
 */
package com.jw.iworker.db.model;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The snapshot is keyed by an int id, so saving with an existing id through copyToRealmOrUpdate
 * replaces the whole snapshot.
 */
public class HomePageToDayModel extends RealmObject implements Serializable {
    @PrimaryKey
    private int id;
    private UserModel userModel;
    /**
     * The list fields stay null on an unmanaged object until their setters run; a managed object
     * returns live lists.
     */
    private RealmList<HomeToDayTaskModel> mHomeToDayTaskModelList;
    private RealmList<HomeToDayWorkPlanModel> mWorkPlanModelList;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel value) {
        this.userModel = value;
    }

    public RealmList<HomeToDayTaskModel> getmHomeToDayTaskModelList() {
        return mHomeToDayTaskModelList;
    }

    public void setmHomeToDayTaskModelList(RealmList<HomeToDayTaskModel> value) {
        this.mHomeToDayTaskModelList = value;
    }

    public RealmList<HomeToDayWorkPlanModel> getmWorkPlanModelList() {
        return mWorkPlanModelList;
    }

    public void setmWorkPlanModelList(RealmList<HomeToDayWorkPlanModel> value) {
        this.mWorkPlanModelList = value;
    }
}
