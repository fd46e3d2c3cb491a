package com.jw.iworker.db.model.BaseAll;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class ModuleSetting extends RealmObject implements Serializable {
    /**
     * Realm keeps this id unique among stored ModuleSetting rows. Inserting a second object with
     * an existing id as new fails, while an insert-or-update replaces the stored row.
     */
    @PrimaryKey
    private long id;
    /**
     * This switch stays null until it is set. Like every switch here, it is free text, so any
     * value, including an empty string, is stored exactly as given.
     */
    private String customerBusinessDisable;
    private String customerCommunityDisable;
    private String customerStatusDisable;
    /**
     * The "0" applies only to an object made with new. A value read from storage or set later
     * overrides it, and the same holds for each field given "0" below.
     */
    private String documentStatusDisable="0";
    private String flowAfrDisable;
    private String flowBacksectionDisable;
    private String flowFeeapplyDisable;
    private String flowLeaveDisable;
    private String flowNoticeDisable;
    private String flowStatusDisable;
    private String flowWorkflowDisable;
    private String groupStatusDisable="0";
    private String groupSurveyDisable;
    private String groupVoteDisable;
    private String memberStatusDisable="0";
    private String platformStatusDisable;
    private String privateStatusDisable="0";
    private String projectStatusDisable;
    private String scheduleMessageDisable="0";
    private String scheduleStatusDisable="0";
    private String scheduleTaskDisable;
    private String scheduleWorkPlanDisable="0";
    private String systemCopyRightContent;
    private String systemCopyrightDisable;
    private String systemLogoDisable;
    /**
     * The logo address is plain text that gets no format check here. It stays null until
     * setSystemLogoUrl is called.
     */
    private String systemLogoUrl;
    private String taskFlowStatusDisable="0";

    /**
     * Returns 0 until setId runs, because a long field defaults to zero.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getScheduleStatusDisable() {
        return scheduleStatusDisable;
    }

    /**
     * Assigns with no validation. Passing null clears the switch; it does not restore the "0"
     * default.
     */
    public void setScheduleStatusDisable(String pScheduleStatusDisable) {
        scheduleStatusDisable = pScheduleStatusDisable;
    }

    public String getCustomerBusinessDisable() {
        return customerBusinessDisable;
    }

    public void setCustomerBusinessDisable(String pCustomerBusinessDisable) {
        customerBusinessDisable = pCustomerBusinessDisable;
    }

    public String getCustomerCommunityDisable() {
        return customerCommunityDisable;
    }

    public void setCustomerCommunityDisable(String pCustomerCommunityDisable) {
        customerCommunityDisable = pCustomerCommunityDisable;
    }

    public String getCustomerStatusDisable() {
        return customerStatusDisable;
    }

    public void setCustomerStatusDisable(String pCustomerStatusDisable) {
        customerStatusDisable = pCustomerStatusDisable;
    }

    public String getDocumentStatusDisable() {
        return documentStatusDisable;
    }

    public void setDocumentStatusDisable(String pDocumentStatusDisable) {
        documentStatusDisable = pDocumentStatusDisable;
    }

    public String getFlowAfrDisable() {
        return flowAfrDisable;
    }

    public void setFlowAfrDisable(String pFlowAfrDisable) {
        flowAfrDisable = pFlowAfrDisable;
    }

    public String getFlowBacksectionDisable() {
        return flowBacksectionDisable;
    }

    public void setFlowBacksectionDisable(String pFlowBacksectionDisable) {
        flowBacksectionDisable = pFlowBacksectionDisable;
    }

    public String getFlowFeeapplyDisable() {
        return flowFeeapplyDisable;
    }

    public void setFlowFeeapplyDisable(String pFlowFeeapplyDisable) {
        flowFeeapplyDisable = pFlowFeeapplyDisable;
    }

    public String getFlowLeaveDisable() {
        return flowLeaveDisable;
    }

    public void setFlowLeaveDisable(String pFlowLeaveDisable) {
        flowLeaveDisable = pFlowLeaveDisable;
    }

    public String getFlowNoticeDisable() {
        return flowNoticeDisable;
    }

    public void setFlowNoticeDisable(String pFlowNoticeDisable) {
        flowNoticeDisable = pFlowNoticeDisable;
    }

    public String getFlowStatusDisable() {
        return flowStatusDisable;
    }

    public void setFlowStatusDisable(String pFlowStatusDisable) {
        flowStatusDisable = pFlowStatusDisable;
    }

    public String getFlowWorkflowDisable() {
        return flowWorkflowDisable;
    }

    public void setFlowWorkflowDisable(String pFlowWorkflowDisable) {
        flowWorkflowDisable = pFlowWorkflowDisable;
    }

    public String getGroupStatusDisable() {
        return groupStatusDisable;
    }

    public void setGroupStatusDisable(String pGroupStatusDisable) {
        groupStatusDisable = pGroupStatusDisable;
    }

    public String getGroupSurveyDisable() {
        return groupSurveyDisable;
    }

    public void setGroupSurveyDisable(String pGroupSurveyDisable) {
        groupSurveyDisable = pGroupSurveyDisable;
    }

    public String getGroupVoteDisable() {
        return groupVoteDisable;
    }

    public void setGroupVoteDisable(String pGroupVoteDisable) {
        groupVoteDisable = pGroupVoteDisable;
    }

    public String getMemberStatusDisable() {
        return memberStatusDisable;
    }

    public void setMemberStatusDisable(String pMemberStatusDisable) {
        memberStatusDisable = pMemberStatusDisable;
    }

    public String getPlatformStatusDisable() {
        return platformStatusDisable;
    }

    public void setPlatformStatusDisable(String pPlatformStatusDisable) {
        platformStatusDisable = pPlatformStatusDisable;
    }

    public String getPrivateStatusDisable() {
        return privateStatusDisable;
    }

    public void setPrivateStatusDisable(String pPrivateStatusDisable) {
        privateStatusDisable = pPrivateStatusDisable;
    }

    public String getProjectStatusDisable() {
        return projectStatusDisable;
    }

    public void setProjectStatusDisable(String pProjectStatusDisable) {
        projectStatusDisable = pProjectStatusDisable;
    }

    public String getScheduleMessageDisable() {
        return scheduleMessageDisable;
    }

    public void setScheduleMessageDisable(String pScheduleMessageDisable) {
        scheduleMessageDisable = pScheduleMessageDisable;
    }

    public String getScheduleTaskDisable() {
        return scheduleTaskDisable;
    }

    public void setScheduleTaskDisable(String pScheduleTaskDisable) {
        scheduleTaskDisable = pScheduleTaskDisable;
    }

    public String getScheduleWorkPlanDisable() {
        return scheduleWorkPlanDisable;
    }

    public void setScheduleWorkPlanDisable(String pScheduleWorkPlanDisable) {
        scheduleWorkPlanDisable = pScheduleWorkPlanDisable;
    }

    public String getSystemCopyRightContent() {
        return systemCopyRightContent;
    }

    public void setSystemCopyRightContent(String pSystemCopyRightContent) {
        systemCopyRightContent = pSystemCopyRightContent;
    }

    public String getSystemCopyrightDisable() {
        return systemCopyrightDisable;
    }

    public void setSystemCopyrightDisable(String pSystemCopyrightDisable) {
        systemCopyrightDisable = pSystemCopyrightDisable;
    }

    public String getSystemLogoDisable() {
        return systemLogoDisable;
    }

    public void setSystemLogoDisable(String pSystemLogoDisable) {
        systemLogoDisable = pSystemLogoDisable;
    }

    public String getSystemLogoUrl() {
        return systemLogoUrl;
    }

    public void setSystemLogoUrl(String pSystemLogoUrl) {
        systemLogoUrl = pSystemLogoUrl;
    }

    public String getTaskFlowStatusDisable() {
        return taskFlowStatusDisable;
    }

    /**
     * The parameter shadows the field here, so the this. prefix is what makes the assignment reach
     * the field. Without it, the call would change nothing.
     */
    public void setTaskFlowStatusDisable(String taskFlowStatusDisable) {
        this.taskFlowStatusDisable = taskFlowStatusDisable;
    }
}
