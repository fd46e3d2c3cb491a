/*
 * Carries one page of popular-goods results: paging fields come from BaseListDataResponseInfo, and
 * this class adds two integer type codes and the row list, all set by PopularGoodListParse.
 */
package com.jw.iworker.module.erpSystem.dashBoard.model;

import com.jw.iworker.module.erpSystem.dashBoard.base.BaseListDataResponseInfo;

import java.io.Serializable;
import java.util.List;

public class ErpPopularGoodListResponseInfo extends BaseListDataResponseInfo implements Serializable {

    private int date_type;
    private int data_type;
    /**
     * Null when the response had no rows key; an empty list when the key was present but null or
     * empty.
     */
    private List<ErpPopularGoodInfo> rows;

    public int getDate_type() {
        return date_type;
    }

    public void setDate_type(int date_type) {
        this.date_type = date_type;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public List<ErpPopularGoodInfo> getRows() {
        return rows;
    }

    public void setRows(List<ErpPopularGoodInfo> rows) {
        this.rows = rows;
    }
}
