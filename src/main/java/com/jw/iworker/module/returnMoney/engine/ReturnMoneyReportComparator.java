/*
 * Orders OrgMoney rows by rate, highest first, for sorting the orgs and users lists of
 * ReturnMoneyOrgInfo.
 */
package com.jw.iworker.module.returnMoney.engine;

import com.jw.iworker.module.returnMoney.dao.ReturnMoneyOrgInfo;

import java.util.Comparator;

public class ReturnMoneyReportComparator implements Comparator<ReturnMoneyOrgInfo.OrgMoney> {
    @Override
    public int compare(ReturnMoneyOrgInfo.OrgMoney lhs, ReturnMoneyOrgInfo.OrgMoney rhs) {
        // Computing rhs minus lhs makes larger rates sort first: lhs "0.5" and rhs "0.8" give 0.3,
        // which returns 1. Parsing a null or non-numeric rate throws.
        double ret = Double.parseDouble(rhs.getRate()) - Double.parseDouble(lhs.getRate());
        if (ret > 0) {
            return 1;
        } else if (ret < 0) {
            return -1;
        } else {
           return 0;
        }

    }
}
