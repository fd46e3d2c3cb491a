package com.jw.iworker.hybrid.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

/**
 * Where a web page asks to go: type "h5", "h5_refresh" or "native", the page (topage) and its
 * query string (params), which is split into mapParam for native pages.
 */
public class HybridForwardParam extends BaseHybridParam {
    private String type;
    private String topage;
    private String params;
    @JSONField(serialize = false, deserialize = false)
    private Map<String, String> mapParam = new HashMap<String, String>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTopage() {
        return topage;
    }

    public void setTopage(String topage) {
        this.topage = topage;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public Map<String, String> getMapParam() {
        return mapParam;
    }
}
