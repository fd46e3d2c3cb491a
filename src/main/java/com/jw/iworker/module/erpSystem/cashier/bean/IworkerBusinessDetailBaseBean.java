/*
 * Generic holder pairing one header of type HT with a list of entries of type ET, for detail data
 * made of a header and its rows.
 */
package com.jw.iworker.module.erpSystem.cashier.bean;

import java.io.Serializable;
import java.util.List;

public class IworkerBusinessDetailBaseBean<HT,ET> implements Serializable {

    protected HT header;
    protected List<ET> entrys;

    public HT getHeader() {
        return header;
    }

    public void setHeader(HT header) {
        this.header = header;
    }

    public List<ET> getEntrys() {
        return entrys;
    }

    public void setEntrys(List<ET> entrys) {
        this.entrys = entrys;
    }
}
