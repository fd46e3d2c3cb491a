/*
 * Orders detail rows by amount, largest first.
 */
package com.jw.iworker.module.returnMoney.engine;

import com.jw.iworker.module.returnMoney.dao.ReturnMoneyInfo;

import java.util.Comparator;

public class ReturnMoneyUserComparator implements Comparator<ReturnMoneyInfo.DetialsItem> {
    @Override
    public int compare(ReturnMoneyInfo.DetialsItem lhs, ReturnMoneyInfo.DetialsItem rhs) {
        // Computing rhs minus lhs reverses natural order: amounts 100 (lhs) and 250 (rhs) give
        // 150, which returns 1, so the 100 row sorts after the 250 row.
        double ret = rhs.getAmount() - lhs.getAmount();
        if (ret > 0){
            return 1;
        } else if (ret < 0){
            return -1;
        } else {
            return 0;
        }
    }

}
