/*
 * Serializable holder for a named group of report sort entries, with a flag saying whether the
 * group is shown.
 */
package com.jw.iworker.module.homepage.ui.report.bean;

import java.io.Serializable;
import java.util.List;

public class ReportSortCategoryBean implements Serializable {
    public String name;
    public boolean isShow;
    public List<ReportSortBean> data;

}
