/*
 * Serializable holder for one recorded patrol field; its values pass through plain getters and
 * setters with no conversion or checks.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.model;

import java.io.Serializable;
import java.util.List;

/**
 * One recorded field of a patrol record: its name, rating, text, photos and the task it was turned into.
 */
public class CruiseShopItemMsgModel implements Serializable {

    private String filed_name;
    private String interval_value;
    private String text_record;
    /**
     * photo_record text and the photo list are stored separately, and neither is derived from the
     * other here, so changing one leaves the other as it was.
     */
    private String photo_record;
    private List<String> photo;
    /**
     * A long that reads 0 until set, whereas the reference fields read null.
     */
    private long transfer_task_id;

    public String getFiled_name() {
        return filed_name;
    }

    public void setFiled_name(String filed_name) {
        this.filed_name = filed_name;
    }

    public String getInterval_value() {
        return interval_value;
    }

    public void setInterval_value(String interval_value) {
        this.interval_value = interval_value;
    }

    public String getText_record() {
        return text_record;
    }

    public void setText_record(String text_record) {
        this.text_record = text_record;
    }

    public String getPhoto_record() {
        return photo_record;
    }

    public void setPhoto_record(String photo_record) {
        this.photo_record = photo_record;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    public long getTransfer_task_id() {
        return transfer_task_id;
    }

    public void setTransfer_task_id(long transfer_task_id) {
        this.transfer_task_id = transfer_task_id;
    }
}
