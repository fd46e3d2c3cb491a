/*
 * Serializable base holding one callback string, jsCallback, which every parameter class in these
 * files inherits along with its getter and setter.
 */
package com.jw.iworker.hybrid.param;

import java.io.Serializable;

public class BaseHybridParam implements Serializable{
    protected String jsCallback;

    public String getJsCallback() {
        return jsCallback;
    }

    public void setJsCallback(String jsCallback) {
        this.jsCallback = jsCallback;
    }
}
