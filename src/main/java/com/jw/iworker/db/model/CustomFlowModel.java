/*
 * Represents one custom approval flow as a Realm object: its own settings, an optional attached
 * file, a list of entries and a list of fields. The class only stores and returns these, with no
 * ordering or validation.
 */
package com.jw.iworker.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Unlike the base custom flow model, id here is not a primary key, so Realm does not keep flows
 * unique by id.
 */
public class CustomFlowModel extends RealmObject implements Serializable {
    private long id;
    private String wf_name;
    private String remark;
    /**
     * file is a link to a FilesModel row; it is null when no file is attached.
     */
    private FilesModel file;
    private int state;
    private int level;
    private String type;
    private int auditor_modify;
    /**
     * On a managed object these lists are live RealmLists; on an unmanaged one they stay null
     * until a setter assigns them.
     */
    private RealmList<EntrysModel> entrys;
    private RealmList<FieldsModel> fields;

    public long getId() {
        return id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public String getWf_name() {
        return wf_name;
    }

    public void setWf_name(String value) {
        this.wf_name = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

    public FilesModel getFile() {
        return file;
    }

    public void setFile(FilesModel value) {
        this.file = value;
    }

    public int getState() {
        return state;
    }

    public void setState(int value) {
        this.state = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public int getAuditor_modify() {
        return auditor_modify;
    }

    public void setAuditor_modify(int value) {
        this.auditor_modify = value;
    }

    public RealmList<EntrysModel> getEntrys() {
        return entrys;
    }

    public void setEntrys(RealmList<EntrysModel> value) {
        this.entrys = value;
    }

    public RealmList<FieldsModel> getFields() {
        return fields;
    }

    public void setFields(RealmList<FieldsModel> value) {
        this.fields = value;
    }
}
