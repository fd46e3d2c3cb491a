/*
 * Serializable top-level app market result: a list of categories plus an int admin flag whose
 * values no code here interprets.
 */
package com.jw.iworker.module.application.model;

import java.io.Serializable;
import java.util.List;

public class AppMarketModel implements Serializable {
    private List<AppCategoryModel> data;
    private int is_company_admin;

    public List<AppCategoryModel> getData() {
        return data;
    }

    public void setData(List<AppCategoryModel> data) {
        this.data = data;
    }

    public int getIs_company_admin() {
        return is_company_admin;
    }

    public void setIs_company_admin(int is_company_admin) {
        this.is_company_admin = is_company_admin;
    }

}
