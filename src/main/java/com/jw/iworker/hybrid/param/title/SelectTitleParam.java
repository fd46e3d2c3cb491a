/*
 * A title that drops down a list. data holds the items, each with a title and an obj string, plus
 * an int default_index kept next to the list. The nested classes are static, so they can be
 * created and deserialized on their own.
 */
package com.jw.iworker.hybrid.param.title;

import java.io.Serializable;
import java.util.List;

/**
 * A title that drops down a list to pick from; the pick is sent back to the page with the item's
 * obj.
 */
public class SelectTitleParam extends BaseTitleParam {
    /**
     * Null until set; the title type itself is fixed by the constructor through BaseTitleParam.
     */
    private MenuItemInfos data;

    public SelectTitleParam(String type) {
        super(type);
    }

    public MenuItemInfos getData() {
        return data;
    }

    public void setData(MenuItemInfos data) {
        this.data = data;
    }

    /**
     * Wrapper for the list and default_index. An index is only meaningful when it is between 0 and
     * list.size() - 1; nothing here checks that.
     */
    public static class MenuItemInfos implements Serializable {
        /**
         * Plain int, so an absent value reads as 0.
         */
        private int default_index;
        private List<MenuItemInfo> list;

        public int getDefault_index() {
            return default_index;
        }

        public void setDefault_index(int default_index) {
            this.default_index = default_index;
        }

        public List<MenuItemInfo> getList() {
            return list;
        }

        public void setList(List<MenuItemInfo> list) {
            this.list = list;
        }
    }

    /**
     * One entry: title is the shown text, obj the string that travels with the entry.
     */
    public static class MenuItemInfo implements Serializable {
        private String title;
        private String obj;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getObj() {
            return obj;
        }

        public void setObj(String obj) {
            this.obj = obj;
        }
    }
}
