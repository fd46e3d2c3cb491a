/*
 * Serializable holder of one setting: a long id, an on/off flag, a text and an image path, with
 * plain accessors only.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel;

import java.io.Serializable;

/**
 * The marketing text and image printed at the end of a ticket, saved as one setting.
 */
public class PrintMarketBean implements Serializable {
    private long id;
    /**
     * Read through isStart; false until set. Nothing here clears marketText or marketImgPath when
     * it is false.
     */
    private boolean start;
    private String marketText;
    private String marketImgPath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public String getMarketText() {
        return marketText;
    }

    public void setMarketText(String marketText) {
        this.marketText = marketText;
    }

    public String getMarketImgPath() {
        return marketImgPath;
    }

    public void setMarketImgPath(String marketImgPath) {
        this.marketImgPath = marketImgPath;
    }

}
