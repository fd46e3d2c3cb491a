package com.jw.iworker.module.filter.model;

import java.util.List;

/**
 * A filter definition as the server sends it: the conditions (groups) the filter screen shows.
 */
public class FilterModel {
    private List<FilterItemModel> groups;

    public List<FilterItemModel> getGroups() {
        return groups;
    }

    public void setGroups(List<FilterItemModel> groups) {
        this.groups = groups;
    }
}
