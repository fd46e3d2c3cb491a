/*
 * Holds one attached file as a Realm row keyed by id, with a name, a float size and a second
 * string field, through plain accessors.
 */
package com.jw.iworker.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * An attached file of the older models (as PostFile of the newer ones).
 */
public class FilesModel extends RealmObject implements Serializable {
    /**
     * Because id is the primary key, objects that link the same file id share one stored row.
     */
    @PrimaryKey
    private long id;
    private String filename;
    /**
     * filesize is a float; this class does not fix its unit.
     */
    private float filesize;
    private String file_original;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public float getFilesize() {
        return filesize;
    }

    public void setFilesize(float filesize) {
        this.filesize = filesize;
    }

    public String getFile_original() {
        return file_original;
    }

    public void setFile_original(String file_original) {
        this.file_original = file_original;
    }
}
