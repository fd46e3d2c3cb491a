/*
 * Plain serializable holder for the common receipt text fields: a top title, a bottom text, an end
 * text and an image path. No field is checked or defaulted, so any of them may be null until its
 * setter is called.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint.printModel;

import java.io.Serializable;

public class BasePrintModel implements Serializable {

    private String topTitle;
    private String bottomText;
    private String endText;
    private String imgPath;

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public String getEndText() {
        return endText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
