/*
 * Backs a wheel with a list of strings, and treats a null or empty list as having no items.
 */
package com.jw.iworker.util.wheel;

import com.jw.iworker.util.CollectionUtils;

import java.util.List;

public class WheelStringAdapter implements JW_WheelAdapter {

    /** myString*/
    private List<String> mContentStr;

    /**
     * Public Construction
     */
    public WheelStringAdapter(List<String> contentStr) {
        this.mContentStr = contentStr;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items.
        return CollectionUtils.isEmpty(mContentStr) ? 0 : mContentStr.size();
    }

    @Override
    public String getItem(int index) {
        // An index at or past the end of the list gives an empty string instead of throwing.
        if (mContentStr.size() <= index) {
            return "";
        } else if (mContentStr.size() == 0) {
            return "";
        }
        return mContentStr.get(index);
    }

    @Override
    public int getMaximumLength() {
        if (CollectionUtils.isEmpty(mContentStr)) {
            return 0;
        }
        int max = 0;
        for (String s : mContentStr) {
            // Null entries are skipped; for example, ["ab", null, "abcd"] gives 4.
            if (s != null && s.length() > max) {
                max = s.length();
            }
        }
        return max;
    }
}
