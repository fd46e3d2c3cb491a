/*
 * Groups the sections of one dashboard report into a single serializable object: common info, a
 * sale summary, trend and attention lists, rankings, a category ratio and popular goods.
 * ErpReportModelParse.parseData looks up these fields by name through reflection, so the name
 * passed to it must match a field here, and for list fields the declared element type decides what
 * each JSON array element is parsed into.
 */
package com.jw.iworker.module.erpSystem.dashBoard.model;

import java.io.Serializable;
import java.util.List;

public class ErpReportModel implements Serializable{
    ErpStatisticsCommonInfo commonInfo;
    ErpSaleOverviewInfo summary;
    /**
     * Renaming this or the other list field, or changing its element type, changes what parseData
     * builds for that name.
     */
    List<ErpSalesCurveInfo> trend;
    List<ErpNeedAttentionObjectInfo> attention;
    ErpSalesRankingInfo rank;
    ErpCategorySaleRatioInfo product_type;
    ErpDashboardHomePopularGoodsInfo product;

    public ErpStatisticsCommonInfo getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(ErpStatisticsCommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    public ErpSaleOverviewInfo getSummary() {
        return summary;
    }

    public void setSummary(ErpSaleOverviewInfo summary) {
        this.summary = summary;
    }

    public List<ErpSalesCurveInfo> getTrend() {
        return trend;
    }

    public void setTrend(List<ErpSalesCurveInfo> trend) {
        this.trend = trend;
    }

    public List<ErpNeedAttentionObjectInfo> getAttention() {
        return attention;
    }

    public void setAttention(List<ErpNeedAttentionObjectInfo> attention) {
        this.attention = attention;
    }

    public ErpSalesRankingInfo getRank() {
        return rank;
    }

    public void setRank(ErpSalesRankingInfo rank) {
        this.rank = rank;
    }

    public ErpCategorySaleRatioInfo getProduct_type() {
        return product_type;
    }

    public void setProduct_type(ErpCategorySaleRatioInfo product_type) {
        this.product_type = product_type;
    }

    public ErpDashboardHomePopularGoodsInfo getProduct() {
        return product;
    }

    public void setProduct(ErpDashboardHomePopularGoodsInfo product) {
        this.product = product;
    }
}
