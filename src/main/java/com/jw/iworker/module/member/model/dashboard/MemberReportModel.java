/*
 * Groups the parts of a member dashboard report: common info plus proportion, rank, trend and
 * attention lists, each with a plain getter and setter. The list fields are also read by
 * reflection in MemberReportModelParse.parseData.
 */
package com.jw.iworker.module.member.model.dashboard;

import java.io.Serializable;
import java.util.List;

public class MemberReportModel implements Serializable {
    private MemberDashBoardCommonModel commonInfo;
    /**
     * Field names and list element types act as a lookup table: parseData finds a field by its key
     * name and binds a JSON array to that field's element type, so renaming a field makes that key
     * return null.
     */
    private List<MemberConsumptionRadioModel> proportion;
    private List<MemberConsumptionRankModel.ConsumptionRankInfo> rank;
    private List<MemberConsumptionCurveModel> trend;
    private List<MemberNeedAttentionModel> attention;

    public MemberDashBoardCommonModel getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(MemberDashBoardCommonModel commonInfo) {
        this.commonInfo = commonInfo;
    }

    public List<MemberConsumptionRadioModel> getProportion() {
        return proportion;
    }

    public void setProportion(List<MemberConsumptionRadioModel> proportion) {
        this.proportion = proportion;
    }

    public List<MemberConsumptionRankModel.ConsumptionRankInfo> getRank() {
        return rank;
    }

    public void setRank(List<MemberConsumptionRankModel.ConsumptionRankInfo> rank) {
        this.rank = rank;
    }

    public List<MemberConsumptionCurveModel> getTrend() {
        return trend;
    }

    public void setTrend(List<MemberConsumptionCurveModel> trend) {
        this.trend = trend;
    }

    public List<MemberNeedAttentionModel> getAttention() {
        return attention;
    }

    public void setAttention(List<MemberNeedAttentionModel> attention) {
        this.attention = attention;
    }
}
