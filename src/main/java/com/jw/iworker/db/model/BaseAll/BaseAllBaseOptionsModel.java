package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * One base option set of the company's base data (base_options), by type.
 */
public class BaseAllBaseOptionsModel extends RealmObject implements Serializable {
    @PrimaryKey
    private String type;
    private RealmList<BaseAllElementsModel> elements;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RealmList<BaseAllElementsModel> getElements() {
        return elements;
    }

    public void setElements(RealmList<BaseAllElementsModel> elements) {
        this.elements = elements;
    }
}
