/*
 * Adds only the data list to what BaseEntity carries; the getter returns the same list reference
 * that was set, and null before any set.
 */
package com.jw.iworker.module.flow.dao;

import com.jw.iworker.db.model.CommentModel;
import com.jw.iworker.entity.BaseEntity;

import java.util.List;

/**
 * Response body of a reply (comment) list request.
 */
public class FlowReplayEntity extends BaseEntity {
    private List<CommentModel> data;

    public List<CommentModel> getData() {
        return data;
    }

    public void setData(List<CommentModel> data) {
        this.data = data;
    }
}
