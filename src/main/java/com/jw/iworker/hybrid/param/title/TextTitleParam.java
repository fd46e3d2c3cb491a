/*
 * Title whose data is a plain string; the type is passed up to BaseTitleParam, which keeps it.
 */
package com.jw.iworker.hybrid.param.title;

/**
 * A plain text title.
 */
public class TextTitleParam extends BaseTitleParam {
    /**
     * Null until set.
     */
    private String data;

    public TextTitleParam(String type) {
        super(type);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
