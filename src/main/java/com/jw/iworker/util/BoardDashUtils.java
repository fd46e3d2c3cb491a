/*
 * Maps leaderboard ranks 1 to 3 to medal mipmap resources and returns 0 for any other rank.
 */
package com.jw.iworker.util;

import com.jw.iworker.R;

public class BoardDashUtils {

    public static int getMedalMipmapResId(int rank) {
        int resId = 0 ;
        switch (rank) {
            case 1:
                //金牌
                resId = R.mipmap.erp_statistics_no1;
                break;
            case 2:
                resId = R.mipmap.erp_statistics_no2;
                break;
            case 3:
                resId = R.mipmap.erp_statistics_no3;
                break;
        }

        return resId;
    }
}
