/*
 * Serializable pair of a long id and a name for one position, with no logic; id reads 0 and name
 * null until set.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import java.io.Serializable;

/**
 * A storage position inside a stock (warehouse).
 */
public class StockPositionModel implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
