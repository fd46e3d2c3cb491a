/*
 * Carries one CompanyLoaction payload as data. That payload splits its CompanyLoactionModel
 * entries into two separate lists, company and customer, each with its own getter and setter.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.pbcModel.CompanyLoactionModel;

import java.util.List;

public class CompanyLoactionEntity extends BaseEntity{
    private CompanyLoaction data;

    public CompanyLoaction getData() {
        return data;
    }

    public void setData(CompanyLoaction data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing CompanyLoactionEntity,
     * and creating one on its own needs an outer instance.
     */
    public class CompanyLoaction{
        private List<CompanyLoactionModel> company;
        private List<CompanyLoactionModel> customer;

        public List<CompanyLoactionModel> getCompany() {
            return company;
        }

        public void setCompany(List<CompanyLoactionModel> company) {
            this.company = company;
        }

        public List<CompanyLoactionModel> getCustomer() {
            return customer;
        }

        public void setCustomer(List<CompanyLoactionModel> customer) {
            this.customer = customer;
        }
    }
}
