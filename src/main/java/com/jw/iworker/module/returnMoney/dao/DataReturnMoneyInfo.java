package com.jw.iworker.module.returnMoney.dao;

import com.jw.iworker.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Response body of the return-money target request: one target row per user in data.
 */
public class DataReturnMoneyInfo extends BaseEntity {

    private List<DataReturnMoneyBean> data;

    public List<DataReturnMoneyBean> getData() {
        return data;
    }

    public void setData(List<DataReturnMoneyBean> data) {
        this.data = data;
    }

    /**
     * The target of one user (id, fullname) for a year and month; amount is kept as text.
     */
    public static class DataReturnMoneyBean implements Serializable {
        private long id;
        private String fullname;
        private String amount;
        private String year;
        private String month;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }
}
