/*
 * Plain serializable holder: the setter stores the given list reference as is, with no copy and no
 * check for null or duplicate options.
 */
package com.jw.iworker.module.filter.model;

import java.io.Serializable;
import java.util.List;

/**
 * Options of a single-choice filter condition.
 */
public class RadioSelectModel implements Serializable {
    private List<SelectOptionModel> options;

    public List<SelectOptionModel> getOptions() {
        return options;
    }

    public void setOptions(List<SelectOptionModel> options) {
        this.options = options;
    }
}
