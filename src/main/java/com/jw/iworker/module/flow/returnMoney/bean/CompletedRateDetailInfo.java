/*
 * Holds a completion-rate detail response: a list of detail items, one overall total situation and
 * row info. It has only plain getters and setters, with no logic, defaults or validation.
 */
package com.jw.iworker.module.flow.returnMoney.bean;

import java.util.List;

public class CompletedRateDetailInfo {
    private List<DetailItem> detail;
    private CompletedRateSituation total;
    private RowsInfo rowsInfo;

    public List<DetailItem> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailItem> detail) {
        this.detail = detail;
    }

    public CompletedRateSituation getTotal() {
        return total;
    }

    public void setTotal(CompletedRateSituation total) {
        this.total = total;
    }

    public RowsInfo getRowsInfo() {
        return rowsInfo;
    }

    public void setRowsInfo(RowsInfo rowsInfo) {
        this.rowsInfo = rowsInfo;
    }
}
