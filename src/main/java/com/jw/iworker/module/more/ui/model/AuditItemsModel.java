package com.jw.iworker.module.more.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * The approval signature setting: the ways of agreeing to an approval offered to the user (item)
 * and the id of the one in force (current_id). Item 2 carries the signature picture (pic_url).
 */
public class AuditItemsModel implements Serializable {
    private long current_id;
    private List<ItemModel> item;

    public long getCurrent_id() {
        return current_id;
    }

    public void setCurrent_id(long current_id) {
        this.current_id = current_id;
    }

    public List<ItemModel> getItem() {
        return item;
    }

    public void setItem(List<ItemModel> item) {
        this.item = item;
    }

    public static class ItemModel implements Serializable {
        private long id;
        private String name;
        private String pic_url;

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

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }
}
