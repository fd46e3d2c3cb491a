/*
 * Adds a Version object, with version and link as text, to the BaseEntity fields; data is null
 * until set.
 */
package com.jw.iworker.entity;

import java.io.Serializable;

/**
 * Answer of the version check: data holds the newest version and its download link.
 */
public class VersionEntity extends BaseEntity {
    public Version data;

    public Version getData() {
        return data;
    }

    public void setData(Version data) {
        this.data = data;
    }

    /**
     * Serializable on its own: the outer answer is Serializable through BaseEntity, and Java
     * serialization would fail on a data field that is not.
     */
    public static class Version implements Serializable {
        /**
         * Kept as text; nothing here compares versions.
         */
        public String version;
        public String link;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
