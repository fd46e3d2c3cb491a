/*
 * Holds goods info: whether batch tracking is open, the batch type as text, and an int tag. These
 * are plain fields with no checks; tag starts at 0 and batch_is_open at false until set.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;

/**
 * 商品相关信息
 **/

public class ToolsGoodsInfoModel implements Serializable {
    private boolean batch_is_open;
    private String batch_type;
    private int tag;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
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
}
