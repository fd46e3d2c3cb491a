/*
 * Carries a single MyProjectDynamicModel as data in a package-private field, with a getter and
 * setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.pbcModel.MyProjectDynamicModel;

public class MySingleProjectEntity extends BaseEntity {
    MyProjectDynamicModel data;

    public MyProjectDynamicModel getData() {
        return data;
    }

    public void setData(MyProjectDynamicModel data) {
        this.data = data;
    }
}
