package com.jw.iworker.commonModule.form.model;

import java.io.Serializable;

/**
 * Single-select form field; its options are RadioOptionsBean (also used by the multi-select
 * field).
 */
public class FormRadioSelectModel implements Serializable {

    public static class RadioOptionsBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
