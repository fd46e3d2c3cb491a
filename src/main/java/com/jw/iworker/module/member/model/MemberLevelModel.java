/*
 * Serializable holder for a member level's seq and name, with plain getters and setters and no
 * checks.
 */
package com.jw.iworker.module.member.model;

import java.io.Serializable;

/**
 * A member level: its order number and name.
 */
public class MemberLevelModel implements Serializable {

    /**
     * An int that defaults to 0 when the server gives no value.
     */
    private int seq;
    private String name;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
