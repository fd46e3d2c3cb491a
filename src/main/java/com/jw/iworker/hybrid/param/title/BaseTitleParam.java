package com.jw.iworker.hybrid.param.title;

import java.io.Serializable;

/**
 * Title bar setting sent by a web page: its type ("text" or "select") and the js method called
 * back when a title menu item is picked.
 */
public class BaseTitleParam implements Serializable {
    protected String type;
    protected String method;

    public BaseTitleParam(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
