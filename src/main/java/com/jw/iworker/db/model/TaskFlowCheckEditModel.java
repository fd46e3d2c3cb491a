/*
 * A plain object that Realm does not store, holding a list of Integer values and an int state. The
 * getter returns the list itself, which is null until set.
 */
package com.jw.iworker.db.model;

import java.util.ArrayList;

public class TaskFlowCheckEditModel {

    private ArrayList<Integer> can_edit_nodes;
    private int state;

    public ArrayList<Integer> getCan_edit_nodes() {
        return can_edit_nodes;
    }

    public void setCan_edit_nodes(ArrayList<Integer> pCan_edit_nodes) {
        can_edit_nodes = pCan_edit_nodes;
    }

    public int getState() {
        return state;
    }

    public void setState(int pState) {
        state = pState;
    }
}
