/*
 * Report parameter that names a report and one item within it by two string keys, besides the
 * inherited callback. The snake_case field names are kept in the accessor names.
 */
package com.jw.iworker.hybrid.param.report;

import com.jw.iworker.hybrid.param.BaseHybridParam;

public class ReportDetailParam extends BaseHybridParam{
    private String report_key;
    private String report_item_key;

    public String getReport_item_key() {
        return report_item_key;
    }

    public void setReport_item_key(String report_item_key) {
        this.report_item_key = report_item_key;
    }

    public String getReport_key() {
        return report_key;
    }

    public void setReport_key(String report_key) {
        this.report_key = report_key;
    }

    /**
     * Prints both keys but leaves out the inherited jsCallback.
     */
    @Override
    public String toString() {
        return "ReportDetailParam{" +
                "report_key='" + report_key + '\'' +
                ", report_item_key='" + report_item_key + '\'' +
                '}';
    }
}
