/*
 * Turns a wheel selection into a cost callback that carries a tag chosen by the caller. Both the
 * tag and the callback are read only inside addCallBack, so set them before it runs; with no
 * callback set, nothing is reported.
 */
package com.jw.iworker.util.wheel;

import android.app.Activity;
import android.view.View;

public class CostDetailWheelViewHelper extends WheelViewHelper {

    /** 回调*/
    private CostSelectCallBack costSelectCallBack;

    /** tag*/
    private String costTag;


    /**
     * Public Construction
     *
     */
    public CostDetailWheelViewHelper(Activity activity, View contentView) {
        super(activity, contentView);
    }

    /**
     * 设置tag
     *
     * @param costTag
     */
    public void setCostItemTag(String costTag) {
        this.costTag = costTag;
    }

    /**
     * 设置回调
     *
     * @param costSelectCallBack
     */
    public void setCostSelectCallBack(CostSelectCallBack costSelectCallBack) {
        this.costSelectCallBack = costSelectCallBack;
    }

    @Override
    public void addCallBack() {
        if (costSelectCallBack != null) {
            // Type 1 reports the value from getStringContent with index 0. Type 2 reports the
            // first column's string and its selected index. Any other type reports nothing.
            if (typeSelect == 1) {
                String contentId = getStringContent("");
                costSelectCallBack.costCallBack(costTag, contentId, 0);
            } else if (typeSelect == 2) {
                String currentStr = getPositionIfBig(mFirstContentStr, mFirstSelectIndex);
                costSelectCallBack.costCallBack(costTag, currentStr, mFirstSelectIndex);
            }
        }
    }

    /**
     * 成本回调
     *
     */
    public interface CostSelectCallBack extends SelectCallBack {
        public void costCallBack(String costTag, String currentStr, int currentIndex);
    }
}
