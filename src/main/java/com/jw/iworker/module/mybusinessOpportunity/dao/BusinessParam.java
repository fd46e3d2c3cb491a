/*
 * Holds the values of a business opportunity form, checks the required fields and turns some of
 * them into the string forms sent to the server by CreateBusinessOpportunityEngine. validate stops
 * at the first missing field and leaves a matching message in errorMsg, or clears it on success,
 * so errorMsg should be read right after validate returns. Assignee ids are kept in a set, so
 * repeats collapse, and getAssignUsers serializes them as JSON. getSigning converts the stored
 * milliseconds into seconds text.
 */
package com.jw.iworker.module.mybusinessOpportunity.dao;

import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class BusinessParam {
    private String name;
    private String amout;
    /**
     * Stored in milliseconds; getSigning hands out whole seconds.
     */
    private long signing;
    private String possible;
    private String errorMsg;

    private int managetId;
    private int customerId;
    private int postId;
    private int phaseType;
    private int sourceType;

    private int stateId;
    private boolean isEdit;
    /**
     * Starts as an empty set so the add methods work without calling setAssignUserIds first.
     */
    private Set<Integer> assignUserIds = new HashSet<>();
    private List<Integer> files;


    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getManagetId() {
        return managetId;
    }

    public void setManagetId(int managetId) {
        this.managetId = managetId;
    }

    public String getAmout() {
        return amout;
    }

    public void setAmout(String amout) {
        this.amout = amout;
    }

    /**
     * Integer division drops the remainder, e.g. 12345 ms gives "12".
     */
    public String getSigning() {
        return String.valueOf( signing / 1000);
    }

    public void setSigning(long signing) {
        this.signing = signing;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getPhaseType() {
        return phaseType;
    }

    public void setPhaseType(int phaseType) {
        this.phaseType = phaseType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getPossible() {
        return possible;
    }

    public void setPossible(String possible) {
        this.possible = possible;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }


    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public List<Integer> getFiles() {
        return files;
    }

    public void setFiles(List<Integer> files) {
        this.files = files;
    }

    /**
     * Ids of zero or below are skipped, so an unset selection of 0 never reaches the request.
     */
    public void addAssignId(int id) {
        if (id > 0) {
            assignUserIds.add(id);
        }
    }

    /**
     * A null or empty list adds nothing; ids from a list are added without the sign check used by
     * addAssignId.
     */
    public void addAssignIds(List<Integer> ids) {
        if(!CollectionUtils.isEmpty(ids)) {
            assignUserIds.addAll(ids);
        }
    }

    /**
     * Returns "" when there are no assignees, otherwise JSON array text such as [3,7], in HashSet
     * iteration order rather than insertion order.
     */
    public String getAssignUsers() {
        String result = "";
        if (!CollectionUtils.isEmpty(assignUserIds)) {
            JSONArray jsonArray = new JSONArray();
            for (Integer id : assignUserIds) {
                jsonArray.put(id);
            }
            result = jsonArray.toString();
        }
        return result;
    }


    /**
     * Checks the name, then the manager, then the customer, and returns at the first failure; an
     * id of 0 counts as not chosen.
     */
    public boolean validate() {
        if(StringUtils.isBlank(name)) {
            errorMsg = "请输入商机名称";
            return false;
        }
        if (managetId <= 0) {
            errorMsg = "请选择负责人";
            return false;
        }
        if (customerId <= 0) {
            errorMsg = "请选择关联客户";
            return false;
        }

        // Clears any message left by an earlier failed call.
        errorMsg = "";
        return true;

    }

    /**
     * Replaces the whole set, so ids added before this call are dropped.
     */
    public void setAssignUserIds(HashSet<Integer> assignUserIds) {
        this.assignUserIds = assignUserIds;
    }
}
