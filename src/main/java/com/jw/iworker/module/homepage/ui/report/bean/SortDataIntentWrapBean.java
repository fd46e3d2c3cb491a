/*
 * Serializable wrapper that holds one list of report sort entries, so the list can be passed as a
 * single object.
 */
package com.jw.iworker.module.homepage.ui.report.bean;

import java.io.Serializable;
import java.util.List;

public class SortDataIntentWrapBean implements Serializable {
    public List<ReportSortBean> data;

    public SortDataIntentWrapBean(List<ReportSortBean> data) {
        this.data = data;
    }
}
