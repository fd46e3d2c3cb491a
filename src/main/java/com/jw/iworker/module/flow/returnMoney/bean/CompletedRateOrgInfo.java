/*
 * Groups one overall completion-rate total with per-organization and per-user breakdowns, all
 * using the same CompletedRateSituation type so they can be handled uniformly. It has only plain
 * getters and setters, with no logic.
 */
package com.jw.iworker.module.flow.returnMoney.bean;

import java.util.List;

public class CompletedRateOrgInfo {
    private CompletedRateSituation total;
    private List<CompletedRateSituation> orgs;
    private List<CompletedRateSituation> users;

    public CompletedRateSituation getTotal() {
        return total;
    }

    public void setTotal(CompletedRateSituation total) {
        this.total = total;
    }

    public List<CompletedRateSituation> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<CompletedRateSituation> orgs) {
        this.orgs = orgs;
    }

    public List<CompletedRateSituation> getUsers() {
        return users;
    }

    public void setUsers(List<CompletedRateSituation> users) {
        this.users = users;
    }
}
