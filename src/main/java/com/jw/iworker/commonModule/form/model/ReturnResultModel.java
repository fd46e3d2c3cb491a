/*
 * Serializable wrapper whose only content is a list of BackResultModel entries held in data.
 */
package com.jw.iworker.commonModule.form.model;

import java.io.Serializable;
import java.util.List;

public class ReturnResultModel implements Serializable {
    private List<BackResultModel> data;

    public List<BackResultModel> getData() {
        return data;
    }

    public void setData(List<BackResultModel> data) {
        this.data = data;
    }
}
