package com.jw.iworker.commonModule.iWorkerTools.bean;


import java.io.Serializable;

/**
 * One element of a linkage expression as the template sends it: an item (type item, by structure and view_item_key), an expression text or a nested sum (data).
 */
public class LinkageControlElementModel implements Serializable {
    private String type;
    private String structure;
    private String view_item_key;
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getView_item_key() {
        return view_item_key;
    }

    public void setView_item_key(String view_item_key) {
        this.view_item_key = view_item_key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
