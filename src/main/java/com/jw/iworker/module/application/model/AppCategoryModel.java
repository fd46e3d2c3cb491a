/*
 * Serializable holder for one app market category: its type key, id, display name and the app
 * entries it contains. The nested AppMarketDetailModel describes one app entry. Both classes hold
 * only fields with plain getters and setters and no logic, and categories are grouped in
 * AppMarketModel's data list.
 */
package com.jw.iworker.module.application.model;

import java.io.Serializable;
import java.util.List;

public class AppCategoryModel implements Serializable {
    /**
     * Category-level type key; each nested entry carries its own model_type and model_type_name,
     * which are set separately.
     */
    private String modelType;
    private int id;
    private String model_type_name;
    /**
     * Null until set; the getter returns the stored list itself, so changes through it affect this
     * category.
     */
    private List<AppMarketDetailModel> models;

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModel_type_name() {
        return model_type_name;
    }

    public void setModel_type_name(String model_type_name) {
        this.model_type_name = model_type_name;
    }

    public List<AppMarketDetailModel> getModels() {
        return models;
    }

    public void setModels(List<AppMarketDetailModel> models) {
        this.models = models;
    }



    /**
     * Static nested and Serializable, so entries need no outer instance and serialize along with
     * their category.
     */
    public static class AppMarketDetailModel implements  Serializable{
        private String clazz;

        private int id;

        /**
         * An int here, while NewApplicationModel stores company_id as a long.
         */
        private int company_id;

        private int application_id;

        private String name;

        private String model_type;

        private String model_type_name;

        private String system_type;

        private String detail_url;

        /**
         * An int here, whereas NewApplicationModel keeps sort_order as a String.
         */
        private int sort_order;

        /**
         * Like every int field here, this reads 0 until set.
         */
        private int drawableResId;

        /**
         * Stored as an int rather than a boolean; no code here gives meaning to its values.
         */
        private int disable;

        /**
         * Plain String; the class does not check or load it.
         */
        private String img;

        public String getClazz() {
            return clazz;
        }

        public void setClazz(String clazz) {
            this.clazz = clazz;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public int getApplication_id() {
            return application_id;
        }

        public void setApplication_id(int application_id) {
            this.application_id = application_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel_type() {
            return model_type;
        }

        public void setModel_type(String model_type) {
            this.model_type = model_type;
        }

        public String getModel_type_name() {
            return model_type_name;
        }

        public void setModel_type_name(String model_type_name) {
            this.model_type_name = model_type_name;
        }

        public String getSystem_type() {
            return system_type;
        }

        public void setSystem_type(String system_type) {
            this.system_type = system_type;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public int getSort_order() {
            return sort_order;
        }

        public void setSort_order(int sort_order) {
            this.sort_order = sort_order;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public void setDrawableResId(int drawableResId) {
            this.drawableResId = drawableResId;
        }

        public int getDisable() {
            return disable;
        }

        public void setDisable(int disable) {
            this.disable = disable;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

}
