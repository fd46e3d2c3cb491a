/*
 * Serializable holder of four boolean requirement flags and an int state. A new instance has every
 * flag false and state 0, and each setter stores its value unchanged.
 */
package com.jw.iworker.entity;

import java.io.Serializable;

public class StateClass implements Serializable {
    private boolean need_attach;
    private boolean need_attend;
    private boolean need_photo;
    private boolean need_next_node_assigner;
    /**
     * A plain int with no range check in its setter.
     */
    private int state;

    public boolean isNeed_attach() {
        return need_attach;
    }

    public void setNeed_attach(boolean need_attach) {
        this.need_attach = need_attach;
    }

    public boolean isNeed_attend() {
        return need_attend;
    }

    public void setNeed_attend(boolean need_attend) {
        this.need_attend = need_attend;
    }

    public boolean isNeed_photo() {
        return need_photo;
    }

    public void setNeed_photo(boolean need_photo) {
        this.need_photo = need_photo;
    }

    public boolean isNeed_next_node_assigner() {
        return need_next_node_assigner;
    }

    public void setNeed_next_node_assigner(boolean need_next_node_assigner) {
        this.need_next_node_assigner = need_next_node_assigner;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
