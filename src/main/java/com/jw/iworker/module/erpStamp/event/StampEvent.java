/*
 * Serializable carrier for two permission flags: whether printing is allowed and whether the
 * template may be adjusted. Both are false until set.
 */
package com.jw.iworker.module.erpStamp.event;

import java.io.Serializable;

public class StampEvent implements Serializable {
    /**
     * 是否可打印
     */
    private boolean print = false;
    /**
     * 是否可调整模板
     */
    private boolean model_print = false;

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public boolean isModel_print() {
        return model_print;
    }

    public void setModel_print(boolean model_print) {
        this.model_print = model_print;
    }
}
