/*
 * Realm record of a company's task settings, keyed by company id: the list of task type entries
 * and the list of per-field show and required flags in BaseALlTaskConfigModel. Both lists are
 * RealmList links, so their items are stored as Realm rows of their own.
 */
package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class BaseAllTaskSettingModel extends RealmObject implements Serializable {
    @PrimaryKey
    private long id;//公司id

    private RealmList<BaseAllTaskTypeModel> task_type;//任务列表中的类型列表类型 未开始,未完成,我下发的,已验收

    private RealmList<BaseALlTaskConfigModel> task_config;//任务请求响应任务字段结构体结构体


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RealmList<BaseAllTaskTypeModel> getTask_type() {
        return task_type;
    }

    public void setTask_type(RealmList<BaseAllTaskTypeModel> task_type) {
        this.task_type = task_type;
    }

    public RealmList<BaseALlTaskConfigModel> getTask_config() {
        return task_config;
    }

    public void setTask_config(RealmList<BaseALlTaskConfigModel> task_config) {
        this.task_config = task_config;
    }

}
