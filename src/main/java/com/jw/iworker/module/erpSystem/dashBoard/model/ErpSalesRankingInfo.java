/*
 * Holds two sales ranking lists that share one row type, SalesRankingItemInfo, which
 * ErpSalesRankingListResponseInfo also reuses for its rows. Each row carries a name, an id with an
 * id_type code, a value with its data_type code and percentage, and a position.
 */
package com.jw.iworker.module.erpSystem.dashBoard.model;

import java.io.Serializable;
import java.util.List;

public class ErpSalesRankingInfo implements Serializable{
    /**
     * The two lists are kept apart, matching the two ranking cases, completion rate and sales
     * amount, named in the comment on percent_data below.
     */
    private List<SalesRankingItemInfo> sale_XSE;
    private List<SalesRankingItemInfo> sale_WCL;


    public List<SalesRankingItemInfo> getSale_WCL() {
        return sale_WCL;
    }

    public void setSale_WCL(List<SalesRankingItemInfo> sale_WCL) {
        this.sale_WCL = sale_WCL;
    }

    public List<SalesRankingItemInfo> getSale_XSE() {
        return sale_XSE;
    }

    public void setSale_XSE(List<SalesRankingItemInfo> sale_XSE) {
        this.sale_XSE = sale_XSE;
    }

    /**
     * Static nested class, so rows can be created without an outer ErpSalesRankingInfo, as
     * SalesRankingInfoListParse does.
     */
    public static class SalesRankingItemInfo implements Serializable {
        private String name;


        private int id;
        private int id_type;
        private int data_type;
        private double data;

        //情况1，完成率排行榜 百分数
        //情况2，销售额排行榜 百分数
        private float percent_data;

        /**
         * SalesRankingInfoListParse reads no position key, so rows it builds leave this at 0.
         */
        private int position;

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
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

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }



}
