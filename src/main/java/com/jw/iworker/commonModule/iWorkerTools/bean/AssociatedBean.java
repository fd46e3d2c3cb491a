/*
 * Serializable holder pairing a required quantity with a map from JSON objects to integer counts
 * and a flag for whether a pull happened; it only stores what callers set and applies no checks.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Map;

public class AssociatedBean implements Serializable {
    private double needQty;
    /**
     * Keys are whole JSONObject instances rather than ids, so each lookup depends on how
     * JSONObject defines equality and hash codes, and changing a key after insertion can leave its
     * entry unreachable.
     */
    private Map<JSONObject,Integer> associatedList;

    private boolean hasPull;

    public boolean isHasPull() {
        return hasPull;
    }

    public void setHasPull(boolean hasPull) {
        this.hasPull = hasPull;
    }

    public Map<JSONObject, Integer> getAssociatedList() {
        return associatedList;
    }

    public void setAssociatedList(Map<JSONObject, Integer> associatedList) {
        this.associatedList = associatedList;
    }

    public double getNeedQty() {
        return needQty;
    }

    public void setNeedQty(double needQty) {
        this.needQty = needQty;
    }
}
