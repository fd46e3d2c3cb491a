package com.jw.iworker.db.model;


import java.io.Serializable;

/**
 * The leave record the server answers after sending a leave request.
 */
public class LeaveModel implements Serializable {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
