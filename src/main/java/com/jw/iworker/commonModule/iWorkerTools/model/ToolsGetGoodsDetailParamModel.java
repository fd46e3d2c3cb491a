package com.jw.iworker.commonModule.iWorkerTools.model;


import java.io.Serializable;
import java.util.Map;

/**
 * What a goods detail screen needs to load one goods row: the bill's object key and the request parameters.
 */
public class ToolsGetGoodsDetailParamModel implements Serializable {
    private String objectKey;
    private Map<String, Object> param;

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public Map<String, Object> getParam() {
        return param;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }
}
