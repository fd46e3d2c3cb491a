/*
 * Serializable holder of two lists that share one nested row type, so code that reads rows from
 * one list works on the other unchanged; both lists are null until set.
 */
package com.jw.iworker.module.erpSystem.dashBoard.model;

import java.io.Serializable;
import java.util.List;

/**
 * Sales by goods category, by quantity (data_XL) and by amount (data_XSE).
 */
public class ErpCategorySaleRatioInfo implements Serializable {

    private List<ErpCategorySaleRatioItemInfo> data_XL;
    private List<ErpCategorySaleRatioItemInfo> data_XSE;

    public List<ErpCategorySaleRatioItemInfo> getData_XL() {
        return data_XL;
    }

    public void setData_XL(List<ErpCategorySaleRatioItemInfo> data_XL) {
        this.data_XL = data_XL;
    }

    public List<ErpCategorySaleRatioItemInfo> getData_XSE() {
        return data_XSE;
    }

    public void setData_XSE(List<ErpCategorySaleRatioItemInfo> data_XSE) {
        this.data_XSE = data_XSE;
    }

    /**
     * Sales of one goods category and its share in percent.
     */
    public static class ErpCategorySaleRatioItemInfo implements Serializable {

        /**
         * equals and hashCode are not overridden, so two rows with the same id and id_type still
         * compare as different objects.
         */
        private int id;
        private int id_type;
        private String name;
        /**
         * data holds the category's figure as a double, and percent_data is a separate float
         * stored as given. Nothing here computes one from the other, so a row set to data 200 and
         * percent_data 25 reports exactly those two values.
         */
        private double data;
        private float percent_data;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId_type() {
            return id_type;
        }

        public void setId_type(int id_type) {
            this.id_type = id_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getData() {
            return data;
        }

        public void setData(double data) {
            this.data = data;
        }

        public float getPercent_data() {
            return percent_data;
        }

        public void setPercent_data(float percent_data) {
            this.percent_data = percent_data;
        }
    }
}
