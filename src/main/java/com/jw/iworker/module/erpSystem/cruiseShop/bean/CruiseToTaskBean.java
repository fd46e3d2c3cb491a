package com.jw.iworker.module.erpSystem.cruiseShop.bean;

import com.alibaba.fastjson.JSONObject;
import java.io.Serializable;
import java.util.List;

/**
 * Patrol fields to turn into tasks: the patrol header and one entry per module with its children.
 */
public class CruiseToTaskBean implements Serializable {

    private JSONObject header;
    private List<JSONObject> entry1;

    public JSONObject getHeader() {
        return header;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }

    public List<JSONObject> getEntry1() {
        return entry1;
    }

    public void setEntry1(List<JSONObject> entry1) {
        this.entry1 = entry1;
    }
}
