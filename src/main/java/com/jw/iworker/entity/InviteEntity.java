/*
 * Carries a list of InviteModel entries as data, alongside whatever BaseEntity itself holds.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.InviteModel;

import java.util.List;

public class InviteEntity extends BaseEntity {
    private List<InviteModel> data;

    public List<InviteModel> getData() {
        return data;
    }

    public void setData(List<InviteModel> data) {
        this.data = data;
    }
}
