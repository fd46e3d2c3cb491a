/*
 * Carries one material batch line (material id, released quantity, batch number) as a plain
 * Serializable object that does not extend RealmObject.
 */
package com.jw.iworker.module.mes.ui.query.module;

import java.io.Serializable;

public class WpProcessFeedingBatchModel implements Serializable {
    /**
     * The id is a String here, unlike the long ids in the job check model, so matching the two
     * needs a conversion.
     */
    private String sku_id;//物料ID
    private double uqty;//物料下达数量
    private String batch_number;//批号
    public WpProcessFeedingBatchModel() {
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public double getUqty() {
        return uqty;
    }

    public void setUqty(double uqty) {
        this.uqty = uqty;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }
}
