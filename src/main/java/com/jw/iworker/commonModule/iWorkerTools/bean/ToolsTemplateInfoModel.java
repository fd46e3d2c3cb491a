/*
 * Realm-persisted record of template settings keyed by view_key, holding batch options, a stock
 * order value and the template info as raw JSON text. Because view_key is the primary key, at most
 * one record per key exists; writing another with the same key either replaces it or fails,
 * depending on the Realm write call used.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ToolsTemplateInfoModel extends RealmObject {
    @PrimaryKey  //设置对应字段为主键，该字段在数据库中唯一
    private String view_key;
    private boolean batch_is_open;
    private String batch_type;
    private String batchName;
    private String stock_order;
    /**
     * Holds JSON as a plain string, so callers must parse it themselves.
     */
    private String infoJson;

    public String getView_key() {
        return view_key;
    }

    public void setView_key(String view_key) {
        this.view_key = view_key;
    }

    public boolean isBatch_is_open() {
        return batch_is_open;
    }

    public void setBatch_is_open(boolean batch_is_open) {
        this.batch_is_open = batch_is_open;
    }

    public String getBatch_type() {
        return batch_type;
    }

    public void setBatch_type(String batch_type) {
        this.batch_type = batch_type;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getStock_order() {
        return stock_order;
    }

    public void setStock_order(String stock_order) {
        this.stock_order = stock_order;
    }

    public String getInfoJson() {
        return infoJson;
    }

    public void setInfoJson(String infoJson) {
        this.infoJson = infoJson;
    }
}
