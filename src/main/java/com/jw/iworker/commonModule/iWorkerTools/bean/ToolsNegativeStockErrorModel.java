package com.jw.iworker.commonModule.iWorkerTools.bean;


import java.io.Serializable;

/**
 * One row of an entry table whose stock would go negative, as the server lists it; hasHandle marks it as already coloured on screen.
 */
public class ToolsNegativeStockErrorModel implements Serializable {
    private int row;
    private boolean hasHandle;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public boolean isHasHandle() {
        return hasHandle;
    }

    public void setHasHandle(boolean hasHandle) {
        this.hasHandle = hasHandle;
    }
}
