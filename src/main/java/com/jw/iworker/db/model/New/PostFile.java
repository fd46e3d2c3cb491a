package com.jw.iworker.db.model.New;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * An attachment file of a post, comment or message, parsed by PostFileHelper from
 * "id", "filename", "filesize", "file_original" and "data_attach_type"; the id is the primary key.
 */
public class PostFile extends RealmObject implements Serializable {
    @PrimaryKey
    private long id;
    private String filename;
    private float filesize;
    private String file_original;
    private int data_attach_type;

    /**
     * Reads each object of the array into a new unmanaged PostFile by its JSON keys.
     */
    public static RealmList<PostFile> parseFromJsonArray(JSONArray array) {
        RealmList<PostFile> list = new RealmList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (object != null) {
                    list.add(object.toJavaObject(PostFile.class));
                }
            }
        }
        return list;
    }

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

    public int getData_attach_type() {
        return data_attach_type;
    }

    public void setData_attach_type(int data_attach_type) {
        this.data_attach_type = data_attach_type;
    }
}
