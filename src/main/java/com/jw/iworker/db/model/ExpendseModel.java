package com.jw.iworker.db.model;


import java.io.Serializable;

/**
 * The expense record the server answers after saving an expense.
 */
public class ExpendseModel implements Serializable {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
