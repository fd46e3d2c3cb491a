package com.jw.iworker.db.model;


import java.io.Serializable;

/**
 * The return money record the server answers after saving one.
 */
public class ReturnMoneyModel implements Serializable {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
