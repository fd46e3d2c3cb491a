/*
 * Carries one page of ranking rows: paging fields come from BaseListDataResponseInfo, and rows
 * holds SalesRankingItemInfo entries filled by SalesRankingInfoListParse.
 */
package com.jw.iworker.module.erpSystem.dashBoard.model;

import com.jw.iworker.module.erpSystem.dashBoard.base.BaseListDataResponseInfo;

import java.io.Serializable;
import java.util.List;

public class ErpSalesRankingListResponseInfo extends BaseListDataResponseInfo implements Serializable {

    /**
     * Null when the JSON had no rows key.
     */
    private List<ErpSalesRankingInfo.SalesRankingItemInfo> rows;

    public List<ErpSalesRankingInfo.SalesRankingItemInfo> getRows() {
        return rows;
    }

    public void setRows(List<ErpSalesRankingInfo.SalesRankingItemInfo> rows) {
        this.rows = rows;
    }

}
