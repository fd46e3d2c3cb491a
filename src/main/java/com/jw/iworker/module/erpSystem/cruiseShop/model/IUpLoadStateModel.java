package com.jw.iworker.module.erpSystem.cruiseShop.model;

/**
 * The EventBus message of an attachment upload: state (1 uploading, 2 done, 3 failed), progress in percent, the tag of the upload it belongs to, the local file path and the key the server gave the file.
 */
public class IUpLoadStateModel {

    private int state;
    private double prs;
    private int tag;
    private String path;
    private String key;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getPrs() {
        return prs;
    }

    public void setPrs(double prs) {
        this.prs = prs;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
