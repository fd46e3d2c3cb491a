package com.jw.iworker.entity;

import com.jw.iworker.db.model.CommentModel;

import java.util.List;

/**
 * Answer holding the replies (comments) of a post.
 */
public class TaskReplayEntity extends BaseEntity {
    public List<CommentModel> data;

    public List<CommentModel> getData() {
        return data;
    }

    public void setData(List<CommentModel> data) {
        this.data = data;
    }
}
